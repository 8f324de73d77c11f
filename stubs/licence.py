"""Stand-in for the licence server (service webris-station, GET /stationInfo/verificationLicense),
written from the program's callers: client/admin/StationInfoClient, StationInfoServiceImpl and the
login in SysUserLoginController. It grants no licence: whatever it is sent, it answers a
RestResponse refusing it, httpCode ERR_LICENSE (the enum name, as Feign's Jackson decoder reads
com.daltelin.support.RestResponse) and a message naming what was asked."""


def verification_license(request):
    asked = {name: (request.query.get(name) or [''])[0] for name in ('systemId', 'hospitalName', 'localIdentify')}
    missing = [name for name, value in asked.items() if not value]
    if missing:
        message = '授权校验失败：缺少参数 ' + ', '.join(missing)
    else:
        message = '授权校验失败：%(hospitalName)s 的系统 %(systemId)s（标识 %(localIdentify)s）未获得授权' % asked
    return 200, 'application/json', {'httpCode': 'ERR_LICENSE', 'message': message, 'data': None}


ROUTES = [('GET', '/stationInfo/verificationLicense', verification_license)]
