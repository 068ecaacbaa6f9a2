// Stand-in for the Torravio core: the key of the person funds retention entity (TPERSONARETENCIONFONDOS).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TpersonfundsretentionKey extends EntityKey {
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
}
