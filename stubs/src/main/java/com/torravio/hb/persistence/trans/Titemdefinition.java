// Stand-in for the Torravio core: accounting definition of a transaction item entity.
package com.torravio.hb.persistence.trans;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TTRANSACCIONRUBROSDEFINICION")
public class Titemdefinition {

	@EmbeddedId
	private TitemdefinitionKey pk;
	private String categoria, cgrupobalance;
	private Integer cpersona_compania;
	private String debitocredito, contabiliza;
	private Integer rubro_par, rubro_padre, rubro_asociado;
	private String ocultaestadodecuenta, cconcepto, afectacajamultiple;

	public Titemdefinition() {
	}

	public Titemdefinition(TitemdefinitionKey pk, String categoria, String cgrupobalance, Integer cpersona_compania, String debitocredito, String contabiliza) {
		this.pk = pk;
		this.categoria = categoria;
		this.cgrupobalance = cgrupobalance;
		this.cpersona_compania = cpersona_compania;
		this.debitocredito = debitocredito;
		this.contabiliza = contabiliza;
	}

	public String getCategoria() { return categoria; }

	public String getCgrupobalance() { return cgrupobalance; }

	public void setRubro_par(Integer rubro_par) { this.rubro_par = rubro_par; }

	public Integer getRubro_padre() { return rubro_padre; }

	public void setRubro_padre(Integer rubro_padre) { this.rubro_padre = rubro_padre; }

	public void setRubro_asociado(Integer rubro_asociado) { this.rubro_asociado = rubro_asociado; }

	public void setOcultaestadodecuenta(String ocultaestadodecuenta) { this.ocultaestadodecuenta = ocultaestadodecuenta; }

	public void setCconcepto(String cconcepto) { this.cconcepto = cconcepto; }

	public void setAfectacajamultiple(String afectacajamultiple) { this.afectacajamultiple = afectacajamultiple; }
}
