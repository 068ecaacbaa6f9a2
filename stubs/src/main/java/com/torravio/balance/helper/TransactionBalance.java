// Stand-in for the Torravio core: access to the balance data of the thread's transaction.
package com.torravio.balance.helper;

public class TransactionBalance {

	private static final ThreadLocal<BalanceData> DATA = ThreadLocal.withInitial(BalanceData::new);

	public static BalanceData getBalanceData() {
		return DATA.get();
	}

	/** Ends the thread's transaction: the next call starts new balance data. */
	public static void clean() {
		DATA.remove();
	}
}
