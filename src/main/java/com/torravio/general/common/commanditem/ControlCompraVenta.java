/*
 * Keeps a per-person monthly total of cash movement amounts and counts for each company, currency
 * and transaction version. Normal and reverse execution both call updateBalance. It skips non-cash
 * movements and persons without an account ending on the default expiry date, then loads the
 * matching accumulation row or creates one dated at the database date. accumulateMovement changes
 * the fields balance and numTransac, and updateBalance writes them back and saves the row, so
 * these steps must run in their current order within one call.
 */
package com.torravio.general.common.commanditem;

import com.torravio.balance.Movement;
import com.torravio.common.ApplicationDates;
import com.torravio.common.BeanManager;
import com.torravio.common.Helper;
import com.torravio.common.RequestData;
import com.torravio.common.helper.Constant;
import com.torravio.dto.management.Detail;
import com.torravio.fin.helper.CommandItem;
import com.torravio.general.control.Frequences;
import com.torravio.hb.persistence.gene.Taccumulationmovementperson;
import com.torravio.hb.persistence.gene.TaccumulationmovementpersonKey;

import java.math.BigDecimal;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

public class ControlCompraVenta implements CommandItem {

    /**
     * Counts accumulation rows for one person, company, currency, transaction version and
     * frequency over one period. updateBalance supplies the default expiry date as the end date
     * and the database date as the start date.
     */
    private static final String SQL_PERSON_ACCU = "select count(a.cpersona) from TPERSONAACUMULADOMOVIMIENTOS a " + //
            " where a.cpersona_compania = :company " + //
            " and   " + "a.cmoneda = :currency " + //
            " and   " + "a.csubsistema_transaccion = :subsystem" + //
            " and   " + "a.ctransaccion = :transaction" + //
            " and   " + "a.versiontransaccion = :version" + //
            " and   " + "a.fcalculohasta = :todate " + //
            " and   " + "a.cpersona = :person " + //
            " and   " + "a.cfrecuencia = :frequence " + //
            " and   " + "a.fcalculodesde = :fdes ";
    
    /**
     * Counts the person's account rows whose FHASTA equals the given date; updateBalance requires
     * at least one that ends on the default expiry date.
     */
    private static final String SQL_PERSON_CLI = " select count(a.cpersona) from TCUENTASPERSONA a where a.cpersona= :cpersona " + 
                                                     " and a.FHASTA= :fhasta ";                                                                            

    private Integer cpersona;
    
    /**
     * Running amount and count for the current row: loaded in updateBalance, changed in
     * accumulateMovement, then written back.
     */
    private BigDecimal balance;
    
    private Integer numTransac;
    
    public void executeNormal(Movement pMovement) throws Exception {
        updateBalance(pMovement);
    }

    /**
     * Reversal uses the same logic; whether the amount is added or subtracted depends only on
     * pMovement.isAdd().
     */
    public void executeReverse(Movement pMovement) throws Exception {
        updateBalance(pMovement);
    }

    private void updateBalance(Movement pMovement) throws Exception {
        String cSubsystema = pMovement.getCsubsistema_transaccion();
        String cTransaction = pMovement.getCtransaccion_origen();
        String cVersion = pMovement.getVersiontransaccion_origen();
        String cEfectivo = pMovement.getTcategorydetail().getEfectivo();
        // A null efectivo flag or "0" marks a non-cash movement, which is not accumulated.
        if (cEfectivo == null || pMovement.getTcategorydetail().getEfectivo().compareTo("0") == 0) {
            return;
        }
        Integer cCompany = pMovement.getCpersona_compania();
        String cCurrency = pMovement.getCmoneda_movimiento();
        // The client person takes precedence; the transaction person is used only when there is no
        // client.
        cpersona = pMovement.getCpersona_cliente() == null ? pMovement.getCpersona_transaccion() : pMovement.getCpersona_cliente();
        
        findPersona();       // Busca el código de la persona
        
        Integer cFrequence = Frequences.MENSUAL.getCode();
        Integer cuentasPersona=getpersonacount(cpersona);
        if (cuentasPersona==0)
        	{
            return;
        	}
        Integer taccumulationmovementpersonmonth= getTaccumulationmovementpersonaco(cCompany,
                           cCurrency,cSubsystema,cTransaction,cVersion,cpersona,cFrequence);
        
        TaccumulationmovementpersonKey key = new TaccumulationmovementpersonKey(cpersona,
                cFrequence, cCompany, ApplicationDates.getDefaultExpiryDate(), cVersion,
                cTransaction, cCurrency, cSubsystema);
        
        Taccumulationmovementperson taccumulationmovementperson = null;

        // A count of zero means no row exists for this key and start date, so a new entity is
        // built with the database date; otherwise the existing row is loaded by key.
        if (taccumulationmovementpersonmonth.compareTo(0)==0)
        {
        	taccumulationmovementperson = new Taccumulationmovementperson(key,ApplicationDates.getInstance().getDataBaseDate());
        }
        else
        {
        	taccumulationmovementperson = Helper.getSession().get(Taccumulationmovementperson.class, key);
        }
        
        balance = taccumulationmovementperson.getMontomovimientos();
        numTransac = (Integer)BeanManager.convertObject(taccumulationmovementperson.getNumeromovimientos(),Integer.class);
        
        accumulateMovement(pMovement);

        taccumulationmovementperson.setMontomovimientos(balance);
        taccumulationmovementperson.setNumeromovimientos(numTransac);
        Helper.saveOrUpdate(taccumulationmovementperson);
    }

    /**
     * Runs SQL_PERSON_ACCU and parses the first column of the first result row as the count.
     */
    public Integer getTaccumulationmovementpersonaco(Integer pCompany, String pCurrency,String pSubsystem, 
    																		String pTransaction, String pVersion, Integer pPerson, Integer pFrequence) throws Exception {
    	
    	SQLQuery sql = Helper.getSession().createSQLQuery(ControlCompraVenta.SQL_PERSON_ACCU);
        sql.setInteger("company", pCompany);
        sql.setString("currency",pCurrency);
        sql.setString("subsystem",pSubsystem);
        sql.setString("transaction",pTransaction);
        sql.setString("version",pVersion);
        sql.setDate("todate",ApplicationDates.getDefaultExpiryDate());
        sql.setInteger("person",pPerson);
        sql.setInteger("frequence",pFrequence);
        sql.setDate("fdes",ApplicationDates.getInstance().getDataBaseDate());
        ScrollableResults rs = sql.scroll(ScrollMode.FORWARD_ONLY);
        String r = null;

        if (rs.next()) {
            Object[] obj = rs.get();
            r = obj[0].toString();
        }
        rs.close();
        // If the query returns no row, r stays null and parseInt throws NumberFormatException.
        return Integer.parseInt(r);
    }
    
    public Integer getpersonacount(Integer pPerson) throws Exception {
    	
    	SQLQuery sql = Helper.getSession().createSQLQuery(ControlCompraVenta.SQL_PERSON_CLI);
        sql.setInteger("cpersona", pPerson);
        sql.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryDate());
        ScrollableResults rs = sql.scroll(ScrollMode.FORWARD_ONLY);
        String r = null;

        if (rs.next()) {
            Object[] obj = rs.get();
            r = obj[0].toString();
        }
        rs.close();
        return Integer.parseInt(r);
    }
    

    /**
     * Uses the CPERSONA field of the current request detail when the movement supplied no person
     * or person 0.
     */
    private void findPersona() throws Exception {
    	if (cpersona==null || cpersona==0)
    		{
    			Detail detail = RequestData.getDetail();
                cpersona = detail.findFieldByName("CPERSONA").getIntegerValue();
    		}
    }
    
    /**
     * Example: a balance of 100 with 2 movements and an adding movement of 25 gives 125 and 3,
     * while a subtracting movement gives 75 and 1. A null balance first resets both the amount and
     * the count to zero.
     */
    private void accumulateMovement(Movement pMovement) throws Exception {
       
            if (balance == null) 
            	{
                   	balance = Constant.BD_ZERO;
                   	numTransac = Constant.BD_ZERO_INTEGER;
            	}
	    	 if (pMovement.isAdd()) 
                {
                   balance = balance.add(pMovement.getValormonedamovimiento());
                   numTransac = numTransac + 1;
                }
                else {
                   balance = balance.subtract(pMovement.getValormonedamovimiento());
                   numTransac = numTransac - 1;       
                }
      
    }

}
