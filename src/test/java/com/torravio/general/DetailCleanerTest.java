/*
 * Checks that DetailCleaner.cleanTables removes, from every table of a Detail, each record whose
 * fields hold no value, while table names, aliases and filled records stay.
 */
package com.torravio.general;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.dto.management.Detail;

public class DetailCleanerTest {

	@Test
	public void removesTheEmptyRecordsOfEveryTable() throws Exception {
		// Table A keeps only its first record, because the second has a blank X and a valueless Y;
		// table B loses its valueless Z record and its empty REG.
		Detail detail = JobTestCase.detail("<DET><TBL n='A' a='a'><REG><CAM n='X' v='1'/></REG><REG><CAM n='X' v=' '/><CAM n='Y'/></REG>"
				+ "</TBL><TBL n='B' a='b'><REG><CAM n='Z'/></REG><REG><CAM n='Z' v='2'/></REG><REG/></TBL></DET>");
		new DetailCleaner().cleanTables(detail);
		assertEquals("<DET><TBL n=\"A\" a=\"a\"><REG><CAM n=\"X\" v=\"1\"/></REG></TBL><TBL n=\"B\" a=\"b\"><REG><CAM n=\"Z\" v=\"2\"/>"
				+ "</REG></TBL></DET>", detail.toXml());
	}
}
