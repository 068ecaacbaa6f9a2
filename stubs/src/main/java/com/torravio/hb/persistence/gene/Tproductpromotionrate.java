// Stand-in for the Torravio core: entity of TPRODUCTOPROMOCIONTASAS (product promotion rates).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPRODUCTOPROMOCIONTASAS")
public class Tproductpromotionrate {

	@EmbeddedId
	private TproductpromotionrateKey pk;

	public Tproductpromotionrate() {
	}
}
