// Stand-in for the Torravio core: entity of TFECHACONTABLESUCURSAL (accounting date per branch).
package com.torravio.hb.persistence.gene;

import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TFECHACONTABLESUCURSAL")
public class Taccountingdate {

	@EmbeddedId
	private TaccountingdateKey pk;
	private Date fcontable;

	public Taccountingdate() {
	}

	public Date getFcontable() {
		return fcontable;
	}
}
