/*
 * Wraps a reply as a status code, a message and an optional typed payload. The nested HttpCode
 * enum pairs each constant with an integer value: some are standard HTTP status numbers, and
 * others, such as 41101 and the 5xx and 8xx entries, are codes of this application. The
 * no-argument constructor, the data constructor and success() all start from OK with the same
 * success message. The two-argument constructor sets only code and message, leaving data null.
 */
package com.daltelin.support;

public class RestResponse<T> {
	private HttpCode httpCode;
	private String message;

	private T data;

	public static enum HttpCode {
		OK(200),// 200 OK
		MULTI_STATUS(207),// 207 MULTI_STATUS
		LOGIN_ERR(302),// 302 Found
		LOGIN_FAIL(303),// 303 See Other
		BAD_REQUEST(400),// 400 Bad Request
		UNAUTHORIZED(401),// 401 Unauthorized
		FORBIDDEN(403),// 403 FORBIDDEN
		NOT_FOUND(404),// 404 NOT FOUND
		REQUEST_TIMEOUT(408),// 408 Request Timeout
		CONFLICT(409),// 409 CONFLICT
		GONE(410),// 410 GONE
		ERR_LICENSE(411),// 版权序列号失败
		ERR_LICENSE_SIZE(41101),// 授权用户数量超出
		LOCKED(423),// 423 Locked
		INTERNAL_SERVER_ERROR(500),// 500 Internal Server Error
		ERR_UNKNOWN(501), // 未知异常
		ERR_VALIDATE(502),// 权限异常、非法访问
		ERR_CREATE(503),// 数据新建异常
		ERR_DATA_FORMAT(504),// 数据传输格式异常
		ERR_LOADING(505),// 数据加载异常
		ERR_DELETE(506),// 数据删除异常
		ERR_UPDATE(507),// 数据更新异常
		NEED_FRONT_PROCESS(801),
		ERR_IDENTITY_CARD(802);

		private final Integer value;

		private HttpCode(Integer value) {
			this.value = value;
		}

		public Integer value() {
			return this.value;
		}
	}

	public RestResponse() {
		this.httpCode = HttpCode.OK;
		this.message = "请求成功！";
	}

	public RestResponse(HttpCode httpCode, String message) {
		this.httpCode = httpCode;
		this.message = message;
	}

	public RestResponse(T data) {
		this.httpCode = HttpCode.OK;
		this.message = "请求成功！";
		this.data = data;
	}

	/**
	 * Builds through the no-argument constructor and then reassigns the same OK code and message,
	 * so only data differs; the result is typed RestResponse<Object> whatever the payload.
	 */
	public static RestResponse<Object> success(Object data) {
		RestResponse<Object> result = new RestResponse<Object>();
		result.httpCode = HttpCode.OK;
		result.message = "请求成功！";
		result.data = data;
		return result;
	}

	public HttpCode getHttpCode() {
		return this.httpCode;
	}

	public void setHttpCode(HttpCode httpCode) {
		this.httpCode = httpCode;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return this.data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
