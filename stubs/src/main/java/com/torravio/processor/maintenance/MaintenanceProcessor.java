// Stand-in for the Torravio core: the maintenance engine (runs the commands configured for a transaction).
package com.torravio.processor.maintenance;

import com.torravio.common.ApplicationDates;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;

public class MaintenanceProcessor {

	private static final String HQL_COMMANDS = "select t.comando from com.torravio.hb.persistence.trans.Tcommandtransaction t "
			+ "where t.pk.csubsistema = :csubsistema and t.pk.ctransaccion = :ctransaccion "
			+ "and t.pk.versiontransaccion = :versiontransaccion and t.pk.fhasta = :fhasta order by t.pk.scomando";

	/** Runs the Tcommandtransaction commands of the Detail's transaction in scomando order, reversing when the Detail says so. */
	public Detail process(Detail pDetail) throws Exception {
		UtilHB utilHB = new UtilHB(HQL_COMMANDS);
		utilHB.setString("csubsistema", pDetail.getSubsystem());
		utilHB.setString("ctransaccion", pDetail.getTransaction());
		utilHB.setString("versiontransaccion", pDetail.getVersion());
		utilHB.setTimestamp("fhasta", ApplicationDates.getDefaultExpiryTimestamp());
		boolean reverse = "1".equals(pDetail.getReverse());
		Detail detail = pDetail;
		for (Object name : utilHB.getList()) {
			MaintenanceCommand command = (MaintenanceCommand) Class.forName(name.toString().trim())
					.getDeclaredConstructor().newInstance();
			Detail result = reverse ? command.executeReverse(detail) : command.executeNormal(detail);
			if (result != null)
				detail = result;
		}
		return detail;
	}
}
