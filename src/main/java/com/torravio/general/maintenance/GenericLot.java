/*
 * For each record of the TLOTEMENSAJES table, loads the lot header by its date and number and
 * resets it so the lot can be processed again. If the record's error count is non-zero, the count
 * and status are cleared, and every detail line of the lot without a "0" result code has its error
 * text and result code cleared. If the count is blank, only the status is cleared. A count of "0"
 * leaves the lot unchanged. The reverse step returns the detail as it is.
 */
package com.torravio.general.maintenance;

import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.GeneralRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.hb.persistence.lote.Tmessagelote;
import com.torravio.hb.persistence.lote.TmessageloteKey;
import com.torravio.hb.persistence.lote.Tmessagelotedetail;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericLot extends MaintenanceCommand
{

	/**
	 * The named parameters fechalote and numerolote must match the keys put in the map in
	 * executeNormal.
	 */
	public static String HQL_TLMI = "FROM com.torravio.hb.persistence.lote.Tmessagelotedetail t "
			+ "WHERE t.pk.fechalote = :fechalote AND t.pk.numerolote = :numerolote "	;

	@Override
	public GeneralRequest process(GeneralRequest pGeneralRequest)
			throws Exception
	{
		return null;
	}

	@Override
	public Detail executeNormal(Detail pDetail) throws Exception
	{
		int numeroErroresProceso = 0;
		List<Tmessagelotedetail> tmessagelotedetailList = null;
		
		Table tLOTEMENSAJES = pDetail.findTableByName("TLOTEMENSAJES");

		for (Record record : tLOTEMENSAJES.getRecords())
		{
			Field ffechaLote = record.findFieldByName("FECHALOTE");
			Field fnumeroLote = record.findFieldByName("NUMEROLOTE");
			Field fnumeroErroresProceso = record.findFieldByName("NUMEROERRORESPROCESO");
			
			// The field value is turned into text first and then converted, so the value in the
			// record may be of any type whose text converts to a date.
			Date date = (Date) BeanManager.convertObject(ffechaLote.getValue().toString(), Date.class);
			
			TmessageloteKey tmessageloteKey = new TmessageloteKey(date, new Integer(fnumeroLote.getValue().toString()));

			Tmessagelote tmessagelote = Helper.getSession().get(Tmessagelote.class,tmessageloteKey);
			
			// A blank count clears the status only; "3" resets the header and its detail lines;
			// "0" passes both branches and nothing is written.
			if(!fnumeroErroresProceso.getValue().toString().equals(""))
			{
				numeroErroresProceso = new Integer(fnumeroErroresProceso.getValue().toString());
				if (numeroErroresProceso!=0)
				{
					tmessagelote.setNumeroerroresproceso(null);
					tmessagelote.setEstatus(null);
	
					Helper.update(tmessagelote);							

					Map<String, Object> parameters = new HashMap<String, Object>();
					parameters.put("fechalote", BeanManager.convertObject(ffechaLote.getValue().toString(), Date.class));
					parameters.put("numerolote", BeanManager.convertObject(fnumeroLote.getValue(), Integer.class));
					UtilHB utilHB = new UtilHB();

					utilHB.setSentence(HQL_TLMI);
					utilHB.setParametersValue(parameters);

					tmessagelotedetailList = utilHB.getList();
					for (Tmessagelotedetail tmessagelotedetail : tmessagelotedetailList){
						String codigoResultado=tmessagelotedetail.getCodigoresultado();
						// A null code becomes "" and is cleared, while " 0 " trims to "0" and
						// keeps its error text.
						codigoResultado=(codigoResultado==null)?"":codigoResultado.trim();
						if(!codigoResultado.equals("0")){
							tmessagelotedetail.setTextoerror(null);
							tmessagelotedetail.setCodigoresultado(null);
							
							Helper.update(tmessagelotedetail);
						}
					}
				}
			}
			else
			{
				tmessagelote.setEstatus(null);
				Helper.update(tmessagelote);					
			}
		}
			
		return pDetail;
	}

	@Override
	public Detail executeReverse(Detail pDetail) throws Exception
	{
		return pDetail;
	}
}
