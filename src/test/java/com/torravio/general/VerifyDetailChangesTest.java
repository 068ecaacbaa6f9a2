/*
 * Runs the VerifyDetailChanges job through the Runner and checks that a detail holding only fields
 * is refused with GEN100, while one holding a table passes.
 */
package com.torravio.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;

public class VerifyDetailChangesTest extends JobTestCase {

	private static final String JOB = "com.torravio.general.VerifyDetailChanges";

	@Test
	public void detailWithoutTablesIsRefusedAndWithATableComesBack() throws Exception {
		try {
			run(JOB, detail("<DET sub=\"04\" tra=\"2001\" ver=\"01\" cia=\"2\"><CAM n=\"USUARIO\" v=\"U1\"/></DET>"));
			fail("GEN100 expected");
		} catch (TorravioException e) {
			assertEquals("GEN100", e.getCode());
		}
		// The table has no records; its presence alone lets the job return without error.
		run(JOB, detail("<DET sub=\"04\" tra=\"2001\" ver=\"01\" cia=\"2\"><TBL n=\"TGENERALTASAS\" a=\"t1\" pag=\"1\" reg=\"10\"/></DET>"));
	}
}
