// Stand-in for the Torravio core: the authorized transfer/draft entity (TGIROSTRANSFERENCIAS).
package com.torravio.hb.persistence.service;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "TGIROSTRANSFERENCIAS")
public class Tautorizertransferdraft {
	@EmbeddedId
	private TautorizertransferdraftKey pk;
	private Timestamp fdesde;
	private Integer cpersona_compania;
	private Integer csucursal;
	private Integer coficina;
	private String csubsistema;
	private String ctransaccion;
	private String cusuario;
	private String numeromensaje;
	private String estatusgirotransferencia;
	private String tipotransferencia;
	private String codigoordenpago;
	private String cconcepto;
	private String cmoneda;
	private BigDecimal monto;
	private Integer cpersona_companiadebito;
	private String ccuenta_debito;
	private Integer cpersona_ordenante;
	private String nombreordenante;
	private String cuentabancoordenantebce;
	private String ccuenta_credito;
	private String cuentabanconebeficiario;
	private String ctipocuentaordenpago;
	private Integer cpersona_bancobeneficiario;
	private String nombrebancobeneficiario;
	private String identificacionbeneficiario;

	public Tautorizertransferdraft() {
	}

	public Tautorizertransferdraft(TautorizertransferdraftKey pk, Timestamp fdesde) {
		this.pk = pk;
		this.fdesde = fdesde;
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

	public void setCsubsistema(String csubsistema) {
		this.csubsistema = csubsistema;
	}

	public void setCtransaccion(String ctransaccion) {
		this.ctransaccion = ctransaccion;
	}

	public void setCusuario(String cusuario) {
		this.cusuario = cusuario;
	}

	public void setNumeromensaje(String numeromensaje) {
		this.numeromensaje = numeromensaje;
	}

	public void setEstatusgirotransferencia(String estatusgirotransferencia) {
		this.estatusgirotransferencia = estatusgirotransferencia;
	}

	public void setTipotransferencia(String tipotransferencia) {
		this.tipotransferencia = tipotransferencia;
	}

	public void setCodigoordenpago(String codigoordenpago) {
		this.codigoordenpago = codigoordenpago;
	}

	public void setCconcepto(String cconcepto) {
		this.cconcepto = cconcepto;
	}

	public void setCmoneda(String cmoneda) {
		this.cmoneda = cmoneda;
	}

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public void setCpersona_companiadebito(Integer cpersona_companiadebito) {
		this.cpersona_companiadebito = cpersona_companiadebito;
	}

	public void setCcuenta_debito(String ccuenta_debito) {
		this.ccuenta_debito = ccuenta_debito;
	}

	public void setCpersona_ordenante(Integer cpersona_ordenante) {
		this.cpersona_ordenante = cpersona_ordenante;
	}

	public void setNombreordenante(String nombreordenante) {
		this.nombreordenante = nombreordenante;
	}

	public void setCuentabancoordenantebce(String cuentabancoordenantebce) {
		this.cuentabancoordenantebce = cuentabancoordenantebce;
	}

	public void setCcuenta_credito(String ccuenta_credito) {
		this.ccuenta_credito = ccuenta_credito;
	}

	public void setCuentabanconebeficiario(String cuentabanconebeficiario) {
		this.cuentabanconebeficiario = cuentabanconebeficiario;
	}

	public void setCtipocuentaordenpago(String ctipocuentaordenpago) {
		this.ctipocuentaordenpago = ctipocuentaordenpago;
	}

	public void setCpersona_bancobeneficiario(Integer cpersona_bancobeneficiario) {
		this.cpersona_bancobeneficiario = cpersona_bancobeneficiario;
	}

	public void setNombrebancobeneficiario(String nombrebancobeneficiario) {
		this.nombrebancobeneficiario = nombrebancobeneficiario;
	}

	public void setIdentificacionbeneficiario(String identificacionbeneficiario) {
		this.identificacionbeneficiario = identificacionbeneficiario;
	}
}
