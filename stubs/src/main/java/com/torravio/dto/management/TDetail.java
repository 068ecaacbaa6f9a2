// Stand-in for the Torravio core: a transaction's financial template (its items) and its XML form.
package com.torravio.dto.management;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

public class TDetail {

	private final List<TItem> items = new ArrayList<TItem>();
	private String mode;
	private String referencedetail;
	private String forcingFinancial;

	public List<TItem> getTItems() {
		return items;
	}

	public void addItem(TItem item) {
		items.add(item);
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setReferencedetail(String referencedetail) {
		this.referencedetail = referencedetail;
	}

	public void setForcingFinancial(String forcingFinancial) {
		this.forcingFinancial = forcingFinancial;
	}

	/** The template as XML: one RUBRO element per item, its bean properties as attributes. */
	public String getXmlData() throws Exception {
		StringBuilder xml = new StringBuilder("<PLANTILLA");
		Detail.attribute(xml, "mode", mode);
		Detail.attribute(xml, "referencedetail", referencedetail);
		Detail.attribute(xml, "forcingfinancial", forcingFinancial);
		xml.append('>');
		PropertyDescriptor[] properties = Introspector.getBeanInfo(TItem.class, Object.class).getPropertyDescriptors();
		for (TItem item : items) {
			xml.append("<RUBRO");
			for (PropertyDescriptor property : properties)
				Detail.attribute(xml, property.getName(), property.getReadMethod().invoke(item));
			xml.append("/>");
		}
		return xml.append("</PLANTILLA>").toString();
	}
}
