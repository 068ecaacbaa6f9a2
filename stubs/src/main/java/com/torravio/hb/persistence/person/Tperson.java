// Stand-in for the Torravio core: the person entity (TPERSONA).
package com.torravio.hb.persistence.person;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPERSONA")
public class Tperson {
	@EmbeddedId
	private TpersonKey pk;
	private String nombrelegal;
	private String identificacion;
	private String ctipoidentificacion;
	private String ctipopersona;

	public String getNombrelegal() {
		return nombrelegal;
	}

	public String getIdentificacion() {
		return identificacion;
	}

	public String getCtipoidentificacion() {
		return ctipoidentificacion;
	}

	public String getCtipopersona() {
		return ctipopersona;
	}
}
