// Stand-in for the Torravio core: one table of a request (records, criteria, paging).
package com.torravio.dto.management;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Table implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String alias;
	private final List<Record> records = new ArrayList<Record>();
	private final List<Criterion> criteria = new ArrayList<Criterion>();
	private Record structure;
	private Integer pageNumber;
	private Integer requestedRecords;
	private String hasMorePages;
	private boolean readonly;
	private boolean financial;
	private boolean special;

	public Table(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public List<Record> getRecords() {
		return records;
	}

	public void addRecord(Record record) {
		records.add(record);
	}

	public void clearRecords() {
		records.clear();
	}

	/** Removes the records whose fields are all null or blank. */
	public void clearEmptyRecords() {
		records.removeIf(Record::isEmpty);
	}

	public List<Criterion> getCriteria() {
		return criteria;
	}

	public void addCriterion(Criterion criterion) {
		criteria.add(criterion);
	}

	/** The first criterion of that name, null when absent. */
	public Criterion findCriterionByName(String name) {
		for (Criterion criterion : criteria)
			if (Objects.equals(criterion.getName(), name))
				return criterion;
		return null;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getRequestedRecords() {
		return requestedRecords;
	}

	public void setRequestedRecords(Integer requestedRecords) {
		this.requestedRecords = requestedRecords;
	}

	/** "1" when more pages follow, "0" otherwise. */
	public void setHasMorePages(String hasMorePages) {
		this.hasMorePages = hasMorePages;
	}

	public void setStructure(Record structure) {
		this.structure = structure;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public void setFinancial(boolean financial) {
		this.financial = financial;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	void toXml(StringBuilder xml) {
		xml.append("<TBL");
		Detail.attribute(xml, "n", name);
		Detail.attribute(xml, "a", alias);
		Detail.attribute(xml, "pag", pageNumber);
		Detail.attribute(xml, "reg", requestedRecords);
		Detail.attribute(xml, "mas", hasMorePages);
		Detail.attribute(xml, "readonly", readonly ? "1" : null);
		Detail.attribute(xml, "financial", financial ? "1" : null);
		xml.append('>');
		if (structure != null) {
			xml.append("<EST>");
			structure.toXml(xml);
			xml.append("</EST>");
		}
		for (Criterion criterion : criteria) {
			xml.append("<CRI");
			Detail.attribute(xml, "n", criterion.getName());
			Detail.attribute(xml, "v", criterion.getValue());
			Detail.attribute(xml, "c", criterion.getCondition());
			xml.append("/>");
		}
		for (Record record : records) {
			xml.append("<REG>");
			record.toXml(xml);
			xml.append("</REG>");
		}
		xml.append("</TBL>");
	}
}
