// Stand-in for the Torravio core: composite key of Tblockfieldformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TblockfieldformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion, bloque, campo;
	private Timestamp fhasta;

	public String getCampo() { return campo; }
}
