// Stand-in for the Torravio core: composite key of Tcommandtransaction.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TcommandtransactionKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;
	private Integer scomando;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
