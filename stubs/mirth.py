"""Stand-in for the Mirth integration engine in front of the HIS (Web Service Listener channels at
the department parameters MirthURL, ExamRequestMirthURL and PatientInfoMirthURL, any path under
mirth/), written from the program's callers: utils/MirthUtils (through CXF's dynamic client:
WSDL at "?wsdl", operation acceptMessage of namespace http://ws.connectors.connect.mirth.com/, one
string argument, a string answer), RisStudyInfoController, RisCASCaseInfoController,
RisPatientController, SysWorkStateServiceImpl and RisExamRoomForShootServiceImpl. It reads the
Command XML (Root/CommandID, ParamInput) and answers the XML MirthUtils parses, from and into the
HIS data of his.py: GetExamRequestInfo (ExamRequestInfoList/ExamRequestInfo), GetPatientInfo
(PatientInfoList/PatientInfo), GetPathologyInfo (PathologyInfoList/PathologyInfo), ExamBilling
(sets the request's paid flag) with BaseResult/ResultCode and ResultDesc; ExamStatusChange (records
the request's status) and CallScreen (records the call) with ResultCode and ResultDesc directly
under the root, as MirthUtils reads those two."""
import threading
import xml.etree.ElementTree as ET
from xml.sax.saxutils import escape

import his
import soap

TNS = 'http://ws.connectors.connect.mirth.com/'
CALLS = []          # screen calls received
LOCK = threading.Lock()

REQUEST_FIELDS = ['PatientName', 'NameSpell', 'Sex', 'BirthDate', 'Address', 'MaritalStatus', 'IdentityCardNO', 'ContactPhoneNO',
                  'Occupation', 'CompanyUnit', 'AdverseReaction', 'PatientID', 'Age', 'AgeUnit', 'Nation', 'Citizenship',
                  'PregnancyFlag', 'HealthCardNO', 'InsuranceType', 'InsuranceCardNO', 'VisitID', 'StayInsu', 'PatientType', 'HisID',
                  'OutPatientNO', 'InPatientNO', 'AdmitDeptID', 'AdmitDeptName', 'DeptID', 'DeptName', 'Area', 'BedNO',
                  'HisExamineID', 'ExamineType', 'ExaminePartID', 'ExaminePart', 'ReqDoctorID', 'ReqDoctor', 'ReqDoctorPhone',
                  'ReqOfficeID', 'ReqOffice', 'RequestedDT', 'Reason', 'Attention', 'Symptom', 'MedicalRecord', 'ClinicDiagnosis',
                  'Charges', 'Payments', 'PaymentsFlag', 'HospitalName', 'SystemID', 'DepartmentName']
PATIENT_FIELDS = ['HisID', 'PatientID', 'PatientName', 'NameSpell', 'Sex', 'BirthDate', 'Age', 'AgeUnit', 'Address', 'MaritalStatus',
                  'IdentityCardNO', 'ContactPhoneNO', 'Occupation', 'CompanyUnit', 'AdverseReaction', 'Nation', 'Citizenship',
                  'HealthCardNO', 'InsuranceType', 'InsuranceCardNO']
PATHOLOGY_FIELDS = ['PathologyNO', 'MedRecNO', 'Name', 'Sex', 'Age', 'AgeUnit', 'ImageSight', 'ImageDiagnosis', 'ResultRemark', 'ResultDate']


def element(name, row, fields):
    return '<%s>%s</%s>' % (name, ''.join('<%s>%s</%s>' % (f, escape(str(row.get(f) or '')), f) for f in fields), name)


def result(code, desc, body='', flat=False):
    head = '<ResultCode>%s</ResultCode><ResultDesc>%s</ResultDesc>' % (code, escape(desc))
    return '<?xml version="1.0" encoding="UTF-8"?><Response>%s%s</Response>' % (head if flat else '<BaseResult>%s</BaseResult>' % head, body)


def find_request(his_examine_id):
    return next((r for r in his.DATA['requests'] if r['HisExamineID'] == his_examine_id), None)


def command(xml):
    root = ET.fromstring(xml)
    command_id = root.findtext('Root/CommandID') or ''
    inputs = root.find('ParamInput')
    param = {e.tag: (e.text or '').strip() for e in (inputs if inputs is not None else [])}
    with his.LOCK:
        if command_id == 'GetExamRequestInfo':
            rows = his.find_requests(param.get('HisID', ''), param.get('RequestedDateBegin', ''), param.get('RequestedDateEnd', ''),
                                     stay_insu=param.get('StayInsu', ''), paid=param.get('ChargeFlag', ''))
            return result('Success', '查询到 %d 条申请单' % len(rows),
                          '<ExamRequestInfoList>%s</ExamRequestInfoList>' % ''.join(element('ExamRequestInfo', r, REQUEST_FIELDS) for r in rows))
        if command_id == 'GetPatientInfo':
            rows = [p for p in his.DATA['patients'] if not param.get('HisID') or p['HisID'] == param['HisID']]
            return result('Success', '查询到 %d 位患者' % len(rows),
                          '<PatientInfoList>%s</PatientInfoList>' % ''.join(element('PatientInfo', p, PATIENT_FIELDS) for p in rows))
        if command_id == 'GetPathologyInfo':
            rows = [p for p in his.DATA['pathology'] if not param.get('HisID') or p['HisID'] == param['HisID']]
            return result('Success', '查询到 %d 条病理结果' % len(rows),
                          '<PathologyInfoList>%s</PathologyInfoList>' % ''.join(element('PathologyInfo', p, PATHOLOGY_FIELDS) for p in rows))
        if command_id == 'ExamBilling':
            req = find_request(param.get('HisExamineID', ''))
            if req is None:
                return result('Fail', '申请单 %s 不存在' % param.get('HisExamineID', ''))
            req['PaymentsFlag'] = param.get('BillFlag') or '1'
            req['BillingDate'], req['BillingOperator'] = param.get('BillingDate'), param.get('OperatorName')
            return result('Success', '申请单 %s 已计费' % req['HisExamineID'])
        if command_id == 'ExamStatusChange':
            req = find_request(param.get('HisExamineID', ''))
            if req is None:
                return result('Fail', '申请单 %s 不存在' % param.get('HisExamineID', ''), flat=True)
            req['ExamStatus'], req['ExamineID'] = param.get('ExamStatus'), param.get('ExamineID')
            req['StatusHistory'] = req.get('StatusHistory', []) + [param]
            return result('Success', '申请单 %s 状态已更新为 %s' % (req['HisExamineID'], param.get('ExamStatus')), flat=True)
        if command_id == 'CallScreen':
            if not param.get('ChineseName') and not param.get('PatientID'):
                return result('Fail', '呼叫信息为空', flat=True)
            CALLS.append(param)
            return result('Success', '已呼叫 %s 到 %s' % (param.get('ChineseName', ''), param.get('ExamineRoom', '')), flat=True)
    return result('Fail', '未知命令 %s' % command_id)


def accept_message(request):
    if request.method == 'GET' and 'wsdl' in request.query:
        return 200, 'text/xml', soap.wsdl(request, 'DefaultAcceptMessageService', TNS,
                                          {'acceptMessage': ([('arg0', 'string')], ('return', 'string'))})
    try:
        op, args = soap.read_call(request.body)
    except Exception:
        return soap.fault('请求不是SOAP消息')
    if op != 'acceptMessage':
        return soap.fault('未知操作 ' + op)
    try:
        answer = command(args.get('arg0') or '')
    except ET.ParseError as e:
        answer = result('Fail', '消息不是XML：%s' % e)
    return soap.answer(TNS, op, 'return', answer)


ROUTES = [('*', '/mirth/', accept_message)]
