// Stand-in for the Torravio core: electronic invoice line entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURADETALLE")
public class Feinvoicedetails {

	@EmbeddedId
	private FeinvoicedetailsKey pk;
	private String codigoprincipal, codigoauxiliar, descripcion;
	private BigDecimal cantidad, preciounitario, descuento, preciototalsinimpuesto;

	public void setPk(FeinvoicedetailsKey pk) { this.pk = pk; }

	public void setCodigoprincipal(String codigoprincipal) { this.codigoprincipal = codigoprincipal; }

	public void setCodigoauxiliar(String codigoauxiliar) { this.codigoauxiliar = codigoauxiliar; }

	public void setDescripcion(String descripcion) { this.descripcion = descripcion; }

	public void setCantidad(BigDecimal cantidad) { this.cantidad = cantidad; }

	public void setPreciounitario(BigDecimal preciounitario) { this.preciounitario = preciounitario; }

	public void setDescuento(BigDecimal descuento) { this.descuento = descuento; }

	public void setPreciototalsinimpuesto(BigDecimal preciototalsinimpuesto) { this.preciototalsinimpuesto = preciototalsinimpuesto; }
}
