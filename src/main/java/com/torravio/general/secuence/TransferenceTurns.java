/*
 * Numbers the records of the TGIROSTRANSFERENCIAS table whose SGIROTRANSFERENCIA field is null or
 * empty, continuing after the highest value already stored. The stored maximum is queried once, at
 * the first such record, and each later record gets the next value; executeReverse returns the
 * detail unchanged.
 */
package com.torravio.general.secuence;

import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.processor.maintenance.MaintenanceCommand;

public class TransferenceTurns extends MaintenanceCommand 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Aggregate query whose result is null when the queried table has no rows.
	 */
	private static final String HQL_SGIROSTRANSFERENCIA = "SELECT max(t.pk.sgirotransferencia) FROM com.torravio.hb.persistence.service.Ttransfergiro t ";
	
	public Detail executeNormal(Detail pDetail) throws Exception 
	{
		Table tabla = pDetail.findTableByName("TGIROSTRANSFERENCIAS");
		Long numero = 0L;
		boolean indi=true;
		Object secuencia;
		if (tabla != null)
		{
			for (Record rec : tabla.getRecords()) 
			{
				// Records that already have a non-empty number keep it and use up no value.
				if (rec.findFieldByName("SGIROTRANSFERENCIA").getValue() != null
						&& (rec.findFieldByName("SGIROTRANSFERENCIA").getStringValue().compareTo("") != 0))
				{
					continue;
				}

				// Example: a stored maximum of 41 gives blank records 42, 43 and so on; a null
				// result leaves numero at 0, so numbering starts at 1.
				if (numero == 0L) 
				{
					UtilHB utilHB = new UtilHB();
					utilHB.setSentence(TransferenceTurns.HQL_SGIROSTRANSFERENCIA);
					utilHB.setReadonly(true);
					secuencia = utilHB.getObject();
					if (secuencia != null && indi)
					{
						numero = (Long) secuencia;
						indi = false;
					}
				}
				numero += 1;
				rec.findFieldByName("SGIROTRANSFERENCIA").setValue(numero);
			}
		}
		return pDetail;
	}

	public Detail executeReverse(Detail pDetail) throws Exception {
		return pDetail;
	}
}
