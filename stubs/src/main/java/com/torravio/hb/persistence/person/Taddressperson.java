// Stand-in for the Torravio core: the person address entity (TPERSONADIRECCIONES).
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPERSONADIRECCIONES")
public class Taddressperson {
	@EmbeddedId
	private TaddresspersonKey pk;
	private String ctipodireccion;
	private String direccion;

	public String getDireccion() {
		return direccion;
	}
}
