// Stand-in for the Torravio core: composite key of Tblockformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TblockformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion, bloque;
	private Timestamp fhasta;

	public String getBloque() { return bloque; }
}
