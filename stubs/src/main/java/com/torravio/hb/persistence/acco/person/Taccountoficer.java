// Stand-in for the Torravio core: entity of TOFICIALCUENTA (account officers).
package com.torravio.hb.persistence.acco.person;

import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TOFICIALCUENTA")
public class Taccountoficer {

	@EmbeddedId
	private TaccountoficerKey pk;
	private Timestamp fdesde;

	public Taccountoficer() {
	}

	public Taccountoficer(TaccountoficerKey pk, Timestamp fdesde) {
		this.pk = pk;
		this.fdesde = fdesde;
	}
}
