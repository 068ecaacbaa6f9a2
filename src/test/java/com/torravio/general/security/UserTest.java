/*
 * Seeds two users, a terminal and an open session, then checks verifyOpenSession and getRol on
 * User. A session counts only for the branch and office of its terminal, and a role only for a
 * company the user is linked to.
 */
package com.torravio.general.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.torravio.common.Helper;
import com.torravio.general.JobTestCase;

public class UserTest extends JobTestCase {

	@Test
	public void findsTheOpenSessionOfABranchOfficeAndTheRoleOfACompany() throws Exception {
		data("INSERT INTO TUSUARIOS (CUSUARIO, FHASTA) VALUES ('ANA', '2999-12-31'), ('LUIS', '2999-12-31');"
				+ "INSERT INTO TCOMPANIAUSUARIOS (CPERSONA_COMPANIA, CUSUARIO, FHASTA, CROL) VALUES (2, 'ANA', '2999-12-31', 5);"
				+ "INSERT INTO TTERMINALES (CTERMINAL, CSUCURSAL, COFICINA, FHASTA) VALUES ('T1', 1, 3, '2999-12-31');"
				+ "INSERT INTO TUSUARIOSESIONES (CUSUARIO, CTERMINAL, FHASTA) VALUES ('ANA', 'T1', '2999-12-31')");
		User ana = new User("ANA");
		User luis = new User("LUIS");
		// ANA's session is on terminal T1, in branch 1 office 3; office 4 of the same branch gives
		// false, and LUIS has no session row.
		assertTrue(ana.verifyOpenSession(1, 3));
		assertFalse(ana.verifyOpenSession(1, 4));
		assertFalse(luis.verifyOpenSession(1, 3));
		// The role is the CROL of the user's TCOMPANIAUSUARIOS row for that company: 5 for ANA in
		// company 2, null for an unlinked company, for LUIS and for an unknown user.
		assertEquals(Integer.valueOf(5), ana.getRol(2));
		assertNull(ana.getRol(3));
		assertNull(luis.getRol(2));
		assertNull(new User("NADIE").getRol(2));
		// Removes the thread's session from Helper's ThreadLocal and closes it, so a later test on
		// this thread gets a newly opened one.
		Helper.closeSession();
	}
}
