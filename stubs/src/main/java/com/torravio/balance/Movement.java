// Stand-in for the Torravio core: one accounting movement posted by the financial engine.
package com.torravio.balance;

import java.math.BigDecimal;
import java.sql.Date;

import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.fin.Tcategorydetail;
import com.torravio.hb.persistence.trans.Titemdefinition;

public class Movement {

	private final FinancialRequest financialRequest;
	private final Integer smovimiento;
	private final Integer cpersona_compania;
	private final String ccuenta;
	private final Integer subcuenta;
	private final Integer rubro;
	private final String categoria;
	private final Tcategorydetail tcategorydetail;
	private final BigDecimal valormonedacuenta;
	private final BigDecimal valormonedamovimiento;
	private final String cmoneda_movimiento;
	private final String cmoneda_cuenta;
	private final String csubsistema_transaccion;
	private final String csubsistema_origen;
	private final String ctransaccion_origen;
	private final String versiontransaccion_origen;
	private final Date fcontable;
	private final Integer csucursal_origen;
	private final Integer coficina_origen;
	private Integer csucursal_cuenta;
	private Integer coficina_cuenta;
	private String cproducto;
	private final Integer cpersona_cliente;
	/** The person of the transaction: the request carries none, so it stays null (callers fall back to the client). */
	private Integer cpersona_transaccion;
	private final boolean add;

	/** The movement of one item of the request; the account, item definition and category are null when not defined. */
	public Movement(FinancialRequest pRequest, ItemRequest pItem, Integer pSequence, Taccount pAccount,
			Titemdefinition pDefinition, Tcategorydetail pCategory) {
		financialRequest = pRequest;
		smovimiento = pSequence;
		cpersona_compania = pItem.getCompany();
		ccuenta = pItem.getAccount();
		subcuenta = pItem.getSubaccount();
		rubro = pItem.getCode();
		valormonedacuenta = pItem.getAmount();
		valormonedamovimiento = pItem.getAmount();
		cmoneda_movimiento = pItem.getCurrency();
		cmoneda_cuenta = pAccount != null ? pAccount.getCmoneda() : pItem.getAccountcurrency();
		csubsistema_transaccion = pRequest.getSubsystem();
		csubsistema_origen = pRequest.getSubsystem();
		ctransaccion_origen = pRequest.getTransaction();
		versiontransaccion_origen = pRequest.getVersion();
		fcontable = pRequest.getAccountingdate();
		csucursal_origen = pRequest.getOriginbranch();
		coficina_origen = pRequest.getOriginoffice();
		add = !"1".equals(pRequest.getReverse());
		categoria = pDefinition == null ? null : pDefinition.getCategoria();
		tcategorydetail = pCategory;
		cpersona_cliente = pAccount == null ? null : pAccount.getCpersona_cliente();
		if (pAccount != null) {
			csucursal_cuenta = pAccount.getCsucursal();
			coficina_cuenta = pAccount.getCoficina();
			cproducto = pAccount.getCproducto();
		}
	}

	public FinancialRequest getFinancialRequest() {
		return financialRequest;
	}

	public Integer getCpersona_compania() {
		return cpersona_compania;
	}

	public String getCcuenta() {
		return ccuenta;
	}

	public Integer getRubro() {
		return rubro;
	}

	public String getCategoria() {
		return categoria;
	}

	public Tcategorydetail getTcategorydetail() {
		return tcategorydetail;
	}

	public BigDecimal getValormonedacuenta() {
		return valormonedacuenta;
	}

	public BigDecimal getValormonedamovimiento() {
		return valormonedamovimiento;
	}

	public String getCmoneda_movimiento() {
		return cmoneda_movimiento;
	}

	public String getCmoneda_cuenta() {
		return cmoneda_cuenta;
	}

	public String getCsubsistema_transaccion() {
		return csubsistema_transaccion;
	}

	public String getCsubsistema_origen() {
		return csubsistema_origen;
	}

	public String getCtransaccion_origen() {
		return ctransaccion_origen;
	}

	public String getVersiontransaccion_origen() {
		return versiontransaccion_origen;
	}

	public Date getFcontable() {
		return fcontable;
	}

	public Integer getCsucursal_origen() {
		return csucursal_origen;
	}

	public Integer getCoficina_origen() {
		return coficina_origen;
	}

	public Integer getCoficina_cuenta() {
		return coficina_cuenta;
	}

	public Integer getCsucursal_cuenta() {
		return csucursal_cuenta;
	}

	public String getCproducto() {
		return cproducto;
	}

	public void setCsucursal_cuenta(Integer csucursal_cuenta) {
		this.csucursal_cuenta = csucursal_cuenta;
	}

	public void setCoficina_cuenta(Integer coficina_cuenta) {
		this.coficina_cuenta = coficina_cuenta;
	}

	public void setCproducto(String cproducto) {
		this.cproducto = cproducto;
	}

	public Integer getCpersona_cliente() {
		return cpersona_cliente;
	}

	public Integer getCpersona_transaccion() {
		return cpersona_transaccion;
	}

	public boolean isAdd() {
		return add;
	}
}
