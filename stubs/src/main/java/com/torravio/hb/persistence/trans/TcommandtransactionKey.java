// Stand-in for the Torravio core: composite key of Tcommandtransaction.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TcommandtransactionKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private String csubsistema, ctransaccion, versiontransaccion;
	private Integer scomando;
	private Timestamp fhasta;
}
