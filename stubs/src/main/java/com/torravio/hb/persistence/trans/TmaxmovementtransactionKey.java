// Stand-in for the Torravio core: composite key of Tmaxmovementtransaction.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TmaxmovementtransactionKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Integer cpersona_compania;
	private String cmoneda, csubsistema_transaccion, ctransaccion, versiontransaccion;
	private Integer cfrecuencia;
	private Timestamp fhasta;

	public Integer getCpersona_compania() { return cpersona_compania; }

	public String getCmoneda() { return cmoneda; }

	public String getCsubsistema_transaccion() { return csubsistema_transaccion; }

	public String getCtransaccion() { return ctransaccion; }

	public String getVersiontransaccion() { return versiontransaccion; }

	public Integer getCfrecuencia() { return cfrecuencia; }
}
