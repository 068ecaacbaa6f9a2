// Stand-in for the Torravio core: the query engine (fills each table of a Detail from the database table of its name).
package com.torravio.processor.query;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.query.NativeQuery;
import org.hibernate.transform.BasicTransformerAdapter;

import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Criterion;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;

public class QueryProcessor {

	private static final List<String> CONDITIONS = Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=", "LIKE", "NOT LIKE");

	public Detail process(Detail pDetail) throws Exception {
		if (Helper.getSession().getTransaction().isActive())
			Helper.getSession().flush(); // the query sees what the transaction wrote before it
		for (Table table : pDetail.getTables())
			if (exists(table.getName()))
				fill(table);
		return pDetail;
	}

	/** Whether the database has a table or view of that name; the Detail's own tables (FINANCIERO, EXCHANGE...) are left alone. */
	private static boolean exists(String pName) {
		return pName != null && Helper.getSession().doReturningWork(con -> {
			try (ResultSet rs = con.getMetaData().getTables(null, null, pName.toUpperCase(), null)) {
				return rs.next();
			}
		});
	}

	/** One page of `select * from <table>` filtered by the table's criteria; each row becomes a record of its columns. */
	@SuppressWarnings({ "rawtypes", "deprecation" })
	private void fill(Table pTable) {
		StringBuilder sql = new StringBuilder("select * from ").append(name(pTable.getName()));
		String sep = " where ";
		List<Object> values = new ArrayList<Object>();
		for (Criterion criterion : pTable.getCriteria()) {
			Object value = criterion.getValue();
			if (value == null || value.toString().isEmpty())
				continue;
			String condition = criterion.getCondition() == null || criterion.getCondition().isBlank() ? "="
					: criterion.getCondition().trim().toUpperCase();
			if (!CONDITIONS.contains(condition))
				throw new TorravioException("QRY002", "CONDICION {0} NO SOPORTADA", condition);
			sql.append(sep).append(name(criterion.getName())).append(' ').append(condition).append(" :p").append(values.size());
			values.add(value);
			sep = " and ";
		}
		NativeQuery query = Helper.getSession().createNativeQuery(sql.toString());
		for (int i = 0; i < values.size(); i++)
			query.setParameter("p" + i, values.get(i));
		Integer page = pTable.getPageNumber();
		Integer size = pTable.getRequestedRecords();
		boolean paged = page != null && page > 0 && size != null && size > 0;
		if (paged) {
			query.setFirstResult((page - 1) * size);
			query.setMaxResults(size + 1);
		}
		query.setResultTransformer(new BasicTransformerAdapter() {
			private static final long serialVersionUID = 1L;

			@Override
			public Object transformTuple(Object[] tuple, String[] aliases) {
				Record record = new Record();
				for (int i = 0; i < tuple.length; i++)
					record.addField(new Field(aliases[i], tuple[i]));
				return record;
			}
		});
		List rows = query.list();
		int max = paged ? Math.min(size, rows.size()) : rows.size();
		pTable.clearRecords();
		for (int i = 0; i < max; i++)
			pTable.addRecord((Record) rows.get(i));
		pTable.setHasMorePages(rows.size() > max ? "1" : "0");
	}

	private static String name(String pName) {
		if (pName == null || !pName.matches("[A-Za-z_][A-Za-z0-9_$#]*"))
			throw new TorravioException("QRY001", "NOMBRE {0} NO VALIDO", pName);
		return pName;
	}
}
