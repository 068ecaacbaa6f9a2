/*
 * Fills CREGISTRONOVEDAD for TLOGREGISTRONOVEDADES rows where it is null, using one counter for
 * the whole table. For each such row, executeNormal re-reads the highest stored value among rows
 * with the default expiry fhasta. It then assigns one more than the larger of that maximum and the
 * last number given out.
 */
package com.torravio.general.secuence;

import com.torravio.common.ApplicationDates;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class QualityControl extends MaintenanceCommand   {

	private Long maxRegistro;

	public static String HQL_SCONTROL_CALIDAD = "select max(tlnr.pk.cregistronovedad) from com.torravio.hb.persistence.gene.Tlognewsrecord tlnr where "
													+ "tlnr.pk.fhasta=:fhasta ";

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception {
		int secuencia =0;
		Table tabla = pDetail.findTableByName("TLOGREGISTRONOVEDADES");
		if (tabla != null) {
			for (Record rec : tabla.getRecords()) {
				if (rec.findFieldByName("CREGISTRONOVEDAD").getValue() == null) {

						maxRegistro = getMaxRegistro();
						if (maxRegistro != null){
							// Taking the larger value keeps numbers rising even though the stored
							// maximum does not change within the call: a stored 10 gives 11, then
							// 12. intValue narrows the Long to int.
							secuencia = Math.max(secuencia, maxRegistro.intValue());
							secuencia++;
						}else
							secuencia++;

						rec.findFieldByName("CREGISTRONOVEDAD").setValue(secuencia);

				}

			}
		}
		return pDetail;
	}

	private Long getMaxRegistro() throws Exception {
		UtilHB utilHB = new UtilHB();
		utilHB.setSentence(QualityControl.HQL_SCONTROL_CALIDAD);
		utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
		utilHB.setReadonly(true);
		return (Long) utilHB.getObject();
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}

}
