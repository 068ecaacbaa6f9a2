// Stand-in for the Torravio core: the key of the product documents to print entity (TIMPRIMIRDOCUMENTOS).
package com.torravio.hb.persistence.prod;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TdocumentprintKey extends EntityKey {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String cmoneda;
	private String ctipobanca;
	private Integer sdocumentoproducto;
	private Timestamp fhasta;
}
