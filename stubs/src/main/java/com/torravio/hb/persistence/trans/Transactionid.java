// Stand-in for the Torravio core: transaction definition entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONESID")
public class Transactionid {

	@EmbeddedId
	private TransactionidKey pk;
	private String controlaefectivo, verificanivelseguridad;

	public String getControlaefectivo() { return controlaefectivo; }

	public String getVerificanivelseguridad() { return verificanivelseguridad; }
}
