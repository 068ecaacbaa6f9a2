// Stand-in for the Torravio core: the key of the information level description entity (TNIVELINFORMACION).
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TinformationlevelKey implements Serializable {
	private String cidioma;
	private String ctipopersona;
	private Integer cnivelinformacion;
	private Timestamp fhasta;

	public TinformationlevelKey() {
	}

	public TinformationlevelKey(String cidioma, String ctipopersona, Integer cnivelinformacion, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.ctipopersona = ctipopersona;
		this.cnivelinformacion = cnivelinformacion;
		this.fhasta = fhasta;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TinformationlevelKey k &&
				Objects.equals(cidioma, k.cidioma) &&
				Objects.equals(ctipopersona, k.ctipopersona) &&
				Objects.equals(cnivelinformacion, k.cnivelinformacion) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cidioma, ctipopersona, cnivelinformacion, fhasta);
	}
}
