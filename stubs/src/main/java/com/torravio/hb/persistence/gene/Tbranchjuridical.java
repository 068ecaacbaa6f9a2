// Stand-in for the Torravio core: legal branch of a company entity (HQL only).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TSUCURSALESJURIDICAS")
public class Tbranchjuridical {

	@EmbeddedId
	private TbranchjuridicalKey pk;
	private String nombre;
	private Integer numerodireccion;
}
