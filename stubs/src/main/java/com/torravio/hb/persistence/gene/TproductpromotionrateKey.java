// Stand-in for the Torravio core: key of TPRODUCTOPROMOCIONTASAS (product promotion rates).
package com.torravio.hb.persistence.gene;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TproductpromotionrateKey extends EntityKey {

	private String csubsistema;
	private Integer cpersona_compania;
	private String cgrupoproducto;
	private String cproducto;
	private String cproductopromocion;
	private String cgrupobalance;
	private String cmoneda;
	private Timestamp fhasta;
	private Integer secuencia;

	public TproductpromotionrateKey() {
	}
}
