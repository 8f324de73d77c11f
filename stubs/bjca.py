"""Stand-in for the BJCA signing authority, written from the program's callers in
top/torbedor/service/impl/RisStudyProcessServiceImpl (report audit with CaFlag = 1) and
utils/webServiceBJCA (ServiceSoap through WebServiceCAUtil). Two parts, at the addresses the
department parameters BJCaSignVerifyUrl and BJCaWebServiceEndpoing name:
- POST bjca/verifySign, JSON {"type": "VERIFYSIGN", "version", "data": {SIGNVALUE, DIGESTALG,
  PLAIN (Base64 of the GBK text), CERT (Base64 DER)}}, answered {"retCode": 0, "retMsg",
  "data": {"VREIFYRESULT": "1" or "0"}}. A plain stand-in: it checks that the values decode, that
  the digest algorithm is known and that the certificate is a DER certificate within its validity
  dates; it does not verify the SM2 signature itself.
- The timestamp web service (SOAP 1.1, namespace http://tempuri.org/, elements qualified, answer
  element "out") at webservice/services/SecurityEngineDeal: CreateTSRequest(appName, inData,
  isAttachCert) makes a request holding the SHA-256 digest of the data, CreateTS(appName, inData)
  stamps such a request with the time and this authority's HMAC seal, VerifyTS(appName, timeStamp,
  originalData) answers 1 when the seal holds and the data matches, -1 for a bad timestamp, -2
  for other data (commons/CaStateEnum). Its applications are listed in APPS; its seal key is kept
  in stubs/run/bjca_tsa.key."""
import base64, binascii, hashlib, hmac, json, os, threading
from datetime import datetime, timezone

import soap

TNS = 'http://tempuri.org/'
APPS = {'TSSSM2'}
DIGESTS = {'SHA1', 'SHA256', 'SM3'}
KEY_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'run', 'bjca_tsa.key')
LOCK = threading.Lock()
SERIAL = [0]


def seal_key():
    if not os.path.isfile(KEY_FILE):
        os.makedirs(os.path.dirname(KEY_FILE), exist_ok=True)
        with open(KEY_FILE, 'wb') as f:
            f.write(os.urandom(32))
    with open(KEY_FILE, 'rb') as f:
        return f.read()


def b64(text):
    return base64.b64decode(text or '', validate=True)


# ---- signature verification ----

def der(data, pos):
    """(tag, content start, content end) of the DER element at pos."""
    tag, length, pos = data[pos], data[pos + 1], pos + 2
    if length & 0x80:
        count = length & 0x7f
        length, pos = int.from_bytes(data[pos:pos + count], 'big'), pos + count
    return tag, pos, pos + length


def validity(cert):
    """(notBefore, notAfter) of an X.509 certificate in DER."""
    _, start, _ = der(cert, 0)                       # Certificate
    _, pos, _ = der(cert, start)                     # tbsCertificate
    fields = []
    while len(fields) < 5:
        tag, begin, end = der(cert, pos)
        if not fields and tag == 0xa0:               # [0] version is optional
            pos = end
            continue
        fields.append((tag, begin, end))
        pos = end
    _, begin, end = fields[3]                        # serial, signature, issuer, validity
    times = []
    while begin < end:
        tag, b, e = der(cert, begin)
        text = cert[b:e].decode('ascii')
        times.append(datetime.strptime(text, '%y%m%d%H%M%SZ' if tag == 0x17 else '%Y%m%d%H%M%SZ').replace(tzinfo=timezone.utc))
        begin = e
    return times[0], times[1]


def verify_sign(request):
    try:
        req = request.json()
        data = req['data']
        if req.get('type') != 'VERIFYSIGN':
            return 200, 'application/json', {'retCode': -1, 'retMsg': '不支持的请求类型 %s' % req.get('type'), 'data': {}}
        signature, plain, cert = b64(data['SIGNVALUE']), b64(data['PLAIN']), b64(data['CERT'])
    except (ValueError, KeyError, TypeError, binascii.Error) as e:
        return 200, 'application/json', {'retCode': -2, 'retMsg': '请求格式错误：%s' % e, 'data': {}}
    result, message = '1', '验签通过'
    if data.get('DIGESTALG') not in DIGESTS:
        result, message = '0', '不支持的摘要算法 %s' % data.get('DIGESTALG')
    elif not signature or not plain:
        result, message = '0', '签名值或原文为空'
    else:
        try:
            not_before, not_after = validity(cert)
            now = datetime.now(timezone.utc)
            if not not_before <= now <= not_after:
                result, message = '0', '证书不在有效期内（%s 至 %s）' % (not_before.date(), not_after.date())
        except (IndexError, ValueError):
            result, message = '0', '证书格式错误'
    return 200, 'application/json', {'retCode': 0, 'retMsg': message, 'data': {'VREIFYRESULT': result}}


# ---- timestamp service ----

def create_ts_request(args):
    request = {'app': args['appName'], 'alg': 'SHA256', 'digest': hashlib.sha256(b64(args.get('inData'))).hexdigest(),
               'nonce': os.urandom(8).hex(), 'attachCert': args.get('isAttachCert') == 'true'}
    return base64.b64encode(json.dumps(request, sort_keys=True).encode()).decode()


def create_ts(args):
    request = json.loads(b64(args.get('inData')))
    if request.get('app') != args['appName'] or not request.get('digest'):
        raise ValueError('时间戳请求不属于此应用')
    with LOCK:
        SERIAL[0] += 1
        serial = SERIAL[0]
    token = {'request': request, 'time': datetime.now(timezone.utc).strftime('%Y%m%d%H%M%SZ'), 'serial': serial}
    body = json.dumps(token, sort_keys=True)
    token['seal'] = hmac.new(seal_key(), body.encode(), hashlib.sha256).hexdigest()
    return base64.b64encode(json.dumps(token, sort_keys=True).encode()).decode()


def verify_ts(args):
    try:
        token = json.loads(b64(args.get('timeStamp')))
        seal = token.pop('seal')
        body = json.dumps(token, sort_keys=True)
    except (ValueError, KeyError, TypeError, AttributeError, binascii.Error):
        return -1
    if not hmac.compare_digest(seal, hmac.new(seal_key(), body.encode(), hashlib.sha256).hexdigest()):
        return -1
    if hashlib.sha256(b64(args.get('originalData'))).hexdigest() != token['request']['digest']:
        return -2
    return 1


OPERATIONS = {'CreateTSRequest': create_ts_request, 'CreateTS': create_ts, 'VerifyTS': verify_ts}


def security_engine(request):
    try:
        op, args = soap.read_call(request.body)
    except Exception:
        return soap.fault('请求不是SOAP消息')
    if op not in OPERATIONS:
        return soap.fault('未知操作 ' + op)
    if args.get('appName') not in APPS:
        return soap.fault('应用 %s 未注册' % args.get('appName'))
    try:
        result = OPERATIONS[op](args)
    except (ValueError, binascii.Error) as e:
        return soap.fault('%s 失败：%s' % (op, e))
    return soap.answer(TNS, op, 'out', result, qualified=True)


ROUTES = [('POST', '/bjca/verifySign', verify_sign),
          ('POST', '/webservice/services/SecurityEngineDeal', security_engine)]
