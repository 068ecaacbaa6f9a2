// Stand-in for the Torravio core: entity of VCOMPANIASUBSISTEMATRANSACCION (view of subsystem transactions).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "VCOMPANIASUBSISTEMATRANSACCION")
public class Vcompanysubsistemtransaction {

	@EmbeddedId
	private VcompanysubsistemtransactionKey pk;

	public Vcompanysubsistemtransaction() {
	}

	public VcompanysubsistemtransactionKey getPk() {
		return pk;
	}
}
