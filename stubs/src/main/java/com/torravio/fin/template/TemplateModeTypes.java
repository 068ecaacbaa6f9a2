// Stand-in for the Torravio core: the execution modes of a financial template (field MODOEJECUCION).
package com.torravio.fin.template;

public enum TemplateModeTypes {

	/** Items without a category get the automatic concept category. */
	CONCEPT("CONCEPT");

	private final String code;

	TemplateModeTypes(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
