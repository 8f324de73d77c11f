"""Stand-in for the billing platform's account interface at http://localhost:8004/common/djPayRequest
(the fixed address in controllers/handlers/RisClient), written from its callers: RisClient,
parse/DjpacsParseClient (form fields action, actionVer, encryptVer, reqType, respType, verify =
{"djsaasID","djsaasKey"} JSON, data = models.PayInputParam JSON), RpcCommonController (methods
getCurrencyBalance, calculateAccount, getAccountInfoList) and parse/HandlerResponse (status, msg,
data as JSON text). Like the program's own parse/BaseRequestHandler it refuses a caller whose
verify token is not the registered one. It answers from the accounts of billing.py, where no
hospital has any balance: balance 0, 0 days left, no account movements."""
import json
from urllib.parse import parse_qs

import billing

PORT = 8004
CLIENTS = {'YOUR_WEBRIS_ID': 'YOUR_WEBRIS_KEY'}   # djsaasID -> djsaasKey, as parse/DjpacsParseClient sends them
DAILY_COST = billing.FEES['平台服务费']


def reply(status, msg, data=None):
    return 200, 'application/json', {'status': status, 'msg': msg, 'data': data}


def dj_pay_request(request):
    form = {k: v[0] for k, v in parse_qs(request.body.decode('utf-8'), keep_blank_values=True).items()}
    form.update({k: v[0] for k, v in request.query.items()})
    if not form.get('action'):
        return reply(False, '操作标识[action]为空')
    if not form.get('verify'):
        return reply(False, '审核信息[verify]为空')
    try:
        verify, param = json.loads(form['verify']), json.loads(form.get('data') or '{}')
    except ValueError:
        return reply(False, '请求参数不是JSON')
    if CLIENTS.get(verify.get('djsaasID')) != verify.get('djsaasKey'):
        return reply(False, '账户令牌审核不通过!')
    if form['action'] != 'PayAccountInfo':
        return reply(False, '不支持的操作 ' + form['action'])
    method, hospital, account = param.get('methodName'), param.get('hospitalID'), param.get('accountID')
    if not hospital or not account:
        return reply(False, '缺少账户或医院')
    money = billing.balance(hospital)
    if method == 'getCurrencyBalance':
        return reply(True, '查询成功', json.dumps({'currencyBalance': round(money, 2)}))
    if method == 'calculateAccount':
        return reply(True, '查询成功', str(int(money // DAILY_COST)))
    if method == 'getAccountInfoList':
        rows = [m for m in billing.MOVEMENTS if m['hospital'] == hospital]
        return reply(True, '查询成功', json.dumps(rows, ensure_ascii=False))
    return reply(False, '未知的方法 %s' % method)


ROUTES = [('POST', '/common/djPayRequest', dj_pay_request)]
