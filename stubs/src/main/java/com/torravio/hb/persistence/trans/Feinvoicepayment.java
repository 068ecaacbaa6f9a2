// Stand-in for the Torravio core: electronic invoice payment entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURAPAGOS")
public class Feinvoicepayment {

	@EmbeddedId
	private FeinvoicepaymentKey pk;
	private String formapago;
	private BigDecimal total;

	public Feinvoicepayment() {
	}

	public Feinvoicepayment(FeinvoicepaymentKey pk, String formapago, BigDecimal total) {
		this.pk = pk;
		this.formapago = formapago;
		this.total = total;
	}
}
