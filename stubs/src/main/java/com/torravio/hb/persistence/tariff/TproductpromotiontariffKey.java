// Stand-in for the Torravio core: the key of the product promotion tariff entity (TTARIFARIOPROMOCIONPRODUCTO).
package com.torravio.hb.persistence.tariff;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class TproductpromotiontariffKey implements Serializable {
	private Integer cpersona_compania;
	private String cgrupoproducto;
	private String cproducto;
	private Date fvigenciahasta;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Integer rubro;
	private String ccanal;
	private String cestatuscuenta;
	private Integer secuencia;
	private Timestamp fhasta;

	@Override
	public boolean equals(Object o) {
		return o instanceof TproductpromotiontariffKey k &&
				Objects.equals(cpersona_compania, k.cpersona_compania) &&
				Objects.equals(cgrupoproducto, k.cgrupoproducto) &&
				Objects.equals(cproducto, k.cproducto) &&
				Objects.equals(fvigenciahasta, k.fvigenciahasta) &&
				Objects.equals(csubsistema, k.csubsistema) &&
				Objects.equals(ctransaccion, k.ctransaccion) &&
				Objects.equals(versiontransaccion, k.versiontransaccion) &&
				Objects.equals(rubro, k.rubro) &&
				Objects.equals(ccanal, k.ccanal) &&
				Objects.equals(cestatuscuenta, k.cestatuscuenta) &&
				Objects.equals(secuencia, k.secuencia) &&
				Objects.equals(fhasta, k.fhasta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(cpersona_compania, cgrupoproducto, cproducto, fvigenciahasta, csubsistema, ctransaccion, versiontransaccion, rubro, ccanal, cestatuscuenta, secuencia, fhasta);
	}
}
