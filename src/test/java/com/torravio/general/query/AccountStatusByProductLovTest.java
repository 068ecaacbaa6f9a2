/*
 * Pages through AccountStatusByProductLov for product 04/01/001 of company 2 in ES, two statuses
 * per page. Of the product's ACT, BLO, CER and VIE, VIE is expired, so three remain: ACT and BLO
 * with a "+" for more pages, then CER.
 */
package com.torravio.general.query;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AccountStatusByProductLovTest extends QueryTestCase {

	private static String lov(int page, String criterion) throws Exception {
		return rows("query.AccountStatusByProductLov", "<DET cia='2' idi='ES'><TBL n='TESTATUSCUENTA' a='e' pag='" + page
				+ "' reg='2'><CRI n='CSUBSISTEMA' v='04'/><CRI n='CGRUPOPRODUCTO' v='01'/><CRI n='CPRODUCTO' v='001'/>"
				+ criterion + "</TBL></DET>", "e", "CESTATUSCUENTA");
	}

	@Test
	public void statusesOfTheProductInTheLanguagePageByPage() throws Exception {
		data("INSERT INTO TESTATUSCUENTA VALUES('ACT','04','ES','ACTIVA'," + E + "),('BLO','04','ES','BLOQUEADA'," + E
				+ "),('CER','04','ES','CERRADA'," + E + "),('INA','04','ES','INACTIVA'," + E + "),('ACT','04','EN','ACTIVE'," + E
				+ "),('VIE','04','ES','VIEJA','2020-01-01');INSERT INTO TPRODUCTOESTATUS VALUES(2,'04','01','001','ACT'),"
				+ "(2,'04','01','001','BLO'),(2,'04','01','001','CER'),(2,'04','01','001','VIE'),(2,'04','01','002','INA'),(3,'04','01','001','INA')");
		assertEquals("ACT,BLO+", lov(1, "<CRI n='CESTATUSCUENTA'/>"));
		assertEquals("CER", lov(2, ""));
		// An empty CESTATUSCUENTA criterion does not filter. Description '%ADA' matches BLOQUEADA
		// and CERRADA but not ACTIVA.
		assertEquals("BLO,CER", lov(1, "<CRI n='DESCRIPCION' v='%ADA'/>"));
	}
}
