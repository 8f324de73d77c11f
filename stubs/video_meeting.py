"""Stand-in for the video-meeting (iActive) services at wd.user.endpoint and wd.room.endpoint,
written from the program's callers in service/wd/impl: WDHttpServiceImpl (departments and users)
and MeetingHttpServiceImpl (meeting rooms, as RisStudyProcessController's remote consultation
uses them). Both send GET <endpoint>?data=<JSON request> (the endpoint keeps its "?wsdl", so the
query reads "wsdl?data=...") and read a JSON answer whose "ret" is either an error code (the
negative codes the callers list) or, on success, the new id / 1; WDHttpServiceImpl also calls the
SOAP operations deparmentOperate, userOperate and getUserInfo (arguments: XML, user name,
password; answer: a string) through CXF's dynamic client, which first reads the WSDL served at
"?wsdl". It holds departments, users and rooms, checks the caller's account (AUTH_UID /
AUTH_PASS: the wd.user.username / wd.user.password defaults of the two services) and keeps its
state in stubs/run/video_meeting.json, so the ids the program stores stay valid across restarts."""
import json, os, threading
import xml.etree.ElementTree as ET
from datetime import datetime

import soap

ACCOUNTS = {'demo': 'changeme', 'meeting_user': 'PASSWORD_PLACEHOLDER'}
TNS = 'http://service.acenter.iactive.com/'
STATE_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'run', 'video_meeting.json')
LOCK = threading.Lock()


def load():
    if os.path.isfile(STATE_FILE):
        with open(STATE_FILE, encoding='utf-8') as f:
            return json.load(f)
    return {'next': 1001, 'depts': {}, 'users': {}, 'rooms': {}}


STATE = load()


def save():
    os.makedirs(os.path.dirname(STATE_FILE), exist_ok=True)
    with open(STATE_FILE, 'w', encoding='utf-8') as f:
        json.dump(STATE, f, ensure_ascii=False)


def new_id():
    STATE['next'] += 1
    return STATE['next'] - 1


def authorised(req):
    return bool(req.get('AUTH_UID')) and ACCOUNTS.get(req.get('AUTH_UID')) == req.get('AUTH_PASS')


def dept_by_serial(serial):
    return next((d for d in STATE['depts'].values() if d['IA_DEPT_SERIAL'] == serial), None)


def user_where(**match):
    return [u for u in STATE['users'].values() if all(str(u.get(k)) == str(v) for k, v in match.items())]


def date(text):
    try:
        return datetime.strptime(text, '%Y-%m-%d %H:%M:%S') if text else None
    except ValueError:
        return None


# ---- departments and users (wd.user.endpoint) ----

def create_dept(req):
    name, serial = req.get('IA_DEPTNAME'), req.get('IA_DEPT_SERIAL')
    if not name or not serial:
        return {'ret': -2}
    if req.get('IA_PARENT_DEPT_SERIAL'):
        parent = dept_by_serial(req['IA_PARENT_DEPT_SERIAL'])
    else:
        parent = STATE['depts'].get(str(req.get('IA_PARENT_DEPT_ID') or '')) if req.get('IA_PARENT_DEPT_ID') else {'IA_DEPTID': 0}
    if parent is None:
        return {'ret': -2}
    if req['method'] == '900147':
        dept = STATE['depts'].get(str(req.get('IA_DEPTID')))
        if dept is None:
            return {'ret': -2}
        other = dept_by_serial(serial)
        if other and other is not dept:
            return {'ret': -12}
    else:
        if dept_by_serial(serial):
            return {'ret': -12}
        did = new_id()
        dept = STATE['depts'][str(did)] = {'IA_DEPTID': did}
    dept.update(IA_DEPTNAME=name, IA_DEPT_SERIAL=serial, IA_PARENT_DEPT_ID=parent['IA_DEPTID'])
    return {'ret': dept['IA_DEPTID']}


def dept_children(req):
    parent = int(req.get('IA_DEPTID') or 0)
    return {'ret': 1, 'arr_mould': [d for d in STATE['depts'].values() if d['IA_PARENT_DEPT_ID'] == parent]}


def depts_by_ids(req):
    ids = [i.strip() for i in str(req.get('deptids') or '').split(',') if i.strip()]
    if not ids:
        return {'ret': '-2'}
    return {'ret': '1', 'arr_mould': [STATE['depts'][i] for i in ids if i in STATE['depts']]}


def create_user(req):
    if not req.get('IA_DEPT_SERIAL'):
        return {'ret': -15}
    dept = dept_by_serial(req['IA_DEPT_SERIAL'])
    if dept is None:
        return {'ret': -4}
    if not req.get('IA_USERNAME') or not req.get('IA_USER_SERIAL'):
        return {'ret': -2}
    if req['method'] == '900021':
        user = STATE['users'].get(str(req.get('IA_USERID')))
        if user is None:
            return {'ret': -2}
    else:
        if user_where(IA_USERNAME=req['IA_USERNAME']):
            return {'ret': -11}
        if user_where(IA_USER_SERIAL=req['IA_USER_SERIAL']):
            return {'ret': -12}
        uid = new_id()
        user = STATE['users'].setdefault(str(uid), {'IA_USERID': uid})
    for key in ('IA_USER_SERIAL', 'IA_USERNAME', 'IA_U_TRUENAME', 'IA_U_NICKNAME', 'IA_U_TELEPHONE',
                'IA_U_PASSWORD', 'IA_U_CREATED_TIME', 'IA_U_EXPIRED_TIME'):
        if key in req:
            user[key] = req[key]
    user['IA_DEPTID'] = dept['IA_DEPTID']
    return {'ret': user['IA_USERID']}


# ---- meeting rooms (wd.room.endpoint) ----

def create_room(req):
    if not req.get('IA_ROOMNAME'):
        return {'ret': -2}
    if not req.get('IA_CREATID'):
        return {'ret': -7}
    if str(req.get('DEPT_ID')) not in STATE['depts']:
        return {'ret': -8}
    if str(req.get('IA_MEETING_PERIOD', 0)) == '0':
        if not date(req.get('START_VALID_DATE')):
            return {'ret': -5}
        if not date(req.get('END_VALID_DATE')):
            return {'ret': -6}
    if (req.get('IA_R_ANONYMOUS') == 1 or req.get('IA_R_IS_PUBLIC') == 1) and not req.get('IA_R_PWD_NORMAL'):
        return {'ret': -10}
    rid = new_id()
    STATE['rooms'][str(rid)] = dict({k: v for k, v in req.items() if k not in ('AUTH_UID', 'AUTH_PASS', 'method')},
                                    IA_ROOMID=rid, perms=[], open=True)
    return {'ret': rid}


def room_of(req, key):
    if not req.get(key):
        return None, {'ret': -4}
    room = STATE['rooms'].get(str(req[key]))
    return room, (None if room else {'ret': -2})


def close_room(req):
    room, error = room_of(req, 'IA_ROOMID')
    if error:
        return error
    room['open'] = False
    return {'ret': 1}


def delete_room(req):
    room, error = room_of(req, 'IA_ROOMID')
    if error:
        return error
    del STATE['rooms'][str(room['IA_ROOMID'])]
    return {'ret': 1}


def room_perm(req):
    room, error = room_of(req, 'IA_ROOMID')
    if error:
        return error
    if not req.get('IA_DEPT') and not req.get('IA_PK_USER'):
        return {'ret': -1}
    room['perms'].append({k: req.get(k) for k in ('method', 'IA_DEPT', 'IA_PK_USER', 'IA_USER_TYPE', 'IA_SRC_INCLUDE_CHILD')})
    return {'ret': 1}


def find_user(req):
    name = req.get('IA_USERNAME')
    if not name:
        return {'ret': 0}
    found = user_where(IA_USERNAME=name) or user_where(IA_USER_SERIAL=name)
    return {'ret': 1, 'arr_mould': found[0]} if found else {'ret': -4}


def set_template(req):
    room = STATE['rooms'].get(str(req.get('roomID')))
    if not room or not req.get('arr_mould'):
        return {'ret': 0}
    room['template'] = req['arr_mould']
    return {'ret': 1}


def call_devices(req):
    room = STATE['rooms'].get(str(req.get('roomId')))
    if not room or not req.get('userIds'):
        return {'ret': -2}
    room.setdefault('called', []).extend(req['userIds'])
    return {'ret': 1}


def permitted_rooms(req):
    user = STATE['users'].get(str(req.get('IA_USERID')))
    if not user:
        return {'ret': -4}
    rooms = [r for r in STATE['rooms'].values() if str(r.get('IA_CREATID')) == str(user['IA_USERID']) or any(
        str(p.get('IA_DEPT')) == str(user['IA_DEPTID']) or p.get('IA_PK_USER') in (user['IA_USERNAME'], user['IA_USER_SERIAL'])
        for p in r['perms'])]
    rooms.sort(key=lambda r: r['IA_ROOMID'], reverse=req.get('ORDER') == 'desc')
    size, page = int(req.get('IA_ROW') or 20), int(req.get('IA_PAGE') or 0)
    return {'ret': 1, 'total': len(rooms), 'arr_mould': rooms[page * size:(page + 1) * size]}


USER_METHODS = {'900012': create_dept, '900147': create_dept, '90004': dept_children, '900122': depts_by_ids,
                '900011': create_user, '900021': create_user}
ROOM_METHODS = {'900102': create_room, '91016': close_room, '900019': delete_room, '90003': find_user,
                '900104': set_template, '900016': room_perm, '900015': room_perm, '900144': call_devices,
                '900101': permitted_rooms}


def json_call(methods, request):
    text = next((v[0] for k, v in request.query.items() if k == 'data' or k.endswith('?data')), None)
    try:
        req = json.loads(text)
    except (TypeError, ValueError):
        return 200, 'application/json', {'ret': -2, 'msg': '参数 data 不是JSON'}
    if 'body' in req and isinstance(req['body'], dict):     # enveloped calls carry their fields in "body"
        req = dict(req['body'], method=req.get('method'))
    if not authorised(req):
        return 200, 'application/json', {'ret': -3}
    method = methods.get(str(req.get('method')))
    if method is None:
        return 200, 'application/json', {'ret': -1, 'msg': '未知方法 %s' % req.get('method')}
    req['method'] = str(req['method'])
    with LOCK:
        answer = method(req)
        save()
    return 200, 'application/json', answer


# ---- SOAP operations (wd.user.endpoint) ----

def batch_delete(table, serial_key, xml):
    root = ET.fromstring(xml)
    if (root.findtext('OPT_METHOD') or '') != 'BATCH_DELETE':
        return -2
    serials = {e.text for e in root.findall(serial_key)}
    doomed = [k for k, v in STATE[table].items() if v[serial_key] in serials]
    for k in doomed:
        del STATE[table][k]
    return len(doomed)


def get_user_info(xml):
    root = ET.fromstring(xml)
    match = {k: root.findtext(k) for k in ('IA_USERID', 'IA_USERNAME', 'IA_U_NICKNAME', 'IA_U_TRUENAME', 'IA_USER_SERIAL')
             if root.findtext(k)}
    users = user_where(**match)
    return json.dumps({'ret': 1 if users else -4, 'arr_mould': users}, ensure_ascii=False)


SOAP_OPS = {'deparmentOperate': lambda xml: batch_delete('depts', 'IA_DEPT_SERIAL', xml),
            'userOperate': lambda xml: batch_delete('users', 'IA_USER_SERIAL', xml),
            'getUserInfo': get_user_info}


def user_service(request):
    if request.method == 'GET' and 'wsdl' in request.query:
        return 200, 'text/xml', soap.wsdl(request, 'IactiveService', TNS, {
            op: ([('arg0', 'string'), ('arg1', 'string'), ('arg2', 'string')], ('return', 'string')) for op in SOAP_OPS})
    if request.method == 'POST':
        try:
            op, args = soap.read_call(request.body)
        except (ET.ParseError, StopIteration):
            return soap.fault('请求不是SOAP消息')
        if op not in SOAP_OPS:
            return soap.fault('未知操作 ' + op)
        if ACCOUNTS.get(args.get('arg1')) != args.get('arg2') or not args.get('arg1'):
            return soap.answer(TNS, op, 'return', -3)
        try:
            with LOCK:
                result = SOAP_OPS[op](args.get('arg0') or '')
                save()
        except ET.ParseError:
            result = -2
        return soap.answer(TNS, op, 'return', result)
    return json_call(USER_METHODS, request)


def room_service(request):
    return json_call(ROOM_METHODS, request)


ROUTES = [('*', '/acenter/services/iactiveService', user_service),
          ('GET', '/acenter/services/iactiveMeetingService', room_service)]
