// Stand-in for the Torravio core: the office tariff entity (TTARIFARIOOFICINA).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOOFICINA")
public class Tofficetariff {
	@EmbeddedId
	private TofficetariffKey pk;
}
