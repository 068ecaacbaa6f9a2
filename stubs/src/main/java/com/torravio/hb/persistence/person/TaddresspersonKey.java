// Stand-in for the Torravio core: the key of the person address entity (TPERSONADIRECCIONES).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaddresspersonKey extends EntityKey {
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
}
