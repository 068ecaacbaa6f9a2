// Stand-in for the Torravio core: entity of TCUENTA (accounts).
package com.torravio.hb.persistence.acco;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCUENTA")
public class Taccount {

	@EmbeddedId
	private TaccountKey pk;
	private String cmoneda;
	private String csubsistema;
	private String nombrecuenta;
	private Integer csucursal;
	private Integer coficina;
	private String cproducto;
	private Integer cpersona_cliente;

	public Taccount() {
	}

	public TaccountKey getPk() {
		return pk;
	}

	public String getCmoneda() {
		return cmoneda;
	}

	public String getCsubsistema() {
		return csubsistema;
	}

	public Integer getCsucursal() {
		return csucursal;
	}

	public Integer getCoficina() {
		return coficina;
	}

	public String getCproducto() {
		return cproducto;
	}

	public Integer getCpersona_cliente() {
		return cpersona_cliente;
	}
}
