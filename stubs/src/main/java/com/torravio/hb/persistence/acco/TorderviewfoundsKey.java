// Stand-in for the Torravio core: key of TORDENFONDOSVISTA (orders of use of funds).
package com.torravio.hb.persistence.acco;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TorderviewfoundsKey implements Serializable {

	private Integer cordenutilizacionfondos;
	private String categoria;
	private String cgrupobalance;
	private Integer cpersona_compania;
	private Integer secuencia;

	public TorderviewfoundsKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TorderviewfoundsKey)) {
			return false;
		}
		TorderviewfoundsKey k = (TorderviewfoundsKey) o;
		return Objects.equals(cordenutilizacionfondos, k.cordenutilizacionfondos)
				&& Objects.equals(categoria, k.categoria)
				&& Objects.equals(cgrupobalance, k.cgrupobalance)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(secuencia, k.secuencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cordenutilizacionfondos, categoria, cgrupobalance, cpersona_compania, secuencia);
	}
}
