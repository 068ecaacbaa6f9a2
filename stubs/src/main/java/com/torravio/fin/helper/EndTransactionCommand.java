// Stand-in for the Torravio core: a command the financial engine runs on the voucher at the end of a transaction.
package com.torravio.fin.helper;

import com.torravio.fin.common.Voucher;

public interface EndTransactionCommand {

	void executeNormal(Voucher pVoucher) throws Exception;

	void executeReverse(Voucher pVoucher) throws Exception;
}
