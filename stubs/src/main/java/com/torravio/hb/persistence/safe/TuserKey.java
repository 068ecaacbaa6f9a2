// Stand-in for the Torravio core: the key of the user entity (TUSUARIOS).
package com.torravio.hb.persistence.safe;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TuserKey implements Serializable {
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

	@Override
	public boolean equals(Object o) {
		return o instanceof TuserKey k &&
				Objects.equals(cusuario, k.cusuario) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cusuario, fhasta);
	}
}
