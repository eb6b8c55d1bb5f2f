// Stand-in for the transaction platform's field names.
package com.brinofen.urm;

public class HiURMConstants {
	public static final String MSG_CD = "MSG_CD";
}
