package com.torravio.general.common;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.helper.Constant;
import com.torravio.common.logger.TorravioLogger;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.hb.persistence.uci.TTransactionsByDay;
import com.torravio.hb.persistence.uci.Troutedtransactions;
import com.torravio.hb.persistence.uci.TroutedtransactionsKey;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.NonUniqueObjectException;

/**
 * Genera los datos para la creacion de los registros del modulo de auditoria
 * financiera
 * 
 */
public class DetailSenderFinantial {

	public static final Logger LOGGER = TorravioLogger.getLogger();

	/** Obtiene los valores de excepcion para ciertas transacciones.
	 * @param pDetail Detalle financiero
	 * @return valor de la transaccion a realizar
	 * @throws Exception
	 */
	private BigDecimal getExceptionValue(Detail pDetail) throws Exception {
		// The result stays zero unless the subsystem and transaction match one of the cases below.
		// A null subsystem or transaction throws NullPointerException.
		BigDecimal value = Constant.BD_ZERO;
		if (pDetail.getSubsystem().compareTo("05") == 0) {
			if (pDetail.getTransaction().compareTo(
					SubsistemTransaction.TERM_PRECANCELATION_APPROVE
							.getSubsistem()) == 0) {
				value = getTermAmount(pDetail);
			} else if (pDetail.getTransaction().compareTo(
					SubsistemTransaction.TERM_CANCELATION_APPROVE
							.getSubsistem()) == 0) {
				value = getTermAmount(pDetail);
			}
		}
		// The checks are separate ifs, but they test different subsystem codes, so at most one of
		// them assigns.
		if (pDetail.getSubsystem().compareTo("06") == 0
				&& (pDetail.getTransaction().compareTo(
						SubsistemTransaction.LOAN_PRECANCELATION
								.getSubsistem()) == 0
						|| pDetail
								.getTransaction()
								.compareTo(
										SubsistemTransaction.LOAN_EARLYPAYMENT
												.getSubsistem()) == 0 || pDetail
						.getTransaction().compareTo(
								SubsistemTransaction.LOAN_DEBITPAYMENT
										.getSubsistem()) == 0)) {
			value = getGenericAmount("TOTALAPAGAR", pDetail);
		}
		if (pDetail.getSubsystem().compareTo("03") == 0
				&& (pDetail.getTransaction().compareTo("6081") == 0
						|| pDetail.getTransaction().compareTo(
								"6608") == 0)) {
			value = getGenericAmount("TOTALAPAGAR", pDetail);
		}

		return value;
	}

	/** Obtiene el monto para pagar de un plazo fijo.
	 * @param pDetail
	 * @return valor a pagar por el plazo fijo
	 * @throws Exception
	 */
	private BigDecimal getTermAmount(Detail pDetail) throws Exception {
		BigDecimal amount;
		try {
			// If the field lookup or its value produces a NullPointerException, the amount becomes
			// zero instead of failing.
			amount = (BigDecimal) BeanManager.convertObject(pDetail
					.findFieldByName("VTOTAL").getValue(), BigDecimal.class);
		} catch (NullPointerException e) {
			amount = Constant.BD_ZERO;
		}
		return amount;
	}

	/** Obtiene el monto a pagar para transacciones que tienen el dato en la posicion del parametro pSubsystemField
	 * @param pSubsystemField
	 * @param pDetail
	 * @return valor a pagar
	 * @throws Exception
	 */
	private BigDecimal getGenericAmount(String pSubsystemField, Detail pDetail)
			throws Exception {

		// A missing field gives zero. A present field is returned as whatever getBigDecimalValue
		// yields.
		return pDetail.findFieldByName(pSubsystemField) != null ? pDetail
				.findFieldByName(pSubsystemField).getBigDecimalValue()
				: Constant.BD_ZERO;

	}

	/** Obtiene el valor de la transaccion para un item financiero
	 * @param request
	 * @param csubsistema
	 * @param ctransaccion
	 * @return valor de la transaccion
	 * @throws Exception
	 */
	private BigDecimal getValues(ItemRequest request, String csubsistema,
			String ctransaccion) throws Exception {
		// A null request amount starts as zero.
		BigDecimal vAmount = request.getAmount() != null ? request.getAmount()
				: Constant.BD_ZERO;
		// The key is the subsystem code followed by the transaction code, e.g. "04" + "2022" =
		// "042022". Each rule below replaces the amount only when its code equals this key.
		String subsTran = csubsistema.concat(ctransaccion);
		vAmount = getTransactionValueBySubAccount(subsTran,
				"03".concat(SubsistemTransaction.TERM_INSTRUMENTATION
						.getSubsistem()), request, vAmount);
		vAmount = getTransactionValueBySubAccount(subsTran,
				"05".concat(SubsistemTransaction.TERM_INSTRUMENTATION
						.getSubsistem()), request, vAmount);
		vAmount = getTransactionValueByDebitCredit(subsTran,
				"03".concat(SubsistemTransaction.TERM_PAY_EFECTIVE
						.getSubsistem()), request, vAmount);
		vAmount = getTransactionValueByDebitCredit(subsTran,
				"03".concat(SubsistemTransaction.TERM_PAY_CHEQUE
						.getSubsistem()), request, vAmount);
		vAmount = getTransactionValueByDebitCredit(subsTran,
				"05".concat(SubsistemTransaction.TERM_BLOQUED
						.getSubsistem()), request, vAmount);
		// For "042022", code "1" keeps the amount and any other code gives zero. A null code
		// throws NullPointerException.
		vAmount = getTransactionValueByCode(subsTran, "042022", request,
				vAmount);
		// The debit/credit rules copy request.getAmount() unchecked, so this turns a null amount
		// into zero.
		return vAmount == null ? Constant.BD_ZERO : vAmount;
	}

	/** Define el valor de la transaccion comparando si "compareValue" es igual a "subsTran"
	 * @param subsTran
	 * @param compareValue
	 * @param request
	 * @param originalAmmount
	 * @return valor de la transaccion generado
	 */
	private BigDecimal getTransactionValueByCode(String subsTran,
			String compareValue, ItemRequest request,
			BigDecimal originalAmmount) {
		if (compareValue.equals(subsTran)) {
			if ("1".equals(request.getCode().toString())) {
				originalAmmount = request.getAmount();
			} else {
				originalAmmount = Constant.BD_ZERO;
			}
		}
		return originalAmmount;
	}

	/** Define el valor de la transaccion comparando si "compareValue" es igual a "subsTran"
	 * @param subsTran
	 * @param compareValue
	 * @param request
	 * @param originalAmmount
	 * @return valor de la transaccion generado
	 * @throws Exception
	 */
	private BigDecimal getTransactionValueByDebitCredit(String subsTran,
			String compareValue, ItemRequest request,
			BigDecimal originalAmmount) throws Exception {
		if (compareValue.equals(subsTran)) {
			originalAmmount = request.getAmount();
		}
		return originalAmmount;
	}

	/** Define el valor de la transaccion comparando si "compareValue" es igual a "subsTran"
	 * @param subsTran
	 * @param compareValue
	 * @param request
	 * @param originalAmmount
	 * @return valor de la transaccion generado
	 * @throws Exception
	 */
	private BigDecimal getTransactionValueBySubAccount(String subsTran,
			String compareValue, ItemRequest request,
			BigDecimal originalAmmount) throws Exception {
		if (compareValue.equals(subsTran)) {
			// An item whose subaccount equals Constant.BD_SUBACCOUNT contributes zero for these
			// transactions.
			if (Constant.BD_SUBACCOUNT.equals(request.getSubaccount())) {
				originalAmmount = Constant.BD_ZERO;
			} else {
				originalAmmount = request.getAmount();
			}
		}
		return originalAmmount;
	}

	/** Obtiene los datos generales necesarios para la auditoria de las transacciones
	 * @param pDetail
	 * @return TtransactionByDay
	 */
	public TTransactionsByDay obtainTTransactionsByDay(Detail pDetail) {
		// Every reversal flag starts at "0". freal is taken from the database clock, while
		// fcontable comes from the detail.
		TTransactionsByDay trnByDay = new TTransactionsByDay();
		trnByDay.setFreal(ApplicationDates.getDBTimestamp());
		trnByDay.setFcontable(pDetail.getAccountingDate());
		trnByDay.setPk(pDetail.getMessageId());
		trnByDay.setCpersona_compania(pDetail.getCompany());
		trnByDay.setCoficina(pDetail.getOriginOffice());
		trnByDay.setCsucursal(pDetail.getOriginBranch());
		trnByDay.setCsubsistema(pDetail.getSubsystem());
		trnByDay.setCtransaccion(pDetail.getTransaction());
		trnByDay.setVersiontransaccion(pDetail.getVersion());
		trnByDay.setCusuario(pDetail.getUser());
		trnByDay.setReversada_copia("0");
		trnByDay.setReversada_destino("0");
		trnByDay.setAutorizareverso("0");
		return trnByDay;
	}

	/** Obtiene el valor final de la sumatoria de las operaciones financieras segun la estructura de la lista.
	 * @param items
	 * @param csubsistema
	 * @param ctransaccion
	 * @return valor obtenido
	 * @throws Exception
	 */
	private Object[] obtainValue(List<ItemRequest> items, String csubsistema,
			String ctransaccion) throws Exception {
		// The account is the first non-blank one and the currency is the last non-null one. An
		// empty list gives zero, false, "" and "". A null list throws.
		BigDecimal val = BigDecimal.ZERO;
		boolean hasFinancialItems = false;
		String currency = "";
		String account = "";
		for (ItemRequest request : items) {
			hasFinancialItems = true;
			if (StringUtils.isBlank(account)) {
				account = request.getAccount();
			}
			if (request.getAccountcurrency() != null) {
				currency = request.getAccountcurrency();
			}
			BigDecimal value = getValues(request, csubsistema, ctransaccion);
			val = val.add(value);
		}
		return new Object[] { val, hasFinancialItems, currency, account };
	}

	/** Funcion centralizadora que llama a las funciones encargadas de la manipulacion de los datos.
	 * @param pDetail
	 * @param trnByDay
	 * @param items
	 * @param pAccount
	 * @param csubsistema
	 * @param ctransaccion
	 * @throws Exception
	 */
	private void saveCommonData(Detail pDetail, TTransactionsByDay trnByDay,
			List<ItemRequest> items, String pAccount, String csubsistema,
			String ctransaccion) throws Exception {

		// These positions must match the array built in obtainValue.
		Object[] results = obtainValue(items, csubsistema, ctransaccion);
		BigDecimal val = (BigDecimal) BeanManager.convertObject(results[0],
				BigDecimal.class);
		boolean hasFinancialItems = (Boolean) results[1];
		String currency = (String) results[2];
		String account = (String) results[3];

		// Empty values fall back to pAccount and to the detail's CMONEDA field.
		account = StringUtils.defaultIfEmpty(account, pAccount);
		currency = StringUtils.defaultIfEmpty(currency, pDetail.findFieldByNameCreate("CMONEDA").getStringValue());
		
		// With no items the sum is zero, and it is replaced by the per-transaction exception
		// amount.
		if (!hasFinancialItems) {
			val = getExceptionValue(pDetail);
		}
		trnByDay.setCcuenta(account);
		trnByDay.setCmoneda(currency);
		trnByDay.setValor(val);

		// A NonUniqueObjectException is only logged at debug level. If it comes from the first
		// save, the routed transaction is not saved. Other exceptions propagate.
		try {
			Helper.saveOrUpdate(trnByDay);
			Troutedtransactions troutedtransactions = saveTroutedtransactions(pDetail);
			Helper.saveOrUpdate(troutedtransactions);
		} catch (NonUniqueObjectException e) {
			LOGGER.debug("GRABAR FINANCIERO", e);
		}
	}

	/** Genera la informacion necesaria para llenar la tabla de auditoria financiera.
	 * @param pDetail
	 * @param financialRequest
	 * @param pAccount
	 * @throws Exception
	 */
	public void process(Detail pDetail, FinancialRequest financialRequest,
			String pAccount) throws Exception {
		// Only details that are not reversals and whose type is "MAN" are recorded. Anything else,
		// including a null type, does nothing.
		if (!"1".equals(pDetail.getReverse())) {
			if ("MAN".equals(pDetail.getType())) {
				try {
					TTransactionsByDay trnByDay = obtainTTransactionsByDay(pDetail);
					List<ItemRequest> items = financialRequest.getItems();
					saveCommonData(pDetail, trnByDay, items, pAccount, pDetail
							.getSubsystem(), pDetail.getTransaction());
				} catch (Exception e) {
					LOGGER.debug("ERROR DESCONOCIDO", e);
					// The exception is rethrown after logging, so the caller still sees the
					// failure.
					throw e;
				}
			}
		}

	}

	public Troutedtransactions saveTroutedtransactions(Detail pDetail)
			throws Exception {
		// The key combines the message id, the channel and the fixed expiry timestamp. The copy
		// fields are set explicitly to null.
		TroutedtransactionsKey routedKey = new TroutedtransactionsKey(pDetail
				.getMessageId(), pDetail.getChannel(),
				ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
		Troutedtransactions troutedtransactions = new Troutedtransactions(routedKey);
		troutedtransactions.setCresultado_copia(null);
		troutedtransactions.setTiempocopia(null);
		troutedtransactions.setTextoerror_copia(null);
		troutedtransactions.setIdtransaccion_copia(null);
		troutedtransactions.setCcanal_copia(null);
		troutedtransactions.setTrama_copia(null);
		// The destination frame is the detail's XML, stored as a CLOB created through the current
		// session.
		troutedtransactions.setTrama_destino(Hibernate.getLobCreator(
				Helper.getSession()).createClob(pDetail.toXml()));
		troutedtransactions.setCresultado_destino("0");
		return troutedtransactions;
	}
}
