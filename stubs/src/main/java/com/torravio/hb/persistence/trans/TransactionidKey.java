// Stand-in for the Torravio core: composite key of Transactionid.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TransactionidKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;

	public TransactionidKey() {
	}

	public TransactionidKey(String csubsistema, String ctransaccion, String versiontransaccion) {
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
