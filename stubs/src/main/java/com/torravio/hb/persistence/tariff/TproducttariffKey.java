// Stand-in for the Torravio core: the key of the product tariff entity (TTARIFARIOPRODUCTO).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TproducttariffKey extends EntityKey {
	private Integer cpersona_compania;
	private String cgrupoproducto;
	private String cproducto;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Integer rubro;
	private String ccanal;
	private String cestatuscuenta;
	private Integer secuencia;
	private Timestamp fhasta;
}
