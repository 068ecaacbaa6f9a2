// Stand-in for the Torravio core: key of TPERSONAACUMULADOMOVIMIENTOS (movements accumulated per person).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Date;

import javax.persistence.Embeddable;

@Embeddable
public class TaccumulationmovementpersonKey extends EntityKey {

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
}
