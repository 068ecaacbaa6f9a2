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

/**
 *
 * Asigna la secuencia a las tasas de tarifas de cuentas vista
 */
public class ViewAccountTariff extends MaintenanceCommand {

	private static final long serialVersionUID = 1L;

	/**
	 * Highest sequence already stored for this rate tariff, company, balance group, category and
	 * currency, in the row version valid until the default expiry date.
	 */
	private static final String HQL_SECUENCE = "SELECT max(t.pk.secuencia) "
        + "FROM com.torravio.hb.persistence.tariff.Taccountratetariff t "
        + "WHERE " + "t.pk.ctarifariotasa = :ctarifariotasa AND "
        + "t.pk.cpersona_compania = :cpersona_compania AND "
        + "t.pk.cgrupobalance = :cgrupobalance AND " + "t.pk.categoria = :categoria AND "
        + "t.pk.cmoneda = :cmoneda AND " + "t.pk.fhasta = :fhasta ";

	private boolean indi = true;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {

		Table table = pDetail.findTableByName("TCUENTAVISTATASAS");

		Integer number = 0;
		// Per-key counters for this run. The maps work as keys because HashMap compares them by
		// content, so records with equal key values share one counter.
		Map<Map<String, Object>, Integer> numbers = new HashMap<Map<String, Object>, Integer>();

		for (Record record : table.getRecords()) {

			// Only records with a null or empty SECUENCIA get a number. Filled records are left as
			// they are and do not feed the counters.
			if (record.findFieldByName("SECUENCIA").getValue() == null
                    || record.findFieldByName("SECUENCIA").getStringValue().compareTo("") == 0) {
				Field ctarifariotasa = record.findFieldByName("CTARIFARIOTASA");
				Field cpersona_compania = record.findFieldByName("CPERSONA_COMPANIA");
				Field cgrupobalance = record.findFieldByName("CGRUPOBALANCE");
				Field categoria = record.findFieldByName("CATEGORIA");
				Field cmoneda = record.findFieldByName("CMONEDA");

				Map<String, Object> parameters = new HashMap<String, Object>();

				parameters.put("ctarifariotasa", BeanManager.convertObject(ctarifariotasa.getValue(),
						String.class));
				parameters.put("cpersona_compania", BeanManager.convertObject(
						cpersona_compania.getValue(), Integer.class));
				parameters.put("cgrupobalance", BeanManager.convertObject(cgrupobalance.getValue(),
						String.class));
				parameters.put("categoria", BeanManager.convertObject(categoria.getValue(), String.class));
				parameters.put("cmoneda", BeanManager.convertObject(cmoneda.getValue(), String.class));
				parameters.put("fhasta", ApplicationDates.getDefaultExpiryTimestamp());

				// A cached value is never 0 once stored, so the database is queried at most once
				// per key.
				number = numbers.getOrDefault(parameters, 0);
				if (number.intValue() == 0) {

					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(HQL_SECUENCE);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);

					Object secuence = utilHB.getObject();

					// With no stored sequence the count starts at 0, so the first number is 1.
					if (secuence != null) {
						number = (Integer) secuence;
						indi = false;
					}

				}

				// Example: stored max 3 and two blank records with the same key gives 4, then 5.
				number++;
				numbers.put(parameters, number);
				record.findFieldByName("SECUENCIA").setValue(number);

			}

		}

		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
