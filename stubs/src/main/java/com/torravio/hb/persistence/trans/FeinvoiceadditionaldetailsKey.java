// Stand-in for the Torravio core: composite key of Feinvoiceadditionaldetails.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class FeinvoiceadditionaldetailsKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer lineadetalle, lineaadicional;

	public FeinvoiceadditionaldetailsKey() {
	}

	public FeinvoiceadditionaldetailsKey(Long secuencia, Integer lineadetalle, Integer lineaadicional) {
		this.secuencia = secuencia;
		this.lineadetalle = lineadetalle;
		this.lineaadicional = lineaadicional;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
