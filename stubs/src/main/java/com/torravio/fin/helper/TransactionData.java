// Stand-in for the Torravio core: the financial data of one transaction (last financial transaction, movement sequence).
package com.torravio.fin.helper;

import com.torravio.fin.common.FinancialTransaction;
import com.torravio.hb.persistence.acco.Taccount;

public class TransactionData {

	private FinancialTransaction financialTransaction;
	private int sequencemovement;

	public FinancialTransaction getFinancialTransaction() {
		return financialTransaction;
	}

	public void setFinancialTransaction(FinancialTransaction financialTransaction) {
		this.financialTransaction = financialTransaction;
	}

	/** Number of the next movement of the transaction (1, 2, ...). */
	public Integer nextSequencemovement() {
		return ++sequencemovement;
	}

	/** Number of the last movement posted. */
	public Integer getSequencemovement() {
		return sequencemovement;
	}

	public Taccount getAccount(Integer company, String ccuenta) {
		return new AccountHelper().getAccount(company, ccuenta);
	}
}
