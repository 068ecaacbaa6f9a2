// Stand-in for the Torravio core: the key of the person tariff entity (TTARIFARIOPERSONA).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TpersontariffKey extends EntityKey {
	private Integer cpersona;
	private String csubsistema_cuenta;
	private String csubsistema;
	private String ctransaccion;
	private String versiontransaccion;
	private Integer rubro;
	private String ccanal;
	private String cestatuscuenta;
	private Integer secuencia;
	private Timestamp fhasta;
}
