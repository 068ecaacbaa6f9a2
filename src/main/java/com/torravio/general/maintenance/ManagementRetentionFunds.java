/*
 * Records a person's funds retention in Tpersonfundsretention from fields carried in the incoming
 * detail. executeNormal gathers the amounts, person, document, concept, official letter number and
 * session data, then hands them to addFundsPersonRetention. That method looks up the current
 * retention row by person, document and letter number, creates it if absent, overwrites its
 * amounts and origin data, and saves it. Reversal does nothing.
 */
package com.torravio.general.maintenance;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.dto.management.Detail;
import com.torravio.hb.persistence.person.Tpersonfundsretention;
import com.torravio.hb.persistence.person.TpersonfundsretentionKey;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;
import java.sql.Date;

/**
	 * Registra o actualiza la retencion de fondos de la persona en Tpersonfundsretention
	 */
	public class ManagementRetentionFunds extends MaintenanceCommand
	{
	
		@Override
		public Detail executeNormal(Detail detail) throws Exception
		{
			
			BigDecimal montointervenir = detail.findFieldByNameCreate("MONTOINTERVENIR").getBigDecimalValue();
			BigDecimal montopendiente = detail.findFieldByNameCreate("MONTOPENDIENTE").getBigDecimalValue();
			BigDecimal montoretenido = detail.findFieldByNameCreate("MONTORETENIDO").getBigDecimalValue();
			Integer cpersona = detail.findFieldByNameCreate("CODIGOPERSONA").getIntegerValue();
			String documento = detail.findFieldByNameCreate("DOCUMENTO").getStringValue();
			String cconcepto = detail.findFieldByNameCreate("CCONCEPTO").getStringValue();
			// The letter number is read with findFieldByName rather than findFieldByNameCreate and
			// becomes part of the retention key.
			String numerooficio = detail.findFieldByName("NUMOFICIO").getStringValue();
			
			
			Integer cpersonacompania = detail.getCompany();
			
			addFundsPersonRetention(documento, cconcepto,cpersonacompania,
									montointervenir, montopendiente, montoretenido, cpersona, detail.getAccountingDate(),
									detail.getUser(),
									detail.getOriginBranch(),detail.getOriginOffice(),numerooficio);
			
			return detail;
		}
	
	
		private void addFundsPersonRetention(String documento,String cconcepto,Integer cpersonacompania,BigDecimal montointervenir,BigDecimal montopendiente,BigDecimal montoretenido,Integer cpersona,
				                          Date fcontable,String usuario,Integer csucursal, Integer coficina,String numerooficio) throws Exception
		{
			// Pairing the key with the default expiry timestamp targets the currently valid row,
			// so repeated calls for the same person, document and letter update one record.
			TpersonfundsretentionKey tpersonfundskey = new TpersonfundsretentionKey(cpersona, documento, numerooficio, ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
			
			Tpersonfundsretention tpersonfunds =( Tpersonfundsretention) Helper.getBean(Tpersonfundsretention.class, tpersonfundskey);

			// When no row exists, a new one is stamped with the database timestamp; the accounting
			// date is set only here, so later updates keep the date of first registration.
			if (tpersonfunds == null)
			{
				tpersonfunds = new Tpersonfundsretention(tpersonfundskey, ApplicationDates.getDBTimestamp());
				tpersonfunds.setFcontable(fcontable);
				
			}  

			// These fields are overwritten on every call for both new and existing rows;
			// MONTOINTERVENIR is stored as the original amount.
			tpersonfunds.setMontopendiente(montopendiente);
			tpersonfunds.setMontoretenido(montoretenido);
			tpersonfunds.setMontooriginal(montointervenir);
			tpersonfunds.setCusuario(usuario);
			tpersonfunds.setCoficina(coficina);
			tpersonfunds.setCsucursal(csucursal);
			tpersonfunds.setCconcepto(cconcepto);
			tpersonfunds.setCpersona_compania(cpersonacompania);
			// saveOrUpdate covers both paths, inserting the new bean or updating the loaded one.
			Helper.saveOrUpdate(tpersonfunds);		    
		}
	
		
		@Override
		public Detail executeReverse(Detail detail) throws Exception
		{
			// Reversal returns the detail unchanged and leaves the retention row as it is.
			return detail;
		}
	}
