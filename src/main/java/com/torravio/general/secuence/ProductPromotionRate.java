/*
 * Assigns SECUENCIA to TPRODUCTOPROMOCIONTASAS rows whose sequence is null or empty, keeping a
 * separate count for each key. For each pending row, executeNormal builds a parameter map from
 * seven key fields plus the default expiry timestamp. That one map serves as the HQL bind values
 * and as the key of a cache that lasts only for this call. As a result, the stored maximum is read
 * once per key, and later rows with an equal key continue from the cached number. executeReverse
 * returns the detail unchanged.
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

/**
 * Crear Tasa de Producto y/o Cuenta
 * 
 */
public class ProductPromotionRate extends MaintenanceCommand {
	private static final long serialVersionUID = 1L;

	private final static String HQL_SECUENCE = "SELECT max(t.pk.secuencia) FROM com.torravio.hb.persistence.gene.Tproductpromotionrate t WHERE "
			+ "t.pk.csubsistema = :csubsistema AND t.pk.cpersona_compania = :cpersona_compania AND "
			+ "t.pk.cgrupoproducto = :cgrupoproducto AND t.pk.cproducto = :cproducto AND "
			+ "t.pk.cproductopromocion = :cproductopromocion AND t.pk.cgrupobalance = :cgrupobalance AND "
			+ "t.pk.cmoneda = :cmoneda AND t.pk.fhasta = :fhasta ";

	/**
	 * Starts true, and executeNormal sets it false whenever a stored maximum is found.
	 */
	private boolean indi = true;

	/**
	 * Metodo para la resecuenciacion
	 */
	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		Table tabla = pDetail.findTableByName("TPRODUCTOPROMOCIONTASAS");

		/* codigo secuencia */
		Integer num = 0;
		// Holds the last number given out for each parameter map; HashMap keys compare by their
		// entries, so rows whose converted values are equal share one counter.
		Map<Map<String, Object>, Integer> nums = new HashMap<Map<String, Object>, Integer>();
		for (Record record : tabla.getRecords()) {

			if (record.findFieldByName("SECUENCIA").getStringValue() == null
					|| record.findFieldByName("SECUENCIA").getStringValue().compareTo("") == 0) {

				Field csubsistema = record.findFieldByName("CSUBSISTEMA");
				Field cpersona_compania = record.findFieldByName("CPERSONA_COMPANIA");
				Field cgrupoproducto = record.findFieldByName("CGRUPOPRODUCTO");
				Field cproducto = record.findFieldByName("CPRODUCTO");
				Field cproductopromocion = record.findFieldByName("CPRODUCTOPROMOCION");
				Field cgrupobalance = record.findFieldByName("CGRUPOBALANCE");
				Field cmoneda = record.findFieldByName("CMONEDA");

				// Values are converted to the types the query binds, and those same converted
				// values decide whether two rows have equal keys.
				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("csubsistema", BeanManager.convertObject(csubsistema.getValue(), String.class));
				parameters.put("cpersona_compania",
						BeanManager.convertObject(cpersona_compania.getValue(), Integer.class));
				parameters.put("cgrupoproducto",
						BeanManager.convertObject(cgrupoproducto.getValue(), String.class));
				parameters.put("cproducto", BeanManager.convertObject(cproducto.getValue(), String.class));
				parameters.put("cproductopromocion",
						BeanManager.convertObject(cproductopromocion.getValue(), String.class));
				parameters.put("cgrupobalance",
						BeanManager.convertObject(cgrupobalance.getValue(), String.class));
				parameters.put("cmoneda", BeanManager.convertObject(cmoneda.getValue(), String.class));
				parameters.put("fhasta", ApplicationDates.getDefaultExpiryTimestamp());

				// A key not yet in the cache comes back as 0, which sends it to the database;
				// after the increment a cached value is at least 1. A stored maximum of 4 gives
				// two rows with that key 5 and 6, and a key with no stored rows gets 1 and then 2
				// from the cache.
				num = nums.getOrDefault(parameters, 0);
				if (num == 0) {
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(ProductPromotionRate.HQL_SECUENCE);
					utilHB.setParametersValue(parameters);
					utilHB.setReadonly(true);
					Object secuence = utilHB.getObject();
					// A null maximum leaves num at 0, so the increment below starts that key at 1.
					if (secuence != null) {
						num = (Integer) secuence;
						indi = false;
					}
				}
				num++;
				nums.put(parameters, num);
				record.findFieldByName("SECUENCIA").setValue(num);
			}
		}
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}
}
