// Stand-in for the Torravio core: the product tariff entity (TTARIFARIOPRODUCTO).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOPRODUCTO")
public class Tproducttariff {
	@EmbeddedId
	private TproducttariffKey pk;
}
