// Stand-in for the Torravio core: the key of the account number structure per product entity (TPRODUCTOESTRUCTURACUENTA).
package com.torravio.hb.persistence.prod;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountstructureproductKey implements Serializable {
	private Integer cpersona_compania;
	private String csubsistema;
	private Integer sproductoestructura;

	public String getCsubsistema() {
		return csubsistema;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaccountstructureproductKey k &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(sproductoestructura, k.sproductoestructura);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, csubsistema, sproductoestructura);
	}
}
