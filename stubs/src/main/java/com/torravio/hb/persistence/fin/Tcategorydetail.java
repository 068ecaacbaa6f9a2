// Stand-in for the Torravio core: entity of TCATEGORIASDETALLE (category details).
package com.torravio.hb.persistence.fin;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCATEGORIASDETALLE")
public class Tcategorydetail {

	@EmbeddedId
	private TcategorydetailKey pk;
	private String codigocontable;
	private String cestructuracuenta;
	private String efectivo;

	public Tcategorydetail() {
	}

	public TcategorydetailKey getPk() {
		return pk;
	}

	public String getEfectivo() {
		return efectivo;
	}
}
