// Stand-in for the Torravio core: maintenance command of a transaction entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMANDOSMANTENIMIENTO")
public class Tcommandmanagement {

	@EmbeddedId
	private TcommandmanagementKey pk;
	private String comando;
}
