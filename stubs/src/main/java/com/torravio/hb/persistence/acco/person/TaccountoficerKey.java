// Stand-in for the Torravio core: key of TOFICIALCUENTA (account officers).
package com.torravio.hb.persistence.acco.person;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountoficerKey extends EntityKey {

	private String cusuario;
	private Integer cpersona_compania;
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String ctipobanca;
	private Timestamp fhasta;

	public TaccountoficerKey() {
	}

	public TaccountoficerKey(String cusuario, Integer cpersona_compania, String csubsistema, String cgrupoproducto, String cproducto, String ctipobanca, Timestamp fhasta) {
		this.cusuario = cusuario;
		this.cpersona_compania = cpersona_compania;
		this.csubsistema = csubsistema;
		this.cgrupoproducto = cgrupoproducto;
		this.cproducto = cproducto;
		this.ctipobanca = ctipobanca;
		this.fhasta = fhasta;
	}
}
