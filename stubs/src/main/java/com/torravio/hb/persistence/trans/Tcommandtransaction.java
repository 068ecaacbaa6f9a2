// Stand-in for the Torravio core: command of a transaction (class name in comando) entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMANDOSTRANSACCION")
public class Tcommandtransaction {

	@EmbeddedId
	private TcommandtransactionKey pk;
	private String comando;
}
