// Stand-in for the Torravio core: key of TPUNTOSFACTURACIONCIERRE (billing point series).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TrangebillingpointsKey implements Serializable {

	private Integer cpersona_compania;
	private String coficina;
	private Integer csucursal;
	private String ctipodocumento;
	private Timestamp fhasta;

	public TrangebillingpointsKey() {
	}

	public TrangebillingpointsKey(Integer cpersona_compania, String coficina, Integer csucursal, String ctipodocumento, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.coficina = coficina;
		this.csucursal = csucursal;
		this.ctipodocumento = ctipodocumento;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TrangebillingpointsKey)) {
			return false;
		}
		TrangebillingpointsKey k = (TrangebillingpointsKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(coficina, k.coficina)
				&& Objects.equals(csucursal, k.csucursal)
				&& Objects.equals(ctipodocumento, k.ctipodocumento)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, coficina, csucursal, ctipodocumento, fhasta);
	}
}
