package com.torravio.general.maintenance;

import com.torravio.common.Helper;

/**
 * Secuencia de comprobantes electronicos por tipo de documento (secuencia "SFE" + tipo de la base)
 */
public final class ElectronicVoucherSequenceGenerator {

	private ElectronicVoucherSequenceGenerator() {
	}

	public static long getNextSequenceCode(String documentType) throws Exception {
		return Helper.nextLongValue("SFE" + documentType);
	}

}
