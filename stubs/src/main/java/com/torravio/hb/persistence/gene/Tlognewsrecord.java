// Stand-in for the Torravio core: entity of TLOGREGISTRONOVEDADES (news record log).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TLOGREGISTRONOVEDADES")
public class Tlognewsrecord {

	@EmbeddedId
	private TlognewsrecordKey pk;

	public Tlognewsrecord() {
	}
}
