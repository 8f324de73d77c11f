"""Stand-in for the remote diagnosis platform at the department parameter PushToRisPlatformUrl,
written from its caller top/torbedor/controller/RisStudyInfoController.push2RisPlatform: POST
JSON {HospitalName, DepartmentName, ReceiveReportUrl, ReceiveReportType, Patient: {...},
Study: {AccessionNumber, ExamineType, Part: [...], ...}}, answered as a RestResponse whose httpCode
must be OK. It holds in memory the studies it is sent, keyed by hospital and accession number,
with the address their reports are to be sent back to, and refuses a study without patient,
accession number or examination type."""
import threading

STUDIES = {}
LOCK = threading.Lock()


def push_study(request):
    try:
        sent = request.json()
    except ValueError:
        sent = None
    if not isinstance(sent, dict) or not isinstance(sent.get('Patient'), dict) or not isinstance(sent.get('Study'), dict):
        return 200, 'application/json', {'httpCode': 'ERR_DATA_FORMAT', 'message': '缺少患者或检查信息', 'data': None}
    study = sent['Study']
    if not study.get('AccessionNumber') or not study.get('ExamineType'):
        return 200, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '检查缺少检查号或检查类型', 'data': None}
    key = (sent.get('HospitalName') or '', study['AccessionNumber'])
    with LOCK:
        known = key in STUDIES
        STUDIES[key] = sent
    return 200, 'application/json', {'httpCode': 'OK', 'message': '%s检查 %s（%s，%d 个部位）' % (
        '已更新' if known else '已接收', study['AccessionNumber'], study['ExamineType'], len(study.get('Part') or [])),
        'data': study['AccessionNumber']}


ROUTES = [('POST', '/platform/pushStudy', push_study)]
