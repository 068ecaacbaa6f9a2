// Stand-in for the Torravio core: account lookups of the financial engine.
package com.torravio.fin.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.acco.TaccountKey;

public class AccountHelper {

	/** The current row of the account; error CTA001 when there is none. */
	public Taccount getAccount(Integer company, String ccuenta) {
		Taccount account = find(company, ccuenta);
		if (account == null)
			throw new TorravioException("CTA001", "CUENTA {0} NO EXISTE EN LA COMPANIA {1}", ccuenta, company);
		return account;
	}

	/** The current row of the account, or null. */
	public static Taccount find(Integer company, String ccuenta) {
		return (Taccount) Helper.getBean(Taccount.class,
				new TaccountKey(company, ccuenta, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP));
	}
}
