// Stand-in for an account subsystem's garnishment command: retains the order's amount on the person's funds retention (Tpersonfundsretention.montoretenido).
package com.torravio.acco.garnishment;

import com.torravio.common.ApplicationDates;
import com.torravio.common.Helper;
import com.torravio.common.exception.TorravioException;
import com.torravio.dto.management.Detail;
import com.torravio.fin.helper.AccountHelper;
import com.torravio.general.maintenance.AbstractGarnishmentOrder;

import java.math.BigDecimal;

public class RetentionGarnishmentOrder extends AbstractGarnishmentOrder {

	/** The amount column changed, and the sign of the change. */
	protected String change = "montoretenido = coalesce(t.montoretenido, 0) + ";

	@Override
	public void execute(Detail detail, BigDecimal montoLiberar, String numeroprovidencia, String numerooficio,
			String ccuenta, Integer company, String cconcepto) throws Exception {
		int rows = Helper.getSession().createQuery("update com.torravio.hb.persistence.person.Tpersonfundsretention t"
				+ " set t." + change + ":monto where t.pk.documento = :documento"
				+ " and t.pk.numerooficio = :oficio and t.pk.fhasta = :fhasta and t.cpersona_compania = :company and t.pk.cpersona = :persona")
				.setParameter("monto", montoLiberar).setParameter("documento", numeroprovidencia)
				.setParameter("oficio", numerooficio).setParameter("fhasta", ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP)
				.setParameter("company", company)
				.setParameter("persona", new AccountHelper().getAccount(company, ccuenta).getCpersona_cliente()).executeUpdate();
		if (rows == 0) {
			throw new TorravioException("GEN063", "NO EXISTE RETENCION DE FONDOS PARA LA PROVIDENCIA {0}, OFICIO {1}",
					numeroprovidencia, numerooficio);
		}
	}

}
