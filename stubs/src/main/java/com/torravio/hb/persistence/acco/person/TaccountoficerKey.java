// Stand-in for the Torravio core: key of TOFICIALCUENTA (account officers).
package com.torravio.hb.persistence.acco.person;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountoficerKey implements Serializable {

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TaccountoficerKey)) {
			return false;
		}
		TaccountoficerKey k = (TaccountoficerKey) o;
		return Objects.equals(cusuario, k.cusuario)
				&& Objects.equals(cpersona_compania, k.cpersona_compania)
				&& Objects.equals(csubsistema, k.csubsistema)
				&& Objects.equals(cgrupoproducto, k.cgrupoproducto)
				&& Objects.equals(cproducto, k.cproducto)
				&& Objects.equals(ctipobanca, k.ctipobanca)
				&& Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cusuario, cpersona_compania, csubsistema, cgrupoproducto, cproducto, ctipobanca, fhasta);
	}
}
