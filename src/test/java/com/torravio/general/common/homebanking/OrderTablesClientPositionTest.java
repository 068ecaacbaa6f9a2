/*
 * Runs the OrderTablesClientPosition job and checks the detail it returns. Company and user must
 * be kept, the position tables must come in a fixed order with their records, tables with other
 * aliases must be dropped, and only some fields may remain.
 */
package com.torravio.general.common.homebanking;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Table;
import com.torravio.general.JobTestCase;

public class OrderTablesClientPositionTest extends JobTestCase {

	@Test
	public void positionTablesComeInTheFixedOrder() throws Exception {
		Detail d = (Detail) run("com.torravio.general.common.homebanking.OrderTablesClientPosition", detail("<DET cia='2' usr='C1'>"
				+ "<CAM n='CPERSONA' v='7'/><CAM n='OTRO' v='x'/><CAM n='_TITLE' v='Posicion'/><TBL n='T' a='PRESTAMOS'/>"
				+ "<TBL n='T' a='OTRA'/><TBL n='T' a='AHORROS'><REG><CAM n='CCUENTA' v='A1'/></REG></TBL><TBL n='T' a='PLAZO'/>"
				+ "<TBL n='T' a='CORRIENTES'/><TBL n='T' a='TARJETACREDITO'/></DET>"));
		String found = d.getCompany() + d.getUser();
		for (Table t : d.getTables())
			found += " " + t.getAlias() + t.getRecords().size();
		for (Field f : d.getFields())
			found += " " + f.getName() + "=" + f.getValue();
		// The expected order is AHORROS, CORRIENTES, PLAZO, TARJETACREDITO, PRESTAMOS whatever the
		// input order; the OTRA table and the OTRO field are gone, and _TITLE now comes before
		// CPERSONA.
		assertEquals("2C1 AHORROS1 CORRIENTES0 PLAZO0 TARJETACREDITO0 PRESTAMOS0 _TITLE=Posicion CPERSONA=7", found);
	}
}
