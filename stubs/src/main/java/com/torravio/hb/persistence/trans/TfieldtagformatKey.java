// Stand-in for the Torravio core: composite key of Tfieldtagformat.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TfieldtagformatKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cidioma, csubsistema, ctransaccion, versiontransaccion, campo;
	private Integer cpersona_compania;
	private Timestamp fhasta;

	public TfieldtagformatKey() {
	}

	public TfieldtagformatKey(String cidioma, String csubsistema, String ctransaccion, String versiontransaccion, String campo, Integer cpersona_compania, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.campo = campo;
		this.cpersona_compania = cpersona_compania;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
