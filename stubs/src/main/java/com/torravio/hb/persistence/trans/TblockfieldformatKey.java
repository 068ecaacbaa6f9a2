// Stand-in for the Torravio core: composite key of Tblockfieldformat.
package com.torravio.hb.persistence.trans;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Embeddable
public class TblockfieldformatKey implements Serializable {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion, bloque, campo;
	private Timestamp fhasta;

	public String getCampo() { return campo; }

	@Override
	public boolean equals(Object o) { return EqualsBuilder.reflectionEquals(this, o); }

	@Override
	public int hashCode() { return HashCodeBuilder.reflectionHashCode(this); }
}
