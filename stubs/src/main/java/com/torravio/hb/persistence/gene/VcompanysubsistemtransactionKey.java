// Stand-in for the Torravio core: key of VCOMPANIASUBSISTEMATRANSACCION (view of subsystem transactions).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class VcompanysubsistemtransactionKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof VcompanysubsistemtransactionKey)) {
			return false;
		}
		VcompanysubsistemtransactionKey k = (VcompanysubsistemtransactionKey) o;
		return Objects.equals(csubsistema, k.csubsistema)
				&& Objects.equals(ctransaccion, k.ctransaccion)
				&& Objects.equals(versiontransaccion, k.versiontransaccion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csubsistema, ctransaccion, versiontransaccion);
	}
}
