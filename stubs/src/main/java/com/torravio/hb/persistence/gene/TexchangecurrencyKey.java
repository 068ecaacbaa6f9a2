// Stand-in for the Torravio core: key of TMONEDATIPOSCAMBIO (currency exchange types).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TexchangecurrencyKey implements Serializable {

	private String ctipocambio;
	private Integer cpersona_compania;
	private String cmoneda;
	private Timestamp fhasta;
	private Integer smonedatipocambio;

	public TexchangecurrencyKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TexchangecurrencyKey)) {
			return false;
		}
		TexchangecurrencyKey k = (TexchangecurrencyKey) o;
		return Objects.equals(ctipocambio, k.ctipocambio)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(cmoneda, k.cmoneda)
				&& Objects.equals(fhasta, k.fhasta)
				&& Objects.equals(smonedatipocambio, k.smonedatipocambio);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ctipocambio, cpersona_compania, cmoneda, fhasta, smonedatipocambio);
	}
}
