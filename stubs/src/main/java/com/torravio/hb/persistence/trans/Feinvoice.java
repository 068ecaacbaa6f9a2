// Stand-in for the Torravio core: electronic invoice header entity.
package com.torravio.hb.persistence.trans;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "FEFACTURA")
public class Feinvoice {

	@Id
	private Long pk;
	private Integer ambiente, tipoemision;
	private String razonsocial, nombrecomercial, ruc, coddoc, estab, ptoemi, secuencial, dirmatriz;
	private Date fechaemision;
	private String direstablecimiento, contribuyenteespecial, obligadocontabilidad, tipoidentificacioncomprador, razonsocialcomprador, identificacioncomprador, dircomprador;
	private BigDecimal totalsinimpuestos, totaldescuento, propina;
	private String moneda;
	private BigDecimal importetotal;
	private String claveacceso, estatusenvio, estatusenviocorreo;

	public void setPk(Long pk) { this.pk = pk; }

	public void setAmbiente(Integer ambiente) { this.ambiente = ambiente; }

	public void setTipoemision(Integer tipoemision) { this.tipoemision = tipoemision; }

	public void setRazonsocial(String razonsocial) { this.razonsocial = razonsocial; }

	public void setNombrecomercial(String nombrecomercial) { this.nombrecomercial = nombrecomercial; }

	public String getRuc() { return ruc; }

	public void setRuc(String ruc) { this.ruc = ruc; }

	public void setCoddoc(String coddoc) { this.coddoc = coddoc; }

	public String getEstab() { return estab; }

	public void setEstab(String estab) { this.estab = estab; }

	public String getPtoemi() { return ptoemi; }

	public void setPtoemi(String ptoemi) { this.ptoemi = ptoemi; }

	public void setSecuencial(String secuencial) { this.secuencial = secuencial; }

	public void setDirmatriz(String dirmatriz) { this.dirmatriz = dirmatriz; }

	public void setFechaemision(Date fechaemision) { this.fechaemision = fechaemision; }

	public void setDirestablecimiento(String direstablecimiento) { this.direstablecimiento = direstablecimiento; }

	public void setContribuyenteespecial(String contribuyenteespecial) { this.contribuyenteespecial = contribuyenteespecial; }

	public void setObligadocontabilidad(String obligadocontabilidad) { this.obligadocontabilidad = obligadocontabilidad; }

	public void setTipoidentificacioncomprador(String tipoidentificacioncomprador) { this.tipoidentificacioncomprador = tipoidentificacioncomprador; }

	public void setRazonsocialcomprador(String razonsocialcomprador) { this.razonsocialcomprador = razonsocialcomprador; }

	public void setIdentificacioncomprador(String identificacioncomprador) { this.identificacioncomprador = identificacioncomprador; }

	public void setDircomprador(String dircomprador) { this.dircomprador = dircomprador; }

	public void setTotalsinimpuestos(BigDecimal totalsinimpuestos) { this.totalsinimpuestos = totalsinimpuestos; }

	public void setTotaldescuento(BigDecimal totaldescuento) { this.totaldescuento = totaldescuento; }

	public void setPropina(BigDecimal propina) { this.propina = propina; }

	public void setMoneda(String moneda) { this.moneda = moneda; }

	public void setImportetotal(BigDecimal importetotal) { this.importetotal = importetotal; }

	public void setClaveacceso(String claveacceso) { this.claveacceso = claveacceso; }

	public void setEstatusenvio(String estatusenvio) { this.estatusenvio = estatusenvio; }

	public void setEstatusenviocorreo(String estatusenviocorreo) { this.estatusenviocorreo = estatusenviocorreo; }
}
