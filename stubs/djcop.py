"""Stand-in for the DJCOP scheduling platform's web service (the department parameter DJCOPURL, any
path under djcop/), written from the program's callers: service/sys/impl/RpcCommonServiceImpl through
utils/WebServiceUtils (CXF's dynamic client: WSDL at "?wsdl", namespace http://webservice.djsoft.com/,
operations scheduleExamine, cancelSchedule and aheadSchedule, one string argument, a string answer),
RpcCommonController and RisExamRoomForShootServiceImpl. Requests and answers are the XML that
utils/Dom4jXMLDocUtils writes and reads: scheduleExamine with a Root/ExamRequestInfo request
(getSuggestResourceXml) books the request into the first free slot of the next day and answers that
slot as ExamRequestInfo; scheduleExamine with a ParamInput request (getXmlByMap: HisID, HisExamineID)
answers the booked slots as ScheduleInfoList/ScheduleInfo; cancelSchedule and aheadSchedule
(buildDJCOPXml: Root/ExamRequestInfo with ExamineID and HisID) cancel or bring forward the bookings
of that HisID. Every answer carries BaseResult/ResultCode (success or error) and ResultDesc."""
import datetime
import threading
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

import soap

TNS = 'http://webservice.djsoft.com/'
ROOMS = {'CT': 'CT1室', 'DR': 'DR1室', 'MR': 'MR1室'}
SLOTS = ['08:00', '08:30', '09:00', '09:30', '10:00', '10:30', '11:00', '11:30']
BOOKINGS = []       # one dict per booked slot
LOCK = threading.Lock()


def result(code, desc, body=''):
    return ('<?xml version="1.0" encoding="UTF-8"?><Response><BaseResult><ResultCode>%s</ResultCode>'
            '<ResultDesc>%s</ResultDesc></BaseResult>%s</Response>' % (code, escape(desc), body))


def fields(name, row):
    return '<%s>%s</%s>' % (name, ''.join('<%s>%s</%s>' % (k, escape(str(v)), k) for k, v in row.items()), name)


def texts(element):
    return {e.tag: (e.text or '').strip() for e in (element if element is not None else [])}


def schedule(root):
    if root.tag == 'ParamInput':
        param = texts(root)
        if not param.get('HisID'):
            return result('error', '患者ID为空')
        rows = [b for b in BOOKINGS if b['HisID'] == param['HisID'] and b['State'] != '已取消'
                and (not param.get('HisExamineID') or b['HisExamineID'] == param['HisExamineID'])]
        return result('success', '查询到 %d 条预约' % len(rows),
                      '<ScheduleInfoList>%s</ScheduleInfoList>' % ''.join(fields('ScheduleInfo', b) for b in rows))
    info = texts(root.find('ExamRequestInfo'))
    common = texts(root.find('ExamRequestCommon'))
    if not info.get('HisID') or not info.get('ExamineType'):
        return result('error', '申请信息缺少患者ID或检查类型')
    day = (datetime.date.today() + datetime.timedelta(days=1)).isoformat()
    room = ROOMS.get(info['ExamineType'], info['ExamineType'] + '1室')
    taken = {b['ScheduleTime'] for b in BOOKINGS if b['ScheduleDate'] == day and b['ExamineRoom'] == room and b['State'] != '已取消'}
    free = [s for s in SLOTS if s not in taken]
    if not free:
        return result('error', '%s %s 已约满' % (day, room))
    booking = {'ScheduleID': 'SCH%04d' % (len(BOOKINGS) + 1), 'HisID': info['HisID'],
               'HisExamineID': info.get('HisExamineID', ''), 'ExamineType': info['ExamineType'],
               'ExamineRoom': room, 'ScheduleDate': day, 'ScheduleTime': free[0],
               'HospitalName': common.get('HospitalName', ''), 'State': '已预约'}
    BOOKINGS.append(booking)
    return result('success', '已预约 %s %s' % (day, free[0]), fields('ExamRequestInfo', booking))


def change(op, root):
    info = texts(root.find('ExamRequestInfo'))
    rows = [b for b in BOOKINGS if b['HisID'] == info.get('HisID') and b['State'] != '已取消']
    if not rows:
        return result('error', '患者 %s 无预约' % info.get('HisID', ''))
    for b in rows:
        if op == 'cancelSchedule':
            b['State'] = '已取消'
        else:
            b['State'], b['ScheduleDate'] = '已提前', datetime.date.today().isoformat()
        b['ExamineID'] = info.get('ExamineID', '')
    return result('success', '已处理 %d 条预约' % len(rows))


def service(request):
    if request.method == 'GET' and 'wsdl' in request.query:
        ops = {op: ([('arg0', 'string')], ('return', 'string')) for op in ('scheduleExamine', 'cancelSchedule', 'aheadSchedule')}
        return 200, 'text/xml', soap.wsdl(request, 'ScheduleService', TNS, ops)
    try:
        op, args = soap.read_call(request.body)
    except Exception:
        return soap.fault('请求不是SOAP消息')
    if op not in ('scheduleExamine', 'cancelSchedule', 'aheadSchedule'):
        return soap.fault('未知操作 ' + op)
    try:
        root = ET.fromstring((args.get('arg0') or '').encode('utf-8'))
    except ET.ParseError as e:
        return soap.answer(TNS, op, 'return', result('error', '消息不是XML：%s' % e))
    with LOCK:
        answer = schedule(root) if op == 'scheduleExamine' else change(op, root)
    return soap.answer(TNS, op, 'return', answer)


ROUTES = [('*', '/djcop/', service)]
