/*
 * Runs a paged lookup of the distinct field codes defined in the structures of one report, using
 * the TREPREPORTES table of the incoming detail as both the criteria source and the page target.
 * execute picks the query shape from the detail's process type, getStructureField builds and binds
 * the native SQL and pages it, and ScrollToPage copies the scrolled rows back into that same
 * table.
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

/**
 * Allows the consult of reports fields.
 */

public class FieldsDistinctReport extends QueryCommand
{
	/**
	 * Matches field codes by prefix, because :field is bound to the criterion value plus "%", and
	 * only rows whose both structure and field are current (fhasta equal to the default expiry
	 * date) and that have no filter.
	 */
	private final String SQL_DISTINCTFIELDS="select distinct tc.ccampo from trepestructuracampos tc, trepreportesestructura te "
		+"where te.creporte= :report and tc.cestructura = te.cestructura " 
		+"and tc.ccampo like :field and tc.filtro is null " 
		+"and tc.fhasta = :expiredate and te.fhasta = :expiredate ";
	
	
	/**
	 * The same lookup without the field-code condition, used only for the "Join" process type, so
	 * every unfiltered field of the report is returned.
	 */
	private final String SQL_DISTINCTFIELDS_FIT3="select distinct tc.ccampo from trepestructuracampos tc, trepreportesestructura te "
		+"where te.creporte= :report and tc.cestructura = te.cestructura " 
		+"and tc.filtro is null " 
		+"and tc.fhasta = :expiredate and te.fhasta = :expiredate ";
		
	public Object fit3;
	
	public Detail execute(Detail pDetail) throws Exception
	{
		
		Table structurefield = pDetail.findTableByName("TREPREPORTES");

		fit3=pDetail.getProcessType();
		// A detail without a process type falls back to "fit2", which leads to the prefix-filtered
		// query and its column mapping.
		fit3=(fit3!=null)?fit3:"fit2";		
		
		if (structurefield != null)
		{    	
			ScrollableResults rs=getStructureField(structurefield,fit3);

			// The column name handed to ScrollToPage must match the branch chosen in
			// getStructureField, because both test the same "Join" value.
			if(fit3.toString().compareTo("Join")==0){
				String[] pColumns_f3={"CCAMPO"};
				new ScrollToPage(rs, structurefield, pColumns_f3);
			}
			else{
				String[] pColumns={"TREPESTRUCTURACAMPOS+CESTRUCTURA"};
				new ScrollToPage(rs, structurefield, pColumns);				
			}

		}

		return pDetail;
	}
	
	/**
	 * Return structure field data
	 * 
	 * @param structurefield
	 * @param fit3
	 * @return ScrollableResults
	 * @throws Exception
	 */
	private ScrollableResults getStructureField(Table structurefield,Object fit3) throws Exception
	{
		String field="";

		
		SQLQuery sql;
		if(fit3.toString().compareTo("Join")==0){
			String report = structurefield.findCriterionByName("CREPORTE").getValue().toString();
			sql = Helper.getSession().createSQLQuery(SQL_DISTINCTFIELDS_FIT3);
			sql.setString("report", report);
			sql.setDate("expiredate", ApplicationDates.getDefaultExpiryDate());			
		}
		else{	
	        
			// A missing field criterion throws here and is ignored, so field stays empty and the
			// pattern becomes just "%".
			try{
				field =structurefield.findCriterionByName("TREPESTRUCTURACAMPOS+CESTRUCTURA").getValue().toString();
			}catch(Exception e){
				//Field not found exception.
			}
			String report = structurefield.findCriterionByName("CREPORTE").getValue().toString();
			sql = Helper.getSession().createSQLQuery(SQL_DISTINCTFIELDS);
			sql.setString("report", report);
			sql.setString("field", field+"%");
			sql.setDate("expiredate", ApplicationDates.getDefaultExpiryDate());
		}
        
        
        sql.setReadOnly(true);
        // Pages 0 and 1 both start at the first row; for page 3 with 20 requested records the
        // query skips (3 - 1) * 20 = 40 rows.
        if (structurefield.getPageNumber().intValue( )> 1)
        {
        	sql.setFirstResult((structurefield.getPageNumber().intValue()- 1)
                   * structurefield.getRequestedRecords().intValue());
        }
        
        // Fetches one row beyond the requested count, for example 21 rows when 20 are requested.
        sql.setMaxResults(structurefield.getRequestedRecords().intValue() + 1);
        
		
		return sql.scroll();
	}	
	
}
