// Stand-in for the Torravio core: composite key of Titemtransaction.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TitemtransactionKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String cidioma, csubsistema, ctransaccion, versiontransaccion;
	private Integer rubro;
	private Timestamp fhasta;

	public TitemtransactionKey() {
	}

	public TitemtransactionKey(String cidioma, String csubsistema, String ctransaccion, String versiontransaccion, Integer rubro, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.rubro = rubro;
		this.fhasta = fhasta;
	}

	public String getCsubsistema() { return csubsistema; }

	public String getCtransaccion() { return ctransaccion; }

	public String getVersiontransaccion() { return versiontransaccion; }

	public Integer getRubro() { return rubro; }
}
