// Stand-in for the Torravio core: command run per financial item entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMANDOSRUBRO")
public class Tcommanditem {

	@EmbeddedId
	private TcommanditemKey pk;
	private String comando;
}
