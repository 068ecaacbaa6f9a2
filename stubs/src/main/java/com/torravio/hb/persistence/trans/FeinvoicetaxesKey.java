// Stand-in for the Torravio core: composite key of Feinvoicetaxes.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class FeinvoicetaxesKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private String codigo;

	public FeinvoicetaxesKey() {
	}

	public FeinvoicetaxesKey(Long secuencia, String codigo) {
		this.secuencia = secuencia;
		this.codigo = codigo;
	}
}
