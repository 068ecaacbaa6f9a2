package com.torravio.general.maintenance;

import com.torravio.dto.management.Detail;

import java.math.BigDecimal;

/**
 * Comando de una providencia judicial para el subsistema de la cuenta, cargado por nombre desde GarnishmentOrderTypes
 */
public abstract class AbstractGarnishmentOrder {

	public abstract void execute(Detail detail, BigDecimal montoLiberar, String numeroprovidencia,
			String numerooficio, String ccuenta, Integer company, String cconcepto) throws Exception;

}
