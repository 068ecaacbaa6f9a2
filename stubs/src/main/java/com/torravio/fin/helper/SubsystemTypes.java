// Stand-in for the Torravio core: the subsystems (products) the financial engine knows.
package com.torravio.fin.helper;

public enum SubsystemTypes {

	/** Demand deposits (vista). */
	VIEW("04"),
	/** Term deposits (plazo). */
	TERM("05");

	private final String code;

	SubsystemTypes(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
