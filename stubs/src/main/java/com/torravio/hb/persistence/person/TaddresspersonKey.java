// Stand-in for the Torravio core: the key of the person address entity (TPERSONADIRECCIONES).
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaddresspersonKey implements Serializable {
	private Integer cpersona;
	private Integer numerodireccion;
	private Timestamp fhasta;

	public TaddresspersonKey() {
	}

	public TaddresspersonKey(Integer cpersona, Integer numerodireccion, Timestamp fhasta) {
		this.cpersona = cpersona;
		this.numerodireccion = numerodireccion;
		this.fhasta = fhasta;
	}

	public Integer getCpersona() {
		return cpersona;
	}

	public Integer getNumerodireccion() {
		return numerodireccion;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaddresspersonKey k &&
				Objects.equals(cpersona, k.cpersona) &&
				Objects.equals(numerodireccion, k.numerodireccion) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona, numerodireccion, fhasta);
	}
}
