// Stand-in for the Torravio core: entity of TCONSULTAREPORTEPARAMETROS (report query parameters).
package com.torravio.hb.persistence.gene;

import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TCONSULTAREPORTEPARAMETROS")
public class Tparametersreportconsultation {

	@EmbeddedId
	private TparametersreportconsultationKey pk;
	private Timestamp fdesde;
	private String parametro1;
	private String parametro2;
	private String parametro3;
	private String parametro4;
	private String parametro5;
	private String parametro6;
	private String parametro7;
	private String parametro8;
	private String parametro9;

	public Tparametersreportconsultation() {
	}

	public Tparametersreportconsultation(TparametersreportconsultationKey pk, Timestamp fdesde) {
		this.pk = pk;
		this.fdesde = fdesde;
	}

	public void setParametro1(String parametro1) {
		this.parametro1 = parametro1;
	}

	public void setParametro2(String parametro2) {
		this.parametro2 = parametro2;
	}

	public void setParametro3(String parametro3) {
		this.parametro3 = parametro3;
	}

	public void setParametro4(String parametro4) {
		this.parametro4 = parametro4;
	}

	public void setParametro5(String parametro5) {
		this.parametro5 = parametro5;
	}

	public void setParametro6(String parametro6) {
		this.parametro6 = parametro6;
	}

	public void setParametro7(String parametro7) {
		this.parametro7 = parametro7;
	}

	public void setParametro8(String parametro8) {
		this.parametro8 = parametro8;
	}

	public void setParametro9(String parametro9) {
		this.parametro9 = parametro9;
	}
}
