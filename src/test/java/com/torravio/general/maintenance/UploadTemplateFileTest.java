/*
 * Builds .xls templates in memory with Apache POI and uploads them Base64-encoded through
 * UploadTemplateFile for transaction 04/2001/01, then reads the item definitions back with SQL.
 * xls lays out the header and rows below A1, and upload wraps the file in the request. The test
 * checks derived categories, the stored template, a rejected concept, and a re-upload that leaves
 * only its own item.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.util.Base64;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class UploadTemplateFileTest extends JobTestCase {

	/** An .xls in Base64: cell A1 "042001", then the given rows, cells separated by '|' (an empty one left undefined; an empty row blank). */
	private static String xls(String... rows) throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		book.createSheet().createRow(0).createCell(0).setCellValue("042001");
		for (int r = 0; r < rows.length; r++) {
			// Row r of the argument goes to sheet row r + 1, under the A1 cell.
			HSSFRow row = book.getSheetAt(0).createRow(r + 1);
			String[] cells = rows[r].split("\\|");
			for (int c = 0; c < cells.length; c++)
				if (!cells[c].isEmpty())
					row.createCell(c).setCellValue(cells[c]);
			// Data rows start with an empty first cell, which gets the number r here. This numbers
			// a file's items 1, 2, 3 in order, while the header row and blank rows get no number.
			if (r > 0 && !rows[r].isEmpty())
				row.createCell(0).setCellValue(r); // RUBRO, a number
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		book.write(out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	private static void upload(String file) throws Exception {
		run("com.torravio.general.maintenance.UploadTemplateFile", detail("<DET cia=\"2\" usr=\"USER1\" idi=\"ES\">"
				+ "<CAM n=\"MODOEJECUCION\" v=\"NORMAL\"/><TBL n=\"TFORMATOPLANTILLAXML\"><REG><CAM n=\"PLANTILLA\" v=\"" + file
				+ "\"/><CAM n=\"CSUBSISTEMA\" v=\"04\"/><CAM n=\"CTRANSACCION\" v=\"2001\"/><CAM n=\"VERSIONTRANSACCION\" v=\"01\"/></REG></TBL></DET>"));
	}

	@Test
	public void replacesTheItemsOfTheTransactionWithTheValidatedRowsOfTheFile() throws Exception {
		String catalog = "insert into TCATALOGOCONTABLE (cpersona_compania, codigocontable, fhasta, categoria, movimiento) values (2, ";
		String category = "insert into TCATEGORIASDETALLE (categoria, cgrupobalance, codigocontable, cestructuracuenta) values (";
		// Code 1101 appears in the catalogue both current and expired, and 2101 is current under
		// INGRESOS. The category details map 1101 to EFECTIVO, but none of them has 2101.
		data(catalog + "'1101', timestamp '2999-12-31 00:00:00', 'EFECTIVO', '1');"
				+ catalog + "'1101', timestamp '2020-01-01 00:00:00', 'EFECTIVO', '0');"
				+ catalog + "'2101', timestamp '2999-12-31 00:00:00', 'INGRESOS', '1');"
				+ category + "'CAPITAL', '1', '1401', 'E1');" + category + "'EFECTIVO', '1', '1101', 'E1');"
				+ category + "'INGRESOS', '2', '5101', 'E2');"
				+ "insert into TCONCEPTOS (cconcepto, cidioma, fhasta) values ('CT1', 'ES', timestamp '2999-12-31 00:00:00');"
				+ "insert into TTRANSACCIONRUBROSDEFINICION (csubsistema, ctransaccion, versiontransaccion, rubro, categoria)"
				+ " values ('04', '2001', '01', 9, 'VIEJA')");
		String head = "RUBRO|DESCRIPCION|CATEGORIA|CGRUPOBALANCE|DEBITOCREDITO|CCONCEPTO|CODIGOCONTABLE";
		// item 2 takes its category from TCATEGORIASDETALLE, item 3 from the catalogue (no category detail has its code)
		upload(xls(head, "|DEBITO CUENTA|CAPITAL|1|D", "|CREDITO CAJA||1|C|CT1|1101", "|COMISION||2|C||2101"));
		// Joins each definition to its TTRANSACCIONRUBROS row by item and lists them in item order
		// as "item category group side [concept] description".
		String items = "select listagg(d.rubro || ' ' || categoria || ' ' || cgrupobalance || ' ' || debitocredito || ' ' ||"
				+ " nvl2(cconcepto, cconcepto || ' ', '') || descripcion, ', ') within group (order by d.rubro)"
				+ " from TTRANSACCIONRUBROSDEFINICION d join TTRANSACCIONRUBROS t on t.rubro = d.rubro";
		assertEquals("1 CAPITAL 1 D DEBITO CUENTA, 2 EFECTIVO 1 C CT1 CREDITO CAJA, 3 INGRESOS 2 C COMISION", scalar(items));
		// The uploaded template is stored with the uploading user, USER1.
		assertEquals("USER1", scalar("select cusuario from TFORMATOPLANTILLAXML where fuentexml like '%COMISION%' and plantilla is not null"));
		try {
			// Concept CTX has no TCONCEPTOS row, so the upload is expected to fail with TEMP001.
			upload(xls(head, "|DEBITO|CAPITAL|1|D|CTX"));
			fail();
		} catch (TorravioException e) {
			assertEquals("TEMP001", e.getCode());
		}
		// a header left out between two columns, and a blank row
		upload(xls("RUBRO|DESCRIPCION||CATEGORIA|CGRUPOBALANCE|DEBITOCREDITO", "|DEBITO CUENTA||CAPITAL|1|D", ""));
		// Only item 1 remains after this upload: items 2 and 3 of the first file are gone, and the
		// blank row adds no item.
		assertEquals("1 CAPITAL 1 D DEBITO CUENTA", scalar(items));
	}
}
