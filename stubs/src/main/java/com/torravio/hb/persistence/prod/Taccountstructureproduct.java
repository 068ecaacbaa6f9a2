// Stand-in for the Torravio core: the account number structure per product entity (TPRODUCTOESTRUCTURACUENTA).
package com.torravio.hb.persistence.prod;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPRODUCTOESTRUCTURACUENTA")
public class Taccountstructureproduct {
	@EmbeddedId
	private TaccountstructureproductKey pk;
	private String cgrupoproducto;
	private String cproducto;
	private String ctipobanca;
	private String ctiposegmento;
	private Integer csucursal;
	private Integer coficinaexterna;
	private String consecutivocuenta;
	private String consecutivocuentatope;

	public TaccountstructureproductKey getPk() {
		return pk;
	}

	public String getCgrupoproducto() {
		return cgrupoproducto;
	}

	public String getCproducto() {
		return cproducto;
	}

	public String getCtipobanca() {
		return ctipobanca;
	}

	public String getCtiposegmento() {
		return ctiposegmento;
	}

	public Integer getCsucursal() {
		return csucursal;
	}

	public Integer getCoficinaexterna() {
		return coficinaexterna;
	}

	public String getConsecutivocuenta() {
		return consecutivocuenta;
	}

	public String getConsecutivocuentatope() {
		return consecutivocuentatope;
	}

	public void setConsecutivocuenta(String consecutivocuenta) {
		this.consecutivocuenta = consecutivocuenta;
	}
}
