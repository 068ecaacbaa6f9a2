// Stand-in for the Torravio core: the branch tariff entity (TTARIFARIOSUCURSAL).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOSUCURSAL")
public class Tbranchtariff {
	@EmbeddedId
	private TbranchtariffKey pk;
}
