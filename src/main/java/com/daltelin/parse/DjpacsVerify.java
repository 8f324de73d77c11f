/*
 * Carries an ID and a key as two strings; its accessors use names that differ from the fields they
 * read and write.
 */
package com.daltelin.parse;

public class DjpacsVerify {
	private String webrisID;
	private String webrisKey;

	public String getDjsaasID() {
		return webrisID;
	}

	public void setDjsaasID(String webrisID) {
		this.webrisID = webrisID;
	}

	public String getDjsaasKey() {
		return webrisKey;
	}

	public void setDjsaasKey(String webrisKey) {
		this.webrisKey = webrisKey;
	}
}
