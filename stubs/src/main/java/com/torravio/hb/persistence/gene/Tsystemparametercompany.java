// Stand-in for the Torravio core: entity of TCOMPANIAPARAMETROSSISTEMA (system parameters per company).
package com.torravio.hb.persistence.gene;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCOMPANIAPARAMETROSSISTEMA")
public class Tsystemparametercompany {

	@EmbeddedId
	private TsystemparametercompanyKey pk;
	private BigDecimal valornumerico;
	private String valortexto;
	private Date valorfecha;

	public Tsystemparametercompany() {
	}

	public BigDecimal getValornumerico() {
		return valornumerico;
	}

	public String getValortexto() {
		return valortexto;
	}
}
