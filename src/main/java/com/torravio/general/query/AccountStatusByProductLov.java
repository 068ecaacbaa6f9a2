/*
 * Serves a paged list of the account statuses, in the request language, that a given product of a
 * company may take. execute locates the TESTATUSCUENTA table, clears it and fills it with
 * CESTATUSCUENTA and DESCRIPCION from a native SQL query. The table and Detail are kept in fields
 * so the helper methods can read the table's criteria, which makes execute the required entry
 * point. completeFilters and setAditionalFilters walk the same criteria with the same tests, so
 * each LIKE clause added to the text gets its parameter bound.
 */
package com.torravio.general.query;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.dtoutils.ScrollToPage;
import com.torravio.dto.management.Criterion;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Table;
import com.torravio.processor.query.QueryCommand;

import org.hibernate.SQLQuery;
import org.hibernate.ScrollableResults;

public class AccountStatusByProductLov extends QueryCommand {

	private static final long serialVersionUID = 1L;
	/**
	 * The subsystem, product group and product placeholders are bound only from criteria, so the
	 * request must carry non-null CSUBSISTEMA, CGRUPOPRODUCTO and CPRODUCTO criteria or binding is
	 * incomplete.
	 */
	private static final String SQL ="select e.CESTATUSCUENTA,e.DESCRIPCION from TESTATUSCUENTA e where e.CIDIOMA=:idi and e.CSUBSISTEMA=:sub and e.FHASTA=:fhasta and exists (select 1 from TPRODUCTOESTATUS p where p.CPERSONA_COMPANIA=:cio and p.CSUBSISTEMA=e.CSUBSISTEMA and p.CGRUPOPRODUCTO=:grpp and p.CPRODUCTO=:prod and p.CESTATUSCUENTA=e.CESTATUSCUENTA) ";
	private static final String ORDER=" order by e.CESTATUSCUENTA";
	private static final String SQL_FILTER_STATUS=" and e.CESTATUSCUENTA like :EST ";
	private static final String SQL_FILTER_DESCRIPCION=" and e.DESCRIPCION like :DES ";
	private Table status;
	private Detail detail;

	public Detail  execute(Detail pDetail) throws Exception {
		detail = pDetail;
		status = pDetail.findTableByName("TESTATUSCUENTA");
		if (status != null) {
			status.clearRecords();
			ScrollableResults rs = getAccountStatuses(status.getPageNumber(), status
					.getRequestedRecords());

			String[] pColumns = { "CESTATUSCUENTA", "DESCRIPCION" };

			new ScrollToPage(rs, status, pColumns);
		}

		return pDetail;
	}

	private ScrollableResults getAccountStatuses(final Integer pPage,
			final Integer pRequestRecords) throws Exception {
		String query = this.completeFilters();

		SQLQuery sql = Helper.getSession().createSQLQuery(query);
		
		sql.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryDate());
		sql.setInteger("cio", detail.getCompany().intValue());
		sql.setString("idi", detail.getLanguage());
		this.setAditionalFilters(sql);
		sql.setReadOnly(true);
		// Page numbers start at 1; page 3 with 10 requested records skips 20 rows and asks for up
		// to 11, one beyond the page size.
		if (pPage.intValue() > 1) {
			sql.setFirstResult((pPage.intValue() - 1) * pRequestRecords);
		}

		sql.setMaxResults(pRequestRecords + 1);
		return sql.scroll();
	}

	/**
	 * metodo para completar la cadena SQL con filtros u ordenacion aditional.
	 */
	private String completeFilters() {
		String data = SQL;

		// A criterion named twice would append its clause twice; values are used as given, so any
		// LIKE wildcards must already be in them.
		for (Criterion criterion : status.getCriteria()) {
			data = data
					+ ((criterion.getName().compareTo("CESTATUSCUENTA") == 0 && criterion
							.getValue() != null) ? SQL_FILTER_STATUS : "");
			data = data
					+ ((criterion.getName().compareTo("DESCRIPCION") == 0 && criterion
							.getValue() != null) ? SQL_FILTER_DESCRIPCION : "");
		}
		data = data + ORDER;
		return data;

	}

	/**
	 * metodo para en setear los valores en los filtros.
	 */
	private void setAditionalFilters(SQLQuery query) {
		for (Criterion criterion : status.getCriteria()) {
			if (criterion.getName().compareTo("CESTATUSCUENTA") == 0
					&& criterion.getValue() != null) {
				
				// The value is cast to String, so a non-string value here throws
				// ClassCastException.
				query.setString("EST", (String) criterion.getValue());
			
			}
			if (criterion.getName().compareTo("DESCRIPCION") == 0
					&& criterion.getValue() != null) {
				
				query.setString("DES", (String) criterion.getValue());
			}
			if (criterion.getName().compareTo("CSUBSISTEMA") == 0
					&& criterion.getValue() != null) {
				
				query.setString("sub", (String) criterion.getValue());
			}
			if (criterion.getName().compareTo("CGRUPOPRODUCTO") == 0
					&& criterion.getValue() != null) {
				
				query.setString("grpp", (String) criterion.getValue());
			}
			if (criterion.getName().compareTo("CPRODUCTO") == 0
					&& criterion.getValue() != null) {
				
				query.setString("prod", (String) criterion.getValue());
			}
		}

	}
}
