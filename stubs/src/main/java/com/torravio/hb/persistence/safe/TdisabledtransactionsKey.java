// Stand-in for the Torravio core: the key of the disabled transactions entity (TTRANSACCIONESDESHABILITADAS).
package com.torravio.hb.persistence.safe;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TdisabledtransactionsKey extends EntityKey {
	private Integer cpersona_compania;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Timestamp fhasta;

	public TdisabledtransactionsKey() {
	}

	public TdisabledtransactionsKey(Integer cpersona_compania, String csubsistema, String ctransaccion, String versiontransaccion, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.fhasta = fhasta;
	}
}
