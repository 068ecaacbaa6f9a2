// Stand-in for the Torravio core: the product relationship entity (TRELACIONPRODUCTOID).
package com.torravio.hb.persistence.soli;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TRELACIONPRODUCTOID")
public class Tproductrelationshipid {
	@Id
	private String crelacionproducto;
	private String esprincipal;

	public String getEsprincipal() {
		return esprincipal;
	}
}
