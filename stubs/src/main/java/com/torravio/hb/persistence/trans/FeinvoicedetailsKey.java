// Stand-in for the Torravio core: composite key of Feinvoicedetails.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class FeinvoicedetailsKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer linea;

	public FeinvoicedetailsKey() {
	}

	public FeinvoicedetailsKey(Long secuencia, Integer linea) {
		this.secuencia = secuencia;
		this.linea = linea;
	}
}
