// Stand-in for the Torravio core: the general tariff entity (TTARIFARIOGENERAL).
package com.torravio.hb.persistence.tariff;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTARIFARIOGENERAL")
public class Tgeneraltariff {
	@EmbeddedId
	private TgeneraltariffKey pk;
	private BigDecimal porcentaje;
	private BigDecimal tasa;
	private BigDecimal cobromaximo;

	public BigDecimal getPorcentaje() {
		return porcentaje;
	}

	public BigDecimal getTasa() {
		return tasa;
	}

	public BigDecimal getCobromaximo() {
		return cobromaximo;
	}
}
