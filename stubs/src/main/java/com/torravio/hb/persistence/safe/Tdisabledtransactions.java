// Stand-in for the Torravio core: the disabled transactions entity (TTRANSACCIONESDESHABILITADAS).
package com.torravio.hb.persistence.safe;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONESDESHABILITADAS")
public class Tdisabledtransactions {
	@EmbeddedId
	private TdisabledtransactionsKey pk;
	private String deshabilitada;

	public String getDeshabilitada() {
		return deshabilitada;
	}
}
