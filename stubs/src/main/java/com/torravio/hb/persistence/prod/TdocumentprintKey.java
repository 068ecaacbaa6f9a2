// Stand-in for the Torravio core: the key of the product documents to print entity (TIMPRIMIRDOCUMENTOS).
package com.torravio.hb.persistence.prod;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TdocumentprintKey implements Serializable {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String cmoneda;
	private String ctipobanca;
	private Integer sdocumentoproducto;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TdocumentprintKey k &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(cgrupoproducto, k.cgrupoproducto) &&
				Objects.equals(cproducto, k.cproducto) &&
				Objects.equals(cmoneda, k.cmoneda) &&
				Objects.equals(ctipobanca, k.ctipobanca) &&
				Objects.equals(sdocumentoproducto, k.sdocumentoproducto) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(csubsistema, cgrupoproducto, cproducto, cmoneda, ctipobanca, sdocumentoproducto, fhasta);
	}
}
