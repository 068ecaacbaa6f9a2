package com.torravio.general;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;

import com.torravio.common.Helper;
import com.torravio.common.conectivity.HbSession;
import com.torravio.common.helper.XMLParser;
import com.torravio.dto.management.Detail;
import com.torravio.processor.Runner;

/** Base of the job tests: an emptied H2 database, data scripts, and the Runner's dispatch in one transaction. */
public abstract class JobTestCase {

	@Before
	public void emptyDatabase() {
		// Touched before the first transaction so the session holder exists when Helper opens one.
		HbSession.getInstance();
		Helper.beginTransaction();
		Helper.getSession().doWork(con -> {
			try (var st = con.createStatement()) {
				// Only base tables of the PUBLIC schema are emptied. All names are read before the
				// first TRUNCATE runs.
				var rs = con.getMetaData().getTables(null, "PUBLIC", null, new String[] { "TABLE" });
				List<String> tables = new java.util.ArrayList<String>();
				while (rs.next())
					tables.add(rs.getString("TABLE_NAME"));
				for (String table : tables)
					st.execute("TRUNCATE TABLE " + table);
			}
		});
		Helper.commitTransaction();
		Helper.closeSession();
	}

	/**
	 * Each script commits and closes its session, so the job under test reads the rows from a
	 * fresh session.
	 */
	protected static void data(String sql) {
		Helper.beginTransaction();
		Runner.executeScript(sql);
		Helper.commitTransaction();
		Helper.closeSession();
	}

	protected static Detail detail(String xml) throws Exception {
		return new Detail(new XMLParser(xml));
	}

	/** Runs the job as the core does, commits, and returns its result (rolls back on error). */
	protected static Object run(String className, Detail detail) throws Exception {
		Helper.beginTransaction();
		try {
			Object result = Runner.run(className, detail);
			Helper.commitTransaction();
			return result;
		} catch (Exception e) {
			// Rolling back keeps a failed job's writes out of the database the next assertion
			// queries.
			Helper.rollbackTransaction();
			throw e;
		} finally {
			Helper.closeSession();
		}
	}

	/** The first column of the first row of a native query, as a number or text. */
	protected static Object scalar(String sql) {
		// setMaxResults(1) keeps uniqueResult from failing when the query returns several rows.
		Object value = Helper.getSession().createNativeQuery(sql).setMaxResults(1).uniqueResult();
		Helper.closeSession();
		// Scale is dropped so amounts compare by value: 300.50 becomes 300.5, while 100 becomes
		// 1E+2.
		return value instanceof BigDecimal b ? b.stripTrailingZeros() : value;
	}
}
