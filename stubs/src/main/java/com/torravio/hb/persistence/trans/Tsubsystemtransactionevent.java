// Stand-in for the Torravio core: transaction and item that serve a subsystem event entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TSUBSISTEMATRANSACCIONEVENTO")
public class Tsubsystemtransactionevent {

	@EmbeddedId
	private TsubsystemtransactioneventKey pk;
	private String csubsistema_transaccion, ctransaccion;
	private Integer rubro;

	public String getCsubsistema_transaccion() { return csubsistema_transaccion; }

	public String getCtransaccion() { return ctransaccion; }

	public Integer getRubro() { return rubro; }
}
