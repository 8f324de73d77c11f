/*
 * Entry point that takes a parsed base request and the servlet pair and returns a reply object.
 */
package com.daltelin.parse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestHandler {
	Object handleRequest(ParseBaseRequest parseBaseRequest, HttpServletRequest request, HttpServletResponse response);
}
