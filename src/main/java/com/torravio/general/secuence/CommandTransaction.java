/*
 * Numbers TCOMANDOSTRANSACCION records whose SCOMANDO is null or an empty string. Each subsystem,
 * transaction and version group continues from the highest scomando stored in Tcommandtransaction.
 * The stored maximum is read once per group, and a local map supplies the following numbers for
 * the rest of that group within the call. The reverse pass returns the Detail as given.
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

public class CommandTransaction extends MaintenanceCommand {

	private static final String HQL_COMMAND_TRANSACTION = "SELECT max(t.pk.scomando) FROM "
			+ "com.torravio.hb.persistence.trans.Tcommandtransaction t WHERE t.pk.csubsistema = :csubsistema AND "
			+ "t.pk.ctransaccion = :ctransaccion AND t.pk.versiontransaccion = :versiontransaccion";
	/**
	 * Starts true and becomes false once any group finds a stored maximum.
	 */
	boolean indi = true;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		Table table = pDetail.findTableByName("TCOMANDOSTRANSACCION");
		Integer number = 0;
		// Per-call counters keyed by the group's parameter map.
		Map<Map<String, Object>, Integer> numbers = new HashMap<Map<String, Object>, Integer>();
		for (Record record : table.getRecords()) {
			// A non-null SCOMANDO is cast to String, so any other value type throws
			// ClassCastException here.
			if (record.findFieldByName("SCOMANDO").getValue() == null
					|| ((String) record.findFieldByName("SCOMANDO").getValue()).compareTo("") == 0) {
				Field csubsistema = record.findFieldByName("CSUBSISTEMA");
				Field ctransaccion = record.findFieldByName("CTRANSACCION");
				Field versiontransaccion = record.findFieldByName("VERSIONTRANSACCION");

				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("csubsistema",
						BeanManager.convertObject(csubsistema.getValue(), String.class));
				parameters.put("ctransaccion",
						BeanManager.convertObject(ctransaccion.getValue(), String.class));
				parameters.put("versiontransaccion",
						BeanManager.convertObject(versiontransaccion.getValue(), String.class));

				// Absent groups give 0 and fall through to the query.
				number = numbers.getOrDefault(parameters, 0);
				if (number == 0) {
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(HQL_COMMAND_TRANSACTION);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);
					Object command = utilHB.getObject();
					if (command != null) {
						// The stored scomando must be an Integer for this cast to succeed.
						number = (Integer) command;
						indi = false;
					}
				}
				// Example: a stored maximum of 10 gives 11 to the first record of the group and 12
				// to the next one.
				number++;
				numbers.put(parameters, number);

				// The record gets the incremented value only after it has been cached for the
				// group.
				record.findFieldByName("SCOMANDO").setValue(number);
			}
		}

		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {

		return pDetail;
	}

}
