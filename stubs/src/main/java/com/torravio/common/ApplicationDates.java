// Stand-in for the Torravio core: the application dates (default expiry and current database date).
package com.torravio.common;

import java.sql.Date;
import java.sql.Timestamp;

public class ApplicationDates {

	/** Expiry of "current" rows: 2999-12-31 at midnight. */
	public static final Timestamp DEFAULT_EXPIRY_TIMESTAMP = Timestamp.valueOf("2999-12-31 00:00:00");

	private static final ApplicationDates INSTANCE = new ApplicationDates();

	public static ApplicationDates getInstance() {
		return INSTANCE;
	}

	public static Timestamp getDefaultExpiryTimestamp() {
		return DEFAULT_EXPIRY_TIMESTAMP;
	}

	public static Date getDefaultExpiryDate() {
		return Date.valueOf("2999-12-31");
	}

	public static Timestamp getDBTimestamp() {
		return new Timestamp(System.currentTimeMillis());
	}

	public Date getDataBaseDate() {
		return Date.valueOf(java.time.LocalDate.now());
	}

	public Timestamp getDataBaseTimestamp() {
		return getDBTimestamp();
	}
}
