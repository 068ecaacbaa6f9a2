// Stand-in for the Torravio core: date formatting helpers (default expiry).
package com.torravio.common.helper;

import java.sql.Timestamp;

import com.torravio.common.ApplicationDates;

public class FormatDates {

	public static Timestamp getDefaultExpiryTimestamp() {
		return ApplicationDates.DEFAULT_EXPIRY_TIMESTAMP;
	}
}
