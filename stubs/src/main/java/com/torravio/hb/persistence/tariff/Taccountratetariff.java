// Stand-in for the Torravio core: the account rate tariff entity (TCUENTAVISTATASAS).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCUENTAVISTATASAS")
public class Taccountratetariff {
	@EmbeddedId
	private TaccountratetariffKey pk;
}
