// Stand-in for the Torravio core: teller (cash) settings of a transaction item entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONRUBROSCAJA")
public class Tcashitemtransaction {

	@EmbeddedId
	private TcashitemtransactionKey pk;
	private String presentarenpagina, requerido, sololectura, cambio, efectivo;

	public String getRequerido() { return requerido; }

	public String getSololectura() { return sololectura; }

	public String getCambio() { return cambio; }

	public String getEfectivo() { return efectivo; }
}
