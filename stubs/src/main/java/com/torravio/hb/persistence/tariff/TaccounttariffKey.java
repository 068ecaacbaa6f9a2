// Stand-in for the Torravio core: the key of the account tariff entity (TTARIFARIOCUENTA).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccounttariffKey extends EntityKey {
	private String ccuenta;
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
