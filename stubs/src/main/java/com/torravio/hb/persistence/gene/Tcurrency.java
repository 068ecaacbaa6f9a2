// Stand-in for the Torravio core: entity of TMONEDAS (currencies).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TMONEDAS")
public class Tcurrency {

	@EmbeddedId
	private TcurrencyKey pk;
	private String siglas;

	public Tcurrency() {
	}

	public String getSiglas() {
		return siglas;
	}
}
