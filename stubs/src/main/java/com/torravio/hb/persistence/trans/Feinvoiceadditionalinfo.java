// Stand-in for the Torravio core: additional information of an electronic invoice entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURAINFOADICIONAL")
public class Feinvoiceadditionalinfo {

	@EmbeddedId
	private FeinvoiceadditionalinfoKey pk;
	private String nombre, valor;

	public void setPk(FeinvoiceadditionalinfoKey pk) { this.pk = pk; }

	public void setNombre(String nombre) { this.nombre = nombre; }

	public void setValor(String valor) { this.valor = valor; }
}
