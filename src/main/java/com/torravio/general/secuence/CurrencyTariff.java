/*
 * Fills an empty FVIGENCIA in each TTARIFARIOMONEDAS record. The value is copied from the
 * fvigencia of the Treferencialchangetype row with the same ctipocambio, company and currency
 * whose fhasta is the default expiry timestamp. Unlike the sequence commands, it queries once per
 * record and keeps no cache. executeReverse does nothing.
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

@SuppressWarnings("deprecation")
public class CurrencyTariff extends MaintenanceCommand {
	
	/**
	 * Selects a single column rather than an aggregate, so the result depends on how many active
	 * rows match the key.
	 */
	private static final String HQL_FECHA_VIGENCIA = "SELECT t.pk.fvigencia "
			+ "FROM com.torravio.hb.persistence.prod.Treferencialchangetype t "
			+ "WHERE t.pk.ctipocambio = :ctipocambio AND t.pk.cpersona_compania = :cpersona_compania AND "
			+ "t.pk.cmoneda = :cmoneda AND t.pk.fhasta = :fhasta";
	
	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		Table table = pDetail.findTableByName("TTARIFARIOMONEDAS");		
		for (Record record : table.getRecords()) {
			// Null or an empty string means the date still has to be filled; a record that already
			// has a date is left alone.
			if (record.findFieldByName("FVIGENCIA").getValue() == null
					|| record.findFieldByName("FVIGENCIA").getStringValue().compareTo("") == 0) {
				
				Field ctipocambio = record.findFieldByName("CTIPOCAMBIO");
				Field cpersona_compania = record.findFieldByName("CPERSONA_COMPANIA");
				Field cmoneda = record.findFieldByName("CMONEDA");
				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("ctipocambio", BeanManager.convertObject(ctipocambio.getValue(),
						String.class));
				parameters.put("cpersona_compania", BeanManager.convertObject(
						cpersona_compania.getValue(), Integer.class));
				parameters.put("cmoneda", BeanManager.convertObject(cmoneda.getValue(),
						String.class));
				// Limits the match to rows carrying the default expiry timestamp.
				parameters.put("fhasta", ApplicationDates.getDefaultExpiryTimestamp());

				UtilHB utilHB = new UtilHB();
				utilHB.setSentence(HQL_FECHA_VIGENCIA);
				utilHB.setParametersValue(parameters);
				utilHB.setReadonly(true);
				Object date = utilHB.getObject();
				
				// When no matching row exists, the field keeps its empty value and no error is
				// raised.
				if (date != null) {record.findFieldByName("FVIGENCIA").setValue(date);}
								
			}
		}
		
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
