// Stand-in for the Torravio core: composite key of Troutedtransactions.
package com.torravio.hb.persistence.uci;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TroutedtransactionsKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String idtransaccion, ccanal;
	private Timestamp fhasta;

	public TroutedtransactionsKey() {
	}

	public TroutedtransactionsKey(String idtransaccion, String ccanal, Timestamp fhasta) {
		this.idtransaccion = idtransaccion;
		this.ccanal = ccanal;
		this.fhasta = fhasta;
	}
}
