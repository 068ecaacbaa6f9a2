/*
 * Runs GeneralRate on a request and data read from files under examples, relative to the working
 * directory. The first two TGENERALTASAS records are expected to get SECUENCIA 8 and 9, and the
 * third 3. A second request, built by SequenceCommandsTest.request with two records and no
 * SECUENCIA values, then checks numbering per currency.
 */
package com.torravio.general.secuence;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Table;
import com.torravio.general.JobTestCase;

public class GeneralRateTest extends JobTestCase {

	@Test
	public void newRecordsGetMaxPlusOneOfTheirCurrentKeyGroup() throws Exception {
		data(Files.readString(Path.of("examples/generalrate-data.sql")));
		Detail detail = (Detail) run("com.torravio.general.secuence.GeneralRate",
				detail(Files.readString(Path.of("examples/generalrate-request.xml"))));
		Table table = detail.findTableByName("TGENERALTASAS");
		assertEquals("8", table.getRecords().get(0).findFieldByName("SECUENCIA").getStringValue());
		assertEquals("9", table.getRecords().get(1).findFieldByName("SECUENCIA").getStringValue());
		assertEquals("3", table.getRecords().get(2).findFieldByName("SECUENCIA").getStringValue());
		// a new EUR record and a new USD one in one request: each numbered from the rows of its own currency
		assertEquals("51,8", SequenceCommandsTest.values(SequenceCommandsTest.request("GeneralRate", "TGENERALTASAS",
				"ctarifariotasa,cpersona_compania,cgrupobalance,categoria,cmoneda", "'AHO',2,'1','INTERES','EUR'|'AHO',2,'1','INTERES','USD'",
				"SECUENCIA", null, null), "TGENERALTASAS", "SECUENCIA"));
	}
}
