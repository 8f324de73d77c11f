"""Stand-in for the fusion platform at fuse.url, written from its caller job/TimerTask
(addFuseStudyInfoVO: POST fuse/addStudyInfo with a models.fuse.vo.FuseStudyInfoVO as JSON; the
answer is not read). It holds in memory the latest record of each examination it is sent, keyed by
examineID, and answers a RestResponse saying whether the examination was new or updated."""
import threading

STUDIES = {}
LOCK = threading.Lock()


def add_study_info(request):
    try:
        study = request.json()
    except ValueError:
        study = None
    if not isinstance(study, dict) or not study.get('examineID'):
        return 400, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '缺少检查流水号 examineID', 'data': None}
    with LOCK:
        known = study['examineID'] in STUDIES
        STUDIES[study['examineID']] = dict(STUDIES.get(study['examineID'], {}), **study)
        total = len(STUDIES)
    return 200, 'application/json', {'httpCode': 'OK', 'message': ('已更新' if known else '已新增') + '检查 ' + study['examineID'],
                                     'data': {'examineID': study['examineID'], 'total': total}}


ROUTES = [('POST', '/fuse/addStudyInfo', add_study_info)]
