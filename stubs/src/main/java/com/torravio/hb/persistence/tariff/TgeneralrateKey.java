// Stand-in for the Torravio core: the key of the general rate entity (TGENERALTASAS).
package com.torravio.hb.persistence.tariff;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TgeneralrateKey implements Serializable {
	private String ctarifariotasa;
	private Integer cpersona_compania;
	private String cgrupobalance;
	private String categoria;
	private String cmoneda;
	private Integer secuencia;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TgeneralrateKey k &&
				Objects.equals(ctarifariotasa, k.ctarifariotasa) &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(cgrupobalance, k.cgrupobalance) &&
				Objects.equals(categoria, k.categoria) &&
				Objects.equals(cmoneda, k.cmoneda) &&
				Objects.equals(secuencia, k.secuencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ctarifariotasa, cpersona_compania, cgrupobalance, categoria, cmoneda, secuencia, fhasta);
	}
}
