/*
 * Pages through FieldsDistinctReport for report R1, two fields per page. R1's structures E1 and E2
 * yield CCUENTA once, plus CMONEDA and CPERSONA; CSUCURSAL has a filter, CPRODUCTO is expired, and
 * E3 belongs to R2.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FieldsDistinctReportTest extends QueryTestCase {

	private static String fields(String join, int page, String prefix, String col) throws Exception {
		return rows("query.FieldsDistinctReport", "<DET" + join + "><TBL n='TREPREPORTES' a='r' pag='" + page
				+ "' reg='2'><CRI n='CREPORTE' v='R1'/><CRI n='TREPESTRUCTURACAMPOS+CESTRUCTURA'" + prefix + "/></TBL></DET>", "r", col);
	}

	@Test
	public void distinctCurrentUnfilteredFieldsOfTheReport() throws Exception {
		data("INSERT INTO TREPREPORTESESTRUCTURA VALUES('R1','E1'," + E + "),('R1','E2'," + E + "),('R2','E3'," + E + ");"
				+ "INSERT INTO TREPESTRUCTURACAMPOS(CESTRUCTURA,SECUENCIA,FHASTA,CCAMPO,FILTRO) VALUES('E1',1," + E + ",'CCUENTA',NULL),"
				+ "('E1',2," + E + ",'CMONEDA',NULL),('E2',1," + E + ",'CCUENTA',NULL),('E2',2," + E + ",'CPERSONA',NULL),"
				+ "('E2',3," + E + ",'CSUCURSAL','1'),('E2',4,'2020-01-01','CPRODUCTO',NULL),('E3',1," + E + ",'COFICINA',NULL)");
		String col = "TREPESTRUCTURACAMPOS+CESTRUCTURA";
		assertEquals("CCUENTA,CMONEDA+", fields("", 1, "", col));
		assertEquals("CPERSONA", fields("", 2, "", col));
		// The value CC narrows the fields to CCUENTA.
		assertEquals("CCUENTA", fields("", 1, " v='CC'", col));
		// With ptype='Join' the same value keeps all three fields, so page 2 still shows CPERSONA,
		// read from CCAMPO.
		assertEquals("CPERSONA", fields(" ptype='Join'", 2, " v='CC'", "CCAMPO"));
	}
}
