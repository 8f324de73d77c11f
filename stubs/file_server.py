"""Stand-in for the file server at file.url, written from its callers: job/TimerTask
(addFuseStudyInfoVO uploads each process image through utils/HttpClientUtil.uploadFileWithHttpMime:
POST upload as multipart/form-data, field "file"; the answer text is kept as the file's path,
FuseStudyInfoVO.pdfPath) and ResourceUtil, which reads files back by URL
(HttpClientUtil.getInputStreamFromUrl). It stores each upload under stubs/run/files/ and answers
the URL it serves the file at, GET files/<name>."""
import os, re, uuid
from email.parser import BytesParser
from email.policy import HTTP

STORE = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'run', 'files')


def upload(request):
    ctype = request.headers.get('Content-Type', '')
    if not ctype.startswith('multipart/form-data'):
        return 400, 'text/plain', '需要 multipart/form-data 上传'
    message = BytesParser(policy=HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + request.body)
    part = next((p for p in message.iter_parts() if p.get_param('name', header='content-disposition') == 'file'), None)
    if part is None:
        return 400, 'text/plain', '缺少文件字段 file'
    original = os.path.basename(part.get_filename() or 'upload.bin')
    name = uuid.uuid4().hex + '_' + re.sub(r'[^\w.\-]', '_', original)
    os.makedirs(STORE, exist_ok=True)
    with open(os.path.join(STORE, name), 'wb') as f:
        f.write(part.get_payload(decode=True) or b'')
    return 200, 'text/plain', 'http://%s/files/%s' % (request.headers.get('Host', '127.0.0.1:18080'), name)


def download(request):
    name = os.path.basename(request.path[len('/files/'):])
    path = os.path.join(STORE, name)
    if not name or not os.path.isfile(path):
        return 404, 'text/plain', '文件不存在：' + name
    with open(path, 'rb') as f:
        data = f.read()
    types = {'.png': 'image/png', '.jpg': 'image/jpeg', '.jpeg': 'image/jpeg', '.pdf': 'application/pdf', '.jrxml': 'text/xml'}
    return 200, types.get(os.path.splitext(name)[1].lower(), 'application/octet-stream'), data


ROUTES = [('POST', '/upload', upload), ('GET', '/files/', download)]
