// Stand-in for the Torravio core: the required information level entity (TNIVELINFORMACIONREQUERIDA).
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TNIVELINFORMACIONREQUERIDA")
public class Tlevelinformationrequired {
	@EmbeddedId
	private TlevelinformationrequiredKey pk;

	public TlevelinformationrequiredKey getPk() {
		return pk;
	}
}
