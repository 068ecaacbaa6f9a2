// Stand-in for the Torravio core: key of TCONTROLLAVADODINERO (money-laundering cash accumulator).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TmoneylaunderingcontrolKey extends EntityKey {

	private Integer cpersona;
	private Timestamp fhasta;

	public TmoneylaunderingcontrolKey() {
	}

	public TmoneylaunderingcontrolKey(Integer cpersona, Timestamp fhasta) {
		this.cpersona = cpersona;
		this.fhasta = fhasta;
	}
}
