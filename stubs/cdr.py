"""Stand-in for the CDR (clinical data repository) at service.cdr.url, written from the program's
client client/cdr/StudyInfoClient and its models.cdr.Request / models.cdr.Response: POST
/StudyInfo/UpdateStudyInfo, /StudyInfo/CacelStudyInfo and /StudyInfo/UpdateStudyInfoForRIS each
take {"data": {...}}. It records in memory what it is sent (the study last updated, under the
examination number the data carries, and every call in order) and answers in Response form,
{"data": {...}}, with the record it now holds."""
import threading

STUDIES = {}
CALLS = []
LOCK = threading.Lock()
KEYS = ('examineID', 'ExamineID', 'accessionNumber', 'AccessionNumber', 'hisExamineID', 'HisExamineID')


def handler(action):
    def handle(request):
        try:
            sent = request.json()
        except ValueError:
            sent = None
        data = sent.get('data') if isinstance(sent, dict) else None
        if not isinstance(data, dict):
            return 400, 'application/json', {'data': {'result': 'fail', 'message': '请求缺少 data 对象'}}
        key = next((str(data[k]) for k in KEYS if data.get(k)), None)
        with LOCK:
            CALLS.append({'action': action, 'data': data})
            seq = len(CALLS)
            if action == 'CacelStudyInfo':
                held = STUDIES.pop(key, None) if key else None
                record = {'result': 'success' if held else 'fail', 'action': action, 'key': key, 'seq': seq,
                          'message': '已取消' if held else '未找到要取消的检查'}
            else:
                STUDIES[key or 'seq-%d' % seq] = dict(STUDIES.get(key, {}), **data)
                record = {'result': 'success', 'action': action, 'key': key, 'seq': seq, 'study': STUDIES[key or 'seq-%d' % seq]}
        return 200, 'application/json', {'data': record}
    return handle


ROUTES = [('POST', '/StudyInfo/' + action, handler(action))
          for action in ('UpdateStudyInfo', 'CacelStudyInfo', 'UpdateStudyInfoForRIS')]
