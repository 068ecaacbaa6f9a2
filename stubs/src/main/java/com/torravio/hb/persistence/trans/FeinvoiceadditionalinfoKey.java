// Stand-in for the Torravio core: composite key of Feinvoiceadditionalinfo.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class FeinvoiceadditionalinfoKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer linea;

	public FeinvoiceadditionalinfoKey() {
	}

	public FeinvoiceadditionalinfoKey(Long secuencia, Integer linea) {
		this.secuencia = secuencia;
		this.linea = linea;
	}
}
