// Stand-in for the Torravio core: one item (rubro) of a financial request.
package com.torravio.dto.financial;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Integer code;
	private final Integer company;
	private final String account;
	private final Integer subaccount;
	private final BigDecimal amount;
	private final String currency;
	private boolean repeating;

	public ItemRequest(Integer rubro, Integer cpersona_compania, String ccuenta, Integer subcuenta, BigDecimal monto,
			String cmoneda) {
		code = rubro;
		company = cpersona_compania;
		account = ccuenta;
		subaccount = subcuenta;
		amount = monto;
		currency = cmoneda;
	}

	public Integer getCode() {
		return code;
	}

	public Integer getCompany() {
		return company;
	}

	public String getAccount() {
		return account;
	}

	public Integer getSubaccount() {
		return subaccount;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	/** The account's currency: the request gives none of its own, so the item's currency. */
	public String getAccountcurrency() {
		return currency;
	}

	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}
}
