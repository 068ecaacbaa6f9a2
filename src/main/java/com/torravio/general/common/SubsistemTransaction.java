/*
 * Maps each named term and loan transaction constant to a fixed four-digit code string, which
 * callers read back through a getter.
 */
package com.torravio.general.common;

public enum SubsistemTransaction {
	TERM_PRECANCELATION_APPROVE("3011"), TERM_CANCELATION_APPROVE("6013"), TERM_PAY_EFECTIVE(
			"6501"), TERM_PAY_CHEQUE("6503"), TERM_BLOQUED("6043"), TERM_INSTRUMENTATION(
			"6500"), LOAN_PRECANCELATION("6020"), LOAN_EARLYPAYMENT("6015"), LOAN_DEBITPAYMENT(
			"6014");
	private String subsistem;

	SubsistemTransaction(String pSubsistem) {
		this.subsistem = pSubsistem;

	}

	/**
	 * The body only returns the stored code, but the checked Exception declaration still forces
	 * callers to catch or declare it.
	 */
	public String getSubsistem() throws Exception {
		return subsistem;
	}

}
