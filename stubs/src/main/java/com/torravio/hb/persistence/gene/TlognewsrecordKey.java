// Stand-in for the Torravio core: key of TLOGREGISTRONOVEDADES (news record log).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TlognewsrecordKey extends EntityKey {

	private Long cregistronovedad;
	private Timestamp fhasta;

	public TlognewsrecordKey() {
	}
}
