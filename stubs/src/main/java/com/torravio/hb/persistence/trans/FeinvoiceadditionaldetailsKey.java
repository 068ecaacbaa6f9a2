// Stand-in for the Torravio core: composite key of Feinvoiceadditionaldetails.
package com.torravio.hb.persistence.trans;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class FeinvoiceadditionaldetailsKey extends EntityKey {

	private static final long serialVersionUID = 1L;
	private Long secuencia;
	private Integer lineadetalle, lineaadicional;

	public FeinvoiceadditionaldetailsKey() {
	}

	public FeinvoiceadditionaldetailsKey(Long secuencia, Integer lineadetalle, Integer lineaadicional) {
		this.secuencia = secuencia;
		this.lineadetalle = lineadetalle;
		this.lineaadicional = lineaadicional;
	}
}
