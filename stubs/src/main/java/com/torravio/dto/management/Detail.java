// Stand-in for the Torravio core: the request DTO (Detail): header, fields and tables, and its XML form.
package com.torravio.dto.management;

import com.torravio.common.helper.XMLParser;
import com.torravio.dto.GeneralRequest;
import com.torravio.dto.GeneralResponse;
import com.torravio.dto.financial.FinancialRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.w3c.dom.Element;

public class Detail extends GeneralRequest {

	private static final long serialVersionUID = 1L;

	private final Record fields = new Record();
	private final List<Table> tables = new ArrayList<Table>();
	private String language;
	private String channel;
	private String type;
	private String terminal;
	private Integer area;
	private String sessionid;
	private Integer role;
	private String ipaddress;
	private String authorizeruser;
	private String authorizerpassword;
	private String accountinNumber;
	private String messageidreverse;
	private Object processType;
	private String realtransaction;
	private GeneralResponse response;

	public Detail() {
	}

	/** Builds the Detail from its XML form (see toXml()). */
	public Detail(XMLParser parser) {
		Element root = parser.getRoot();
		setSubsystem(XMLParser.getAttribute(root, "sub"));
		setTransaction(XMLParser.getAttribute(root, "tra"));
		setVersion(XMLParser.getAttribute(root, "ver"));
		setCompany(integer(XMLParser.getAttribute(root, "cia")));
		setUser(XMLParser.getAttribute(root, "usr"));
		language = XMLParser.getAttribute(root, "idi");
		channel = XMLParser.getAttribute(root, "can");
		type = XMLParser.getAttribute(root, "tip");
		setMessageid(XMLParser.getAttribute(root, "msg"));
		setReverse(XMLParser.getAttribute(root, "rev"));
		String date = XMLParser.getAttribute(root, "fcn");
		setAccountingdate(date == null || date.isEmpty() ? null : Date.valueOf(date));
		setOriginbranch(integer(XMLParser.getAttribute(root, "suc")));
		setOriginoffice(integer(XMLParser.getAttribute(root, "ofi")));
		terminal = XMLParser.getAttribute(root, "term");
		area = integer(XMLParser.getAttribute(root, "area"));
		sessionid = XMLParser.getAttribute(root, "ses");
		role = integer(XMLParser.getAttribute(root, "rol"));
		ipaddress = XMLParser.getAttribute(root, "ip");
		authorizeruser = XMLParser.getAttribute(root, "ausr");
		authorizerpassword = XMLParser.getAttribute(root, "apwd");
		accountinNumber = XMLParser.getAttribute(root, "acc");
		messageidreverse = XMLParser.getAttribute(root, "msgrev");
		processType = XMLParser.getAttribute(root, "ptype");
		realtransaction = XMLParser.getAttribute(root, "rtra");
		for (Element field : XMLParser.getChildren(root, "CAM"))
			addField(field(field));
		for (Element element : XMLParser.getChildren(root, "TBL")) {
			Table table = new Table(XMLParser.getAttribute(element, "n"), XMLParser.getAttribute(element, "a"));
			table.setPageNumber(integer(XMLParser.getAttribute(element, "pag")));
			table.setRequestedRecords(integer(XMLParser.getAttribute(element, "reg")));
			table.setHasMorePages(XMLParser.getAttribute(element, "mas"));
			for (Element criterion : XMLParser.getChildren(element, "CRI")) {
				Criterion c = new Criterion(XMLParser.getAttribute(criterion, "n"),
						XMLParser.getAttribute(criterion, "v"));
				c.setCondition(XMLParser.getAttribute(criterion, "c"));
				table.addCriterion(c);
			}
			for (Element reg : XMLParser.getChildren(element, "REG")) {
				Record record = new Record();
				for (Element field : XMLParser.getChildren(reg, "CAM"))
					record.addField(field(field));
				table.addRecord(record);
			}
			addTable(table);
		}
	}

	private static Field field(Element element) {
		Field field = new Field(XMLParser.getAttribute(element, "n"), XMLParser.getAttribute(element, "v"));
		field.oldValue = XMLParser.getAttribute(element, "old");
		return field;
	}

	private static Integer integer(String text) {
		return text == null || text.isEmpty() ? null : Integer.valueOf(text);
	}

	/** Appends name="value" (escaped), nothing for a null value. */
	static void attribute(StringBuilder xml, String name, Object value) {
		if (value == null)
			return;
		xml.append(' ').append(name).append("=\"");
		for (char c : value.toString().toCharArray())
			switch (c) {
				case '&' -> xml.append("&amp;");
				case '<' -> xml.append("&lt;");
				case '>' -> xml.append("&gt;");
				case '"' -> xml.append("&quot;");
				case '\n', '\r', '\t' -> xml.append("&#").append((int) c).append(';');
				default -> xml.append(c);
			}
		xml.append('"');
	}

	public String toXml() {
		StringBuilder xml = new StringBuilder("<DET");
		attribute(xml, "sub", getSubsystem());
		attribute(xml, "tra", getTransaction());
		attribute(xml, "ver", getVersion());
		attribute(xml, "cia", getCompany());
		attribute(xml, "usr", getUser());
		attribute(xml, "idi", language);
		attribute(xml, "can", channel);
		attribute(xml, "tip", type);
		attribute(xml, "msg", getMessageid());
		attribute(xml, "rev", getReverse());
		attribute(xml, "fcn", getAccountingdate());
		attribute(xml, "suc", getOriginbranch());
		attribute(xml, "ofi", getOriginoffice());
		attribute(xml, "term", terminal);
		attribute(xml, "area", area);
		attribute(xml, "ses", sessionid);
		attribute(xml, "rol", role);
		attribute(xml, "ip", ipaddress);
		attribute(xml, "ausr", authorizeruser);
		attribute(xml, "apwd", authorizerpassword);
		attribute(xml, "acc", accountinNumber);
		attribute(xml, "msgrev", messageidreverse);
		attribute(xml, "ptype", processType);
		attribute(xml, "rtra", realtransaction);
		xml.append('>');
		fields.toXml(xml);
		for (Table table : tables)
			table.toXml(xml);
		return xml.append("</DET>").toString();
	}

	public FinancialRequest toFinancialRequest() {
		return new FinancialRequest(this);
	}

	/** A deep copy (header, fields, tables, records), made by serialization. */
	public Detail cloneMe() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(this);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (Detail) in.readObject();
		}
	}

	public List<Field> getFields() {
		return fields.getFields();
	}

	/** The field of that name, null when absent. */
	public Field findFieldByName(String name) {
		return fields.findFieldByName(name);
	}

	public Field findFieldByNameCreate(String name) {
		return fields.findFieldByNameCreate(name);
	}

	/** Adds the field, replacing one of the same name; a null field is ignored. */
	public void addField(Field field) {
		fields.addField(field);
	}

	public void removeField(String name) {
		fields.removeField(name);
	}

	public List<Table> getTables() {
		return tables;
	}

	public int getTablesCount() {
		return tables.size();
	}

	/** Adds the table, replacing one of the same alias; a null table is ignored. */
	public void addTable(Table table) {
		if (table == null)
			return;
		Table old = table.getAlias() == null ? null : findTableByAlias(table.getAlias());
		if (old == null)
			tables.add(table);
		else
			tables.set(tables.indexOf(old), table);
	}

	/** The first table of that name, null when absent. */
	public Table findTableByName(String name) {
		for (Table table : tables)
			if (Objects.equals(table.getName(), name))
				return table;
		return null;
	}

	/** The table of that alias, null when absent. */
	public Table findTableByAlias(String alias) {
		for (Table table : tables)
			if (Objects.equals(table.getAlias(), alias))
				return table;
		return null;
	}

	public Date getAccountingDate() {
		return getAccountingdate();
	}

	public String getMessageId() {
		return getMessageid();
	}

	public Integer getOriginBranch() {
		return getOriginbranch();
	}

	public Integer getOriginOffice() {
		return getOriginoffice();
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public Integer getArea() {
		return area;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public Integer getRole() {
		return role;
	}

	public void setRole(Integer role) {
		this.role = role;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	public String getAuthorizeruser() {
		return authorizeruser;
	}

	public void setAuthorizeruser(String authorizeruser) {
		this.authorizeruser = authorizeruser;
	}

	public String getAuthorizerpassword() {
		return authorizerpassword;
	}

	public void setAuthorizerpassword(String authorizerpassword) {
		this.authorizerpassword = authorizerpassword;
	}

	public String getAccountinNumber() {
		return accountinNumber;
	}

	public void setAccountinNumber(String accountinNumber) {
		this.accountinNumber = accountinNumber;
	}

	public void setMessageidreverse(String messageidreverse) {
		this.messageidreverse = messageidreverse;
	}

	public void setMessageIdReverse(String messageidreverse) {
		setMessageidreverse(messageidreverse);
	}

	/** The front end's process type (e.g. "Join"), null when not given. */
	public Object getProcessType() {
		return processType;
	}

	/** The transaction really requested, "subsystem:transaction"; the Detail's own when not set. */
	public String getRealtransaction() {
		return realtransaction != null ? realtransaction : getSubsystem() + ":" + getTransaction();
	}

	public GeneralResponse getResponse() {
		return response;
	}

	public void setResponse(GeneralResponse response) {
		this.response = response;
	}
}
