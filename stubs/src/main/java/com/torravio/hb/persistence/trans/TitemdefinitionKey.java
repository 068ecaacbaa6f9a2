// Stand-in for the Torravio core: composite key of Titemdefinition.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TitemdefinitionKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;
	private Integer rubro;

	public TitemdefinitionKey() {
	}

	public TitemdefinitionKey(String csubsistema, String ctransaccion, String versiontransaccion, Integer rubro) {
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.rubro = rubro;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
