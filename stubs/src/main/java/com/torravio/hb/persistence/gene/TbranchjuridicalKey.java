// Stand-in for the Torravio core: composite key of Tbranchjuridical.
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TbranchjuridicalKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer cpersona, csucursal;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
