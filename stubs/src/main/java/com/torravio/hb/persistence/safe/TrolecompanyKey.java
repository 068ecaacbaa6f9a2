// Stand-in for the Torravio core: the key of the company role transactions entity (TCOMPANIAROLES).
package com.torravio.hb.persistence.safe;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TrolecompanyKey extends EntityKey {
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
}
