"""Stand-in for the hospital's HIS, written from the program's callers in
top/torbedor/controller/RisStudyInfoController (getRisEMRBack with department parameter
hisApplyMethod = 1: POST to tianjinHisUrl the JSON {"invokeCode": "1102", "appid", "inputParam":
AES/ECB/PKCS5 Base64 of {hisId, startTime, endTime, deptId, systemID} under the application's key
tianjinSk}, answered {"code": 200, "msg", "data": the same cipher of the JSON array of requests
that utils/HisApplyUtil reads}) and in RisStudyProcessServiceImpl.writeBackReport (POST to the
study's ReceiveReportUrl the JSON report {HospitalName, AccessionNumber, WorkState, ...}; the
answer is only logged). It holds the patients, examination requests and pathology results of
his_data.json (shared with mirth.py, the integration engine in front of it) and records the
status, billing and reports it is sent, in memory. AES is done by the openssl command."""
import base64, json, os, subprocess, threading

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'his_data.json'), encoding='utf-8') as f:
    DATA = json.load(f)
LOCK = threading.Lock()
REPORTS = {}        # AccessionNumber -> latest report written back


def patient(his_id):
    return next((p for p in DATA['patients'] if p['HisID'] == his_id), None)


def find_requests(his_id='', begin='', end='', dept_id='', stay_insu='', paid=''):
    """Requests (merged with their patient) by HIS patient id, request time yyyyMMddHHmmss, department, stay, paid flag."""
    found = []
    for r in DATA['requests']:
        if (his_id and r['HisID'] != his_id) or (begin and r['RequestedDT'] < begin) or (end and r['RequestedDT'] > end) \
                or (dept_id and r.get('ReqOfficeID') != dept_id) or (stay_insu and r.get('StayInsu') != stay_insu) \
                or (paid != '' and str(r.get('PaymentsFlag', '0')) != str(paid)):
            continue
        found.append(dict(patient(r['HisID']) or {}, **r))
    return found


def aes(data, key, decrypt=False):
    """AES/ECB/PKCS5Padding with a 16/24/32-character key, as utils/AesEncryptUtil does it."""
    size = len(key.encode())
    if size not in (16, 24, 32):
        raise ValueError('AES key must be 16, 24 or 32 bytes')
    command = ['openssl', 'enc', '-aes-%d-ecb' % (size * 8), '-K', key.encode().hex()] + (['-d'] if decrypt else [])
    done = subprocess.run(command, input=base64.b64decode(data) if decrypt else data.encode(), capture_output=True)
    if done.returncode:
        raise ValueError((done.stderr.decode(errors='replace').strip() or 'openssl failed').splitlines()[0])
    return done.stdout.decode() if decrypt else base64.b64encode(done.stdout).decode()


def tianjin_apply(request):
    try:
        req = request.json()
    except ValueError:
        return 200, 'application/json', {'code': 400, 'msg': '请求不是JSON'}
    app = DATA['apps'].get(req.get('appid'))
    if app is None:
        return 200, 'application/json', {'code': 401, 'msg': '应用 %s 未注册' % req.get('appid')}
    if req.get('invokeCode') != '1102':
        return 200, 'application/json', {'code': 400, 'msg': '不支持的接口 %s' % req.get('invokeCode')}
    try:
        param = json.loads(aes(req.get('inputParam') or '', app['sk'], decrypt=True))
    except ValueError as e:
        return 200, 'application/json', {'code': 400, 'msg': '参数解密失败：%s' % e}
    if param.get('deptId') not in app['deptIds']:
        return 200, 'application/json', {'code': 403, 'msg': '机构 %s 未授权' % param.get('deptId')}
    with LOCK:
        rows = find_requests(param.get('hisId', ''), param.get('startTime', ''), param.get('endTime', ''))
    applies = [{'NameSpell': r.get('NameSpell'), 'PatientName': r.get('PatientName'), 'IdentityCard': r.get('IdentityCardNO'),
                'PatientSex': r.get('Sex'), 'PatientID': r.get('PatientID'), 'Age': r.get('Age'), 'Ageunit': r.get('AgeUnit'),
                'InPatientNO': r.get('InPatientNO'), 'OutPatientNO': r.get('OutPatientNO'), 'BedNO': r.get('BedNO'),
                'Area': r.get('Area'), 'HisID': r['HisID'], 'HisexamineID': r['HisExamineID'], 'ExamineType': r.get('ExamineType'),
                'Reqoffice': r.get('ReqOffice'), 'Reqdoctor': r.get('ReqDoctor'), 'Diagnose': r.get('ClinicDiagnosis'),
                'ExamineFee': r.get('Charges'), 'ExamineItem': r.get('ExamineItem'), 'patientType': r.get('PatientType')}
               for r in rows]
    return 200, 'application/json', {'code': 200, 'msg': '查询到 %d 条申请单' % len(applies),
                                     'data': aes(json.dumps(applies, ensure_ascii=False), app['sk'])}


def receive_report(request):
    try:
        report = request.json()
    except ValueError:
        report = None
    if not isinstance(report, dict) or not report.get('AccessionNumber'):
        return 200, 'application/json', {'code': 400, 'msg': '缺少检查号 AccessionNumber'}
    with LOCK:
        REPORTS[report['AccessionNumber']] = dict(REPORTS.get(report['AccessionNumber'], {}), **report)
    return 200, 'application/json', {'code': 200, 'msg': '已接收检查 %s 的报告（状态 %s）' % (report['AccessionNumber'], report.get('WorkState'))}


ROUTES = [('POST', '/his/tianjin/apply', tianjin_apply), ('POST', '/his/receiveReport', receive_report)]
