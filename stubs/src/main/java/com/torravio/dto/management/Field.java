// Stand-in for the Torravio core: one field of a request (name, value, old value, display metadata).
package com.torravio.dto.management;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

public class Field implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private Object value;
	Object oldValue;
	private String initValue;
	private String datatype;
	private String label;
	private String hint;
	private String bind;
	private String include;
	private String lov;
	private String aditional;
	private String change;
	private String comboData;
	private String comboId;
	private String comboLabel;
	private int order;
	private int x;
	private int y;
	private int size;
	private int length;
	private boolean showLabel;
	private boolean hidden;
	private boolean absolute;
	private boolean combo;
	private boolean required;
	private boolean readOnly;

	public Field(String name) {
		this.name = name;
	}

	public Field(String name, Object value) {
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

	/** The value the field had before the change (sent by the client). */
	public Object getOldValue() {
		return oldValue;
	}

	/** The value's text (java.sql.Date as yyyy-MM-dd), null for a null value. */
	public String getStringValue() {
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		return value == null ? null : value.toString();
	}

	/** The trimmed text, null when null or blank. */
	private String text() {
		String text = getStringValue();
		return text == null || text.trim().isEmpty() ? null : text.trim();
	}

	public BigDecimal getBigDecimalValue() {
		if (value instanceof BigDecimal)
			return (BigDecimal) value;
		String text = text();
		return text == null ? null : new BigDecimal(text);
	}

	public Integer getIntegerValue() {
		BigDecimal number = getBigDecimalValue();
		return number == null ? null : number.intValueExact();
	}

	public Long getLongValue() {
		BigDecimal number = getBigDecimalValue();
		return number == null ? null : number.longValueExact();
	}

	/** True for "1" or "true"; false otherwise, also for a null value. */
	public boolean getBooleanValue() {
		String text = text();
		return "1".equals(text) || "true".equalsIgnoreCase(text);
	}

	public Timestamp getRealTimestampValue() {
		if (value instanceof java.util.Date)
			return value instanceof Timestamp ? (Timestamp) value : new Timestamp(((java.util.Date) value).getTime());
		String text = text();
		return text == null ? null : Timestamp.valueOf(text.length() == 10 ? text + " 00:00:00" : text);
	}

	void toXml(StringBuilder xml) {
		xml.append("<CAM");
		Detail.attribute(xml, "n", name);
		Detail.attribute(xml, "v", getStringValue());
		Detail.attribute(xml, "old", oldValue);
		// the display metadata the job set: text not null, numbers not 0, flags when true
		Object[] metadata = { "initValue", initValue, "datatype", datatype, "label", label, "hint", hint, "bind", bind,
				"include", include, "lov", lov, "aditional", aditional, "change", change, "comboData", comboData,
				"comboId", comboId, "comboLabel", comboLabel, "order", order, "x", x, "y", y, "size", size, "length", length,
				"showLabel", showLabel, "hidden", hidden, "absolute", absolute, "combo", combo, "required", required,
				"readOnly", readOnly };
		for (int i = 0; i < metadata.length; i += 2)
			if (!Boolean.FALSE.equals(metadata[i + 1]) && !Integer.valueOf(0).equals(metadata[i + 1]))
				Detail.attribute(xml, (String) metadata[i], Boolean.TRUE.equals(metadata[i + 1]) ? "1" : metadata[i + 1]);
		xml.append("/>");
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public void setInclude(String include) {
		this.include = include;
	}

	public void setLov(String lov) {
		this.lov = lov;
	}

	public void setAditional(String aditional) {
		this.aditional = aditional;
	}

	public void setChange(String change) {
		this.change = change;
	}

	public void setComboData(String comboData) {
		this.comboData = comboData;
	}

	public void setComboId(String comboId) {
		this.comboId = comboId;
	}

	public void setComboLabel(String comboLabel) {
		this.comboLabel = comboLabel;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public boolean isShowLabel() {
		return showLabel;
	}

	public void setShowLabel(boolean showLabel) {
		this.showLabel = showLabel;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setAbsolute(boolean absolute) {
		this.absolute = absolute;
	}

	public void setCombo(boolean combo) {
		this.combo = combo;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
