/*
 * Lists open workflow instances of a company together with their transaction, request or account,
 * amount, user and real date, paged into the TSUBSISTEMATRANSACCIONES table of the incoming
 * detail. execute first picks a dialect-specific select head, then getFiltersDetail reads the
 * table's criteria into fields and setVariables turns each non-null one into a SQL condition.
 * getData joins these pieces through armaQuery into a UNION of request-based instances and pending
 * overdraft authorizations, binds only the parameters whose conditions were added, and pages the
 * result. The filter fields, SQL fragments and table are instance state, so getFiltersDetail must
 * run before getData in each execute call.
 */
package com.torravio.general.query;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.dtoutils.ScrollToPage;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Table;
import com.torravio.processor.query.QueryCommand;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;
import org.hibernate.internal.SessionFactoryImpl;

/**
 * Get data from 'tinstanciaflujo' table
 */
public class FlowInstance extends QueryCommand {

    private static final long serialVersionUID = 1L;

    private String subsystem;

    /**
     * Stays empty unless a subsystem criterion was given; it is used in both branches of the
     * UNION, as are the transaction, user and date fragments.
     */
    private String subsystemSQL = "";

    private String transaction;

    private String transactionSQL = "";

    private String solicitud;

    /**
     * Applies only to the request branch; the overdraft branch uses ccuentaSQL with the same value
     * instead.
     */
    private String solicitudSQL = "";
    
    private String cusuario;
    
    private String cusuarioSQL="";
    
    private String freal;
    
    private String frealSQL="";
    
    private String descripcionSQL="";
    
    /**
     * Parsed from the amount criterion; when present, armaQuery switches to the amount-matching
     * subqueries and binds :am.
     */
    private Double monto;
    
    private String ccuentaSQL="";
    
    private String nombrecuenta;
    
    private String nombrecuentaSQL="";
    
    /**
     * Not used by any of the code shown here.
     */
    private static final String PACCOUNTINGDATE = "accountingdate";
    
    /**
     * Compared against the full class name of the session's dialect in execute to choose the SQL
     * Server select head.
     */
    private String sqlDialect="org.hibernate.dialect.SQLServerDialect";
    
    private static final String SOL = "TSOLICITUD+CSOLICITUD";
    private static final String TMENSAJEUSUARIO = "TLOGMENSAJES+CUSUARIO";
    private static final String TMENSAJEREAL = "TLOGMENSAJES+FREAL";
    private static final String TMONTO = "TSOLICITUDPLAZO+MONTO";
    private static final String NOMBRECUENTA = "DESCRIPCION";
    /**
     * Filters the overdraft branch by the account name looked up from tcuenta for the
     * authorization's account and the company.
     */
    private static final String ACCOUNT_NAME=" and (select tcu.NOMBRECUENTA from tcuenta tcu where tcu.ccuenta=taf.ccuenta and tcu.fhasta=:expiredate and tcu.CPERSONA_COMPANIA=:company) like :nombrecuenta  ";
    
    /**
     * Keeps only requests that have an amount in at least one of the three sources: the loan
     * amount, the term-deposit amount, or the sum of the three initial deposits of a sight
     * account.
     */
    private final String sql_amountNofilter=" and " +
    										"COALESCE((select SP.MONTOPRESTAMO from TSOLICITUDCOLOCACIONES SP WHERE SP.CSOLICITUD=TS.CSOLICITUD AND SP.SECUENCIA=TS.SECUENCIA AND SP.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SP.FHASTA = :expiredate)," +
    										"\t\t(select SPL.MONTO from TSOLICITUDPLAZO SPL WHERE SPL.CSOLICITUD=TS.CSOLICITUD AND SPL.SECUENCIA=TS.SECUENCIA AND SPL.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SPL.FHASTA = :expiredate)," +
    										"\t\t(select COALESCE(SV.DEPOSITOINICIALEFECTIVO,0)+COALESCE(SV.DEPOSITOINICIALCHEQUES,0)+COALESCE(SV.DEPOSITOINICIALTRANSFERENCIAS,0) " +
    										"from TSOLICITUDVISTA SV WHERE SV.CSOLICITUD=TS.CSOLICITUD AND SV.SECUENCIA=TS.SECUENCIA AND SV.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SV.FHASTA = :expiredate" +
    										"\t\t )) is not null ";
    
    /**
     * Each source subquery here also requires its amount to equal :am, so COALESCE is non-null
     * only when one of them matches the requested amount.
     */
    private final String sql_amount=" and " +
    								"COALESCE((select SP.MONTOPRESTAMO from TSOLICITUDCOLOCACIONES SP WHERE SP.CSOLICITUD=TS.CSOLICITUD AND SP.SECUENCIA=TS.SECUENCIA AND SP.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SP.FHASTA = :expiredate AND SP.MONTOPRESTAMO=:am)," +
    								"\t\t(select SPL.MONTO from TSOLICITUDPLAZO SPL WHERE SPL.CSOLICITUD=TS.CSOLICITUD AND SPL.SECUENCIA=TS.SECUENCIA AND SPL.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SPL.FHASTA = :expiredate AND SPL.MONTO=:am)," +
    								"\t\t(select COALESCE(SV.DEPOSITOINICIALEFECTIVO,0)+COALESCE(SV.DEPOSITOINICIALCHEQUES,0)+COALESCE(SV.DEPOSITOINICIALTRANSFERENCIAS,0) " +
    								"from TSOLICITUDVISTA SV WHERE SV.CSOLICITUD=TS.CSOLICITUD AND SV.SECUENCIA=TS.SECUENCIA AND SV.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SV.FHASTA =:expiredate AND (SV.DEPOSITOINICIALEFECTIVO+SV.DEPOSITOINICIALCHEQUES+SV.DEPOSITOINICIALTRANSFERENCIAS)=:am " +
    								"\t\t )) is not null ";
    
    private String hql = "";
    
    /**
     * Computes MONTO by taking the first non-null amount among loan, term deposit and the summed
     * initial deposits (nulls counted as 0), cast to decimal(16,2), and joins open instances
     * (finalizado = 0) to their message log, transaction and current request of the company.
     */
    private String sqlaccounts=" CAST(" +
    									" COALESCE(" +
    										"(select SP.MONTOPRESTAMO from TSOLICITUDCOLOCACIONES SP WHERE SP.CSOLICITUD=TS.CSOLICITUD AND SP.SECUENCIA=TS.SECUENCIA AND SP.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SP.FHASTA = :expiredate  )," +
    										"  (select SPL.MONTO from TSOLICITUDPLAZO SPL WHERE SPL.CSOLICITUD=TS.CSOLICITUD AND SPL.SECUENCIA=TS.SECUENCIA AND SPL.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SPL.FHASTA = :expiredate  )," +
    										"  (select COALESCE(SV.DEPOSITOINICIALEFECTIVO,0)+COALESCE(SV.DEPOSITOINICIALCHEQUES,0)+COALESCE(SV.DEPOSITOINICIALTRANSFERENCIAS,0) from TSOLICITUDVISTA SV " +
    										"WHERE SV.CSOLICITUD=TS.CSOLICITUD AND SV.SECUENCIA=TS.SECUENCIA AND SV.CPERSONA_COMPANIA=TS.CPERSONA_COMPANIA AND SV.FHASTA = :expiredate  )) " +
    										"as decimal(16,2)) as MONTO, b.cusuario,cast(b.freal as date) freal, a.nombreinstancia  from tinstanciaflujo a, tlogmensajes b, tsubsistematransacciones c, TSOLICITUD TS   " +
                                            "\t\t  where a.numeromensaje = b.numeromensaje and   " +
                                            "\t\t  b.csubsistema = c.csubsistema and b.ctransaccion = c.ctransaccion  " +
                                            "\t\t  and a.finalizado = 0 and c.fhasta = :expiredate   " +
                                            "\t\t  and b.CPERSONA_COMPANIA = :company and c.CIDIOMA = :language " + 
                                            "                          AND TS.NUMEROMENSAJE=a.NUMEROMENSAJE and TS.CPERSONA_COMPANIA= :company AND " + 
                                            "                       TS.FHASTA=:expiredate  ";
    
    //Consulta sobregiros
    private final String sqlOverdrafts=" UNION select distinct c.csubsistema,c.ctransaccion,taf.ccuenta ," +
                            "(select tcu.NOMBRECUENTA from tcuenta tcu where tcu.ccuenta=taf.ccuenta and tcu.fhasta=:expiredate and tcu.CPERSONA_COMPANIA=:company) nom " +
                            "  ,cast(taf.montoautorizacion as decimal(16,2))as MONTO,b.cusuario,cast(b.freal as date) freal,a.nombreinstancia "+
                            " from tinstanciaflujo a, tlogmensajes b, tsubsistematransacciones c , tautorizacionflujo taf "+
                            "\t\t  where a.numeromensaje = b.numeromensaje and   "+
                            "\t\t  b.csubsistema = c.csubsistema and b.ctransaccion = c.ctransaccion  "+
                            "\t\t  and a.finalizado = 0 and c.fhasta = :expiredate   "+
                            "\t\t  and b.CPERSONA_COMPANIA = :company and c.CIDIOMA = :language "+
                            "                          and a.nombreinstancia like 'visOverdraft%' and taf.NOMBREINSTANCIA = a.NOMBREINSTANCIA and taf.ESTATUS is null ";
 
    
    /**
     * Set in execute before the filters are read, because retornaObjeto reads its criteria from
     * this field rather than from a parameter.
     */
    private Table table;

    /**
     * Query
     */
    public Detail execute(Detail pDetail) throws Exception {
    	
    	SessionFactoryImpl imp=(SessionFactoryImpl) Helper.getSession().getSessionFactory();
    	// Oracle gets substr, SQL Server gets CSOLICITUD cast to VARCHAR, and any other dialect
    	// gets substring; all three produce the same eight-column head that sqlaccounts completes.
    	if(imp.getDialect().getClass().getSimpleName().startsWith("Oracle"))    		
    		this.hql=" select distinct c.csubsistema ,c.ctransaccion ,TS.CSOLICITUD,substr(TS.NOMBRECUENTA,0,38) as nom, ";
  		
    	else if(imp.getDialect().getClass().getName().compareTo(sqlDialect)==0){
    		this.hql=" select distinct c.csubsistema ,c.ctransaccion ,CAST(TS.CSOLICITUD AS VARCHAR),substring(TS.NOMBRECUENTA,0,38) as nom, ";
    	}
    	else this.hql=" select distinct c.csubsistema ,c.ctransaccion ,TS.CSOLICITUD,substring(TS.NOMBRECUENTA,0,38) as nom, ";
    	 
    	

        table = pDetail.findTableByName("TSUBSISTEMATRANSACCIONES");
        if (table != null) {
            getFiltersDetail(table);
            ScrollableResults rs = getData(table.getPageNumber(), table
                    .getRequestedRecords(), pDetail.getCompany(), pDetail
                    .getLanguage());

            // The eight names follow the select order of both UNION branches, so ScrollToPage maps
            // each result column to the matching criterion field.
            String[] pColumns = { "CSUBSISTEMA", "CTRANSACCION", SOL,
                    NOMBRECUENTA, TMONTO, TMENSAJEUSUARIO, TMENSAJEREAL,
                    "TINSTANCIAFLUJO+NOMBREINSTANCIA" };
            new ScrollToPage(rs, table, pColumns);
        }
        
        return pDetail;
    }

    /**
     * Obtain the data for the query
     * 
     * @param pPage,
     *            PageNumber
     * @param pRequestRecords,
     *            Number records by page
     * @param pCompany,
     *            The identifier of Company
     * @param pLanguage,
     *            The identifier of Language
     * @return ScrollableResults
     * @throws Exception
     */
    private ScrollableResults getData(Integer pPage, Integer pRequestRecords,
            Integer pCompany, String pLanguage) throws Exception {
        // Appended after the overdraft branch, so the ordering by real date, newest first, applies
        // to the whole UNION.
        String order=" order by freal desc ";
        
        String sqlsentence=armaQuery(order);
        SQLQuery sql = Helper.getSession().createSQLQuery(sqlsentence);
        sql.setDate("expiredate", ApplicationDates.getDefaultExpiryDate());
        sql.setInteger("company", pCompany.intValue());
        sql.setString("language", pLanguage);
        
        // Both setters bind a parameter only when its field is non-null, which is exactly when
        // setVariables added the condition naming it.
        setVars(sql);

        setVars2(sql);
        
        sql.setReadOnly(true);
        // Paging as for other queries: page 2 with 10 records skips 10 rows, and at most 11 rows
        // are fetched, one beyond the page.
        if (pPage.intValue() > 1) {
            sql.setFirstResult((pPage.intValue() - 1)
                    * pRequestRecords.intValue());
        }
        sql.setMaxResults(pRequestRecords.intValue() + 1);

        return sql.scroll();
    }
    
    private void setVars(SQLQuery sql) throws Exception{
        if (freal != null) sql.setString("freal", freal);
        
        if (monto != null) sql.setDouble("am", monto);
        if(nombrecuenta != null)sql.setString("nombrecuenta", nombrecuenta);
    	
    }
    
    private void setVars2(SQLQuery sql) throws Exception {
        if (subsystem != null) sql.setString("sub", subsystem);
        
        if (transaction != null) sql.setString("tran", transaction);
        
        // The request code is bound twice because the request branch uses :sol and the overdraft
        // branch matches the account code with :sol2.
        if (solicitud != null) {
                sql.setString("sol", solicitud);
            sql.setString("sol2", solicitud);

        }

        if (cusuario != null) sql.setString("cusuario", cusuario);
    	
    }

    public String armaQuery(String order){
        // With an amount, the request branch uses the amount-matching subqueries and the overdraft
        // branch also requires taf.montoautorizacion = :am; without one, the request branch only
        // requires some amount to exist.
        if(monto!=null)
        	return hql+sqlaccounts+subsystemSQL+transactionSQL+solicitudSQL+cusuarioSQL+frealSQL+descripcionSQL+sql_amount+nombrecuentaSQL+
        			sqlOverdrafts+subsystemSQL+transactionSQL+cusuarioSQL+frealSQL+ccuentaSQL+" and taf.montoautorizacion =:am "+
        			((nombrecuenta != null)?ACCOUNT_NAME:"")+order;
        
    	// The request branch always receives nombrecuentaSQL, while the overdraft branch gets
    	// ACCOUNT_NAME only when an account name was given.
    	return hql+sqlaccounts+subsystemSQL+transactionSQL+solicitudSQL+cusuarioSQL+frealSQL+sql_amountNofilter+nombrecuentaSQL+
    			sqlOverdrafts+subsystemSQL+transactionSQL+cusuarioSQL+frealSQL+ccuentaSQL+descripcionSQL+((nombrecuenta != null)?ACCOUNT_NAME:"") +order;	
    }

    /**
     * Query filters (criterions)
     * 
     * @param table
     */
    public void getFiltersDetail(Table table) {

        subsystem = (String) retornaObjeto("CSUBSISTEMA");

        transaction = (String) retornaObjeto("CTRANSACCION");
        
        solicitud = (String) retornaObjeto(SOL);
        
        Object auxMonto=retornaObjeto(TMONTO);
        // The amount criterion is read through its text form, so a value that is not a number
        // makes Double.parseDouble throw NumberFormatException.
        monto=(auxMonto!=null)?Double.parseDouble(auxMonto.toString()):null;
        
        cusuario= (String) retornaObjeto(TMENSAJEUSUARIO);
        
        freal= (String) retornaObjeto(TMENSAJEREAL);
        
        nombrecuenta= (String) retornaObjeto(NOMBRECUENTA);

        setVariables();

    }
    
    
    /**
     * Fragments are only ever assigned, never cleared, so each one keeps its value for as long as
     * this instance lives.
     */
    private void setVariables(){
        //aqui se filtran los parametros diferentes a nulo

        if (subsystem != null) {
            subsystemSQL = " and c.csubsistema like :sub ";
        }

        if (transaction != null) {
            transactionSQL = " and c.ctransaccion  like :tran  ";
        }

        if (solicitud != null) {
            // LIKE is applied to the bound value as it is, so any wildcards must come with the
            // criterion value itself.
            solicitudSQL = " and TS.CSOLICITUD like :sol  ";
            ccuentaSQL = " and taf.ccuenta like :sol2 ";
        }
        
        if (cusuario != null) {cusuarioSQL=" and b.cusuario like :cusuario ";}
        
        // The date criterion is bound as a string and both sides are cast to date, so the time
        // part of the real date is ignored.
        if (freal != null) {frealSQL = "  and cast(b.freal as date) = cast(:freal as date)  ";}
        
        if(nombrecuenta != null){
        	nombrecuentaSQL=" and TS.NOMBRECUENTA like :nombrecuenta ";
        }
    }
    
    /**
     * Get the value of the criterion 'campo', or null when missing or empty
     * 
     * @param campo
     * @return Object
     */
    public Object retornaObjeto(String campo){
        // Returns null when the criterion is missing, has a null value, or has a value whose text
        // is empty; otherwise the raw value is returned.
        if (table.findCriterionByName(campo) != null &&
           table.findCriterionByName(campo).getValue() != null) return (table
                                                                        .findCriterionByName(campo)
                                                                        .getValue()
                                                                        .toString()
                                                                        .compareTo("") == 0) ? null:table.findCriterionByName(campo).getValue();

        return null;
    }
}
