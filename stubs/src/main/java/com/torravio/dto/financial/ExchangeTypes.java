// Stand-in for the Torravio core: field names of the exchange table's record.
package com.torravio.dto.financial;

public enum ExchangeTypes {
	ORIGENDESTINO, TIPODECAMBIO, COTIZACIONCOMPRA, COTIZACIONVENTA;

	public String getName() {
		return name();
	}
}
