// Stand-in for the Torravio core: composite key of Feinvoicedetails.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class FeinvoicedetailsKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer linea;

	public FeinvoicedetailsKey() {
	}

	public FeinvoicedetailsKey(Long secuencia, Integer linea) {
		this.secuencia = secuencia;
		this.linea = linea;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
