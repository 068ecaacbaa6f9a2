// Stand-in for the Torravio core: the key of the required information level entity (TNIVELINFORMACIONREQUERIDA).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TlevelinformationrequiredKey extends EntityKey {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String ctipopersona;
	private Integer cnivelinformacion;
	private Timestamp fhasta;

	public Integer getCnivelinformacion() {
		return cnivelinformacion;
	}
}
