// Stand-in for the Torravio core: the company role transactions entity (TCOMPANIAROLES).
package com.torravio.hb.persistence.safe;

import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMPANIAROLES")
public class Trolecompany {
	@EmbeddedId
	private TrolecompanyKey pk;
	private String cusuario_ingreso;
	private Date fingreso;

	public Trolecompany() {
	}

	public Trolecompany(TrolecompanyKey pk) {
		this.pk = pk;
	}

	public void setCusuario_ingreso(String cusuario_ingreso) {
		this.cusuario_ingreso = cusuario_ingreso;
	}

	public void setFingreso(Date fingreso) {
		this.fingreso = fingreso;
	}
}
