// Stand-in for the Torravio core: the account tariff entity (TTARIFARIOCUENTA).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOCUENTA")
public class Taccounttariff {
	@EmbeddedId
	private TaccounttariffKey pk;
}
