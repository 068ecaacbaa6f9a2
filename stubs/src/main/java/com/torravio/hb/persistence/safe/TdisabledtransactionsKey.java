// Stand-in for the Torravio core: the key of the disabled transactions entity (TTRANSACCIONESDESHABILITADAS).
package com.torravio.hb.persistence.safe;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TdisabledtransactionsKey implements Serializable {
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

	@Override
	public boolean equals(Object o) {
		return o instanceof TdisabledtransactionsKey k &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(ctransaccion, k.ctransaccion) &&
				Objects.equals(versiontransaccion, k.versiontransaccion) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, csubsistema, ctransaccion, versiontransaccion, fhasta);
	}
}
