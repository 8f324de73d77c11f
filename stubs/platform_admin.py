"""Stand-in for the platform admin service (service webris-admin, GET /pla/initData?pwd&dataType&systemID),
written from the program's callers: client/pla/InitDataClient, DataInitController,
SysExamineTypeController, SysHospitalManagerController, SysPlaDataDicController,
RisFilmAssessResultServiceImpl and BaseHospitalUtil. Like the program's own /sys/initData, it
answers only callers that send one of the keys it holds as pwd; it then answers a RestResponse whose
data is the array of rows of the asked data type (commons/InitDataEnum names), limited to the asked
systemID for rows that belong to a system. The rows are read, at each call, from
platform_admin_data.json beside this file, or from the file named by STUB_PLATFORM_DATA."""
import json, os

DATA = os.environ.get('STUB_PLATFORM_DATA') or os.path.join(os.path.dirname(os.path.abspath(__file__)), 'platform_admin_data.json')


def init_data(request):
    pwd, data_type, system_id = ((request.query.get(name) or [''])[0] for name in ('pwd', 'dataType', 'systemID'))
    with open(DATA, encoding='utf-8') as f:
        held = json.load(f)
    if pwd not in held['keys']:
        return 200, 'application/json', {'httpCode': 'ERR_VALIDATE', 'message': '初始化数据口令错误', 'data': None}
    if data_type not in held['rows']:
        return 200, 'application/json', {'httpCode': 'BAD_REQUEST', 'message': '没有此类初始化数据：' + data_type, 'data': None}
    rows = [row for row in held['rows'][data_type] if not system_id or row.get('systemID') in (None, '', system_id)]
    return 200, 'application/json', {'httpCode': 'OK', 'message': '请求成功！', 'data': rows}


ROUTES = [('GET', '/pla/initData', init_data)]
