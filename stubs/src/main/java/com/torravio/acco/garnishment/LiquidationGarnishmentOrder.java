// Stand-in for an account subsystem's garnishment command: settles the order's pending amount (Tpersonfundsretention.montopendiente).
package com.torravio.acco.garnishment;

public class LiquidationGarnishmentOrder extends RetentionGarnishmentOrder {

	public LiquidationGarnishmentOrder() {
		change = "montopendiente = coalesce(t.montopendiente, 0) - ";
	}
}
