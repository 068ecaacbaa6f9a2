// Stand-in for the Torravio core: description of a transaction item per language entity.
package com.torravio.hb.persistence.trans;

import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONRUBROS")
public class Titemtransaction {

	@EmbeddedId
	private TitemtransactionKey pk;
	private Timestamp fdesde;
	private String descripcion, descripcionrecibo;

	public Titemtransaction() {
	}

	public Titemtransaction(TitemtransactionKey pk, Timestamp fdesde, String descripcion) {
		this.pk = pk;
		this.fdesde = fdesde;
		this.descripcion = descripcion;
	}

	public TitemtransactionKey getPk() { return pk; }

	public String getDescripcion() { return descripcion; }

	public void setDescripcion(String descripcion) { this.descripcion = descripcion; }

	public void setDescripcionrecibo(String descripcionrecibo) { this.descripcionrecibo = descripcionrecibo; }
}
