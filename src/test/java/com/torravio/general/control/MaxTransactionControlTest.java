/*
 * Drives MaxTransactionControl directly, verifying and then accumulating each movement in its own
 * transaction. The limits are daily (frequency 1: 1000 and 3 movements) and monthly (frequency 5:
 * 5000 and 10). It checks the outcomes and the TPERSONAACUMULADOMOVIMIENTOS rows.
 */
package com.torravio.general.control;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Test;

import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.general.JobTestCase;

public class MaxTransactionControlTest extends JobTestCase {

	/** "amount@date": verifies, then accumulates, as a transaction of another module would; OK or the error code. */
	private static String move(String movement) throws Exception {
		MaxTransactionControl control = new MaxTransactionControl();
		BigDecimal amount = new BigDecimal(movement.split("@")[0]);
		Date date = Date.valueOf(movement.split("@")[1]);
		Helper.beginTransaction();
		try {
			// When verification refuses a movement, the transaction is rolled back, so nothing is
			// accumulated for it.
			control.verifyTransaction(2, "04", "2001", "01", 100, amount, date, "USD");
			control.accumulateTransaction(2, "04", "2001", "01", 100, amount, date, "USD");
			Helper.commitTransaction();
			return "OK";
		} catch (TorravioException e) {
			Helper.rollbackTransaction();
			return e.getCode();
		} finally {
			Helper.closeSession();
		}
	}

	@Test
	public void checksAndAccumulatesDailyAndMonthlyLimits() throws Exception {
		String limit = "insert into TTRANSACCIONMAXIMOMOVIMIENTOS (cpersona_compania, cmoneda, csubsistema_transaccion, ctransaccion,"
				+ " versiontransaccion, fhasta, cfrecuencia, montomaximomovimientos, numeromaximomovimientos) values (2, 'USD', '04', '2001',"
				+ " '01', timestamp '2999-12-31 00:00:00', ";
		data(limit + "1, 1000, 3);" + limit + "5, 5000, 10)");
		// On 03-02, 1500 exceeds 1000 (GEN042), 500 and 400 pass (900), and 200 would make 1100
		// (GEN042). Then 50 passes as the third movement (950) and 10 would be a fourth (GEN043).
		// After that, 800 on 03-03 passes, 1200 on 03-04 exceeds 1000, and 700 on 04-01 passes.
		String[] moves = { "1500@2026-03-02", "500@2026-03-02", "400@2026-03-02", "200@2026-03-02", "50@2026-03-02", "10@2026-03-02",
				"800@2026-03-03", "1200@2026-03-04", "700@2026-04-01" };
		StringBuilder results = new StringBuilder();
		for (String movement : moves)
			results.append(move(movement)).append(' ');
		assertEquals("GEN042 OK OK GEN042 OK GEN043 OK GEN042 OK ", results.toString());
		// Each daily row runs until the next accumulated day's row begins, and the last ends at
		// 12-31. March's monthly row sums 500 + 400 + 50 + 800 = 1750 over 4 movements.
		assertEquals("1 03-02 03-03 950 3, 1 03-03 04-01 800 1, 1 04-01 12-31 700 1, 5 03-01 03-31 1750 4, 5 04-01 12-31 700 1",
				scalar("select listagg(cfrecuencia || to_char(fcalculodesde, ' MM-DD') || to_char(fcalculohasta, ' MM-DD ') ||"
						+ " montomovimientos || ' ' || numeromovimientos, ', ') within group (order by cfrecuencia, fcalculodesde)"
						+ " from TPERSONAACUMULADOMOVIMIENTOS"));
	}
}
