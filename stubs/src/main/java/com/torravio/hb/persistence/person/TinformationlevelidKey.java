// Stand-in for the Torravio core: the key of the information level entity (TNIVELINFORMACIONID).
package com.torravio.hb.persistence.person;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TinformationlevelidKey implements Serializable {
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

	@Override
	public boolean equals(Object o) {
		return o instanceof TinformationlevelidKey k &&
				Objects.equals(ctipopersona, k.ctipopersona) &&
				Objects.equals(cnivelinformacion, k.cnivelinformacion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(ctipopersona, cnivelinformacion);
	}
}
