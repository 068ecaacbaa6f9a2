// Stand-in for the Torravio core: composite key of Feinvoicetaxdetails.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class FeinvoicetaxdetailsKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer linea;
	private String codigo;

	public FeinvoicetaxdetailsKey() {
	}

	public FeinvoicetaxdetailsKey(Long secuencia, Integer linea, String codigo) {
		this.secuencia = secuencia;
		this.linea = linea;
		this.codigo = codigo;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
