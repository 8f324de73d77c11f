"""Stand-in for the Deepwise AI service behind its API gateway at dw.host, written from the
program's callers: service/dw/impl/DwServiceImpl, models/dw/Invoke and the models/dw/core client
(com.alibaba.cloudapi sdk over HTTP). Like the gateway it checks each call's app key and its
HmacSHA256 signature (X-Ca-Key, X-Ca-Signature and the headers named in X-Ca-Signature-Headers)
and answers 400/403 with X-Ca-Error-Message when they fail; then, as the AI service, it answers
ReturnValue JSON ({"code": 0 for success, "msg", "data"}): launchAi (JSON LaunchAiRQ) records an
AI task for the study's images, queryAiStatus (form appId, patientId, studyUid) counts the study's
tasks as a QueryAiStatusRS, viewAi (form) answers the address of the study's result page. It runs
no analysis: a task with images is recorded as done, one without images as failed."""
import base64, hashlib, hmac, json, threading
from urllib.parse import parse_qs

APPS = {'your-app-key': 'your-app-secret'}     # app key -> secret (the dw.key / dw.secret defaults of DwServiceImpl)
APP_IDS = {'your-app-id'}                       # dw.id default
TASKS = {}                                      # studyUid -> [task]
LOCK = threading.Lock()
DONE, FAILED = 1, 2                             # AiTaskDetail.aiStatus


def refuse(status, message):
    return status, 'application/json', json.dumps({'code': status, 'msg': message}), {'X-Ca-Error-Message': message}


def signature_error(request, form):
    key = request.headers.get('X-Ca-Key', '')
    if key not in APPS:
        return refuse(403, 'Invalid AppKey')
    signed = [h.strip() for h in request.headers.get('X-Ca-Signature-Headers', '').split(',') if h.strip()]
    params = dict(form)
    params.update({k: v[0] for k, v in request.query.items()})
    path = request.path + ('?' + '&'.join(k if params[k] == '' else '%s=%s' % (k, params[k]) for k in sorted(params)) if params else '')
    text = '\n'.join([request.method,
                      request.headers.get('Accept', ''), request.headers.get('Content-MD5', ''),
                      request.headers.get('Content-Type', ''), request.headers.get('Date', '')]) + '\n'
    text += ''.join('%s:%s\n' % (h, request.headers.get(h, '')) for h in sorted(signed)) + path
    expected = base64.b64encode(hmac.new(APPS[key].encode(), text.encode('utf-8'), hashlib.sha256).digest()).decode()
    if not hmac.compare_digest(expected, request.headers.get('X-Ca-Signature', '')):
        return refuse(400, 'Invalid Signature')
    if request.headers.get('Content-MD5') and request.body:
        if base64.b64encode(hashlib.md5(request.body).digest()).decode() != request.headers['Content-MD5']:
            return refuse(400, 'Invalid Content-MD5')
    return None


def gateway(call):
    def handle(request):
        form = {}
        if 'x-www-form-urlencoded' in request.headers.get('Content-Type', ''):
            form = {k: v[0] for k, v in parse_qs(request.body.decode('utf-8'), keep_blank_values=True).items()}
        error = signature_error(request, form)
        if error:
            return error
        try:
            code, msg, data = call(request, form)
        except ValueError as e:
            code, msg, data = 400, '请求体不是JSON：%s' % e, None
        return 200, 'application/json', {'code': code, 'msg': msg, 'data': data}
    return handle


def known_app(app_id):
    return app_id in APP_IDS


def launch_ai(request, form):
    rq = request.json() or {}
    if not known_app(rq.get('appId')):
        return 401, '未知的应用 %s' % rq.get('appId'), None
    if not rq.get('studyUid'):
        return 400, '缺少 studyUid', None
    files = rq.get('fileUrls') or []
    task = {'taskId': '%s-%d' % (rq['studyUid'], len(TASKS.get(rq['studyUid'], [])) + 1), 'patientId': rq.get('patientId'),
            'aiStatus': DONE if files else FAILED, 'taskType': rq.get('fileType') or 'dcm', 'seriesUids': sorted(
                {u.split('seriesUID=')[1].split('&')[0] for u in files if 'seriesUID=' in u}),
            'dicomCount': rq.get('dicomCount'), 'callback': rq.get('aiResultCallbackUrl')}
    with LOCK:
        TASKS.setdefault(rq['studyUid'], []).append(task)
    return 0, '已接收AI任务' if files else '没有影像文件，任务失败', {'taskId': task['taskId']}


def study_tasks(form):
    tasks = TASKS.get(form.get('studyUid', ''), [])
    return [t for t in tasks if not form.get('patientId') or t['patientId'] in (None, form['patientId'])]


def query_ai_status(request, form):
    if not known_app(form.get('appId')):
        return 401, '未知的应用 %s' % form.get('appId'), None
    with LOCK:
        tasks = study_tasks(form)
    return 0, '查询成功', {'total': len(tasks), 'succ': sum(t['aiStatus'] == DONE for t in tasks), 'processing': 0,
                          'fail': sum(t['aiStatus'] == FAILED for t in tasks), 'comment': '' if tasks else '该检查没有AI任务',
                          'aiTaskDetail': [{'aiStatus': t['aiStatus'], 'taskType': t['taskType'], 'seriesUids': t['seriesUids']} for t in tasks]}


def view_ai(request, form):
    if not known_app(form.get('appId')):
        return 401, '未知的应用 %s' % form.get('appId'), None
    with LOCK:
        done = [t for t in study_tasks(form) if t['aiStatus'] == DONE]
    if not done:
        return 404, '检查 %s 没有已完成的AI结果' % form.get('studyUid', ''), None
    return 0, '查询成功', 'http://%s/dw/view?taskId=%s' % (request.headers.get('Host', ''), done[-1]['taskId'])


ROUTES = [('POST', '/dw/cloudApi/aiService/v1/launchAi', gateway(launch_ai)),
          ('POST', '/dw/cloudApi/aiService/v1/queryAiStatus', gateway(query_ai_status)),
          ('POST', '/dw/cloudApi/aiService/v1/viewAi', gateway(view_ai))]
