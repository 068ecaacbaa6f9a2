// Stand-in for the Torravio core: entity of TPERSONAACUMULADOMOVIMIENTOS (movements accumulated per person).
package com.torravio.hb.persistence.gene;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.apache.commons.lang.SerializationUtils;

@Entity
@Table(name = "TPERSONAACUMULADOMOVIMIENTOS")
public class Taccumulationmovementperson implements Serializable {

	@EmbeddedId
	private TaccumulationmovementpersonKey pk;
	private Date fcalculodesde;
	private BigDecimal montomovimientos;
	private Integer numeromovimientos;
	private Date fcontablecalculo;

	public Taccumulationmovementperson() {
	}

	public Taccumulationmovementperson(TaccumulationmovementpersonKey pk, Date fcalculodesde) {
		this.pk = pk;
		this.fcalculodesde = fcalculodesde;
	}

	public TaccumulationmovementpersonKey getPk() {
		return pk;
	}

	public Date getFcalculodesde() {
		return fcalculodesde;
	}

	public void setFcalculodesde(Date fcalculodesde) {
		this.fcalculodesde = fcalculodesde;
	}

	public BigDecimal getMontomovimientos() {
		return montomovimientos;
	}

	public void setMontomovimientos(BigDecimal montomovimientos) {
		this.montomovimientos = montomovimientos;
	}

	public Integer getNumeromovimientos() {
		return numeromovimientos;
	}

	public void setNumeromovimientos(Integer numeromovimientos) {
		this.numeromovimientos = numeromovimientos;
	}

	public void setFcontablecalculo(Date fcontablecalculo) {
		this.fcontablecalculo = fcontablecalculo;
	}

	/** A copy with its own key: changing the copy's key leaves this row untouched. */
	public Object cloneMe() {
		return SerializationUtils.clone(this);
	}
}
