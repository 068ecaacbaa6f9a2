// Stand-in for the Torravio core: the key of the report structure field entity (TREPESTRUCTURACAMPOS).
package com.torravio.hb.persistence.rep;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TrepfieldstructureKey implements Serializable {
	private String cestructura;
	private Integer secuencia;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TrepfieldstructureKey k &&
				Objects.equals(cestructura, k.cestructura) &&
				Objects.equals(secuencia, k.secuencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cestructura, secuencia, fhasta);
	}
}
