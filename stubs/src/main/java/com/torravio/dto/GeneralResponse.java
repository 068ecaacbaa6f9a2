// Stand-in for the Torravio core: the answer attached to a request (result code and user message).
package com.torravio.dto;

import java.io.Serializable;

public class GeneralResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;
	private final String userMessage;

	public GeneralResponse(String code, String userMessage) {
		this.code = code;
		this.userMessage = userMessage;
	}

	public String getCode() {
		return code;
	}

	public String getUserMessage() {
		return userMessage;
	}
}
