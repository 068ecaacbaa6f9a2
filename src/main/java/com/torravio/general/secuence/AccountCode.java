/*
 * Holds the product and office data used to build an account code and runs the generation on a
 * ThreadAccountCode that receives this object. generateAccountCode blocks until that thread ends,
 * rethrows its error, and fails with GEN031 when no code was set. accountCode is the only mutable
 * field, shared with the worker thread.
 */
package com.torravio.general.secuence;

import com.torravio.common.exception.TorravioException;

/**
 * Datos para generar el codigo de cuenta de un producto; la generacion corre en ThreadAccountCode
 */
public class AccountCode {

	private final Integer company;
	private final String subsystem;
	private final String productGroup;
	private final String product;
	private final String bankType;
	private final String segmentType;
	private final Integer branch;
	private final Integer externOffice;
	private final String moneda;
	private String accountCode;

	public AccountCode(Integer company, String subsystem, String productGroup, String product, String bankType,
			String segmentType, Integer branch, Integer externOffice, String moneda) {
		this.company = company;
		this.subsystem = subsystem;
		this.productGroup = productGroup;
		this.product = product;
		this.bankType = bankType;
		this.segmentType = segmentType;
		this.branch = branch;
		this.externOffice = externOffice;
		this.moneda = moneda;
	}

	/**
	 * Genera el codigo de cuenta en su propio hilo y transaccion
	 * @return codigo de cuenta generado
	 * @throws Exception error reportado por el hilo
	 */
	public String generateAccountCode() throws Exception {
		// Cleared first so a code from an earlier call is never returned when the thread sets
		// nothing.
		accountCode = null;
		ThreadAccountCode thread = new ThreadAccountCode(this);
		thread.start();
		// join waits for the worker and makes its write to accountCode visible to this thread.
		thread.join();
		if (thread.getThrownException() != null) {
			throw thread.getThrownException();
		}
		// The thread ended without an error yet left no code.
		if (accountCode == null) {
			throw new TorravioException("GEN031", "NO SE PUDO GENERAR EL CODIGO DE CUENTA. < CIA {0}, - SUB {1} - GPROD {2} - PROD {3} >.",
					company, subsystem, productGroup, product);
		}
		return accountCode;
	}

	/**
	 * Result slot read by generateAccountCode after join; anything set before a call is discarded
	 * by the reset.
	 */
	public void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public Integer getCompany() {
		return company;
	}

	public String getSubsystem() {
		return subsystem;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public String getProduct() {
		return product;
	}

	public String getBankType() {
		return bankType;
	}

	public String getSegmentType() {
		return segmentType;
	}

	public Integer getBranch() {
		return branch;
	}

	public Integer getExternOffice() {
		return externOffice;
	}

	public String getMoneda() {
		return moneda;
	}

}
