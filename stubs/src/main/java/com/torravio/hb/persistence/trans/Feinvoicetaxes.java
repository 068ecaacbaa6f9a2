// Stand-in for the Torravio core: electronic invoice tax entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURAIMPUESTOS")
public class Feinvoicetaxes {

	@EmbeddedId
	private FeinvoicetaxesKey pk;
	private String codigoporcentaje;
	private BigDecimal tarifa, baseimponible, valor;

	public void setPk(FeinvoicetaxesKey pk) { this.pk = pk; }

	public void setCodigoporcentaje(String codigoporcentaje) { this.codigoporcentaje = codigoporcentaje; }

	public void setTarifa(BigDecimal tarifa) { this.tarifa = tarifa; }

	public void setBaseimponible(BigDecimal baseimponible) { this.baseimponible = baseimponible; }

	public void setValor(BigDecimal valor) { this.valor = valor; }
}
