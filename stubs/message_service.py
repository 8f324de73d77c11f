"""Stand-in for the message service (service webris-rabbit, POST /rabbit/send), written from the
program's callers: client/rabbit/RabbitClient and SysRabbitServiceImpl. It takes the
models.base.BaseRabbitModel JSON (returnUrl: the receiver, data: the message JSON text,
requestMethodOrdinal: the ordinal of Spring's RequestMethod), queues it in memory and answers it
back in a RestResponse, as RabbitClient decodes it; a message without a receiver or with an
unknown request method is refused with BAD_REQUEST."""
import json, threading

REQUEST_METHODS = ['GET', 'HEAD', 'POST', 'PUT', 'PATCH', 'DELETE', 'OPTIONS', 'TRACE']
QUEUE = []
LOCK = threading.Lock()


def send(request):
    try:
        model = request.json()
    except ValueError:
        model = None
    if not isinstance(model, dict):
        return 400, 'application/json', {'httpCode': 'ERR_DATA_FORMAT', 'message': '消息不是JSON对象', 'data': None}
    ordinal = model.get('requestMethodOrdinal')
    if not model.get('returnUrl'):
        return 200, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '消息缺少接收方 returnUrl', 'data': None}
    if not isinstance(ordinal, int) or not 0 <= ordinal < len(REQUEST_METHODS):
        return 200, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '未知的请求方式 %r' % ordinal, 'data': None}
    if model.get('data'):
        try:
            json.loads(model['data'])
        except ValueError:
            return 200, 'application/json', {'httpCode': 'ERR_DATA_FORMAT', 'message': '消息内容不是JSON', 'data': None}
    with LOCK:
        QUEUE.append(model)
        count = len(QUEUE)
    return 200, 'application/json', {'httpCode': 'OK', 'message': '消息已发往 %s（%s，队列中第 %d 条）'
                                     % (model['returnUrl'], REQUEST_METHODS[ordinal], count), 'data': model}


ROUTES = [('POST', '/rabbit/send', send)]
