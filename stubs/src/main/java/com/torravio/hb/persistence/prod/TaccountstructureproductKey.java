// Stand-in for the Torravio core: the key of the account number structure per product entity (TPRODUCTOESTRUCTURACUENTA).
package com.torravio.hb.persistence.prod;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountstructureproductKey extends EntityKey {
	private Integer cpersona_compania;
	private String csubsistema;
	private Integer sproductoestructura;

	public String getCsubsistema() {
		return csubsistema;
	}
}
