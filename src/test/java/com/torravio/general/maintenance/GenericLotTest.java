/*
 * Runs the GenericLot job on two lots dated 2026-03-01. It checks that both lots lose their status
 * and error count, and which result codes and error texts remain on the rows.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.general.JobTestCase;

public class GenericLotTest extends JobTestCase {

	@Test
	public void resetsLotsAndTheErrorsOfTheirRows() throws Exception {
		String lot = "insert into TLOTEMENSAJES (fechalote, numerolote, estatus, numeroerroresproceso) values (date '2026-03-01', ";
		String row = "insert into TLOTEMENSAJESDETALLE (fechalote, numerolote, secuencia, codigoresultado, textoerror) values (date '2026-03-01', ";
		// Lot 1 has an 'ERR' status with 2 errors and rows with code 0, with code 'E01 ' and a
		// text, and with nothing; lot 2's single row has E09 and X.
		data(lot + "1, 'ERR', 2);" + lot + "2, 'PRO', null);" + row + "1, 1, '0', null);" + row + "1, 2, 'E01 ', 'NO EXISTE');" + row + "1, 3, null, null);"
				+ row + "2, 1, 'E09', 'X')");
		String reg = "<REG><CAM n=\"FECHALOTE\" v=\"2026-03-01\"/><CAM n=\"NUMEROLOTE\" v=\"%s\"/><CAM n=\"NUMEROERRORESPROCESO\" v=\"%s\"/></REG>";
		run("com.torravio.general.maintenance.GenericLot",
				detail("<DET cia=\"2\"><TBL n=\"TLOTEMENSAJES\">" + reg.formatted(1, 2) + reg.formatted(2, "") + "</TBL></DET>"));
		assertEquals("2", scalar("select count(*) || '' from TLOTEMENSAJES where estatus is null and numeroerroresproceso is null"));
		// Expected per row: '0-' for the code 0 row, '--' for the cleared and the empty rows, and
		// 'E09X' for lot 2's row, which is kept.
		assertEquals("0- -- -- E09X", scalar("select listagg(nvl(codigoresultado, '-') || nvl(textoerror, '-'), ' ')"
				+ " within group (order by numerolote, secuencia) from TLOTEMENSAJESDETALLE"));
	}
}
