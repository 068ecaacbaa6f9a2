// Stand-in for the Torravio core: transaction of the day audited by UCI entity (id = message id).
package com.torravio.hb.persistence.uci;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TUCITRANSACCIONESDIA")
public class TTransactionsByDay {

	@Id
	private String pk;
	private Timestamp freal;
	private Date fcontable;
	private Integer cpersona_compania, coficina, csucursal;
	private String csubsistema, ctransaccion, versiontransaccion, cusuario, reversada_copia, reversada_destino, autorizareverso, ccuenta, cmoneda;
	private BigDecimal valor;
	private String reverso;

	public void setPk(String pk) { this.pk = pk; }

	public void setFreal(Timestamp freal) { this.freal = freal; }

	public void setFcontable(Date fcontable) { this.fcontable = fcontable; }

	public void setCpersona_compania(Integer cpersona_compania) { this.cpersona_compania = cpersona_compania; }

	public void setCoficina(Integer coficina) { this.coficina = coficina; }

	public void setCsucursal(Integer csucursal) { this.csucursal = csucursal; }

	public String getCsubsistema() { return csubsistema; }

	public void setCsubsistema(String csubsistema) { this.csubsistema = csubsistema; }

	public String getCtransaccion() { return ctransaccion; }

	public void setCtransaccion(String ctransaccion) { this.ctransaccion = ctransaccion; }

	public String getVersiontransaccion() { return versiontransaccion; }

	public void setVersiontransaccion(String versiontransaccion) { this.versiontransaccion = versiontransaccion; }

	public void setCusuario(String cusuario) { this.cusuario = cusuario; }

	public void setReversada_copia(String reversada_copia) { this.reversada_copia = reversada_copia; }

	public void setReversada_destino(String reversada_destino) { this.reversada_destino = reversada_destino; }

	public void setAutorizareverso(String autorizareverso) { this.autorizareverso = autorizareverso; }

	public void setCcuenta(String ccuenta) { this.ccuenta = ccuenta; }

	public void setCmoneda(String cmoneda) { this.cmoneda = cmoneda; }

	public void setValor(BigDecimal valor) { this.valor = valor; }

	public String getReverso() { return reverso; }

	public void setReverso(String reverso) { this.reverso = reverso; }
}
