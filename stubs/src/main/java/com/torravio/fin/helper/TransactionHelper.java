// Stand-in for the Torravio core: access to the financial data of the thread's transaction.
package com.torravio.fin.helper;

public class TransactionHelper {

	private static final ThreadLocal<TransactionData> DATA = ThreadLocal.withInitial(TransactionData::new);

	public static TransactionData getTransactionData() {
		return DATA.get();
	}

	/** Ends the thread's transaction: the next call starts new transaction data. */
	public static void clean() {
		DATA.remove();
	}
}
