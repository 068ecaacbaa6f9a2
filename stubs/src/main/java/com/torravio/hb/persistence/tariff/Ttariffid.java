// Stand-in for the Torravio core: the tariff entity (TTARIFARIOID).
package com.torravio.hb.persistence.tariff;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOID")
public class Ttariffid {
	@Id
	private String pk;
	private String organismocontrol;

	public String getOrganismocontrol() {
		return organismocontrol;
	}
}
