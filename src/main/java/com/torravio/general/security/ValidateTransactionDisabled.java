/*
 * Rejects a request whose company, subsystem, transaction and version have a currently valid
 * Tdisabledtransactions row flagged "1", by throwing TorravioException SEC002. Otherwise it
 * returns the detail unchanged.
 */
package com.torravio.general.security;

import com.torravio.common.ApplicationDates;
import com.torravio.common.exception.TorravioException;
import com.torravio.common.hb.UtilHB;
import com.torravio.dto.management.Detail;
import com.torravio.hb.persistence.safe.Tdisabledtransactions;
import com.torravio.hb.persistence.safe.TdisabledtransactionsKey;
import com.torravio.security.SecurityCommand;

/**
 * Comando para validar si la transaccion esta deshabilitada
 *
 */
public class ValidateTransactionDisabled extends SecurityCommand {

	@Override
	public Detail execute(Detail detail) throws Exception {
		TdisabledtransactionsKey k = new TdisabledtransactionsKey(detail.getCompany(), detail.getSubsystem(), detail.getTransaction(),
				detail.getVersion(), ApplicationDates.getDefaultExpiryTimestamp());
		Tdisabledtransactions t = (Tdisabledtransactions) new UtilHB().getObjectByKey(Tdisabledtransactions.class, k);
		// A missing row counts as enabled; any flag value other than "1" also lets the request
		// pass.
		if (t != null && t.getDeshabilitada().equals("1"))
			throw new TorravioException("SEC002", "TRANSACCION DESHABILITADA TEMPORALMENTE", new Object[0]);
		return detail;
	}

}
