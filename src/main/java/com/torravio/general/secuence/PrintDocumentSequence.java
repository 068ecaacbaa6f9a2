/*
 * Fills in the SDOCUMENTOPRODUCTO sequence for TIMPRIMIRDOCUMENTOS rows that arrive without one
 * and leaves rows that already have a value untouched. executeNormal copies each pending row's key
 * fields into instance fields. On the first pending row it calls getMaxDocumento, which reads the
 * highest stored sequence for that key among rows with the default expiry fhasta. It then numbers
 * the pending rows one after another, starting above that maximum. executeReverse returns the
 * detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.ApplicationDates;
import com.torravio.common.hb.UtilHB;
import com.torravio.common.helper.Constant;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class PrintDocumentSequence extends MaintenanceCommand {

	private String csubsistema;

	private String cgrupoproducto;

	private String cproducto;

	private String ctipobanca;

	private String cmoneda;

	private Integer maxDocumento;

	private static final String HQL_SIMPRIMIR_DOCUMENTOS = "select max(tdp.pk.sdocumentoproducto) from com.torravio.hb.persistence.prod.Tdocumentprint tdp where "
			+ "tdp.pk.csubsistema=:csubsistema and tdp.pk.cgrupoproducto=:cgrupoproducto "
			+ "and tdp.pk.cproducto=:cproducto and tdp.pk.cmoneda=:cmoneda "
			+ "and tdp.pk.ctipobanca=:ctipobanca and tdp.pk.fhasta=:fhasta ";

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		// One counter serves every pending row of this call and is not reset for each key, so
		// later rows keep counting from the first row's maximum; a stored maximum of 7 gives three
		// pending rows 8, 9 and 10.
		Integer secuencia = 0;
		Table tabla = pDetail.findTableByName("TIMPRIMIRDOCUMENTOS");
		if (tabla != null) {
			for (Record rec : tabla.getRecords()) {
				Field sequence = rec.findFieldByNameCreate("SDOCUMENTOPRODUCTO");
				if ((sequence.getValue() == null || sequence.getStringValue().equals(""))) {
					csubsistema = (String) rec.findFieldByName("CSUBSISTEMA").getValue();
					cgrupoproducto = (String) rec.findFieldByName("CGRUPOPRODUCTO").getValue();
					cproducto = (String) rec.findFieldByName("CPRODUCTO").getValue();
					ctipobanca = (String) rec.findFieldByName("CTIPOBANCA").getValue();
					cmoneda = (String) rec.findFieldByName("CMONEDA").getValue();
					// The database is read only while the counter still equals
					// Constant.BD_ZERO_INTEGER, so once a number is assigned this branch is
					// skipped.
					if (secuencia.compareTo(Constant.BD_ZERO_INTEGER) == 0) {
						maxDocumento = getMaxDocumento(csubsistema, cgrupoproducto, cproducto, ctipobanca, cmoneda);
						// A null maximum means no stored row matches, so the first pending row
						// gets 1.
						if (maxDocumento != null)
							secuencia = maxDocumento;
						else
							secuencia = 0;
					}
					secuencia++;
					sequence.setValue(secuencia);
				}
			}
		}
		return pDetail;
	}

	private Integer getMaxDocumento(String csubsistema, String cgrupoproducto, String cproducto, String ctipobanca,
			String cmoneda) throws Exception {
		UtilHB utilHB = new UtilHB();
		utilHB.setSentence(HQL_SIMPRIMIR_DOCUMENTOS);
		utilHB.setString("csubsistema", csubsistema);
		utilHB.setString("cgrupoproducto", cgrupoproducto);
		utilHB.setString("cproducto", cproducto);
		utilHB.setString("ctipobanca", ctipobanca);
		utilHB.setString("cmoneda", cmoneda);
		// Limits the maximum to rows whose fhasta is the default expiry timestamp.
		utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
		utilHB.setReadonly(true);
		return (Integer) utilHB.getObject();
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
