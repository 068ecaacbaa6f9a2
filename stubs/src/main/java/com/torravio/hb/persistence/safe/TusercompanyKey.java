// Stand-in for the Torravio core: the key of the user per company entity (TCOMPANIAUSUARIOS).
package com.torravio.hb.persistence.safe;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TusercompanyKey extends EntityKey {
	private Integer cpersona_compania;
	private String cusuario;
	private Timestamp fhasta;

	public TusercompanyKey() {
	}

	public TusercompanyKey(Integer cpersona_compania, String cusuario, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.cusuario = cusuario;
		this.fhasta = fhasta;
	}

	public Integer getCpersona_compania() {
		return cpersona_compania;
	}

	public String getCusuario() {
		return cusuario;
	}
}
