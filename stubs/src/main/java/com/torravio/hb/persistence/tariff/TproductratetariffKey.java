// Stand-in for the Torravio core: the key of the product rate tariff entity (TPRODUCTOTASAS).
package com.torravio.hb.persistence.tariff;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TproductratetariffKey implements Serializable {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String cgrupobalance;
	private String categoria;
	private String cmoneda;
	private Integer secuencia;

	@Override
	public boolean equals(Object o) {
		return o instanceof TproductratetariffKey k &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(cgrupoproducto, k.cgrupoproducto) &&
				Objects.equals(cproducto, k.cproducto) &&
				Objects.equals(cgrupobalance, k.cgrupobalance) &&
				Objects.equals(categoria, k.categoria) &&
				Objects.equals(cmoneda, k.cmoneda) &&
				Objects.equals(secuencia, k.secuencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csubsistema, cgrupoproducto, cproducto, cgrupobalance, categoria, cmoneda, secuencia);
	}
}
