// Stand-in for the Torravio core: one item (rubro) of a financial template; String properties default to "".
package com.torravio.dto.management;

public class TItem {

	private Integer code;
	private String description = "";
	private String receivedescription = "";
	private String category = "";
	private String balancegroup = "";
	private String debitcredit = "";
	private Integer pairitem;
	private Integer parentitem;
	private Integer associateitem;
	private String hiddenaccount = "";
	private String concept = "";
	private String accountingcode = "";
	private String subsystem = "";
	private String ctransaction = "";
	private String version = "";

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReceivedescription() {
		return receivedescription;
	}

	public void setReceivedescription(String receivedescription) {
		this.receivedescription = receivedescription;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBalancegroup() {
		return balancegroup;
	}

	public void setBalancegroup(String balancegroup) {
		this.balancegroup = balancegroup;
	}

	public String getDebitcredit() {
		return debitcredit;
	}

	public void setDebitcredit(String debitcredit) {
		this.debitcredit = debitcredit;
	}

	public Integer getPairitem() {
		return pairitem;
	}

	public void setPairitem(Integer pairitem) {
		this.pairitem = pairitem;
	}

	public Integer getParentitem() {
		return parentitem;
	}

	public void setParentitem(Integer parentitem) {
		this.parentitem = parentitem;
	}

	public Integer getAssociateitem() {
		return associateitem;
	}

	public void setAssociateitem(Integer associateitem) {
		this.associateitem = associateitem;
	}

	public String getHiddenaccount() {
		return hiddenaccount;
	}

	public void setHiddenaccount(String hiddenaccount) {
		this.hiddenaccount = hiddenaccount;
	}

	public String getConcept() {
		return concept;
	}

	public void setConcept(String concept) {
		this.concept = concept;
	}

	public String getAccountingcode() {
		return accountingcode;
	}

	public void setAccountingcode(String accountingcode) {
		this.accountingcode = accountingcode;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}

	public String getCtransaction() {
		return ctransaction;
	}

	public void setCtransaction(String ctransaction) {
		this.ctransaction = ctransaction;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
