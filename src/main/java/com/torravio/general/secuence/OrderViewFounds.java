/*
 * Numbers new fund-usage order records in TORDENFONDOSVISTA that lack a SECUENCIA. Records are
 * grouped by usage order, category, balance group and company. The highest stored sequence for
 * each group is read once, with no expiry date filter, and that group's records then get the
 * following numbers in table order. The table must be present. executeReverse leaves the detail as
 * it is.
 */
package com.torravio.general.secuence;

import com.torravio.common.BeanManager;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.HashMap;
import java.util.Map;

public class OrderViewFounds extends MaintenanceCommand {
	public static final String HQL_SECUENCIA = "SELECT max(t.pk.secuencia) FROM com.torravio.hb.persistence.acco.Torderviewfounds t "
			+ "WHERE t.pk.cordenutilizacionfondos = :cordenutilizacionfondos "
			+ "AND t.pk.categoria = :categoria "
			+ "AND t.pk.cgrupobalance = :cgrupobalance "
			+ "AND t.pk.cpersona_compania = :cpersona_compania ";

	/**
	 * Starts true and becomes false once a stored maximum is found.
	 */
	public boolean indi;

	public OrderViewFounds() {
		this.indi = true;
	}

	/**
	 * @param pDetail
	 * 
	 * @return
	 */
	public Detail executeNormal(Detail pDetail) throws Exception {

		Table tabla = pDetail.findTableByName("TORDENFONDOSVISTA");
		Integer numero = 0;
		// Counters per group; parameter maps with equal contents map to the same counter.
		Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
		for (Record record : tabla.getRecords()) {

			// Blank means a null value or an empty string; other records keep their sequence.
			if (record.findFieldByName("SECUENCIA").getValue() == null
					|| record.findFieldByName("SECUENCIA").getStringValue()
							.compareTo("") == 0) {

				Field cordenutilizacionfondos = record
						.findFieldByName("CORDENUTILIZACIONFONDOS");
				Field categoria = record.findFieldByName("CATEGORIA");
				Field cgrupobalance = record.findFieldByName("CGRUPOBALANCE");
				Field cpersona_compania = record
						.findFieldByName("CPERSONA_COMPANIA");

				// Unlike the tariff queries, this key has no fhasta, so the maximum spans every
				// stored row of the group.
				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("cordenutilizacionfondos", BeanManager.convertObject(
						cordenutilizacionfondos.getValue(), Integer.class));
				parameters.put("categoria",
						BeanManager.convertObject(categoria.getValue(), String.class));
				parameters.put("cgrupobalance",
						BeanManager.convertObject(cgrupobalance.getValue(), String.class));
				parameters.put("cpersona_compania", BeanManager.convertObject(cpersona_compania
						.getValue(), Integer.class));

				// Zero means the group has no counter yet, so the database is asked only once per
				// group.
				numero = numeros.getOrDefault(parameters, 0);
				if (numero.intValue() == 0) {
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(HQL_SECUENCIA);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);
					// Null leaves the counter at 0, so the first record gets 1. A non-null maximum
					// is cast to Integer.
					Object secuencia = utilHB.getObject();
					if (secuencia != null) {
						numero = (Integer) secuencia;
						this.indi = false;
					}
				}

				// Example: a stored maximum of 3 with two new records in one group gives 4 and 5.
				numero++;
				numeros.put(parameters, numero);
				record.findFieldByName("SECUENCIA").setValue(numero);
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
