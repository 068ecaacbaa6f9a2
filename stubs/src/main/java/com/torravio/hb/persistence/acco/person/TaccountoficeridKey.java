// Stand-in for the Torravio core: key of TOFICIALCUENTAID (account officer ids).
package com.torravio.hb.persistence.acco.person;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountoficeridKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccountoficeridKey)) {
			return false;
		}
		TaccountoficeridKey k = (TaccountoficeridKey) o;
		return Objects.equals(cusuario, k.cusuario)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(csubsistema, k.csubsistema)
				&& Objects.equals(cgrupoproducto, k.cgrupoproducto)
				&& Objects.equals(cproducto, k.cproducto)
				&& Objects.equals(ctipobanca, k.ctipobanca);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cusuario, cpersona_compania, csubsistema, cgrupoproducto, cproducto, ctipobanca);
	}
}
