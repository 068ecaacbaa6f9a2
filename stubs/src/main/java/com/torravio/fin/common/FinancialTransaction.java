// Stand-in for the Torravio core: the financial engine (one item and movement per item of the request).
package com.torravio.fin.common;

import com.torravio.balance.Movement;
import com.torravio.balance.helper.BalanceData;
import com.torravio.common.Helper;
import com.torravio.dto.financial.FinancialRequest;
import com.torravio.dto.financial.FinancialResponse;
import com.torravio.dto.financial.ItemRequest;
import com.torravio.fin.helper.AccountHelper;
import com.torravio.fin.helper.TransactionData;
import com.torravio.hb.persistence.acco.Taccount;
import com.torravio.hb.persistence.fin.Tcategorydetail;
import com.torravio.hb.persistence.fin.TcategorydetailKey;
import com.torravio.hb.persistence.trans.Titemdefinition;
import com.torravio.hb.persistence.trans.TitemdefinitionKey;

public class FinancialTransaction {

	private final Voucher voucher;
	private final FinancialResponse financialResponse = new FinancialResponse();

	/** Posts the request: its movements go to the voucher and the balance data, and it becomes the thread's transaction. */
	public FinancialTransaction(FinancialRequest pRequest, TransactionData pData, BalanceData pBalance) {
		voucher = new Voucher(pRequest);
		for (ItemRequest request : pRequest.getItems()) {
			Titemdefinition definition = (Titemdefinition) Helper.getBean(Titemdefinition.class,
					new TitemdefinitionKey(pRequest.getSubsystem(), pRequest.getTransaction(), pRequest.getVersion(),
							request.getCode()));
			Tcategorydetail category = definition == null || definition.getCategoria() == null ? null
					: (Tcategorydetail) Helper.getBean(Tcategorydetail.class,
							new TcategorydetailKey(definition.getCategoria(), definition.getCgrupobalance()));
			Taccount account = request.getAccount() == null ? null
					: AccountHelper.find(request.getCompany(), request.getAccount());
			Movement movement = new Movement(pRequest, request, pData.nextSequencemovement(), account, definition,
					category);
			voucher.getItems().add(new Item(movement, definition));
			pBalance.getMovements().add(movement);
		}
		financialResponse.setSequencemovement(pData.getSequencemovement());
		pData.setFinancialTransaction(this);
	}

	public FinancialResponse getFinancialResponse() {
		return financialResponse;
	}

	public Voucher getVoucher() {
		return voucher;
	}
}
