// Stand-in for the Torravio core: the key of the account rate tariff entity (TCUENTAVISTATASAS).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import java.sql.Timestamp;

import javax.persistence.Embeddable;

@Embeddable
public class TaccountratetariffKey extends EntityKey {
	private String ctarifariotasa;
	private Integer cpersona_compania;
	private String cgrupobalance;
	private String categoria;
	private String cmoneda;
	private Integer secuencia;
	private Timestamp fhasta;
}
