// Stand-in for the Torravio core: entity of TPUNTOSFACTURACIONCIERRE (billing point series).
package com.torravio.hb.persistence.gene;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPUNTOSFACTURACIONCIERRE")
public class Trangebillingpoints {

	@EmbeddedId
	private TrangebillingpointsKey pk;
	private Integer serieactual;
	private Integer seriehasta;
	private String establecimiento;

	public Trangebillingpoints() {
	}

	public Integer getSerieactual() {
		return serieactual;
	}

	public void setSerieactual(Integer serieactual) {
		this.serieactual = serieactual;
	}

	public Integer getSeriehasta() {
		return seriehasta;
	}

	public String getEstablecimiento() {
		return establecimiento;
	}
}
