// Stand-in for the Torravio core: entity of TMONEDATIPOSCAMBIO (currency exchange types).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TMONEDATIPOSCAMBIO")
public class Texchangecurrency {

	@EmbeddedId
	private TexchangecurrencyKey pk;

	public Texchangecurrency() {
	}
}
