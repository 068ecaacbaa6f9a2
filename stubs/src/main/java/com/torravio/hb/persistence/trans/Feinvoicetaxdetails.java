// Stand-in for the Torravio core: electronic invoice line tax entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURADETALLEIMPUESTOS")
public class Feinvoicetaxdetails {

	@EmbeddedId
	private FeinvoicetaxdetailsKey pk;
	private String codigoporcentaje;
	private BigDecimal tarifa, baseimponible, valor;

	public void setPk(FeinvoicetaxdetailsKey pk) { this.pk = pk; }

	public void setCodigoporcentaje(String codigoporcentaje) { this.codigoporcentaje = codigoporcentaje; }

	public void setTarifa(BigDecimal tarifa) { this.tarifa = tarifa; }

	public void setBaseimponible(BigDecimal baseimponible) { this.baseimponible = baseimponible; }

	public void setValor(BigDecimal valor) { this.valor = valor; }
}
