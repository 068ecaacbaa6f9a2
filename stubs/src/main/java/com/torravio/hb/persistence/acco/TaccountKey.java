// Stand-in for the Torravio core: key of TCUENTA (accounts).
package com.torravio.hb.persistence.acco;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccountKey)) {
			return false;
		}
		TaccountKey k = (TaccountKey) o;
		return Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(ccuenta, k.ccuenta)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, ccuenta, fhasta);
	}
}
