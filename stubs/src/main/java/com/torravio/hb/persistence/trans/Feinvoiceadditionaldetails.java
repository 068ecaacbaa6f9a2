// Stand-in for the Torravio core: additional information of an electronic invoice line entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURADETALLEADICIONAL")
public class Feinvoiceadditionaldetails {

	@EmbeddedId
	private FeinvoiceadditionaldetailsKey pk;
	private String nombre, valor;

	public void setPk(FeinvoiceadditionaldetailsKey pk) { this.pk = pk; }

	public void setNombre(String nombre) { this.nombre = nombre; }

	public void setValor(String valor) { this.valor = valor; }
}
