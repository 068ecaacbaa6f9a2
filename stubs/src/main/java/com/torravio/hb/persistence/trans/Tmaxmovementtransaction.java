// Stand-in for the Torravio core: movement limits per transaction, currency and frequency entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONMAXIMOMOVIMIENTOS")
public class Tmaxmovementtransaction {

	@EmbeddedId
	private TmaxmovementtransactionKey pk;
	private BigDecimal montomaximomovimientos;
	private Integer numeromaximomovimientos;

	public TmaxmovementtransactionKey getPk() { return pk; }

	public BigDecimal getMontomaximomovimientos() { return montomaximomovimientos; }

	public Integer getNumeromaximomovimientos() { return numeromaximomovimientos; }
}
