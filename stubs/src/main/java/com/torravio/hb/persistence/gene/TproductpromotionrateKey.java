// Stand-in for the Torravio core: key of TPRODUCTOPROMOCIONTASAS (product promotion rates).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TproductpromotionrateKey implements Serializable {

	private String csubsistema;
	private Integer cpersona_compania;
	private String cgrupoproducto;
	private String cproducto;
	private String cproductopromocion;
	private String cgrupobalance;
	private String cmoneda;
	private Timestamp fhasta;
	private Integer secuencia;

	public TproductpromotionrateKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TproductpromotionrateKey)) {
			return false;
		}
		TproductpromotionrateKey k = (TproductpromotionrateKey) o;
		return Objects.equals(csubsistema, k.csubsistema)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(cgrupoproducto, k.cgrupoproducto)
				&& Objects.equals(cproducto, k.cproducto)
				&& Objects.equals(cproductopromocion, k.cproductopromocion)
				&& Objects.equals(cgrupobalance, k.cgrupobalance)
				&& Objects.equals(cmoneda, k.cmoneda)
				&& Objects.equals(fhasta, k.fhasta)
				&& Objects.equals(secuencia, k.secuencia);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csubsistema, cpersona_compania, cgrupoproducto, cproducto, cproductopromocion, cgrupobalance, cmoneda, fhasta, secuencia);
	}
}
