// Stand-in for the Torravio core: composite key of Feinvoicetaxdetails.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class FeinvoicetaxdetailsKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer linea;
	private String codigo;

	public FeinvoicetaxdetailsKey() {
	}

	public FeinvoicetaxdetailsKey(Long secuencia, Integer linea, String codigo) {
		this.secuencia = secuencia;
		this.linea = linea;
		this.codigo = codigo;
	}
}
