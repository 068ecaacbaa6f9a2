// Stand-in for an account subsystem's garnishment command: releases the order's amount from the person's funds retention (Tpersonfundsretention.montoretenido).
package com.torravio.acco.garnishment;

public class ReleaseGarnishmentOrder extends RetentionGarnishmentOrder {

	public ReleaseGarnishmentOrder() {
		change = "montoretenido = coalesce(t.montoretenido, 0) - ";
	}
}
