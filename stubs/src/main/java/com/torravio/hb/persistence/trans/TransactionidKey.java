// Stand-in for the Torravio core: composite key of Transactionid.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TransactionidKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;

	public TransactionidKey() {
	}

	public TransactionidKey(String csubsistema, String ctransaccion, String versiontransaccion) {
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
	}
}
