// Stand-in for the Torravio core: composite key of Tfieldformat.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TfieldformatKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion, campo;
	private Timestamp fhasta;

	public String getCampo() { return campo; }
}
