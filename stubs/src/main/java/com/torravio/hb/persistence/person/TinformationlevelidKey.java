// Stand-in for the Torravio core: the key of the information level entity (TNIVELINFORMACIONID).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TinformationlevelidKey extends EntityKey {
	private String ctipopersona;
	private Integer cnivelinformacion;

	public TinformationlevelidKey() {
	}

	public TinformationlevelidKey(String ctipopersona, Integer cnivelinformacion) {
		this.ctipopersona = ctipopersona;
		this.cnivelinformacion = cnivelinformacion;
	}

	public Integer getCnivelinformacion() {
		return cnivelinformacion;
	}
}
