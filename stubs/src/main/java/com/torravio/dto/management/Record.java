// Stand-in for the Torravio core: one record of a request table (a list of fields, one per name).
package com.torravio.dto.management;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Record implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Field> fields = new ArrayList<Field>();

	public List<Field> getFields() {
		return fields;
	}

	/** The field of that name, null when absent. */
	public Field findFieldByName(String name) {
		for (Field field : fields)
			if (Objects.equals(field.getName(), name))
				return field;
		return null;
	}

	/** The field of that name, added empty when absent. */
	public Field findFieldByNameCreate(String name) {
		Field field = findFieldByName(name);
		if (field == null)
			fields.add(field = new Field(name));
		return field;
	}

	/** Adds the field, replacing one of the same name; a null field is ignored. */
	public void addField(Field field) {
		if (field == null)
			return;
		Field old = findFieldByName(field.getName());
		if (old == null)
			fields.add(field);
		else
			fields.set(fields.indexOf(old), field);
	}

	void removeField(String name) {
		fields.remove(findFieldByName(name));
	}

	/** True when no field holds a non-blank value. */
	boolean isEmpty() {
		for (Field field : fields)
			if (field.getStringValue() != null && !field.getStringValue().trim().isEmpty())
				return false;
		return true;
	}

	void toXml(StringBuilder xml) {
		for (Field field : fields)
			field.toXml(xml);
	}
}
