// Stand-in for the Torravio core: the key of the product promotion tariff entity (TTARIFARIOPROMOCIONPRODUCTO).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TproductpromotiontariffKey extends EntityKey {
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
}
