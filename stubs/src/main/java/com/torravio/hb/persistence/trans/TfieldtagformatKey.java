// Stand-in for the Torravio core: composite key of Tfieldtagformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TfieldtagformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String cidioma, csubsistema, ctransaccion, versiontransaccion, campo;
	private Integer cpersona_compania;
	private Timestamp fhasta;

	public TfieldtagformatKey() {
	}

	public TfieldtagformatKey(String cidioma, String csubsistema, String ctransaccion, String versiontransaccion, String campo, Integer cpersona_compania, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.campo = campo;
		this.cpersona_compania = cpersona_compania;
		this.fhasta = fhasta;
	}
}
