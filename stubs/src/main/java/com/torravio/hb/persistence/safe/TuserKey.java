// Stand-in for the Torravio core: the key of the user entity (TUSUARIOS).
package com.torravio.hb.persistence.safe;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TuserKey extends EntityKey {
	private String cusuario;
	private Timestamp fhasta;

	public TuserKey() {
	}

	public TuserKey(String cusuario, Timestamp fhasta) {
		this.cusuario = cusuario;
		this.fhasta = fhasta;
	}

	public String getCusuario() {
		return cusuario;
	}
}
