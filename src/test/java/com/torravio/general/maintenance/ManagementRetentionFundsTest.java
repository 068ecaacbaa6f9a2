/*
 * Runs ManagementRetentionFunds twice for person 100 and checks TPERSONARETENCIONFONDOS. A detail
 * matching the current retention by document and notice updates its amounts, and one with a new
 * document inserts a new row.
 */
package com.torravio.general.maintenance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.general.JobTestCase;

public class ManagementRetentionFundsTest extends JobTestCase {

	@Test
	public void updatesTheCurrentRetentionOrRecordsANewOne() throws Exception {
		// The existing J-77/OF-1 row has accounting date 2026-01-05, 1000 original and pending,
		// and user OLD.
		data("insert into TPERSONARETENCIONFONDOS (cpersona, documento, numerooficio, fhasta, fcontable, montooriginal, montopendiente,"
				+ " montoretenido, cusuario) values (100, 'J-77', 'OF-1', timestamp '2999-12-31 00:00:00', date '2026-01-05', 1000, 1000, 0, 'OLD')");
		String det = "<DET cia=\"2\" usr=\"USER1\" fcn=\"2026-03-02\" suc=\"3\" ofi=\"7\"><CAM n=\"CODIGOPERSONA\" v=\"100\"/>"
				+ "<CAM n=\"CCONCEPTO\" v=\"EMB\"/><CAM n=\"MONTOINTERVENIR\" v=\"%s\"/><CAM n=\"MONTOPENDIENTE\" v=\"%s\"/>"
				+ "<CAM n=\"MONTORETENIDO\" v=\"%s\"/><CAM n=\"DOCUMENTO\" v=\"%s\"/><CAM n=\"NUMOFICIO\" v=\"%s\"/></DET>";
		// Same document: pending 400 and retained 600 replace the amounts, while the original
		// amount and accounting date stay. Concept, company, branch, office and user come from the
		// detail.
		run("com.torravio.general.maintenance.ManagementRetentionFunds", detail(det.formatted(1000, 400, 600, "J-77", "OF-1")));
		// New document J-80: a row with original and pending 250.75, retained 0, and the detail's
		// accounting date 2026-03-02.
		run("com.torravio.general.maintenance.ManagementRetentionFunds", detail(det.formatted(250.75, 250.75, 0, "J-80", "OF-2")));
		assertEquals("J-77 OF-1 2026-01-05 1000 400 600 EMB 2 3 7 USER1, J-80 OF-2 2026-03-02 250.75 250.75 0 EMB 2 3 7 USER1",
				scalar("select listagg(documento || ' ' || numerooficio || ' ' || to_char(fcontable, 'YYYY-MM-DD') || ' ' || montooriginal"
						+ " || ' ' || montopendiente || ' ' || montoretenido || ' ' || cconcepto || ' ' || cpersona_compania || ' '"
						+ " || csucursal || ' ' || coficina || ' ' || cusuario, ', ') within group (order by documento)"
						+ " from TPERSONARETENCIONFONDOS where cpersona = 100"));
	}
}
