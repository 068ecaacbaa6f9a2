/*
 * Builds HQL queries on the session from Helper.getSession() for movement limits per transaction
 * and for per-person accumulations, both keyed by company, currency, subsystem, transaction and
 * version. The HQL_KEY fragment and createQuery bind those five parameters, then each public
 * method binds its own extra parameters and runs the query. Only rows whose end date equals the
 * default expiry are selected. The class holds only constants behind one shared instance.
 */
package com.torravio.general.helper;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.hb.persistence.gene.Taccumulationmovementperson;
import com.torravio.hb.persistence.trans.Tmaxmovementtransaction;

import java.util.List;

import org.hibernate.query.Query;

/**
 * Consultas de los limites de movimientos por transaccion y de los acumulados por persona
 */
public final class GeneralHelper {

	/**
	 * Starts with a space so it can follow the alias "t"; the parameter names here must match
	 * those bound in createQuery.
	 */
	private static final String HQL_KEY = " where t.pk.cpersona_compania = :company and t.pk.cmoneda = :currency"
			+ " and t.pk.csubsistema_transaccion = :subsystem and t.pk.ctransaccion = :transaction"
			+ " and t.pk.versiontransaccion = :version";

	private static final String HQL_MAXMOVEMENT = "from com.torravio.hb.persistence.trans.Tmaxmovementtransaction t"
			+ HQL_KEY + " and t.pk.fhasta = :fhasta";

	/**
	 * Adds person, frequency and todate, which getTaccumulationmovementperson must bind or
	 * Hibernate fails when the query runs.
	 */
	private static final String HQL_ACCUMULATION = "from com.torravio.hb.persistence.gene.Taccumulationmovementperson t"
			+ HQL_KEY + " and t.pk.cpersona = :person and t.pk.cfrecuencia = :frequency and t.pk.fcalculohasta = :todate";

	private static final GeneralHelper INSTANCE = new GeneralHelper();

	private GeneralHelper() {
	}

	public static GeneralHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * Limites vigentes de monto y numero de movimientos de la transaccion y moneda
	 */
	@SuppressWarnings("unchecked")
	public List<Tmaxmovementtransaction> getTmaxmovementtransaction(Integer company, String currency,
			String subsystem, String transaction, String version) throws Exception {
		// The end date is bound to the default expiry timestamp; no match gives an empty list.
		return createQuery(HQL_MAXMOVEMENT, company, currency, subsystem, transaction, version)
				.setParameter("fhasta", ApplicationDates.getDefaultExpiryTimestamp()).list();
	}

	/**
	 * Acumulado vigente (fcalculohasta por defecto) de la persona; null si no existe
	 */
	public Taccumulationmovementperson getTaccumulationmovementperson(Integer company, String currency,
			String subsystem, String transaction, String version, Integer person, Integer frequency)
			throws Exception {
		// The date form of the default expiry is used here, and uniqueResult gives null on no
		// match but throws if several rows match.
		return (Taccumulationmovementperson) createQuery(HQL_ACCUMULATION, company, currency, subsystem, transaction,
				version).setParameter("person", person).setParameter("frequency", frequency)
				.setParameter("todate", ApplicationDates.getDefaultExpiryDate()).uniqueResult();
	}

	@SuppressWarnings("rawtypes")
	private Query createQuery(String hql, Integer company, String currency, String subsystem, String transaction,
			String version) throws Exception {
		// setParameter returns the query, so the five shared bindings chain and the caller can
		// keep chaining.
		return Helper.getSession().createQuery(hql).setParameter("company", company).setParameter("currency", currency)
				.setParameter("subsystem", subsystem).setParameter("transaction", transaction)
				.setParameter("version", version);
	}

}
