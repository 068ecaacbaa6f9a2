/*
 * Numbers TPRODUCTOTASAS rows that have no SECUENCIA, counting separately for each combination of
 * subsystem, product group, product, balance group, category and currency. executeNormal hands
 * each table with that name to recorrido. recorrido keys a per-call cache on a list of the six
 * string values and calls obtainSecuencia the first time a key appears. obtainSecuencia reads the
 * highest stored sequence for those values, with no fhasta filter, and returns 0 when none exists.
 * executeReverse returns the detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRateSequence extends MaintenanceCommand {

	private static final long serialVersionUID = 1L;

	private final static String HQL_TASASPRODUCTOS = "select max(t.pk.secuencia) from Tproductratetariff t where "
			+ "t.pk.csubsistema =:subsistema and t.pk.cgrupoproducto =:grupoProducto and "
			+ "t.pk.cproducto=:producto and t.pk.cgrupobalance =:grupoBalance and "
			+ "t.pk.categoria =:categoria and t.pk.cmoneda =:moneda";

	/**
	 * obtainSecuencia sets this false when a stored maximum is found.
	 */
	private boolean indi = true;

	/**
	 * Set true on each call of obtainSecuencia.
	 */
	private boolean flag = false;

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		// Every table with this name is numbered, and each call to recorrido starts with its own
		// empty cache.
		for (Table tabla : pDetail.getTables()) {
			if (tabla.getName().compareTo("TPRODUCTOTASAS") == 0)
				this.recorrido(tabla);
		}
		return pDetail;
	}

	private void recorrido(Table tabla) throws Exception {
		Integer numero = 0;
		// Lists from Arrays.asList compare by content, so rows with the same six strings share a
		// counter; a stored maximum of 3 gives two such rows 4 and 5.
		Map<List<String>, Integer> numeros = new HashMap<List<String>, Integer>();
		String secuencia = "SECUENCIA";
		for (Record rec : tabla.getRecords()) {
			/* si aun no tiene secuencia */
			if ((rec.findFieldByName(secuencia).getValue() == null
					|| rec.findFieldByName(secuencia).getStringValue().compareTo("") == 0)
					&& (rec.findFieldByName(secuencia).getValue() == null
							|| rec.findFieldByName(secuencia).getValue().toString().equals(""))) {
				Field cSubSistema = rec.findFieldByName("CSUBSISTEMA");
				Field cGrupoProducto = rec.findFieldByName("CGRUPOPRODUCTO");
				Field cProducto = rec.findFieldByName("CPRODUCTO");
				Field cGrupoBalance = rec.findFieldByName("CGRUPOBALANCE");
				Field cCategoria = rec.findFieldByName("CATEGORIA");
				Field cMoneda = rec.findFieldByName("CMONEDA");

				List<String> clave = Arrays.asList(cSubSistema.getStringValue(), cGrupoProducto.getStringValue(),
						cProducto.getStringValue(), cGrupoBalance.getStringValue(), cCategoria.getStringValue(), cMoneda.getStringValue());
				// A null result marks a key not yet seen in this call. obtainSecuencia returns 0
				// rather than null, so a key with no stored rows starts at 1 and its later rows
				// keep counting from the cache.
				numero = numeros.get(clave);
				if (numero == null) {
					numero = obtainSecuencia(cSubSistema, cGrupoProducto, cProducto, cGrupoBalance, cCategoria, cMoneda);
				}
				numero++;
				numeros.put(clave, numero);
				rec.findFieldByName(secuencia).setValue(numero);
			}
		}
	}

	private Integer obtainSecuencia(Field cSubSistema, Field cGrupoProducto, Field cProducto, Field cGrupoBalance,
			Field cCategoria, Field cMoneda) throws Exception {
		// numero is still 0 when the test below runs, so the query always runs.
		Integer numero = 0;
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The values are bound as the fields' string forms, including the category.
		parameters.put("subsistema", cSubSistema.getStringValue());
		parameters.put("grupoProducto", cGrupoProducto.getStringValue());
		parameters.put("producto", cProducto.getStringValue());
		parameters.put("grupoBalance", cGrupoBalance.getStringValue());
		parameters.put("categoria", cCategoria.getStringValue());
		parameters.put("moneda", cMoneda.getStringValue());
		if (numero == 0) {
			UtilHB utilHB = new UtilHB();
			utilHB.setSentence(ProductRateSequence.HQL_TASASPRODUCTOS);
			utilHB.setParametersValue(parameters);
			utilHB.setReadonly(true);
			Object secuencia = utilHB.getObject();
			if (secuencia != null) {
				numero = (Integer) secuencia;
				indi = false;
			}
		}
		flag = true;
		return numero;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}
}
