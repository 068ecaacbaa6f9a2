// Stand-in for the Torravio core: composite key of Transaction.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TransactionKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String cidioma, csubsistema, ctransaccion, versiontransaccion;
	private Timestamp fhasta;

	public TransactionKey() {
	}

	public TransactionKey(String cidioma, String csubsistema, String ctransaccion, String versiontransaccion, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.fhasta = fhasta;
	}
}
