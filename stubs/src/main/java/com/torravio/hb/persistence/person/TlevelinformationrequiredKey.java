// Stand-in for the Torravio core: the key of the required information level entity (TNIVELINFORMACIONREQUERIDA).
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TlevelinformationrequiredKey implements Serializable {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String ctipopersona;
	private Integer cnivelinformacion;
	private Timestamp fhasta;

	public Integer getCnivelinformacion() {
		return cnivelinformacion;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TlevelinformationrequiredKey k &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(cgrupoproducto, k.cgrupoproducto) &&
				Objects.equals(cproducto, k.cproducto) &&
				Objects.equals(ctipopersona, k.ctipopersona) &&
				Objects.equals(cnivelinformacion, k.cnivelinformacion) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csubsistema, cgrupoproducto, cproducto, ctipopersona, cnivelinformacion, fhasta);
	}
}
