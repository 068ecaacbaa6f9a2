// Stand-in for the Torravio core: the key of the general tariff entity (TTARIFARIOGENERAL).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TgeneraltariffKey extends EntityKey {
	private String ctarifario;
	private Integer cpersona_compania;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Integer rubro;
	private String ccanal;
	private String cestatuscuenta;
	private Integer secuencia;
	private Timestamp fhasta;
}
