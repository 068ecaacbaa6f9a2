// Stand-in for the Torravio core: key of TFECHACONTABLESUCURSAL (accounting date per branch).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountingdateKey extends EntityKey {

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
}
