/*
 * Applies approved judicial garnishment orders held in the TPROVIDENCIASPRODUCTO table. Each
 * approved record is resolved to an account, and the record's action type plus the account's
 * subsystem select, through GarnishmentOrderTypes, up to two AbstractGarnishmentOrder classes that
 * are loaded by name and run. The optional command runs first and the liquidation command second.
 * Reversal does nothing.
 */
package com.torravio.general.maintenance;

import com.torravio.common.BeanManager;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.helper.AccountHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;

/**
	 * Generales del maestro de providencias judiciales, tabla TPROVIDENCIASPRODUCTO
	 */
public class GeneralGarnishmentOrder extends MaintenanceCommand {

	@Override
	public Detail executeNormal(Detail detail) throws Exception {

		// Every row of this table is handled in order within the same call, so one failing record
		// stops the rest.
		Table tproducto = detail
				.findTableByName("TPROVIDENCIASPRODUCTO");
		for (Record rproducto : tproducto.getRecords()) {
			processRecord(detail, rproducto, detail.getCompany());
		}
		return detail;
	}
	
	private void processRecord(Detail detail, Record rproducto,
			Integer company) throws Exception {
		
		// Records whose APLICAR flag is false are skipped entirely, so neither command runs for
		// them.
		boolean aplicar = rproducto.findFieldByNameCreate("APLICAR").getBooleanValue();
		
		if (aplicar) { //si esta aprobada 
			
			String numeroprovidencia = rproducto.findFieldByNameCreate("NUMEROPROVIDENCIA").getStringValue();
			String numerooficio = rproducto.findFieldByNameCreate("NUMEROOFICIO").getStringValue();
			String cconcepto = rproducto.findFieldByNameCreate("CCONCEPTO").getStringValue();
			String ccuenta = rproducto.findFieldByNameCreate("CCUENTA").getStringValue();
			String type = rproducto.findFieldByNameCreate("ACTIONTYPE").getStringValue();
			// The pending amount is converted to BigDecimal and passed to both commands as the
			// amount to release.
			BigDecimal montoLiberar = (BigDecimal)BeanManager.convertObject(rproducto.findFieldByNameCreate("MONTOPENDIENTE").getValue(), BigDecimal.class);
			
			AccountHelper ach = new AccountHelper();
			// The account is loaded only to obtain its subsystem, which together with ACTIONTYPE
			// picks the commands.
			Taccount taccount = ach.getAccount(company, ccuenta);
			
			String command = GarnishmentOrderTypes.getGarnishmentOrderTypes(type, taccount.getCsubsistema()).getCommand();
			// An empty command name means this type and subsystem combination has no
			// pre-liquidation step, so only liquidation follows.
			if (command.compareTo("") != 0) {
				AbstractGarnishmentOrder commandGarnishmentOrder = (AbstractGarnishmentOrder) Class
						.forName(command).newInstance();
				// Each command receives its own cloneMe() result rather than the incoming detail.
				commandGarnishmentOrder.execute(detail.cloneMe(),
						montoLiberar, numeroprovidencia,
						numerooficio, ccuenta,
						company, cconcepto);
			}

			//comando de liquidacion segun el tipo de accion y subsistema de la cuenta
			AbstractGarnishmentOrder commandGarnishmentLiquidation = (AbstractGarnishmentOrder) Class
					.forName(GarnishmentOrderTypes.getGarnishmentOrderTypes(
							type, taccount.getCsubsistema())
							.getCommandLiquidation()).newInstance();
			// Liquidation always runs for approved records, after the optional command, with the
			// same amount, order numbers, account and concept.
			commandGarnishmentLiquidation.execute(detail.cloneMe(),
					montoLiberar, numeroprovidencia, numerooficio, ccuenta,
					company, cconcepto);
		}
		
	}

	
	@Override
	public Detail executeReverse(Detail detail) throws Exception {
		// Reversal returns the detail unchanged.
		return detail;
	}

}
