package com.torravio.general.common.commanditem;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.torravio.balance.Movement;
import com.torravio.general.JobTestCase;

public class ChangeItemCommandsTest extends JobTestCase {

	/** Accounts of branch 1, offices 1 and 2, products 001 and 002; the request asks for branch 5, office 7, product 009. */
	@Before
	public void accounts() {
		data("""
				INSERT INTO TCUENTA (CPERSONA_COMPANIA, CCUENTA, FHASTA, CSUCURSAL, COFICINA, CPRODUCTO) VALUES
				(2, 'A1', TIMESTAMP '2999-12-31 00:00:00', 1, 1, '001'), (2, 'A2', TIMESTAMP '2999-12-31 00:00:00', 1, 2, '002')""");
	}

	@SuppressWarnings("unchecked")
	private static List<Movement> post(String job, String reverse) throws Exception {
		// Two items, on accounts A1 and A2; reverse fills the rev attribute, "0" or "1".
		return (List<Movement>) run("com.torravio.general.common.commanditem." + job, detail("""
				<DET sub="04" tra="3001" ver="01" cia="2" rev="%s" fcn="2026-12-10" suc="1" ofi="1">
				<CAM n="NEWACCOUNTBRANCH" v="5"/><CAM n="NEWACCOUNTOFFICE" v="7"/><CAM n="NEWPRODUCT" v="009"/>
				<TBL n="ITEMS" a="i" pag="1" reg="9"><REG><CAM n="RUBRO" v="1"/><CAM n="CCUENTA" v="A1"/><CAM n="MONTO" v="10"/></REG>
				<REG><CAM n="RUBRO" v="2"/><CAM n="CCUENTA" v="A2"/><CAM n="MONTO" v="5"/></REG></TBL></DET>""".formatted(reverse)));
	}

	@Test
	public void changeBranchOffice() throws Exception {
		// Every movement takes the requested branch 5 and office 7, whatever its account holds.
		for (Movement m : post("ChangeBranchOffice", "0")) {
			assertEquals(5, (int) m.getCsucursal_cuenta());
			assertEquals(7, (int) m.getCoficina_cuenta());
		}
	}

	@Test
	public void changeProduct() throws Exception {
		List<Movement> movements = post("ChangeProduct", "0");
		assertEquals("009", movements.get(0).getCproducto());
		assertEquals("009", movements.get(1).getCproducto());
		// The office stays the account's: A2's is 2.
		assertEquals(2, (int) movements.get(1).getCoficina_cuenta());
		assertEquals("001", post("ChangeProduct", "1").get(0).getCproducto()); // a reverse leaves the account's product
	}

	/** Sets the branch only (as ChangeBranchOffice's first line); the office and product stay the account's. */
	@Test
	public void changeProductGroup() throws Exception {
		List<Movement> movements = post("ChangeProductGroup", "0");
		// A2 is at branch 1, so 5 can only come from NEWACCOUNTBRANCH.
		assertEquals(5, (int) movements.get(1).getCsucursal_cuenta());
		assertEquals(2, (int) movements.get(1).getCoficina_cuenta());
		assertEquals("002", movements.get(1).getCproducto());
	}
}
