/*
 * Gives each TTARIFARIOSUCURSAL record with an empty SECUENCIA the next sequence for its company,
 * branch, subsystem, transaction, version, item, channel and account status. The count covers only
 * Tbranchtariff rows whose fhasta is the default expiry timestamp. The stored maximum is queried
 * read-only once per key. The local map then carries the counter across the remaining records of
 * the same key, so numbers in one Detail do not clash. The reverse pass makes no change.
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
public class BranchTariff extends MaintenanceCommand {

	private static final long serialVersionUID = 1L;

	/**
	 * The parameter names here must match the keys placed in the map below; csucursal replaces the
	 * account used by the account-level tariff.
	 */
	private static final String HQL_SECUENCIA = "SELECT max(t.pk.secuencia) FROM "
			+ "com.torravio.hb.persistence.tariff.Tbranchtariff t WHERE "
			+ "t.pk.cpersona_compania = :cpersona_compania AND t.pk.csucursal = :csucursal AND "
			+ "t.pk.csubsistema = :csubsistema AND t.pk.ctransaccion = :ctransaccion AND "
			+ "t.pk.versiontransaccion = :versiontransaccion AND t.pk.rubro = :rubro AND "
			+ "t.pk.ccanal = :ccanal AND t.pk.fhasta = :fhasta AND t.pk.cestatuscuenta = :cestatuscuenta ";
	
	/**
	 * Starts true for each instance and is set to false whenever a stored maximum is found.
	 */
	private boolean indi = true;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {			
		Table tabla = pDetail.findTableByName("TTARIFARIOSUCURSAL");
		Integer numero = 0;		
		// Scoped to this call only, so numbering resumes from the database on every execution.
		Map<Map<String, Object>, Integer> numeros = new HashMap<Map<String, Object>, Integer>();
		for (Record record : tabla.getRecords()) {
			// A null value or an empty string counts as unset.
			if (record.findFieldByName("SECUENCIA").getValue() == null
					|| record.findFieldByName("SECUENCIA").getStringValue().compareTo("") == 0) {

				Field cpersona_compania = record.findFieldByName("CPERSONA_COMPANIA");
				Field csucursal = record.findFieldByName("CSUCURSAL");
				Field csubsistema = record.findFieldByName("CSUBSISTEMA");
				Field ctransaccion = record.findFieldByName("CTRANSACCION");
				Field versiontransaccion = record.findFieldByName("VERSIONTRANSACCION");
				Field rubro = record.findFieldByName("RUBRO");
				Field ccanal = record.findFieldByName("CCANAL");
				Field cestatuscuenta = record.findFieldByName("CESTATUSCUENTA");
				
				Map<String, Object> parameters = new HashMap<String, Object>();

				parameters.put("cpersona_compania",BeanManager.convertObject(cpersona_compania.getValue(),Integer.class));
				// The branch and item codes are converted to Integer and the rest to String, so
				// the values compared by the query and by the map key have consistent types.
				parameters.put("csucursal", BeanManager.convertObject(csucursal.getValue(), Integer.class));
				parameters.put("csubsistema", BeanManager.convertObject(csubsistema.getValue(), String.class));
				parameters.put("ctransaccion", BeanManager.convertObject(ctransaccion.getValue(), String.class));
				parameters.put("versiontransaccion",BeanManager.convertObject(versiontransaccion.getValue(), String.class));
				parameters.put("rubro", BeanManager.convertObject(rubro.getValue(), Integer.class));
				parameters.put("ccanal", BeanManager.convertObject(ccanal.getValue(), String.class));
				parameters.put("cestatuscuenta",BeanManager.convertObject(cestatuscuenta.getValue(), String.class));
				parameters.put("fhasta", ApplicationDates.getDefaultExpiryTimestamp());

				// Returns 0 for a key not yet cached, which forces the query.
				numero = numeros.getOrDefault(parameters, 0);
				if (numero == 0) {
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(HQL_SECUENCIA);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);
					Object secuencia = utilHB.getObject();
					if (secuencia != null) {

						numero = (Integer) secuencia;
						indi = false;

					}
				}

				// Example: a stored maximum of 3 gives the first pending record 4; a second record
				// with the same branch and key gets 5 from the cache.
				numero++;
				numeros.put(parameters, numero);
				// The new number is written back into the same record, so the caller sees it in
				// the returned Detail.
				record.findFieldByName("SECUENCIA").setValue(numero);

			}
		}
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;	
	}

}
