// Stand-in for the Torravio core: base of the query commands that fill a Detail's tables.
package com.torravio.processor.query;

import java.io.Serializable;

import com.torravio.dto.management.Detail;

public abstract class QueryCommand implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The parameter configured for the command (e.g. a table name), or null. */
	private Object parameter;

	public abstract Detail execute(Detail pDetail) throws Exception;

	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}
}
