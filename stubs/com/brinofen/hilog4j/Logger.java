// Stand-in for the transaction platform's logger: hands on to java.util.logging.
package com.brinofen.hilog4j;

public class Logger {
	private final java.util.logging.Logger log = java.util.logging.Logger.getLogger("com.brinofen");

	public void info(String msg) {
		log.info(msg);
	}
}
