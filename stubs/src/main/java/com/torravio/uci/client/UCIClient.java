// Stand-in for the Torravio core: the UCI client; hands a Detail to this machine's processors, nothing leaves the machine.
package com.torravio.uci.client;

import java.io.Serializable;

import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Detail;
import com.torravio.processor.maintenance.MaintenanceProcessor;
import com.torravio.processor.query.QueryProcessor;

public class UCIClient {

	/** Runs the Detail in the query ("CON") or maintenance processor; returns the answer, or no data for an advice. */
	public static UCIMessage sendMessage(UCIMessage pMessage) throws Exception {
		if (!(pMessage.getData() instanceof Detail))
			throw new TorravioException("UCI001", "MENSAJE {0} DEL CANAL {1} SIN DESTINO EN ESTE EQUIPO", pMessage.messageId,
					pMessage.channel);
		Detail detail = (Detail) pMessage.getData();
		Serializable answer = "CON".equals(detail.getType()) ? new QueryProcessor().process(detail)
				: new MaintenanceProcessor().process(detail);
		return new UCIMessage(pMessage.channel, pMessage.receiveDevice, pMessage.sendDevice, pMessage.messageId,
				"1".equals(pMessage.type) ? null : answer, pMessage.type, pMessage.timeout);
	}
}
