// Stand-in for the Torravio core: composite key of Troutedtransactions.
package com.torravio.hb.persistence.uci;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TroutedtransactionsKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String idtransaccion, ccanal;
	private Timestamp fhasta;

	public TroutedtransactionsKey() {
	}

	public TroutedtransactionsKey(String idtransaccion, String ccanal, Timestamp fhasta) {
		this.idtransaccion = idtransaccion;
		this.ccanal = ccanal;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
