// Stand-in for the Torravio core: the general rate entity (TGENERALTASAS).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TGENERALTASAS")
public class Tgeneralrate {
	@EmbeddedId
	private TgeneralrateKey pk;
}
