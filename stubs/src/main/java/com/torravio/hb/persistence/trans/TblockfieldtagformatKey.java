// Stand-in for the Torravio core: composite key of Tblockfieldtagformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TblockfieldtagformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String cidioma;
	private Integer cpersona_compania;
	private String csubsistema, ctransaccion, versiontransaccion, bloque;
	private Timestamp fhasta;
	private String campo;

	public TblockfieldtagformatKey() {
	}

	public TblockfieldtagformatKey(String cidioma, Integer cpersona_compania, String csubsistema, String ctransaccion, String versiontransaccion, String bloque, Timestamp fhasta, String campo) {
		this.cidioma = cidioma;
		this.cpersona_compania = cpersona_compania;
		this.csubsistema = csubsistema;
		this.ctransaccion = ctransaccion;
		this.versiontransaccion = versiontransaccion;
		this.bloque = bloque;
		this.fhasta = fhasta;
		this.campo = campo;
	}
}
