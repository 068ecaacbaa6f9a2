// Stand-in for the Torravio core: key of TCUENTA (accounts).
package com.torravio.hb.persistence.acco;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountKey extends EntityKey {

	private Integer cpersona_compania;
	private String ccuenta;
	private Timestamp fhasta;

	public TaccountKey() {
	}

	public TaccountKey(Integer cpersona_compania, String ccuenta, Timestamp fhasta) {
		this.cpersona_compania = cpersona_compania;
		this.ccuenta = ccuenta;
		this.fhasta = fhasta;
	}

	public Integer getCpersona_compania() {
		return cpersona_compania;
	}

	public String getCcuenta() {
		return ccuenta;
	}
}
