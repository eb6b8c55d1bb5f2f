/*
 * Returns start shifted by validityYears calendar years in the default time zone; negative values
 * move it back.
 */
package com.brinofen.cert.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtil
{
	public static Date validdate(int validityYears, Date start) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(start);
		cal.add(Calendar.YEAR, validityYears);
		return cal.getTime();
	}
}
