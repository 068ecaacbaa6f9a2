// Stand-in for the Torravio core: the person tariff entity (TTARIFARIOPERSONA).
package com.torravio.hb.persistence.tariff;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOPERSONA")
public class Tpersontariff {
	@EmbeddedId
	private TpersontariffKey pk;
}
