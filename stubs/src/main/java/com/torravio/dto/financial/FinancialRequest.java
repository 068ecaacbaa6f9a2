// Stand-in for the Torravio core: the request handed to the financial engine.
package com.torravio.dto.financial;

import com.torravio.dto.GeneralRequest;
import com.torravio.dto.management.Detail;
import com.torravio.dto.management.Field;
import com.torravio.dto.management.Record;
import com.torravio.dto.management.Table;

import java.util.ArrayList;
import java.util.List;

public class FinancialRequest extends GeneralRequest {

	private static final long serialVersionUID = 1L;

	private final List<ItemRequest> items = new ArrayList<ItemRequest>();
	private Integer sequencemovement;
	private String document;
	private String beneficiaryname;
	private final Integer newaccountbranch;
	private final Integer newaccountoffice;
	private final String newproduct;

	/** Header of the Detail, fields NEWACCOUNTBRANCH/NEWACCOUNTOFFICE/NEWPRODUCT, one item per record of table ITEMS. */
	public FinancialRequest(Detail pDetail) {
		super(pDetail);
		newaccountbranch = field(pDetail.findFieldByName("NEWACCOUNTBRANCH")).getIntegerValue();
		newaccountoffice = field(pDetail.findFieldByName("NEWACCOUNTOFFICE")).getIntegerValue();
		newproduct = field(pDetail.findFieldByName("NEWPRODUCT")).getStringValue();
		Table table = pDetail.findTableByName("ITEMS");
		if (table == null)
			return;
		for (Record record : table.getRecords()) {
			Integer subaccount = field(record.findFieldByName("SUBCUENTA")).getIntegerValue();
			items.add(new ItemRequest(field(record.findFieldByName("RUBRO")).getIntegerValue(), getCompany(),
					field(record.findFieldByName("CCUENTA")).getStringValue(), subaccount == null ? 0 : subaccount,
					field(record.findFieldByName("MONTO")).getBigDecimalValue(),
					field(record.findFieldByName("CMONEDA")).getStringValue()));
		}
	}

	private static Field field(Field pField) {
		return pField != null ? pField : new Field(null);
	}

	public List<ItemRequest> getItems() {
		return items;
	}

	public void addItem(ItemRequest item) {
		items.add(item);
	}

	public void cleanItems() {
		items.clear();
	}

	public void setSequencemovement(Integer sequencemovement) {
		this.sequencemovement = sequencemovement;
	}

	public void setDocument(String document) {
		this.document = document;
	}

	public void setBeneficiaryname(String beneficiaryname) {
		this.beneficiaryname = beneficiaryname;
	}

	public Integer getNewaccountbranch() {
		return newaccountbranch;
	}

	public Integer getNewaccountoffice() {
		return newaccountoffice;
	}

	public String getNewproduct() {
		return newproduct;
	}
}
