// Stand-in for the Torravio core: the balance data of a transaction (the movements posted in it).
package com.torravio.balance.helper;

import java.util.ArrayList;
import java.util.List;

import com.torravio.balance.Movement;

public class BalanceData {

	private final List<Movement> movements = new ArrayList<Movement>();

	public List<Movement> getMovements() {
		return movements;
	}
}
