// Stand-in for the Torravio core: field names of the financial table's records.
package com.torravio.dto.financial;

public enum FinancialTypes {
	DESCRIPCION, CONCEPTO;

	public String getName() {
		return name();
	}
}
