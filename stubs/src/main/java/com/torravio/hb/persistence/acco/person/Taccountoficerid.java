// Stand-in for the Torravio core: entity of TOFICIALCUENTAID (account officer ids).
package com.torravio.hb.persistence.acco.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TOFICIALCUENTAID")
public class Taccountoficerid {

	@EmbeddedId
	private TaccountoficeridKey pk;

	public Taccountoficerid() {
	}

	public Taccountoficerid(TaccountoficeridKey pk) {
		this.pk = pk;
	}
}
