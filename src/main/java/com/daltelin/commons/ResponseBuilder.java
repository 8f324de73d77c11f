package com.daltelin.commons;

import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.support.exception.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 控制器统一返回构建器：
 * ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> data)
 * ResponseBuilder.create().defaultError(HttpCode.ERR_LOADING, "加载失败！").buildResponseNoData(() -> {...})
 * <p>
 * The work runs inside the build call. A ControllerException answers with its own code (the
 * default error code when it has none) and its own message; a ServiceException,
 * IllegalStateException or IllegalArgumentException answers with the default error code and its
 * own message; any other exception answers with the default error code and message, as
 * BaseControllerAdvice does for what escapes a controller.
 */
public class ResponseBuilder<T> {

	private static final Log logger = LogFactory.getLog(ResponseBuilder.class);

	private String successMessage = "请求成功！";
	private RestResponse.HttpCode errorCode = RestResponse.HttpCode.ERR_UNKNOWN;
	private String errorMessage = "请求失败！";

	/**
	 * 有返回数据的处理
	 */
	@FunctionalInterface
	public interface DataSupplier<R> {
		R get() throws Exception;
	}

	/**
	 * 无返回数据的处理
	 */
	@FunctionalInterface
	public interface NoDataRunner {
		void run() throws Exception;
	}

	private ResponseBuilder() {
	}

	public static <T> ResponseBuilder<T> create() {
		return new ResponseBuilder<T>();
	}

	/**
	 * 失败时的默认返回码和提示信息
	 */
	public ResponseBuilder<T> defaultError(RestResponse.HttpCode code, String message) {
		this.errorCode = code;
		this.errorMessage = message;
		return this;
	}

	/**
	 * 成功时的提示信息
	 */
	public ResponseBuilder<T> successMessage(String message) {
		this.successMessage = message;
		return this;
	}

	public <R extends T> RestResponse<R> buildResponse(DataSupplier<R> supplier) {
		try {
			RestResponse<R> response = new RestResponse<R>(supplier.get());
			response.setMessage(successMessage);
			return response;
		} catch (Exception e) {
			return errorResponse(e);
		}
	}

	public RestResponse<Void> buildResponseNoData(NoDataRunner runner) {
		try {
			runner.run();
			RestResponse<Void> response = new RestResponse<Void>();
			response.setMessage(successMessage);
			return response;
		} catch (Exception e) {
			return errorResponse(e);
		}
	}

	private <R> RestResponse<R> errorResponse(Exception e) {
		if (e instanceof ControllerException) {
			logger.info(e.getMessage(), e);
			RestResponse.HttpCode code = ((ControllerException) e).getHttpCode();
			return new RestResponse<R>(code == null ? errorCode : code, e.getMessage());
		}
		if (e instanceof ServiceException || e instanceof IllegalStateException || e instanceof IllegalArgumentException) {
			logger.info(e.getMessage(), e);
			return new RestResponse<R>(errorCode, e.getMessage());
		}
		logger.error(errorMessage, e);
		return new RestResponse<R>(errorCode, errorMessage);
	}
}
