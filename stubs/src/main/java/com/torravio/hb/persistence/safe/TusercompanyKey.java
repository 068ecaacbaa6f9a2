// Stand-in for the Torravio core: the key of the user per company entity (TCOMPANIAUSUARIOS).
package com.torravio.hb.persistence.safe;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TusercompanyKey implements Serializable {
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

	@Override
	public boolean equals(Object o) {
		return o instanceof TusercompanyKey k &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(cusuario, k.cusuario) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, cusuario, fhasta);
	}
}
