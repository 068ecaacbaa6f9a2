// Stand-in for the Torravio core: the key of the information level description entity (TNIVELINFORMACION).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TinformationlevelKey extends EntityKey {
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
}
