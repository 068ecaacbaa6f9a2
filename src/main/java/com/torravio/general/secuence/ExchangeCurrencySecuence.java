/*
 * Fills in the SMONEDATIPOCAMBIO sequence for exchange-rate records in the TMONEDATIPOSCAMBIO
 * table that arrive without one. executeNormal groups those records by currency, rate type and
 * company. It seeds each group once from the highest stored sequence among rows whose fhasta
 * equals the default expiry timestamp, then numbers the group's records one after another in table
 * order. executeReverse returns the detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.HashMap;
import java.util.Map;

public class ExchangeCurrencySecuence extends MaintenanceCommand {
	private static final String HQL_MONEDA_TIPOS_CAMBIO = "SELECT max(t.pk.smonedatipocambio) FROM com.torravio.hb.persistence.gene.Texchangecurrency t "
			+ "WHERE t.pk.ctipocambio = :ctipocambio "
			+ "AND t.pk.cpersona_compania = :cpersona_compania "
			+ "AND t.pk.cmoneda = :cmoneda "
			+ "AND t.pk.fhasta = :fhasta";

	private boolean indi = true;

	private final static String SMONEDATIPOCAMBIO = "SMONEDATIPOCAMBIO";

	/***
	 * @param pDetail
	 * @return Detail
	 */
	public Detail executeNormal(Detail pDetail) throws Exception {
		Table tabla = pDetail.findTableByName("TMONEDATIPOSCAMBIO");
		Integer numero = 0;
		// Counters per group, keyed by the whole parameter map. Map keys compare by content, so
		// two records share a counter only when every query parameter is equal.
		Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
		for (Record rec : tabla.getRecords()) {

			// Only records whose sequence is null or an empty string get a number; records that
			// already carry a value keep it.
			if ((rec.findFieldByName(SMONEDATIPOCAMBIO).getValue() == null || rec
					.findFieldByName(SMONEDATIPOCAMBIO).getStringValue()
					.compareTo("") == 0)
					&& (rec.findFieldByName(SMONEDATIPOCAMBIO).getValue() == null || rec
							.findFieldByName(SMONEDATIPOCAMBIO).getValue()
							.toString().equals(""))) {
				Field cmoneda = rec.findFieldByName("CMONEDA");
				Field ctipocambio = rec.findFieldByName("CTIPOCAMBIO");
				Field cpersona_compania = rec
						.findFieldByName("CPERSONA_COMPANIA");

				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("cmoneda", BeanManager.convertObject(cmoneda.getValue(),
						String.class));
				parameters.put("ctipocambio",
						BeanManager.convertObject(ctipocambio.getValue(), String.class));
				parameters.put("cpersona_compania",
						BeanManager.convertObject(cpersona_compania.getValue(), Integer.class));
				parameters.put("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
				// A stored counter is always at least 1, so 0 here means this group has not been
				// seen yet in this call and must be seeded from the database.
				numero = numeros.getOrDefault(parameters, 0);
				if (numero.intValue() == 0) {
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(HQL_MONEDA_TIPOS_CAMBIO);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);
					// A null result means no stored row matches, so the counter stays 0 and the
					// first new record gets 1. The cast assumes the maximum comes back as an
					// Integer.
					Object secuencia = utilHB.getObject();
					if (secuencia != null) {
						numero = (Integer) secuencia;
						this.indi = false;
					}
				}

				// Example: a stored maximum of 4 and two new records in the same group give 5,
				// then 6, and the second needs no query.
				numero++;
				numeros.put(parameters, numero);
				rec.findFieldByName(SMONEDATIPOCAMBIO).setValue(numero);
			}
		}
		return pDetail;
	}

	/**
	 * 
	 * @param pDetail
	 * @return Detail
	 * @throws Exception
	 */
	public Detail executeReverse(Detail pDetail) throws Exception {

		return pDetail;
	}
}
