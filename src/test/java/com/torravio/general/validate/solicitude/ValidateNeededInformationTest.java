/*
 * Checks that ValidateNeededInformation refuses a solicitude when its principal holder lacks every
 * information level required for the product and person type. Each level points to a base table.
 * An address row in TPERSONADIRECCIONES satisfies the check even with no accounts, and a co-holder
 * with nothing does not cause a refusal.
 */
package com.torravio.general.validate.solicitude;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class ValidateNeededInformationTest extends JobTestCase {

	/**
	 * principal gets relation TIT, marked principal in the data, and other gets COT, marked not
	 * principal.
	 */
	private static void apply(int principal, int other) throws Exception {
		run("com.torravio.general.validate.solicitude.ValidateNeededInformation", detail("<DET idi='ES'><TBL n='TSOLICITUD' a='s'>"
				+ "<REG><CAM n='CSUBSISTEMA' v='04'/><CAM n='CGRUPOPRODUCTO' v='01'/><CAM n='CPRODUCTO' v='001'/></REG></TBL>"
				+ "<TBL n='TSOLICITUDPERSONAS' a='p'><REG><CAM n='CPERSONA' v='" + principal + "'/><CAM n='CRELACIONPRODUCTO' v='TIT'/></REG>"
				+ "<REG><CAM n='CPERSONA' v='" + other + "'/><CAM n='CRELACIONPRODUCTO' v='COT'/></REG></TBL></DET>"));
	}

	@Test
	public void refusesAPrincipalHolderWithNoneOfTheRequiredInformation() throws Exception {
		data("INSERT INTO TRELACIONPRODUCTOID (CRELACIONPRODUCTO, ESPRINCIPAL) VALUES ('TIT', '1'), ('COT', '0');"
				+ "INSERT INTO TPERSONA (CPERSONA, FHASTA, CTIPOPERSONA) VALUES (10, '2999-12-31', 'NAT'), (12, '2999-12-31', 'NAT');"
				+ "INSERT INTO TNIVELINFORMACIONREQUERIDA (CSUBSISTEMA, CGRUPOPRODUCTO, CPRODUCTO, CTIPOPERSONA, CNIVELINFORMACION, FHASTA)"
				+ " VALUES ('04', '01', '001', 'NAT', 1, '2999-12-31'), ('04', '01', '001', 'NAT', 2, '2999-12-31');"
				+ "INSERT INTO TNIVELINFORMACIONID (CTIPOPERSONA, CNIVELINFORMACION, TABLABASE) VALUES ('NAT', 1, 'TPERSONADIRECCIONES'),"
				+ " ('NAT', 2, 'TCUENTASPERSONA');"
				+ "INSERT INTO TNIVELINFORMACION (CIDIOMA, CTIPOPERSONA, CNIVELINFORMACION, FHASTA, DESCRIPCION) VALUES"
				+ " ('ES', 'NAT', 1, '2999-12-31', 'DIRECCIONES'), ('ES', 'NAT', 2, '2999-12-31', 'CUENTAS');"
				+ "INSERT INTO TPERSONADIRECCIONES (CPERSONA, NUMERODIRECCION, FHASTA) VALUES (10, 1, '2999-12-31')");
		apply(10, 12); // the principal holder has addresses: passes
		try {
			// Swapping the arguments makes person 12, with neither addresses nor accounts, the
			// principal holder.
			apply(12, 10);
			throw new AssertionError("DVI256 expected");
		} catch (TorravioException e) {
			assertEquals("DVI256", e.getCode());
			// The message names both missing levels by their ES descriptions, in level order,
			// joined with " o ".
			assertEquals("EL TITULAR PRINCIPAL NO TIENE INFORMACION REQUERIDA: DIRECCIONES o CUENTAS", e.getMessage());
		}
	}
}
