// Stand-in for the Torravio core: the core's business exception (code + message with {n} placeholders).
package com.torravio.common.exception;

public class TorravioException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public TorravioException(String code, String message, Object... params) {
		this(code, message, (Throwable) null, params);
	}

	public TorravioException(String code, String message, Throwable cause, Object... params) {
		super(format(message, params), cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	private static String format(String message, Object[] params) {
		if (message == null || params == null)
			return message;
		for (int i = 0; i < params.length; i++)
			message = message.replace("{" + i + "}", String.valueOf(params[i]));
		return message;
	}
}
