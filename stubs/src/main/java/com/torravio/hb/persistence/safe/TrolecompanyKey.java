// Stand-in for the Torravio core: the key of the company role transactions entity (TCOMPANIAROLES).
package com.torravio.hb.persistence.safe;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TrolecompanyKey implements Serializable {
	private Integer crol;
	private Integer cpersona_compania;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;

	public TrolecompanyKey() {
	}

	public TrolecompanyKey(Integer crol, Integer cpersona_compania, String csubsistema, String ctransaccion, String versiontransaccion) {
		this.crol = crol;
		this.cpersona_compania = cpersona_compania;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TrolecompanyKey k &&
				Objects.equals(crol, k.crol) &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(ctransaccion, k.ctransaccion) &&
				Objects.equals(versiontransaccion, k.versiontransaccion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(crol, cpersona_compania, csubsistema, ctransaccion, versiontransaccion);
	}
}
