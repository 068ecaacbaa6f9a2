// Stand-in for the Torravio core: one query criterion of a request table.
package com.torravio.dto.management;

import java.io.Serializable;

public class Criterion implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private Object value;
	private String condition;
	private Integer order;
	private String alias;

	public Criterion(String name) {
		this.name = name;
	}

	public Criterion(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** The comparison ("=", "<=", "like"...); null means "=". */
	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
