// Stand-in for the Torravio core: the product promotion tariff entity (TTARIFARIOPROMOCIONPRODUCTO).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOPROMOCIONPRODUCTO")
public class Tproductpromotiontariff {
	@EmbeddedId
	private TproductpromotiontariffKey pk;
}
