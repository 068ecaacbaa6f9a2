package com.torravio.general.maintenance;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.helper.Constant;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.general.ParameterHelper;
import com.torravio.hb.persistence.gene.Tmoneylaunderingcontrol;
import com.torravio.hb.persistence.gene.TmoneylaunderingcontrolKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;

/**
 * Cuando alcanza el monto permitido para efectua transacciones y se da el pago se debe restablecer el monto acumulado a cero
 *
 */
public class LaunderingAccumulationExpire extends MaintenanceCommand
{

	private static final long serialVersionUID = 1L;

	@Override
	public Detail executeNormal(Detail detail) throws Exception
	{

		BigDecimal validaEfectivo = ParameterHelper.getInstance().obtainParameterNumberAsBigDecimal("VALIDAREFECTIVO",
																									detail.getCompany());
		
		Integer cpersona = detail.findFieldByNameCreate("CPERSONA").getIntegerValue();
		
		// FINANCIERO takes precedence over EXCHANGE, and one of the two tables must be present.
		Boolean isFinancial = detail.findTableByName("FINANCIERO") != null;
		
		Table table = detail.findTableByName("FINANCIERO") == null ? 
						detail.findTableByName("EXCHANGE"): detail.findTableByName("FINANCIERO");
	
				
		// Sums VALOR from FINANCIERO records, or VALORDESTINO from EXCHANGE records.
		BigDecimal value =Constant.BD_ZERO;
		Boolean isNew =false;
		/*totalizo los pagos realizados*/
		for (Record record : table.getRecords())
		{
			/*si la tabla es financiera*/
			if(isFinancial)//verifico campo de pago
				value = value.add(record.findFieldByName("VALOR").getBigDecimalValue());
			else
				//verifico campo de venta
				value = value.add(record.findFieldByName("VALORDESTINO").getBigDecimalValue());
		}
		
		if (cpersona == null){
			throw new TorravioException("FIT067", "PARÁMETRO {0} NO ENVIADO O ENVIADO CON FORMATO ERRÓNEO", new Object[] { "CPERSONA" });
		}
		// Only the current row is read and written, keyed by the person and the default expiry
		// timestamp.
		TmoneylaunderingcontrolKey tmoneyLaunderingcontrolKey = 
				new TmoneylaunderingcontrolKey(cpersona, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);	
		
		/*obtengo el registro*/
		Tmoneylaunderingcontrol tmoneyLaunderingcontrol = 
				(Tmoneylaunderingcontrol)Helper.getBean(Tmoneylaunderingcontrol.class, tmoneyLaunderingcontrolKey);
		
		/*si no existe creo la entidad*/
		if (tmoneyLaunderingcontrol == null){			
			// A missing row starts with an accumulated amount of zero, is saved rather than
			// updated, and is never above the limit.
			tmoneyLaunderingcontrol = new Tmoneylaunderingcontrol(tmoneyLaunderingcontrolKey, 
																ApplicationDates.getDBTimestamp());
			tmoneyLaunderingcontrol.setMontoacumulado(BigDecimal.ZERO);
			isNew=true;
		}
		
		/*obtengo el monto acumulado*/
		BigDecimal montoAcumulado=tmoneyLaunderingcontrol.getMontoacumulado();
		
		/*si alcanza el limite coloco cero*/
		if (montoAcumulado.compareTo(validaEfectivo) >= 0){
			tmoneyLaunderingcontrol.setMontoacumulado(BigDecimal.ZERO);			
		} 
		
		if (isNew){
			Helper.save(tmoneyLaunderingcontrol);
		}else{
			Helper.update(tmoneyLaunderingcontrol);
		}
			
		return detail;
	}

	@Override
	public Detail executeReverse(Detail detail) throws Exception
	{
		return detail;
	}
}
