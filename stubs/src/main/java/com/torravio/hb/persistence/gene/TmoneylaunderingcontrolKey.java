// Stand-in for the Torravio core: key of TCONTROLLAVADODINERO (money-laundering cash accumulator).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TmoneylaunderingcontrolKey implements Serializable {

	private Integer cpersona;
	private Timestamp fhasta;

	public TmoneylaunderingcontrolKey() {
	}

	public TmoneylaunderingcontrolKey(Integer cpersona, Timestamp fhasta) {
		this.cpersona = cpersona;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TmoneylaunderingcontrolKey)) {
			return false;
		}
		TmoneylaunderingcontrolKey k = (TmoneylaunderingcontrolKey) o;
		return Objects.equals(cpersona, k.cpersona)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona, fhasta);
	}
}
