// Stand-in for the Torravio core: key of TPUNTOSFACTURACIONCIERRE (billing point series).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TrangebillingpointsKey extends EntityKey {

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
}
