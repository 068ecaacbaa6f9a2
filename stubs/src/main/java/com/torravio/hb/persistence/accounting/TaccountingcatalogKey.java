// Stand-in for the Torravio core: key of TCATALOGOCONTABLE (accounting catalogue).
package com.torravio.hb.persistence.accounting;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountingcatalogKey implements Serializable {

	private Integer cpersona_compania;
	private String codigocontable;
	private Timestamp fhasta;

	public TaccountingcatalogKey() {
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccountingcatalogKey)) {
			return false;
		}
		TaccountingcatalogKey k = (TaccountingcatalogKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(codigocontable, k.codigocontable)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, codigocontable, fhasta);
	}
}
