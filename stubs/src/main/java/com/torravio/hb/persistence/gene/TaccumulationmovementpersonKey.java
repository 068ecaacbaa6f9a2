// Stand-in for the Torravio core: key of TPERSONAACUMULADOMOVIMIENTOS (movements accumulated per person).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.sql.Date;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccumulationmovementpersonKey implements Serializable {

	private Integer cpersona;
	private Integer cfrecuencia;
	private Integer cpersona_compania;
	private Date fcalculohasta;
	private String versiontransaccion;
	private String ctransaccion;
	private String cmoneda;
	private String csubsistema_transaccion;

	public TaccumulationmovementpersonKey() {
	}

	public TaccumulationmovementpersonKey(Integer cpersona, Integer cfrecuencia, Integer cpersona_compania, Date fcalculohasta, String versiontransaccion, String ctransaccion, String cmoneda, String csubsistema_transaccion) {
		this.cpersona = cpersona;
		this.cfrecuencia = cfrecuencia;
		this.cpersona_compania = cpersona_compania;
		this.fcalculohasta = fcalculohasta;
		this.versiontransaccion = versiontransaccion;
		this.ctransaccion = ctransaccion;
		this.cmoneda = cmoneda;
		this.csubsistema_transaccion = csubsistema_transaccion;
	}

	public void setFcalculohasta(Date fcalculohasta) {
		this.fcalculohasta = fcalculohasta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccumulationmovementpersonKey)) {
			return false;
		}
		TaccumulationmovementpersonKey k = (TaccumulationmovementpersonKey) o;
		return Objects.equals(cpersona, k.cpersona)
				&& Objects.equals(cfrecuencia, k.cfrecuencia)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(fcalculohasta, k.fcalculohasta)
				&& Objects.equals(versiontransaccion, k.versiontransaccion)
				&& Objects.equals(ctransaccion, k.ctransaccion)
				&& Objects.equals(cmoneda, k.cmoneda)
				&& Objects.equals(csubsistema_transaccion, k.csubsistema_transaccion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona, cfrecuencia, cpersona_compania, fcalculohasta, versiontransaccion, ctransaccion, cmoneda, csubsistema_transaccion);
	}
}
