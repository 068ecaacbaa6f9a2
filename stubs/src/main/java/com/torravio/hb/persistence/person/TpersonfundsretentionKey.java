// Stand-in for the Torravio core: the key of the person funds retention entity (TPERSONARETENCIONFONDOS).
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TpersonfundsretentionKey implements Serializable {
	private Integer cpersona;
	private String documento;
	private String numerooficio;
	private Timestamp fhasta;

	public TpersonfundsretentionKey() {
	}

	public TpersonfundsretentionKey(Integer cpersona, String documento, String numerooficio, Timestamp fhasta) {
		this.cpersona = cpersona;
		this.documento = documento;
		this.numerooficio = numerooficio;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TpersonfundsretentionKey k &&
				Objects.equals(cpersona, k.cpersona) &&
				Objects.equals(documento, k.documento) &&
				Objects.equals(numerooficio, k.numerooficio) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona, documento, numerooficio, fhasta);
	}
}
