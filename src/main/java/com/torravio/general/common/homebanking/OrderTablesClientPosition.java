/*
 * Builds a new Detail for the client position query from the incoming one: it copies the request
 * header values (session, user, channel, accounting date, response and the like), then six tables
 * found by alias and three fields found by name, and returns that narrowed detail instead of the
 * original.
 */
package com.torravio.general.common.homebanking;

import com.torravio.dto.management.Detail;
import com.torravio.processor.query.QueryCommand;

public class OrderTablesClientPosition extends QueryCommand{
	public Detail  execute(Detail detail) throws Exception{
		Detail det = new Detail();
		det.setAccountingdate(detail.getAccountingdate());
		det.setAccountinNumber(detail.getAccountinNumber());
		det.setAuthorizerpassword(detail.getAuthorizerpassword());
		det.setAuthorizeruser(detail.getAuthorizeruser());
		det.setChannel(detail.getChannel());
		det.setCompany(detail.getCompany());
		det.setIpaddress(detail.getIpaddress());
		det.setLanguage(detail.getLanguage());
		det.setMessageid(detail.getMessageid());
		det.setOriginbranch(detail.getOriginbranch());
		det.setOriginoffice(detail.getOriginoffice());
		det.setResponse(detail.getResponse());
		det.setRole(detail.getRole());
		det.setSessionid(detail.getSessionid());
		det.setSubsystem(detail.getSubsystem());
		det.setTerminal(detail.getTerminal());
		det.setTransaction(detail.getTransaction());
		det.setType(detail.getType());
		det.setUser(detail.getUser());
		det.setVersion(detail.getVersion());
		// Tables are looked up in the incoming detail and added in this fixed order, so the result
		// lists them in this order whatever order the request used.
		det.addTable(detail.findTableByAlias("AHORROS"));
		det.addTable(detail.findTableByAlias("CORRIENTES"));
		det.addTable(detail.findTableByAlias("CTS"));
		det.addTable(detail.findTableByAlias("PLAZO"));
		det.addTable(detail.findTableByAlias("TARJETACREDITO"));
		det.addTable(detail.findTableByAlias("PRESTAMOS"));
		det.addField(detail.findFieldByName("_TITLE"));
		det.addField(detail.findFieldByName("__prep__"));
		det.addField(detail.findFieldByName("CPERSONA"));
		return det;	
	}
}
