// Stand-in for the Torravio core: entity of TCONCEPTOS (concepts).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCONCEPTOS")
public class Tconcept {

	@EmbeddedId
	private TconceptKey pk;

	public Tconcept() {
	}
}
