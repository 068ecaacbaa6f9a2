/*
 * Checks that AccountOfficerFilter adds criteria to VCUENTASPERSONAPRINCIPAL according to the
 * requesting user's security level, compared against the company's level parameters 1, 3, 5 and 9.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.dto.management.Criterion;
import com.torravio.dto.management.Detail;

public class AccountOfficerFilterTest extends QueryTestCase {

	@Test
	public void criteriaFollowTheUsersSecurityLevel() throws Exception {
		data("INSERT INTO TTRANSACCIONESID(CSUBSISTEMA,CTRANSACCION,VERSIONTRANSACCION,VERIFICANIVELSEGURIDAD) VALUES('04','4001','01','1');"
				+ "INSERT INTO TCOMPANIAUSUARIOS(CPERSONA_COMPANIA,CUSUARIO,FHASTA,NIVELSEGURIDAD,CSUCURSAL,COFICINA) VALUES(2,'OF1'," + E
				+ ",1,10,11),(2,'GER'," + E + ",3,20,21),(2,'REG'," + E + ",4,30,31),(2,'GG'," + E + ",8,1,1);"
				+ "INSERT INTO TCOMPANIAPARAMETROSSISTEMA(CPERSONA_COMPANIA,CPARAMETROSISTEMA,FHASTA,VALORNUMERICO) VALUES(2,'NIVSEGOFICIAL',"
				+ E + ",1),(2,'NIVSEGERENCIA'," + E + ",3),(2,'NIVSEGEREGION'," + E + ",5),(2,'GERENCIAGENERAL'," + E + ",9)");
		// Expected criteria per user: level 1 sees only that officer's accounts; level 3 is
		// filtered up to its level, branch and office; level 4 up to its level and branch; level 8
		// adds nothing to CPERSONA=5.
		String[][] cases = { { "OF1", "CPERSONA=5 NIVELSEGURIDAD=1 CUSUARIO_OFICIALCUENTA=OF1 " },
				{ "GER", "CPERSONA=5 NIVELSEGURIDAD<=3 CSUCURSAL=20 COFICINA=21 " },
				{ "REG", "CPERSONA=5 NIVELSEGURIDAD<=4 CSUCURSAL=30 " }, { "GG", "CPERSONA=5 " } };
		for (String[] c : cases) {
			Detail d = (Detail) run("com.torravio.general.query.AccountOfficerFilter", detail("<DET sub='04' tra='4001' ver='01' cia='2' usr='"
					+ c[0] + "'><TBL n='VCUENTASPERSONAPRINCIPAL' a='v'><CRI n='CPERSONA' v='5'/></TBL></DET>"));
			String found = "";
			// A criterion with no condition prints as "=", so each entry reads as name, operator,
			// value.
			for (Criterion k : d.findTableByAlias("v").getCriteria())
				found += k.getName() + (k.getCondition() == null ? "=" : k.getCondition()) + k.getValue() + " ";
			assertEquals(c[1], found);
		}
	}
}
