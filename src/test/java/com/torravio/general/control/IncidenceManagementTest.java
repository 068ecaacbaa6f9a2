/*
 * Runs the IncidenceManagement job on agenda incidences of person 100 and then checks
 * TINCIDENCIASAGENDA. It covers setting a closing date, copying incidences to other users and
 * scheduling a new follow-up incidence. A request lacking the key fields must fail with VCI-001.
 */
package com.torravio.general.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class IncidenceManagementTest extends JobTestCase {

	/**
	 * One record holds the language, the user, person 100, the incidence number and one extra
	 * field, named by the third argument and valued by the fourth.
	 */
	private static final String REG = "<REG><CAM n=\"CIDIOMA\" v=\"ES\"/><CAM n=\"CUSUARIO\" v=\"%s\"/><CAM n=\"CPERSONA\" v=\"100\"/>"
			+ "<CAM n=\"CINCIDENCIAAGENDA\" v=\"%s\"/><CAM n=\"%s\" v=\"%s\"/></REG>";

	private static void manage(String xml) throws Exception {
		run("com.torravio.general.control.IncidenceManagement", detail("<DET cia=\"2\">" + xml + "</DET>"));
	}

	@Test
	public void closesForwardsAndSchedulesIncidences() throws Exception {
		String row = "insert into TINCIDENCIASAGENDA (cidioma, cpersona, fhasta, cusuario, cincidenciaagenda, asunto) values ('ES', 100,"
				+ " timestamp '2999-12-31 00:00:00', ";
		data(row + "'U1', 5, 'LLAMAR');" + row + "'U2', 5, 'LLAMAR');" + row + "'U1', 7, 'VISITA')");
		// In the first request, U1's incidence 5 gets an end date, U1's incidence 7 is copied to
		// U3, and incidence 5 goes to U2, who already has it, so U2 still has a single row for it.
		manage("<TBL n=\"TINCIDENCIASAGENDA\" a=\"a\">" + REG.formatted("U1", 5, "FFIN", "2026-03-02 10:00:00") + "</TBL>"
				+ "<TBL n=\"TINCIDENCIASAGENDADETALLE\" a=\"d\">" + REG.formatted("U1", 7, "CUSUARIO_DESTINO", "U3")
				+ REG.formatted("U1", 5, "CUSUARIO_DESTINO", "U2") + "</TBL>");
		// In the second request, U3's incidence 7 with ACCION SCHEDULE creates incidence 8 for U3,
		// whose subject, description and follow-up date come from the detail's fields.
		manage("<CAM n=\"FSEGUIMIENTO\" v=\"2026-03-09 09:00:00\"/><CAM n=\"ASUNTO\" v=\"SEGUIMIENTO\"/><CAM n=\"DESCRIPCION\" v=\"DOCS\"/>"
				+ "<TBL n=\"TINCIDENCIASAGENDADETALLE\">" + REG.formatted("U3", 7, "ACCION", "SCHEDULE") + "</TBL>");
		assertEquals("5 U1 LLAMAR 2026-03-02 10:00, 5 U2 LLAMAR, 7 U1 VISITA, 7 U3 VISITA, 8 U3 SEGUIMIENTO DOCS 2026-03-09 09:00",
				scalar("select listagg(cincidenciaagenda || ' ' || cusuario || ' ' || asunto || nvl2(descripcion, ' ' || descripcion, '')"
						+ " || nvl2(nvl(ffin, fseguimiento), to_char(nvl(ffin, fseguimiento), ' YYYY-MM-DD HH24:MI'), ''), ', ')"
						+ " within group (order by cincidenciaagenda, cusuario) from TINCIDENCIASAGENDA"));
		try {
			// A record carrying only CUSUARIO_DESTINO fails with VCI-001.
			manage("<TBL n=\"TINCIDENCIASAGENDADETALLE\"><REG><CAM n=\"CUSUARIO_DESTINO\" v=\"U4\"/></REG></TBL>");
			fail();
		} catch (TorravioException e) {
			assertEquals("VCI-001", e.getCode());
		}
	}
}
