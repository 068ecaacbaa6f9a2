// Stand-in for the Torravio core: the key of the referential exchange rate entity (TTIPOCAMBIOREFERENCIAL).
package com.torravio.hb.persistence.prod;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TreferencialchangetypeKey implements Serializable {
	private String ctipocambio;
	private Integer cpersona_compania;
	private String cmoneda;
	private Timestamp fvigencia;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TreferencialchangetypeKey k &&
				Objects.equals(ctipocambio, k.ctipocambio) &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(cmoneda, k.cmoneda) &&
				Objects.equals(fvigencia, k.fvigencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ctipocambio, cpersona_compania, cmoneda, fvigencia, fhasta);
	}
}
