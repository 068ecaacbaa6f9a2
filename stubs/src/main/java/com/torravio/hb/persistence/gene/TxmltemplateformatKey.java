// Stand-in for the Torravio core: key of TFORMATOPLANTILLAXML (XML templates of transactions).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TxmltemplateformatKey extends EntityKey {

	private String cidioma;
	private Integer cpersona_compania;
	private String ctransaccion;
	private String csubsistema;
	private String versiontransaccion;
	private Timestamp fhasta;

	public TxmltemplateformatKey() {
	}

	public TxmltemplateformatKey(String cidioma, Integer cpersona_compania, String ctransaccion, String csubsistema, String versiontransaccion, Timestamp fhasta) {
		this.cidioma = cidioma;
		this.cpersona_compania = cpersona_compania;
		this.ctransaccion = ctransaccion;
		this.csubsistema = csubsistema;
		this.versiontransaccion = versiontransaccion;
		this.fhasta = fhasta;
	}
}
