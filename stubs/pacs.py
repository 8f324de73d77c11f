"""Stand-in for the WebPACS at wpacs.url, written from the program's callers: RisImageManagerServiceImpl
(HttpClientUtil serverType 3, GET webpacs/wpswsd.asmx/DeleteDcm?stuuid&user&pswd&srsuid&imguid,
an ASP.NET web method whose answer is only logged) and DwServiceImpl (GET
handler/Getdownload.ashx?stuuid&appid&aiResultCallbackUrl&uidMode, read as JSON: code "1", msg,
and data whose first element is a models.dw.request.LaunchAiRQ). A plain PACS: it holds the
studies of pacs_data.json in memory, deletes a study, series or image for a known user and
answers the DICOM download list of a study it holds."""
import json, os, threading
from xml.sax.saxutils import escape

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'pacs_data.json'), encoding='utf-8') as f:
    HELD = json.load(f)
STUDIES = {s['stuuid']: s for s in HELD['studies']}
LOCK = threading.Lock()


def arg(request, name):
    return (request.query.get(name) or [''])[0]


def asmx_string(value):
    return 200, 'text/xml', '<?xml version="1.0" encoding="utf-8"?>\n<string xmlns="http://tempuri.org/">%s</string>' % escape(str(value))


def delete_dcm(request):
    """Answers the number of images deleted, or -1 when the user is refused."""
    user, stuuid, srsuid, imguid = arg(request, 'user'), arg(request, 'stuuid'), arg(request, 'srsuid'), arg(request, 'imguid')
    if HELD['users'].get(user) != arg(request, 'pswd') or not user:
        return asmx_string(-1)
    with LOCK:
        study = STUDIES.get(stuuid)
        if not study:
            return asmx_string(0)
        deleted = 0
        for series in list(study['series']):
            if srsuid and series['srsuid'] != srsuid:
                continue
            kept = [i for i in series['images'] if imguid and i != imguid]
            deleted += len(series['images']) - len(kept)
            series['images'] = kept
            if not kept:
                study['series'].remove(series)
        if not study['series']:
            del STUDIES[stuuid]
    return asmx_string(deleted)


def get_download(request):
    stuuid = arg(request, 'stuuid')
    with LOCK:
        study = STUDIES.get(stuuid)
        images = [(s['srsuid'], i) for s in study['series'] for i in s['images']] if study else []
    if not images:
        return 200, 'application/json', {'code': '0', 'msg': '未找到检查 %s 的影像' % stuuid, 'data': []}
    base = 'http://%s/webpacs/wado' % request.headers.get('Host', '127.0.0.1:18080')
    urls = ['%s?studyUID=%s&seriesUID=%s&objectUID=%s&contentType=application/dicom' % (base, stuuid, s, i) for s, i in images]
    return 200, 'application/json', {'code': '1', 'msg': '成功', 'data': [{
        'appId': arg(request, 'appid'), 'patientId': study['patientId'], 'studyUid': stuuid, 'dicomCount': len(urls),
        'fileType': 'dcm', 'fileUrls': urls, 'aiResultCallbackUrl': arg(request, 'aiResultCallbackUrl')}]}


ROUTES = [('GET', '/webpacs/wpswsd.asmx/DeleteDcm', delete_dcm),
          ('GET', '/handler/Getdownload.ashx', get_download)]
