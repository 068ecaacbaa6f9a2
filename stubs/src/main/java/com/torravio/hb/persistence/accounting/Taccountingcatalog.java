// Stand-in for the Torravio core: entity of TCATALOGOCONTABLE (accounting catalogue).
package com.torravio.hb.persistence.accounting;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCATALOGOCONTABLE")
public class Taccountingcatalog {

	@EmbeddedId
	private TaccountingcatalogKey pk;
	private String categoria;
	private String movimiento;

	public Taccountingcatalog() {
	}

	public String getCategoria() {
		return categoria;
	}
}
