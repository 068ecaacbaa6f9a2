package com.torravio.general.secuence;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.general.JobTestCase;

/** The secuence/ commands number the new records of their Detail table from the database. */
public class SequenceCommandsTest extends JobTestCase {

	/**
	 * Current and expired fhasta literals for the seeded rows.
	 */
	static final String E = "timestamp '2999-12-31 00:00:00'", X = "timestamp '2020-01-01 00:00:00'";

	static String ins(String table, String cols, String vals) {
		return "insert into " + table + " (" + cols + ") values (" + vals + ");";
	}

	/**
	 * Runs job on records of table with the fields cols = vals (SQL literals; groups of values separated by '|' taken in
	 * turn, one a record) and key = each of keys (null: no value).
	 */
	static Detail request(String job, String table, String cols, String vals, String key, String... keys) throws Exception {
		// Quotes are stripped so SQL literals become XML values. Values may not hold ',', '|' or
		// quotes.
		String[] n = cols.toUpperCase().split(","), g = vals.replace("'", "").split("\\|");
		StringBuilder xml = new StringBuilder("<DET sub='04' tra='2001' ver='01'><TBL n='" + table + "'>");
		for (int r = 0; r < keys.length; r++) {
			// Groups are taken in turn by r % g.length, so three records over two groups use
			// groups 0, 1, 0.
			String k = keys[r], v[] = g[r % g.length].split(",");
			xml.append("<REG>");
			for (int i = 0; i < n.length; i++)
				xml.append("<CAM n='" + n[i] + "' v='" + v[i] + "'/>");
			// A null key sends the field with no value.
			xml.append("<CAM n='" + key + "'" + (k == null ? "" : " v='" + k + "'") + "/></REG>");
		}
		return (Detail) run("com.torravio.general.secuence." + job, detail(xml + "</TBL></DET>"));
	}

	static String values(Detail detail, String table, String key) {
		String out = "";
		for (Record r : detail.findTableByName(table).getRecords())
			out += "," + r.findFieldByName(key).getStringValue();
		return out.substring(1);
	}

	/**
	 * Rows 2 and 5 of the group vals and 20 of the group other (current when fh is not null), and 9 expired at fh when fh is
	 * not empty: two new records get 6 and 7, a numbered one keeps its 4; new records of the group other, of this one and of
	 * other again in one request get 21, 6 and 22. blank: the second new record's value.
	 */
	static void numbers(String job, String table, String cols, String vals, String other, String key, String fh,
			String blank) throws Exception {
		// The fhasta column is added only when fh is not null, and then every seeded row except 9
		// is current.
		String c = cols + "," + key + (fh != null ? ",fhasta" : ""), e = fh != null ? "," + E : "";
		// Row 9 is seeded only when fh is not empty, so "" gives an fhasta column without an
		// expired row.
		data(ins(table, c, vals + ",2" + e) + ins(table, c, vals + ",5" + e) + ins(table, c, other + ",20" + e)
				+ (fh != null && !fh.isEmpty() ? ins(table, c, vals + ",9," + fh) : ""));
		// Rows 2 and 5 give 6 and 7 because the expired 9 is not counted. The given 4 is kept.
		assertEquals("6,7,4", values(request(job, table, cols, vals, key, null, blank, "4"), table, key));
		// Within one request each group continues on its own, giving 21, 6, 22. Getting 6 again
		// shows the first request's numbers are not in the table.
		assertEquals("21,6,22", values(request(job, table, cols, other + "|" + vals, key, null, null, null), table, key));
	}

	/**
	 * Key columns and values shared by the tariff tables, all for item 1 on WEB.
	 */
	static final String TARIFF = "csubsistema,ctransaccion,versiontransaccion,rubro,ccanal,cestatuscuenta", T = "'04','2001','01',1,'WEB','ACT'";

	@Test
	public void accountTariff() throws Exception {
		numbers("AccountTariff", "TTARIFARIOCUENTA", "ccuenta,cpersona_compania," + TARIFF, "'0101',2," + T, "'0102',2," + T,
				"SECUENCIA", X, "");
	}

	@Test
	public void branchTariff() throws Exception {
		numbers("BranchTariff", "TTARIFARIOSUCURSAL", "cpersona_compania,csucursal," + TARIFF, "2,1," + T, "2,2," + T,
				"SECUENCIA", X, "");
	}

	@Test
	public void generalTariff() throws Exception {
		numbers("GeneralTariff", "TTARIFARIOGENERAL", "ctarifario,cpersona_compania," + TARIFF, "'COM',2," + T,
				"'COM',3," + T, "SECUENCIA", X, "");
	}

	@Test
	public void officeTariff() throws Exception {
		numbers("OfficeTariff", "TTARIFARIOOFICINA", "cpersona_compania,csucursal,coficina," + TARIFF, "2,1,3," + T,
				"2,1,4," + T, "SECUENCIA", X, "");
	}

	@Test
	public void exchangeCurrencySecuence() throws Exception {
		numbers("ExchangeCurrencySecuence", "TMONEDATIPOSCAMBIO", "ctipocambio,cpersona_compania,cmoneda", "'COM',2,'EUR'",
				"'VEN',2,'EUR'", "SMONEDATIPOCAMBIO", X, "");
	}

	@Test
	public void departamentalLogBookSequence() throws Exception {
		numbers("DepartamentalLogBookSequence", "TBITACORADEPARTAMENTAL", "cdepartamento", "10", "11",
				"SBITACORADEPARAMENTAL", null, "");
	}

	@Test
	public void commandItem() throws Exception {
		// A second record keyed 0 is numbered like an empty one.
		numbers("CommandItem", "TCOMANDOSRUBRO", "csubsistema,ctransaccion,versiontransaccion,rubro", "'04','2001','01',1",
				"'04','2001','01',2", "SCOMANDO", null, "0");
	}

	/** Commands 2 and 5: the new ones follow the highest (the query took the first row before it took max()). */
	@Test
	public void commandManagement() throws Exception {
		// A key of -1 is also numbered as new.
		numbers("CommandManagement", "TCOMANDOSMANTENIMIENTO", "csubsistema,ctransaccion,versiontransaccion",
				"'04','2001','01'", "'04','2002','01'", "SCOMANDO", null, "-1");
	}

	@Test
	public void commandTransaction() throws Exception {
		// An fh of "" means the fhasta column is present but there is no expired row.
		numbers("CommandTransaction", "TCOMANDOSTRANSACCION", "csubsistema,ctransaccion,versiontransaccion",
				"'04','2001','01'", "'04','2002','01'", "SCOMANDO", "", "");
	}

	@Test
	public void currencyTariff() throws Exception {
		String c = "ctipocambio,cpersona_compania,cmoneda,fvigencia,fhasta", t = "TTIPOCAMBIOREFERENCIAL";
		data(ins(t, c, "'REF',2,'EUR',date '2026-03-01'," + E) + ins(t, c, "'REF',2,'EUR',date '2025-01-01'," + X)
				+ ins(t, c, "'REF',2,'GBP',date '2026-05-05'," + E));
		Detail d = request("CurrencyTariff", "TTARIFARIOMONEDAS", "ctipocambio,cpersona_compania,cmoneda", "'REF',2,'EUR'",
				"FVIGENCIA", null, "", "2026-04-04");
		// Null and "" take the fvigencia of the current EUR rate, 2026-03-01, as a timestamp
		// string. The expired 2025 rate and the GBP one are passed over, and a given date is kept.
		assertEquals("2026-03-01 00:00:00.0,2026-03-01 00:00:00.0,2026-04-04", values(d, "TTARIFARIOMONEDAS", "FVIGENCIA"));
	}

	@Test
	public void diaryIncidenceSequence() throws Exception {
		// With no rows, the next incidence is 1.
		assertEquals(Long.valueOf(1), DiaryIncidenceSequence.getNextIncidence());
		String c = "cidioma,cusuario,cpersona,cincidenciaagenda,fhasta", t = "TINCIDENCIASAGENDA";
		// Numbering runs over the current rows of all users: 12 is the highest, and the expired 40
		// is not counted.
		data(ins(t, c, "'ES','U1',7,5," + E) + ins(t, c, "'ES','U2',8,12," + E) + ins(t, c, "'ES','U1',7,40," + X));
		Detail d = (Detail) run("com.torravio.general.secuence.DiaryIncidenceSequence", detail("<DET><TBL a='a' n='" + t
				+ "'><REG><CAM n='CINCIDENCIAAGENDA'/></REG></TBL><TBL a='b' n='" + t + "DETALLE'><REG><CAM n='CINCIDENCIAAGENDA' v=''/>"
				+ "</REG><REG><CAM n='CINCIDENCIAAGENDA' v='5'/></REG></TBL></DET>"));
		assertEquals("13", values(d, t, "CINCIDENCIAAGENDA"));
		// The detail table's empty value gets the header's 13, and its 5 is kept.
		assertEquals("13,5", values(d, t + "DETALLE", "CINCIDENCIAAGENDA"));
	}

	@Test
	public void documentsSequence() throws Exception {
		// The sequence named strn + 04 + 2001 + 01, built from the request's sub, tra and ver,
		// supplies DOCUMENTO. It replaces the 7 sent, giving 100 and then 101.
		data("drop sequence if exists strn04200101; create sequence strn04200101 start with 100");
		for (String n : new String[] { "100", "101" })
			assertEquals(n, ((Detail) run("com.torravio.general.secuence.DocumentsSequence",
					detail("<DET sub='04' tra='2001' ver='01'><CAM n='DOCUMENTO' v='7'/></DET>"))).findFieldByName("DOCUMENTO")
					.getStringValue());
	}
}
