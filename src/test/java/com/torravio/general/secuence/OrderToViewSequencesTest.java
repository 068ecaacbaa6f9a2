/*
 * Checks thirteen sequence jobs with one helper: numbers inserts rows, sends one record per
 * requested number, and reads the numbers back in order. The first row's key group sets the base
 * as its highest current number plus one; several tests add an expired row with a higher number,
 * and most point "@k" at another group. Each expected string therefore shows max+1 per group, kept
 * numbers and ignored expired rows.
 */
package com.torravio.general.secuence;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Record;
import com.torravio.general.JobTestCase;

/** Sequence commands OrderViewFounds to ViewAccountTariff: new records get the max of their key group + 1; a record with its number is left alone. */
public class OrderToViewSequencesTest extends JobTestCase {

	/**
	 * Inserts rows (';' between rows, ',' between values) into table(cols), whose number column is the last one before
	 * an ending FHASTA; runs job on new records of the first row's key group, one per number given (null: no value,
	 * "-": no field, "@k": no value, of the key group of row k); returns the numbers after the run.
	 */
	private static String numbers(String job, String table, String cols, String rows, String... numbers) throws Exception {
		String[] names = cols.split(","), first = rows.split(";")[0].split(",");
		// Example: "CESTRUCTURA,SECUENCIA,FHASTA" gives n = 1, the SECUENCIA column; without
		// FHASTA, the last column is the number.
		int n = names.length - (cols.endsWith(",FHASTA") ? 2 : 1);
		// Every value is quoted: "5001,3;5002,30" becomes ('5001','3'),('5002','30').
		data("insert into " + table + " (" + cols + ") values ('" + rows.replace(",", "','").replace(";", "'),('") + "')");
		StringBuilder xml = new StringBuilder("<DET cia=\"2\" rev=\"0\"><TBL n=\"" + table + "\" a=\"t\">");
		for (String v : numbers) {
			// Any number not starting with "@", null included, takes the first row's key.
			String[] key = v != null && v.startsWith("@") ? rows.split(";")[Integer.parseInt(v.substring(1))].split(",") : first;
			xml.append("<REG>");
			// Only the key columns before n are sent, so the record joins the chosen row's group
			// without carrying that row's number.
			for (int i = 0; i < n; i++)
				xml.append("<CAM n=\"" + names[i] + "\" v=\"" + key[i] + "\"/>");
			if (!"-".equals(v))
				xml.append("<CAM n=\"" + names[n] + "\"" + (v == null || key != first ? "" : " v=\"" + v + "\"") + "/>");
			xml.append("</REG>");
		}
		Detail detail = (Detail) run("com.torravio.general.secuence." + job, detail(xml + "</TBL></DET>"));
		List<String> result = new ArrayList<String>();
		for (Record record : detail.findTableByName(table).getRecords())
			result.add(record.findFieldByName(names[n]).getStringValue());
		return String.join(" ", result);
	}

	@Test
	public void orderViewFounds() throws Exception {
		// Group (1,DISP,1,2) holds 6 and 4, so the two empty records get 7 and 8. The 5 is kept,
		// and group (1,DISP,2,2) holds 40, which gives 41.
		assertEquals("7 8 5 41", numbers("OrderViewFounds", "TORDENFONDOSVISTA",
				"CORDENUTILIZACIONFONDOS,CATEGORIA,CGRUPOBALANCE,CPERSONA_COMPANIA,SECUENCIA",
				"1,DISP,1,2,6;1,DISP,1,2,4;1,DISP,2,2,40;2,DISP,1,2,30", "", "", "5", "@2"));
	}

	@Test
	public void personTariff() throws Exception {
		// The expired 50 is ignored, so the base is the current 5, giving 6 and 7. Rubro 4's group
		// gives 61.
		assertEquals("6 7 2 61", numbers("PersonTariff", "TTARIFARIOPERSONA",
				"CPERSONA,CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,RUBRO,CCANAL,CESTATUSCUENTA,CSUBSISTEMA_CUENTA,SECUENCIA,FHASTA",
				"100,04,2001,01,3,WEB,ACT,04,5,2999-12-31;100,04,2001,01,3,WEB,ACT,04,50,2020-01-01;"
						+ "100,04,2001,01,4,WEB,ACT,04,60,2999-12-31;101,04,2001,01,3,WEB,ACT,04,70,2999-12-31",
				"", null, "2", "@2"));
	}

	@Test
	public void printDocumentSequence() throws Exception {
		assertEquals("10 3 11", numbers("PrintDocumentSequence", "TIMPRIMIRDOCUMENTOS",
				"CSUBSISTEMA,CGRUPOPRODUCTO,CPRODUCTO,CMONEDA,CTIPOBANCA,SDOCUMENTOPRODUCTO,FHASTA",
				"04,01,AHO,USD,PER,9,2999-12-31;04,01,AHO,USD,PER,90,2020-01-01;04,01,AHO,EUR,PER,80,2999-12-31",
				"", "3", "-"));
	}

	@Test
	public void productPromotionRate() throws Exception {
		assertEquals("12 13 1 71", numbers("ProductPromotionRate", "TPRODUCTOPROMOCIONTASAS",
				"CSUBSISTEMA,CPERSONA_COMPANIA,CGRUPOPRODUCTO,CPRODUCTO,CPRODUCTOPROMOCION,CGRUPOBALANCE,CMONEDA,SECUENCIA,FHASTA",
				"04,2,01,AHO,P1,1,USD,11,2999-12-31;04,2,01,AHO,P1,1,USD,99,2020-01-01;04,2,01,AHO,P2,1,USD,70,2999-12-31",
				"", "", "1", "@2"));
	}

	@Test
	public void productPromotionTariff() throws Exception {
		// Row 2 differs from the first only in FVIGENCIAHASTA, yet it still gets its own base, 80.
		assertEquals("7 8 4 81", numbers("ProductPromotionTariff", "TTARIFARIOPROMOCIONPRODUCTO",
				"FVIGENCIAHASTA,CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,RUBRO,CCANAL,CPERSONA_COMPANIA,CGRUPOPRODUCTO,CPRODUCTO,CESTATUSCUENTA,SECUENCIA,FHASTA",
				"2027-06-30,04,2001,01,3,WEB,2,01,AHO,ACT,6,2999-12-31;2027-06-30,04,2001,01,3,WEB,2,01,AHO,ACT,60,2020-01-01;"
						+ "2028-01-31,04,2001,01,3,WEB,2,01,AHO,ACT,80,2999-12-31",
				"", "", "4", "@2"));
	}

	@Test
	public void productRateSequence() throws Exception {
		// Without FHASTA the last column is the number: 12 gives 13 and 14, and EUR's 40 gives 41.
		assertEquals("13 14 2 41", numbers("ProductRateSequence", "TPRODUCTOTASAS",
				"CSUBSISTEMA,CGRUPOPRODUCTO,CPRODUCTO,CGRUPOBALANCE,CATEGORIA,CMONEDA,SECUENCIA",
				"04,01,AHO,1,INTERES,USD,12;04,01,AHO,1,INTERES,EUR,40", "", "", "2", "@1"));
	}

	@Test
	public void productTariff() throws Exception {
		assertEquals("9 10 7 78", numbers("ProductTariff", "TTARIFARIOPRODUCTO",
				"CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,RUBRO,CCANAL,CPERSONA_COMPANIA,CGRUPOPRODUCTO,CPRODUCTO,CESTATUSCUENTA,SECUENCIA,FHASTA",
				"04,2001,01,3,WEB,2,01,AHO,ACT,8,2999-12-31;04,2001,01,3,WEB,2,01,AHO,ACT,88,2020-01-01;"
						+ "04,2001,01,3,WEB,2,01,CTE,ACT,77,2999-12-31",
				"", "", "7", "@2"));
	}

	@Test
	public void qualityControlNumbersEachNewRecord() throws Exception {
		// With n = 0 there are no key columns. The current 21 gives 22 and 23, and the expired 99
		// is ignored.
		assertEquals("22 23 15", numbers("QualityControl", "TLOGREGISTRONOVEDADES", "CREGISTRONOVEDAD,FHASTA",
				"21,2999-12-31;99,2020-01-01", null, null, "15"));
	}

	@Test
	public void solicitudeWarrantySecuence() throws Exception {
		// CSOLICITUD alone is the key: 5001's 3 gives 4 and 5, and 5002's 30 gives 31.
		assertEquals("4 5 1 31", numbers("SolicitudeWarrantySecuence", "TSOLICITUDGARANTIAS", "CSOLICITUD,SSOLICITUDGARANTIA",
				"5001,3;5002,30", "", "", "1", "@1"));
	}

	@Test
	public void structureFieldsSequence() throws Exception {
		assertEquals("11 12 2 51", numbers("StructureFieldsSequence", "TREPESTRUCTURACAMPOS", "CESTRUCTURA,SECUENCIA,FHASTA",
				"EST1,10,2999-12-31;EST2,50,2999-12-31", "", null, "2", "@1"));
	}

	@Test
	public void taccountStructureProductSecuence() throws Exception {
		assertEquals("6 7 3 51", numbers("TaccountStructureProductSecuence", "TPRODUCTOESTRUCTURACUENTA",
				"CPERSONA_COMPANIA,CSUBSISTEMA,SPRODUCTOESTRUCTURA", "2,04,5;2,06,50", "", null, "3", "@1"));
	}

	@Test
	public void transferenceTurnsCountsOverAllRows() throws Exception {
		// Here the expired 120 does count, so the new records get 121 and 122.
		assertEquals("121 122 100", numbers("TransferenceTurns", "TGIROSTRANSFERENCIAS", "SGIROTRANSFERENCIA,FHASTA",
				"100,2999-12-31;120,2020-01-01", "", null, "100"));
	}

	@Test
	public void viewAccountTariff() throws Exception {
		assertEquals("4 5 2 45", numbers("ViewAccountTariff", "TCUENTAVISTATASAS",
				"CTARIFARIOTASA,CPERSONA_COMPANIA,CGRUPOBALANCE,CATEGORIA,CMONEDA,SECUENCIA,FHASTA",
				"VIS,2,1,INTERES,USD,3,2999-12-31;VIS,2,1,INTERES,USD,33,2020-01-01;VIS,2,1,INTERES,EUR,44,2999-12-31",
				"", "", "2", "@2"));
	}
}
