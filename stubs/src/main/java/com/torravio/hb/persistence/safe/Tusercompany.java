// Stand-in for the Torravio core: the user per company entity (TCOMPANIAUSUARIOS).
package com.torravio.hb.persistence.safe;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMPANIAUSUARIOS")
public class Tusercompany {
	@EmbeddedId
	private TusercompanyKey pk;
	private Integer crol;
	private Integer nivelseguridad;
	private Integer csucursal;
	private Integer coficina;

	public TusercompanyKey getPk() {
		return pk;
	}

	public Integer getCrol() {
		return crol;
	}

	public Integer getNivelseguridad() {
		return nivelseguridad;
	}

	public Integer getCsucursal() {
		return csucursal;
	}

	public Integer getCoficina() {
		return coficina;
	}
}
