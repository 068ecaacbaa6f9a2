// Stand-in for the Torravio core: the product rate tariff entity (TPRODUCTOTASAS).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPRODUCTOTASAS")
public class Tproductratetariff {
	@EmbeddedId
	private TproductratetariffKey pk;
}
