// Stand-in for the Torravio core: the voucher of a financial transaction (its request and items).
package com.torravio.fin.common;

import java.util.ArrayList;
import java.util.List;

import com.torravio.dto.financial.FinancialRequest;

public class Voucher {

	private final FinancialRequest financialRequest;
	private final List<Item> items = new ArrayList<Item>();

	public Voucher(FinancialRequest financialRequest) {
		this.financialRequest = financialRequest;
	}

	public FinancialRequest getFinancialRequest() {
		return financialRequest;
	}

	public List<Item> getItems() {
		return items;
	}
}
