// Stand-in for the Torravio core: the thread's request context (current and origin Detail).
package com.torravio.common;

import com.torravio.dto.management.Detail;

public class RequestData {

	private static final ThreadLocal<Detail> DETAIL = new ThreadLocal<Detail>();
	private static final ThreadLocal<Detail> ORIGIN = new ThreadLocal<Detail>();

	public static Detail getDetail() {
		return DETAIL.get();
	}

	public static void setDetail(Detail detail) {
		DETAIL.set(detail);
	}

	public static Detail getOrigin() {
		return ORIGIN.get();
	}

	/** The original request of a routed transaction being reversed. */
	public static void setOrigin(Detail detail) {
		ORIGIN.set(detail);
	}
}
