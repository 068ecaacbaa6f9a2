/*
 * Enforces and records per-person limits on the total amount and number of movements for a
 * transaction within a period. Each entry point loads the limit rows for company, currency,
 * subsystem, transaction and version and handles each row in turn. The verify path adds the new
 * movement to the person's stored totals and throws on the first limit it exceeds, without writing
 * anything. The accumulate path writes those totals, closing out and resetting a stored record
 * when a new daily or monthly period has begun. Both paths decide whether a period has rolled over
 * with the same date helpers.
 */
package com.torravio.general.control;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.helper.Constant;
import com.torravio.general.helper.GeneralHelper;
import com.torravio.hb.persistence.gene.Taccumulationmovementperson;
import com.torravio.hb.persistence.gene.TaccumulationmovementpersonKey;
import com.torravio.hb.persistence.trans.Tmaxmovementtransaction;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class MaxTransactionControl {

	/**
	 * A null list means no limits apply and the method returns without checking. With several
	 * rows, the first one exceeded throws, so later rows are not checked.
	 */
	public void verifyTransaction(Integer pCompany, String pSubsystem,
			String pTransaction, String pVersion, Integer pPerson,
			BigDecimal pAmount, Date pDate, String pCurrency) throws Exception {
		List<Tmaxmovementtransaction> l_maxmovementtransaction = GeneralHelper.getInstance()
				.getTmaxmovementtransaction(pCompany, pCurrency, pSubsystem,
						pTransaction, pVersion);

		if (l_maxmovementtransaction != null) {
			for (Tmaxmovementtransaction maxmovementtransaction : l_maxmovementtransaction) {
				verifyPersonTransaction(maxmovementtransaction, pPerson, pDate,
						pAmount);
			}
		}

	}

	private void verifyPersonTransaction(
			Tmaxmovementtransaction maxmovementtransaction, Integer pPerson,
			Date pDate, BigDecimal pAmount) throws Exception {
		Taccumulationmovementperson accumulationmovementperson = GeneralHelper
				.getInstance().getTaccumulationmovementperson(
						maxmovementtransaction.getPk()
								.getCpersona_compania(),
						maxmovementtransaction.getPk().getCmoneda(),
						maxmovementtransaction.getPk()
								.getCsubsistema_transaccion(),
						maxmovementtransaction.getPk().getCtransaccion(),
						maxmovementtransaction.getPk().getVersiontransaccion(),
						pPerson, maxmovementtransaction.getPk().getCfrecuencia());

		// The totals start as this movement alone: its amount and a count of one. Stored totals
		// are added only when they still belong to the current period.
		BigDecimal totalAmount = pAmount;
		Integer totalQuantity = 1;
		Integer qFrequency = maxmovementtransaction.getPk().getCfrecuencia();
		Date initDate = getInitDate(pDate, qFrequency);
		if (accumulationmovementperson != null) {
			Date endDate = getEndDate(
					accumulationmovementperson.getFcalculodesde(), qFrequency);
			// Stored totals are ignored on a daily rollover, when the transaction date is after
			// the stored start. They are also ignored on a monthly rollover, when the first of the
			// transaction's month is after the last day of the stored start's month. For any other
			// period code neither test applies, so stored totals are always added.
			if (!(qFrequency.intValue() == Frequences.DIARIO.getCode()
					&& initDate.compareTo(accumulationmovementperson
							.getFcalculodesde()) > 0)
					&& !(qFrequency.intValue() == Frequences.MENSUAL.getCode() && initDate.compareTo(endDate) > 0)) {
			totalAmount = totalAmount.add(accumulationmovementperson
					.getMontomovimientos());
			totalQuantity = totalQuantity
					+ accumulationmovementperson.getNumeromovimientos();
			}
		}
			// The test is strictly greater, so reaching the maximum exactly is allowed. For
			// example, with a maximum of 1000 and 800 stored, an amount of 200 passes and 201
			// throws.
			if (totalAmount.compareTo(maxmovementtransaction
					.getMontomaximomovimientos()) > 0)
				throw new TorravioException(
						"GEN042",
						"CLIENTE EXCEDE EL MONTO PERMITIDO PARA LA FRECUENCIA : {0}",
						getFrequencyName(maxmovementtransaction.getPk()
								.getCfrecuencia()));
			// The count already includes this movement. With a maximum of 5, a stored count of 4
			// passes and a stored count of 5 throws.
			if (totalQuantity.compareTo(maxmovementtransaction
					.getNumeromaximomovimientos()) > 0)
				throw new TorravioException(
						"GEN043",
						"CLIENTE EXCEDE EL NUMERO DE TRANSACCIONES PERMITIDO PARA LA FRECUENCIA : {0}",
						getFrequencyName(maxmovementtransaction.getPk()
								.getCfrecuencia()));
	}

	/**
	 * Uses the same limit lookup as verifyTransaction, so every row that was checked is also the
	 * row that gets accumulated.
	 */
	public void accumulateTransaction(Integer pCompany, String pSubsystem,
			String pTransaction, String pVersion, Integer pPerson,
			BigDecimal pAmount, Date pDate, String pCurrency) throws Exception {
		List<Tmaxmovementtransaction> l_maxmovementtransaction = GeneralHelper.getInstance()
				.getTmaxmovementtransaction(pCompany, pCurrency, pSubsystem,
						pTransaction, pVersion);
		if (l_maxmovementtransaction != null) {
			for (Tmaxmovementtransaction maxmovementtransaction : l_maxmovementtransaction) {
				accumulatePersonTransaction(maxmovementtransaction, pPerson,
						pDate, pAmount);
			}
		}

	}

	private void accumulatePersonTransaction(
			Tmaxmovementtransaction maxmovementtransaction, Integer pPerson,
			Date pDate, BigDecimal pAmount) throws Exception {
		Taccumulationmovementperson accumulationmovementperson = GeneralHelper
				.getInstance().getTaccumulationmovementperson(
						maxmovementtransaction.getPk()
								.getCpersona_compania(),
						maxmovementtransaction.getPk().getCmoneda(),
						maxmovementtransaction.getPk()
								.getCsubsistema_transaccion(),
						maxmovementtransaction.getPk().getCtransaccion(),
						maxmovementtransaction.getPk().getVersiontransaccion(),
						pPerson, maxmovementtransaction.getPk().getCfrecuencia());

		Integer qFrequency = maxmovementtransaction.getPk().getCfrecuencia();
		Date initDate = getInitDate(pDate, qFrequency);
		if (accumulationmovementperson != null) {
			Date endDate = getEndDate(
					accumulationmovementperson.getFcalculodesde(), qFrequency);
			// On a daily rollover a copy of the record is saved with its end date set to the
			// transaction date, which closes the old day. The live record is then restarted at the
			// new start date with zero totals before the new amount is added.
			if (qFrequency.intValue() == Frequences.DIARIO.getCode()
					&& initDate.compareTo(accumulationmovementperson
							.getFcalculodesde()) > 0) {
				Taccumulationmovementperson old = (Taccumulationmovementperson) accumulationmovementperson
						.cloneMe();
				old.getPk().setFcalculohasta(pDate);
				Helper.save(old);
				accumulationmovementperson.setFcalculodesde(initDate);
				accumulationmovementperson.setMontomovimientos(Constant.BD_ZERO);
				accumulationmovementperson.setNumeromovimientos(0);
			}

			// The monthly rollover works the same way, but the copy is closed at the last day of
			// the old month rather than at the transaction date.
			if (qFrequency.intValue() == Frequences.MENSUAL.getCode() && initDate.compareTo(endDate) > 0) {
				Taccumulationmovementperson old = (Taccumulationmovementperson) accumulationmovementperson
						.cloneMe();
				old.getPk().setFcalculohasta(endDate);
				Helper.save(old);
				accumulationmovementperson.setFcalculodesde(initDate);
				accumulationmovementperson.setMontomovimientos(Constant.BD_ZERO);
				accumulationmovementperson.setNumeromovimientos(0);
			}

			accumulationmovementperson.setMontomovimientos(accumulationmovementperson.getMontomovimientos().add(pAmount));
			// A negative amount lowers both the amount and the count, so a reversal cancels an
			// earlier movement.
			if (pAmount.compareTo(Constant.BD_ZERO) >= 0) {
				accumulationmovementperson.setNumeromovimientos(accumulationmovementperson.getNumeromovimientos()+1);
			} else {
				accumulationmovementperson.setNumeromovimientos(accumulationmovementperson.getNumeromovimientos()-1);
			}

			accumulationmovementperson.setFcontablecalculo(pDate);

			Helper.saveOrUpdate(accumulationmovementperson);
		} else {
			// A new record gets the default expiry date as its end date, which marks it as the
			// open one. Closed copies carry their real end date.
			TaccumulationmovementpersonKey key = new TaccumulationmovementpersonKey(
					pPerson, maxmovementtransaction.getPk().getCfrecuencia(),
					maxmovementtransaction.getPk().getCpersona_compania(),
					ApplicationDates.getDefaultExpiryDate(),
					maxmovementtransaction.getPk().getVersiontransaccion(),
					maxmovementtransaction.getPk().getCtransaccion(),
					maxmovementtransaction.getPk().getCmoneda(),
					maxmovementtransaction.getPk().getCsubsistema_transaccion());
			accumulationmovementperson = new Taccumulationmovementperson(key,
					initDate);
			accumulationmovementperson.setFcontablecalculo(pDate);
			accumulationmovementperson.setNumeromovimientos(1);
			accumulationmovementperson.setMontomovimientos(pAmount);

			Helper.save(accumulationmovementperson);

		}

	}

	/**
	 * For a daily code the transaction date itself is returned; for a monthly code the same date
	 * moved to day 1. Any other code returns null.
	 */
	private Date getInitDate(Date pTransactionDate, Integer pFrequency) {
		Calendar cal = new GregorianCalendar();
		if (pFrequency.intValue() == Frequences.DIARIO.getCode()) {
			return pTransactionDate;
		}

		if (pFrequency.intValue() == Frequences.MENSUAL.getCode()) {
			cal.setTime(pTransactionDate);
			cal.set(Calendar.DAY_OF_MONTH, 1);
			return new Date(cal.getTime().getTime());
		}
		return null;
	}

	private Date getEndDate(Date pTransactionDate, Integer pFrequency) {
		Calendar cal = new GregorianCalendar();
		if (pFrequency.intValue() == Frequences.DIARIO.getCode()) {
			return pTransactionDate;
		}

		if (pFrequency.intValue() == Frequences.MENSUAL.getCode()) {
			cal.setTime(pTransactionDate);
			// getActualMaximum gives the real month length: 28 or 29 for February and 30 or 31 for
			// other months.
			cal.set(Calendar.DAY_OF_MONTH,
					cal.getActualMaximum(Calendar.DAY_OF_MONTH));
			return new Date(cal.getTime().getTime());
		}
		return null;
	}

	/**
	 * Turns the limit row's code into its display name for the exception message.
	 */
	private String getFrequencyName(Integer pFrequency) throws Exception {
		return Frequences.getFrequences(pFrequency).getName();
	}

}
