// Stand-in for the Torravio core: the information level description entity (TNIVELINFORMACION).
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TNIVELINFORMACION")
public class Tinformationlevel {
	@EmbeddedId
	private TinformationlevelKey pk;
	private String descripcion;

	public String getDescripcion() {
		return descripcion;
	}
}
