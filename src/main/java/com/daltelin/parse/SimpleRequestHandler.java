/*
 * Fixes the verify type to DjpacsVerify and discards everything but the decoded data. A subclass
 * therefore implements only handleRequest(C), and its return value becomes the reply.
 */
package com.daltelin.parse;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class SimpleRequestHandler<C> extends BaseRequestHandler<DjpacsVerify, C> {

	public SimpleRequestHandler(Class<C> classOfC) {
		super(DjpacsVerify.class, classOfC);
	}

	@Override
	protected Object handleRequest(ParseBaseRequest baseRequest, DjpacsVerify verify, C c, HttpServletRequest request,
			HttpServletResponse response) {
		return handleRequest(c);
	}

	protected abstract Object handleRequest(C data);

}
