/*
 * Builds the screen of transaction 04/4001/01 through TransactionMetadataQuery, as seen by user
 * CAJ1 at branch 1. It checks fields, labels, the financial table and the query of block b1. The
 * data sets field initial values from placeholders such as ${det_user}, and block criteria from
 * ${det_company} and the request's MON; cash items are set per language.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Detail;

public class TransactionMetadataQueryTest extends QueryTestCase {

	/**
	 * K is the target transaction's key with a current FHASTA; C opens a column list with the same
	 * key columns.
	 */
	private static final String K = "'04','4001','01'," + E, C = "(CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,FHASTA,";

	private static Detail metadata(String language) throws Exception {
		return (Detail) run("com.torravio.general.query.TransactionMetadataQuery", detail("<DET cia='2' suc='1' usr='CAJ1' idi='"
				+ language + "'><CAM n='SUBSYSTEM' v='04'/><CAM n='TRANSACTION' v='4001'/><CAM n='VERSION' v='01'/>"
				+ "<CAM n='MON' v='USD'/><CAM n='e_CCUENTA' v='100'/><CAM n='e__CONSULTAR' v='1'/></DET>"));
	}

	@Test
	public void screenOfTheTargetTransactionThenItsQuery() throws Exception {
		data("INSERT INTO TTRANSACCIONESID(CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,CONTROLAEFECTIVO) VALUES('04','4001','01','1');"
				+ "INSERT INTO TFORMATOCOMPORTAMIENTO" + C + "JAVASCRIPT) VALUES(" + K + ",'alert(1)');"
				+ "INSERT INTO TSUBSISTEMATRANSACCIONES(CIDIOMA," + C.substring(1) + "DESCRIPCION) VALUES('ES'," + K + ",'DEPOSITO');"
				+ "INSERT INTO TFORMATOCAMPOS" + C + "CAMPO,MOSTRARETIQUETA,VALORINICIAL) VALUES(" + K + ",'USR','1','${det_user}'),"
				+ "(" + K + ",'FECHA','0','${det_accountingdate}'),('04','4001','01','2020-01-01','VIEJO','0','X');"
				+ "INSERT INTO TFORMATOCAMPOSETIQUETAS" + C + "CAMPO,CIDIOMA,CPERSONA_COMPANIA,ETIQUETA) VALUES(" + K + ",'USR','ES',2,'USUARIO');"
				+ "INSERT INTO TFORMATOBLOQUES" + C + "BLOQUE,TABLA,PAGINAR,REGISTROS) VALUES(" + K + ",'b1','TCUENTA','1',2);"
				+ "INSERT INTO TFORMATOBLOQUECRITERIOS" + C + "BLOQUE,CRITERIO,VALOR) VALUES(" + K + ",'b1','CPERSONA_COMPANIA',"
				+ "'${det_company}'),(" + K + ",'b1','CMONEDA','${MON}');"
				+ "INSERT INTO TFORMATOBLOQUECAMPOS" + C + "BLOQUE,CAMPO) VALUES(" + K + ",'b1','CCUENTA');"
				+ "INSERT INTO TTRANSACCIONRUBROS" + C + "RUBRO,CIDIOMA,DESCRIPCION) VALUES(" + K + ",1,'ES','CAJA'),(" + K + ",2,'ES','X'),(" + K + ",1,'EN','CASH');"
				+ "INSERT INTO TTRANSACCIONRUBROSCAJA VALUES('04','4001',1,'01',NULL,'1','1',NULL,NULL),('04','4001',2,'01',NULL,'0','0',NULL,NULL);"
				+ "INSERT INTO TFECHACONTABLESUCURSAL VALUES(2,1," + E + ",'2026-12-10');"
				+ "INSERT INTO TCUENTA(CCUENTA,CPERSONA_COMPANIA,FHASTA,CMONEDA) VALUES('100',2," + E + ",'USD'),('101',2," + E
				+ ",'USD'),('102',2," + E + ",'EUR'),('103',2," + E + ",'USD'),('200',3," + E + ",'USD')");
		Detail d = metadata("ES");
		// Subsystem and transaction come first, then each field's value, or "-" when the field is
		// missing.
		String found = d.getSubsystem() + d.getTransaction();
		for (String f : new String[] { "TITLE", "USR", "FECHA", "CCUENTA", "_JSBehavior", "_ControlRequired", "__FINANTIAL", "VIEJO" })
			found += " " + (d.findFieldByName(f) == null ? "-" : d.findFieldByName(f).getStringValue());
		// USR comes from ${det_user}, FECHA from the branch accounting date and CCUENTA from
		// e_CCUENTA; the expired VIEJO is left out.
		assertEquals("044001 DEPOSITO CAJ1 2026-12-10 100 alert(1) 1 1 -", found);
		// Item 2's cash flags are '0' and item 1's CASH row is English, which leaves CAJA.
		assertEquals("CAJA", column(d, "FINANCIERO", "DESCRIPCION"));
		String xml = d.toXml();
		assertTrue(xml.contains("<CAM n=\"USR\" v=\"CAJ1\" initValue=\"CAJ1\" label=\"USUARIO\""));
		assertTrue(xml.contains("<TBL n=\"FINANCIERO\" a=\"FINANCIERO\" readonly=\"1\" financial=\"1\">"));
		// Block b1 keeps company 2's USD accounts, two per page: 100 and 101, with more to come
		// for 103.
		assertEquals("100,101+", column(d, "b1", "CCUENTA"));
		try {
			// Only ES has a description row and a label row, and the EN request is expected to
			// fail with GEN045.
			metadata("EN");
			fail("GEN045 expected");
		} catch (TorravioException e) {
			assertEquals("GEN045", e.getCode());
		}
	}
}
