// Stand-in for the Torravio core: key of TOFICIALCUENTAID (account officer ids).
package com.torravio.hb.persistence.acco.person;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountoficeridKey extends EntityKey {

	private String cusuario;
	private Integer cpersona_compania;
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String ctipobanca;

	public TaccountoficeridKey() {
	}

	public TaccountoficeridKey(String cusuario, Integer cpersona_compania, String csubsistema, String cgrupoproducto, String cproducto, String ctipobanca) {
		this.cusuario = cusuario;
		this.cpersona_compania = cpersona_compania;
		this.csubsistema = csubsistema;
		this.cgrupoproducto = cgrupoproducto;
		this.cproducto = cproducto;
		this.ctipobanca = ctipobanca;
	}
}
