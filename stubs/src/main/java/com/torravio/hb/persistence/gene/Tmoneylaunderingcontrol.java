// Stand-in for the Torravio core: entity of TCONTROLLAVADODINERO (money-laundering cash accumulator).
package com.torravio.hb.persistence.gene;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCONTROLLAVADODINERO")
public class Tmoneylaunderingcontrol {

	@EmbeddedId
	private TmoneylaunderingcontrolKey pk;
	private Timestamp fdesde;
	private BigDecimal montoacumulado;

	public Tmoneylaunderingcontrol() {
	}

	public Tmoneylaunderingcontrol(TmoneylaunderingcontrolKey pk, Timestamp fdesde) {
		this.pk = pk;
		this.fdesde = fdesde;
	}

	public BigDecimal getMontoacumulado() {
		return montoacumulado;
	}

	public void setMontoacumulado(BigDecimal montoacumulado) {
		this.montoacumulado = montoacumulado;
	}
}
