// Stand-in for the Torravio core: a message of UCI, the messaging server between the core's components.
package com.torravio.uci.client;

import java.io.Serializable;

public class UCIMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	final String channel;
	final String sendDevice;
	final String receiveDevice;
	final String messageId;
	private final Serializable data;
	/** "0" request/reply, "1" advice (no reply), "3" routed Detail. */
	final String type;
	final int timeout;

	public UCIMessage(String channel, String sendDevice, String receiveDevice, String messageId, Serializable data,
			String type, int timeoutSeconds) {
		this.channel = channel;
		this.sendDevice = sendDevice;
		this.receiveDevice = receiveDevice;
		this.messageId = messageId;
		this.data = data;
		this.type = type;
		this.timeout = timeoutSeconds;
	}

	public Serializable getData() {
		return data;
	}
}
