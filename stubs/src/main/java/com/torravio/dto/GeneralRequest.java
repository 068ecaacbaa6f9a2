// Stand-in for the Torravio core: the header every request carries (company, user, transaction, dates).
package com.torravio.dto;

import java.io.Serializable;
import java.sql.Date;

public class GeneralRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer company;
	private String subsystem;
	private String transaction;
	private String version;
	private String user;
	private Date accountingdate;
	private String messageid;
	private Integer originbranch;
	private Integer originoffice;
	private String reverse;

	public GeneralRequest() {
	}

	/** Copies the header of another request. */
	protected GeneralRequest(GeneralRequest pRequest) {
		company = pRequest.company;
		subsystem = pRequest.subsystem;
		transaction = pRequest.transaction;
		version = pRequest.version;
		user = pRequest.user;
		accountingdate = pRequest.accountingdate;
		messageid = pRequest.messageid;
		originbranch = pRequest.originbranch;
		originoffice = pRequest.originoffice;
		reverse = pRequest.reverse;
	}

	public Integer getCompany() {
		return company;
	}

	public void setCompany(Integer company) {
		this.company = company;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public void setSubsystem(String subsystem) {
		this.subsystem = subsystem;
	}

	public String getTransaction() {
		return transaction;
	}

	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Date getAccountingdate() {
		return accountingdate;
	}

	public void setAccountingdate(Date accountingdate) {
		this.accountingdate = accountingdate;
	}

	public String getMessageid() {
		return messageid;
	}

	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}

	public Integer getOriginbranch() {
		return originbranch;
	}

	public void setOriginbranch(Integer originbranch) {
		this.originbranch = originbranch;
	}

	public Integer getOriginoffice() {
		return originoffice;
	}

	public void setOriginoffice(Integer originoffice) {
		this.originoffice = originoffice;
	}

	/** "1" for a reversal. */
	public String getReverse() {
		return reverse;
	}

	public void setReverse(String reverse) {
		this.reverse = reverse;
	}
}
