// Stand-in for the Torravio core: key of VCOMPANIASUBSISTEMATRANSACCION (view of subsystem transactions).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class VcompanysubsistemtransactionKey extends EntityKey {

	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;

	public VcompanysubsistemtransactionKey() {
	}

	public String getCsubsistema() {
		return csubsistema;
	}

	public String getCtransaccion() {
		return ctransaccion;
	}

	public String getVersiontransaccion() {
		return versiontransaccion;
	}
}
