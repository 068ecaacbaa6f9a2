// Stand-in for the Torravio core: key of TFECHACONTABLESUCURSAL (accounting date per branch).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountingdateKey implements Serializable {

	private Integer cpersona_compania;
	private Integer csucursal;
	private Timestamp fhasta;

	public TaccountingdateKey() {
	}

	public TaccountingdateKey(Integer cpersona_compania, Integer csucursal, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.csucursal = csucursal;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccountingdateKey)) {
			return false;
		}
		TaccountingdateKey k = (TaccountingdateKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(csucursal, k.csucursal)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, csucursal, fhasta);
	}
}
