// Stand-in for the Torravio core: the core's log4j logger.
package com.torravio.common.logger;

import org.apache.log4j.Logger;

public class TorravioLogger {

	private static final Logger LOGGER = Logger.getLogger("com.torravio");

	public static Logger getLogger() {
		return LOGGER;
	}
}
