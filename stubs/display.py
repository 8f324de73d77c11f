"""Stand-in for the display (statistics screen) platform at display.url, written from its caller
job/TimerTask (sendExamineInfoToDisplay: POST display/addExamineInfo with a
models.display.DisplayExamineInfo as JSON; the answer is not read). It holds the latest record of
each examination, keyed by examineID, and answers a RestResponse with the count of examinations it
now holds for that hospital."""
import threading

EXAMS = {}
LOCK = threading.Lock()


def add_examine_info(request):
    try:
        exam = request.json()
    except ValueError:
        exam = None
    if not isinstance(exam, dict) or not exam.get('examineID'):
        return 400, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '缺少检查单id examineID', 'data': None}
    with LOCK:
        EXAMS[exam['examineID']] = dict(EXAMS.get(exam['examineID'], {}), **exam)
        count = sum(1 for e in EXAMS.values() if e.get('hospitalID') == exam.get('hospitalID'))
    return 200, 'application/json', {'httpCode': 'OK', 'message': '已接收检查 ' + exam['examineID'],
                                     'data': {'hospitalID': exam.get('hospitalID'), 'hospital': exam.get('hospital'), 'count': count}}


ROUTES = [('POST', '/display/addExamineInfo', add_examine_info)]
