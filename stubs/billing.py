"""Stand-in for the billing platform at pay.url, written from the program's callers of
utils/HttpClientUtil with serverType 2: SysExamineItemController and SysExamineItemServiceImpl
(pay/insertExamineItem, pay/deleteExamineItem), SysDianosisHospitalServiceImpl
(pay/insertAssHospital, pay/deleteAssHospital), SysUserServiceImpl (pay/addUserInfo) and
RisPayOrderServiceImpl (pay/useCurrencyForDiagnosis, pay/cancelCurrencyForDiagnosis), which read
the answer as a RestResponse (httpCode by enum name, message, data). It keeps in memory the
examination items, partner hospitals and users it is sent. No hospital account holds any money
here, so every fee is refused for want of balance, no payment order is ever made, and a refund
finds no order. billing_djpay.py answers the account queries from the same accounts."""
import threading

LOCK = threading.Lock()
ITEMS, HOSPITALS, USERS, ORDERS = {}, {}, {}, {}
ACCOUNTS = {}          # hospital (id or name) -> balance; nothing is ever paid in, so all are 0
MOVEMENTS = []         # account movements (fees paid)
FEES = {'平台服务费': 1.00, '远程书写诊断服务费': 30.00, '远程审核诊断服务费': 20.00, '引流服务费': 5.00}
SEND_TYPES, COMPLETE_TYPES = ('1', '2', '3'), ('4', '5')


def params(request):
    """Query and urlencoded form values, one value each (HttpClientUtil sends both kinds)."""
    from urllib.parse import parse_qs
    values = {k: v[0] for k, v in request.query.items()}
    if request.body and 'x-www-form-urlencoded' in request.headers.get('Content-Type', ''):
        values.update({k: v[0] for k, v in parse_qs(request.body.decode('utf-8'), keep_blank_values=True).items()})
    return {k.lstrip('&'): v for k, v in values.items()}   # RisPayOrder sends its order id as "&payOrderID"


def rest(code, message, data=None):
    return 200, 'application/json', {'httpCode': code, 'message': message, 'data': data}


def balance(hospital):
    return ACCOUNTS.get(hospital, 0.0)


def store(table, what):
    def handle(request):
        p = params(request)
        if not p.get('id'):
            return rest('BAD_REQUEST', what + '缺少 id')
        with LOCK:
            table[p['id']] = p
        return rest('OK', what + '已同步', p['id'])
    return handle


def remove(table, what):
    def handle(request):
        p = params(request)
        with LOCK:
            held = table.pop(p.get('id'), None)
        return rest('OK', what + '已删除', p['id']) if held else rest('NOT_FOUND', '计费平台没有此' + what)
    return handle


def add_user(request):
    p = params(request)
    if not p.get('username') or not p.get('hospitalID'):
        return rest('BAD_REQUEST', '用户缺少 username 或 hospitalID')
    with LOCK:
        if p['username'] in USERS:
            return rest('CONFLICT', '计费平台已有用户 ' + p['username'])
        USERS[p['username']] = p
    return rest('OK', '用户已同步', p['username'])


def use_currency(request):
    p = params(request)
    kind, node, origin = p.get('type', ''), p.get('serviceNode', ''), p.get('originHospitalName', '')
    if not p.get('examineID'):
        return rest('BAD_REQUEST', '缺少检查流水号')
    with LOCK:
        if kind in COMPLETE_TYPES:      # completing a remote service: the order it paid must exist
            order = ORDERS.get(p.get('payOrderID'))
            if not order:
                return rest('NOT_FOUND', '支付单 %s 不存在' % p.get('payOrderID', ''))
            order['completed'] = p
            return rest('OK', '支付单已完成')
        if kind not in SEND_TYPES:
            return rest('BAD_REQUEST', '未知的支付单类型 ' + kind)
        if node not in FEES:
            return rest('BAD_REQUEST', '未知的服务节点 ' + node)
        if balance(origin) < FEES[node]:
            return rest('ERR_VALIDATE', '%s 账户余额不足（余额 %.2f，%s %.2f）' % (origin or '申请医院', balance(origin), node, FEES[node]))
        ACCOUNTS[origin] = balance(origin) - FEES[node]
        order_id = 'PO%06d' % (len(ORDERS) + 1)
        ORDERS[order_id] = dict(p, fee=FEES[node])
        MOVEMENTS.append({'payOrderID': order_id, 'hospital': origin, 'serviceNode': node, 'amount': -FEES[node], 'examineID': p['examineID']})
    return rest('OK', '已扣费', order_id)


def cancel_currency(request):
    order = params(request).get('payOrderID', '')
    with LOCK:
        held = ORDERS.pop(order, None)
    return rest('OK', '已退费', order) if held else rest('NOT_FOUND', '支付单 %s 不存在，无法退费' % order)


ROUTES = [
    ('POST', '/pay/insertExamineItem', store(ITEMS, '检查项目')),
    ('GET', '/pay/deleteExamineItem', remove(ITEMS, '检查项目')),
    ('POST', '/pay/insertAssHospital', store(HOSPITALS, '诊断医院')),
    ('GET', '/pay/deleteAssHospital', remove(HOSPITALS, '诊断医院')),
    ('GET', '/pay/addUserInfo', add_user),
    ('GET', '/pay/useCurrencyForDiagnosis', use_currency),
    ('GET', '/pay/cancelCurrencyForDiagnosis', cancel_currency),
]
