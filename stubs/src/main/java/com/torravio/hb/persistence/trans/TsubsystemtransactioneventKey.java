// Stand-in for the Torravio core: composite key of Tsubsystemtransactionevent.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TsubsystemtransactioneventKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Integer cpersona_compania;
	private String csubsistema, cevento;
	private Timestamp fhasta;
}
