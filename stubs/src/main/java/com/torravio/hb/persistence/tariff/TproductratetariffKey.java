// Stand-in for the Torravio core: the key of the product rate tariff entity (TPRODUCTOTASAS).
package com.torravio.hb.persistence.tariff;

import com.torravio.hb.persistence.EntityKey;

import javax.persistence.Embeddable;

@Embeddable
public class TproductratetariffKey extends EntityKey {
	private String csubsistema;
	private String cgrupoproducto;
	private String cproducto;
	private String cgrupobalance;
	private String categoria;
	private String cmoneda;
	private Integer secuencia;
}
