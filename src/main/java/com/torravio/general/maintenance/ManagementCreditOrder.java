/*
 * Posts credit orders from a request detail: first one financial transaction per row of
 * TCUENTACHEQUES, then one per row of TCUENTATRANSFERENCIA, which also stores an authorized SPI
 * transfer order. Each kind of row gets its subsystem, transaction and item code from an event
 * looked up by a fixed name. Both paths reuse a single FinancialRequest built from the detail, and
 * addItems clears its items before each row, so each row posts only its own amount. The reverse
 * step does nothing and returns the detail.
 */
package com.torravio.general.maintenance;

import com.torravio.balance.helper.TransactionBalance;
import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.helper.Constant;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;
import com.torravio.fin.common.FinancialTransaction;
import com.torravio.fin.helper.FinancialHelper;
import com.torravio.fin.helper.SubsystemTypes;
import com.torravio.fin.helper.TransactionHelper;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.service.Tautorizertransferdraft;
import com.torravio.hb.persistence.service.TautorizertransferdraftKey;
import com.torravio.hb.persistence.trans.Tsubsystemtransactionevent;
import com.torravio.processor.maintenance.MaintenanceCommand;

import java.math.BigDecimal;

/**
	 * Orden de crédito: cheques (TCUENTACHEQUES) y transferencias SPI (TCUENTATRANSFERENCIA)
	 * 
	 */
	public class ManagementCreditOrder extends MaintenanceCommand {
	
		private static final long serialVersionUID = 1L;
		/**
		 * Event name for cheque rows, looked up under the TERM subsystem.
		 */
		private static final String GARNISHMENTORDERTERMC = "GARNISHMENTORDERTERMC";
		/**
		 * Event name for transfer rows, looked up under the VIEW subsystem.
		 */
		private static final String GARNISHMENTORDERTRANSFER = "GARNISHMENTORDERTRANSFER";
		/**
		 * Concept code stored on every transfer order that saveTransferSpi creates.
		 */
		private static final String CCONCEPTOTRANSFERENCIA = "601";
		
		@Override
		public Detail executeNormal(Detail detail) throws Exception {
			processRecord(detail);
			return detail;
		}
	
		private void processRecord(Detail detail) throws Exception {
			// Cheques are posted before transfers, so the transfer postings read the movement
			// sequence after the cheque postings have run.
			processCreditCheck(detail, GARNISHMENTORDERTERMC);
			processTransferSPI(detail,GARNISHMENTORDERTRANSFER);	
		}
	
		/**
		 * Without a TCUENTATRANSFERENCIA table nothing is looked up or posted.
		 */
		private void processTransferSPI(Detail pDetail, String evento) throws Exception{
			Table pTable=pDetail.findTableByName("TCUENTATRANSFERENCIA");
			if(pTable!=null){
				Tsubsystemtransactionevent event=
					   FinancialHelper.getInstance().
					   getTsubsystemtransactionevent(SubsystemTypes.VIEW.getCode(), evento, pDetail.getCompany());
			
				FinancialRequest financialRequest=pDetail.toFinancialRequest();
				 for (Record record : pTable.getRecords()) {				
					// The sequence is read again for each row from the running transaction's
					// financial response, so each posting uses the value that the previous one
					// left there.
					Integer sequencemovement = TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialResponse().getSequencemovement();
	                financialRequest.setSequencemovement(sequencemovement);
	                financialRequest.setSubsystem(event.getCsubsistema_transaccion());
	                financialRequest.setTransaction(event.getCtransaccion());
	 			   
	                // CCUENTA_CREDITO is the account credited here, and it is also passed as the
	                // central bank account.
	                String vCuenta = (String) BeanManager.convertObject(
							record.findFieldByName(
									"CCUENTA_CREDITO")
									.getValue(),
							String.class);
	                
	                BigDecimal valor = (BigDecimal) BeanManager.convertObject(
							record.findFieldByName(
									"MONTO")
									.getValue(),
							BigDecimal.class);
	                
					String nombrebeneficiario=(String) BeanManager.convertObject(
							record.findFieldByName(
									"NOMBREBENEFICIARIO")
									.getValue(),
							String.class);
					
					// The ordering person comes from the detail, not from the row, so every
					// transfer in the table shares it.
					Integer cpersonaordenante=pDetail.findFieldByName("CODIGOPERSONA").getIntegerValue();
					
					String identificacionbeneficiario=(String) BeanManager.convertObject(
							record.findFieldByName(
									"IDENTIFICACIONBENEFICIARIO")
									.getValue(),
							String.class);
					
					String cuentacreditootrobanco= (String) BeanManager.convertObject(
							record.findFieldByName(
									"CUENTAORDENPAGO")
									.getValue(),
							String.class);

					Integer cpersonabancobeneficiario= (Integer) BeanManager.convertObject(
							record.findFieldByName(
									"CPERSONA_BANCO")
									.getValue(),
							Integer.class);
					
					String ctipocuentaordenpago= (String) BeanManager.convertObject(
							record.findFieldByName(
									"CTIPOCUENTAORDENPAGO")
									.getValue(),
							String.class);
					
					String cuentabce=(String) BeanManager.convertObject(
							record.findFieldByName(
									"CCUENTA_CREDITO")
									.getValue(),
							String.class);
					
					// Unlike the other fields, findFieldByNameCreate is used here, so a row
					// without CCUENTA_DEBITO does not stop the lookup.
					String cuentadebito=(String) BeanManager.convertObject(
							record.findFieldByNameCreate(
									"CCUENTA_DEBITO")
									.getValue(),
							String.class);
					
					// The account's currency is stored on the transfer order, and its key parts go
					// into the posted item.
					Taccount taccountGerency = TransactionHelper.getTransactionData()
							.getAccount(pDetail.getCompany(), vCuenta);
					
					// A transfer has no cheque number or beneficiary name, so the request's
					// document and beneficiary are set to null.
					addItems(financialRequest, taccountGerency,valor, null, null,event.getRubro());
					
					
					// The order is saved only after the posting for the row has been made.
					saveTransferSpi(pDetail.getCompany(),cuentadebito,vCuenta,nombrebeneficiario,valor,taccountGerency.getCmoneda(),
										cpersonaordenante,identificacionbeneficiario,cuentacreditootrobanco,cpersonabancobeneficiario,
										ctipocuentaordenpago,pDetail.getOriginOffice(),pDetail.getOriginBranch(),pDetail.getSubsystem(),
										pDetail.getTransaction(),pDetail.getUser(),pDetail.getMessageId(),cuentabce);
					
				}
			 }
		}
		
		/**
		 * The account in cuentacredito is stored as the beneficiary bank account, while
		 * cuentacreditootrobanco becomes the credit account of the order.
		 */
		private void saveTransferSpi(Integer company,String ccuentadebito,String cuentacredito,String nombrebeneficiario,BigDecimal monto,
									String moneda,Integer cpersonaordenante,String identificacionbeneficiario,String cuentacreditootrobanco,
									Integer cpersonabancobeneficiario,String ctipocuentaordenpago,Integer coficina,Integer sucursal,
									String csubsistema,String ctransaccion,String cusuario,String numeromensaje,String cuentabce) throws Exception
		{
			// Each order gets a new number from the SGIROSTRANSFERENCIAS sequence and is keyed
			// with the default expiry timestamp as the current version.
			Long sequence=Helper.nextLongValue("SGIROSTRANSFERENCIAS");
			TautorizertransferdraftKey tautorizerkey=new TautorizertransferdraftKey(sequence,ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP);
			
			Tautorizertransferdraft tautorizer=new Tautorizertransferdraft(tautorizerkey,ApplicationDates.getDBTimestamp());

			
			tautorizer.setCpersona_companiadebito(company);
			tautorizer.setCcuenta_debito(ccuentadebito);
			// Orders are created already authorized with status "AUT" and transfer type "SPI".
			tautorizer.setEstatusgirotransferencia("AUT");
			tautorizer.setCmoneda(moneda);
			tautorizer.setMonto(monto);
			tautorizer.setCconcepto(CCONCEPTOTRANSFERENCIA);
			tautorizer.setCodigoordenpago("01");
			tautorizer.setCuentabanconebeficiario(cuentacredito);
			tautorizer.setCpersona_ordenante(cpersonaordenante);
			// The ordering person's legal name is looked up and copied onto the order.
			tautorizer.setNombreordenante(FinancialHelper.getInstance().getPerson(cpersonaordenante).getNombrelegal());
			tautorizer.setIdentificacionbeneficiario(identificacionbeneficiario);
			tautorizer.setNombrebancobeneficiario(nombrebeneficiario);
			tautorizer.setTipotransferencia("SPI");
			tautorizer.setCodigoordenpago("01");
			tautorizer.setCcuenta_credito(cuentacreditootrobanco);
			tautorizer.setCpersona_bancobeneficiario(cpersonabancobeneficiario);
			tautorizer.setCtipocuentaordenpago(ctipocuentaordenpago);
			tautorizer.setCpersona_compania(company);
			tautorizer.setCoficina(coficina);
			tautorizer.setCsucursal(sucursal);
			tautorizer.setCsubsistema(csubsistema);
			tautorizer.setCtransaccion(ctransaccion);
			tautorizer.setCusuario(cusuario);
			tautorizer.setNumeromensaje(numeromensaje);
			tautorizer.setCuentabancoordenantebce(cuentabce);
			
			Helper.save(tautorizer);		
		}

		
	   /**
	    * The event is looked up before the table is checked, so the lookup runs even when there
	    * are no cheque rows.
	    */
	   private void processCreditCheck(Detail pDetail, String evento) throws Exception {
			//obtener el tipo de subsistema y transaccion
			Tsubsystemtransactionevent event=
				   FinancialHelper.getInstance().
				   getTsubsystemtransactionevent(SubsystemTypes.TERM.getCode(), evento, pDetail.getCompany());
			
			Table pTable=pDetail.findTableByName("TCUENTACHEQUES");
			
			FinancialRequest financialRequest=pDetail.toFinancialRequest();
			if(pTable!=null){
			 for (Record record : pTable.getRecords()) {				
				// Uses the same per-row sequence handling as the transfer path.
				Integer sequencemovement = TransactionHelper.getTransactionData().getFinancialTransaction().getFinancialResponse().getSequencemovement();
                financialRequest.setSequencemovement(sequencemovement);
                financialRequest.setSubsystem(event.getCsubsistema_transaccion());
                financialRequest.setTransaction(event.getCtransaccion());
 			   
                String vCuenta = (String) BeanManager.convertObject(
						record.findFieldByName(
								"CCUENTA")
								.getValue(),
						String.class);
                
                // The cheque number becomes the request's document in addItems. For example, 1234
                // is stored as "1234".
                Integer vNumeroCheque = (Integer) BeanManager.convertObject(
						record.findFieldByName(
								"NUMEROCHEQUE")
								.getValue(),
						Integer.class);
                
				BigDecimal valor = (BigDecimal) BeanManager.convertObject(
						record.findFieldByName(
								"VALORCHEQUE")
								.getValue(),
						BigDecimal.class);
                
				String vBeneficiario=(String) BeanManager.convertObject(
						record.findFieldByName(
								"NOMBREBENEFICIARIO")
								.getValue(),
						String.class);
				
				Taccount taccountGerency = TransactionHelper.getTransactionData()
						.getAccount(pDetail.getCompany(), vCuenta);
				
				addItems(financialRequest, taccountGerency, valor, vNumeroCheque,vBeneficiario,event.getRubro());
			}
             
			}
	}

	   
	   /**
	    * Clears the shared request, adds one credit item for the full amount to the given account
	    * and its default subaccount in the account's currency, sets the document and beneficiary,
	    * and then runs the posting.
	    */
	   private void addItems(FinancialRequest pFinancialRequest,
				Taccount pTaccount, BigDecimal monto,Integer pNumeroCheque,String pBeneficiario,Integer rubro) throws Exception {
			
			// Without this, items from the previous row would be posted again together with this
			// row's item.
			pFinancialRequest.cleanItems();
						
			/*items a crear*/
			ItemRequest itemcre = new ItemRequest(
					rubro,
					pTaccount.getPk().getCpersona_compania(), 
					pTaccount.getPk().getCcuenta(),
					Constant.BD_SUBACCOUNT,
					monto, 
					pTaccount.getCmoneda() );
			
			// The item is marked as repeating, so several items with the same code and account may
			// appear in one request.
			itemcre.setRepeating(true);
			pFinancialRequest.addItem(itemcre);

					
			// A null cheque number leaves the document null rather than the text "null".
			pFinancialRequest.setDocument(pNumeroCheque != null ? String.valueOf(pNumeroCheque) : null);
					
			pFinancialRequest.setBeneficiaryname(pBeneficiario);
				
			/*creo la transaccion financiera*/
			if (!pFinancialRequest.getItems().isEmpty()){
				// The constructor is called only for its effect on the current transaction and
				// balance data, and the object it creates is not kept.
				new FinancialTransaction (pFinancialRequest, TransactionHelper.getTransactionData(), 
										TransactionBalance.getBalanceData());				
			}
					
		}

		@Override
		public Detail executeReverse(Detail detail) throws Exception {
			return detail;
		}
	
	}
