// Stand-in for the Torravio core: the person funds retention entity (TPERSONARETENCIONFONDOS).
package com.torravio.hb.persistence.person;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TPERSONARETENCIONFONDOS")
public class Tpersonfundsretention {
	@EmbeddedId
	private TpersonfundsretentionKey pk;
	private Timestamp fdesde;
	private Date fcontable;
	private BigDecimal montooriginal;
	private BigDecimal montopendiente;
	private BigDecimal montoretenido;
	private String cconcepto;
	private Integer cpersona_compania;
	private Integer csucursal;
	private Integer coficina;
	private String cusuario;

	public Tpersonfundsretention() {
	}

	public Tpersonfundsretention(TpersonfundsretentionKey pk, Timestamp fdesde) {
		this.pk = pk;
		this.fdesde = fdesde;
	}

	public void setFcontable(Date fcontable) {
		this.fcontable = fcontable;
	}

	public void setMontooriginal(BigDecimal montooriginal) {
		this.montooriginal = montooriginal;
	}

	public void setMontopendiente(BigDecimal montopendiente) {
		this.montopendiente = montopendiente;
	}

	public void setMontoretenido(BigDecimal montoretenido) {
		this.montoretenido = montoretenido;
	}

	public void setCconcepto(String cconcepto) {
		this.cconcepto = cconcepto;
	}

	public void setCpersona_compania(Integer cpersona_compania) {
		this.cpersona_compania = cpersona_compania;
	}

	public void setCsucursal(Integer csucursal) {
		this.csucursal = csucursal;
	}

	public void setCoficina(Integer coficina) {
		this.coficina = coficina;
	}

	public void setCusuario(String cusuario) {
		this.cusuario = cusuario;
	}
}
