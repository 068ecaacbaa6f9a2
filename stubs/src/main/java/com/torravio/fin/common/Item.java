// Stand-in for the Torravio core: one item (rubro) of a voucher, with its movement.
package com.torravio.fin.common;

import com.torravio.balance.Movement;
import com.torravio.hb.persistence.trans.Titemdefinition;

public class Item {

	private final Movement movement;
	private final Titemdefinition titemdefinition;

	public Item(Movement movement, Titemdefinition titemdefinition) {
		this.movement = movement;
		this.titemdefinition = titemdefinition;
	}

	public Movement getMovement() {
		return movement;
	}

	/** The item definition of the transaction's rubro, or null when it is not defined. */
	public Titemdefinition getTitemdefinition() {
		return titemdefinition;
	}
}
