package com.torravio.general.maintenance;

import com.torravio.common.Helper;

/**
 * Secuencia de comprobantes electronicos por tipo de documento (secuencia "SFE" + tipo de la base)
 */
public final class ElectronicVoucherSequenceGenerator {

	private ElectronicVoucherSequenceGenerator() {
	}

	public static long getNextSequenceCode(String documentType) throws Exception {
		if (!documentType.matches("[A-Za-z0-9]+")) {
			throw new IllegalArgumentException("Tipo de documento no valido");
		}
		return Helper.nextLongValue("SFE" + documentType);
	}

}
