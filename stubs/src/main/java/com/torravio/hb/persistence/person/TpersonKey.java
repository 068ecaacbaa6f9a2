// Stand-in for the Torravio core: the key of the person entity (TPERSONA).
package com.torravio.hb.persistence.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TpersonKey extends EntityKey {
	private Integer cpersona;
	private Timestamp fhasta;

	public TpersonKey() {
	}

	public TpersonKey(Integer cpersona, Timestamp fhasta) {
		this.cpersona = cpersona;
		this.fhasta = fhasta;
	}
}
