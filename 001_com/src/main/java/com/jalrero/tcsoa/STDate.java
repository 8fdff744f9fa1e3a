/*
 * Formats and parses dates with SimpleDateFormat using the pattern constants below or a
 * caller-supplied pattern, and moves Calendar values to midnight. A new formatter is built on
 * every call, so no formatter state is shared between calls.
 */
package com.jalrero.tcsoa;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class STDate {

	public static final String stampFormat = "yyyyMMddHHmmss";
	public static final String eightFormat = "yyyyMMdd";
	public static final String stampFormatYMD = "yyyy-MM-dd";
	public static final String nomorlFormate = "yyyy-MM-dd HH:mm:ss";
	public static final String nomorlFormate_sss = "yyyy-MM-dd HH:mm:ss:SSS";

	public static String date_get_time_stamp() {
		SimpleDateFormat df = new SimpleDateFormat(STDate.stampFormat);
		return df.format(new Date());
	}

	public static String date_get_current_time() {
		SimpleDateFormat df = new SimpleDateFormat(STDate.nomorlFormate);
		return df.format(new Date());
	}

	public static String date_get_current_time(String Formate) {
		SimpleDateFormat df = new SimpleDateFormat(Formate);
		return df.format(new Date());
	}

	public static String date_get_time(Date date, String Formate) {
		SimpleDateFormat df = new SimpleDateFormat(Formate);
		return df.format(date);
	}

	/**
	 * Overwrites the caller's Calendar in place with its own date at 00:00:00 and returns that
	 * instant, so the argument is changed as a side effect.
	 */
	public static Date date_get_currentZero(Calendar currentDate) {
		currentDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DATE),
				0, 0, 0);
		return currentDate.getTime();
	}

	public static Date date_get_nextZero(Calendar nextDate) {
		nextDate.set(nextDate.get(Calendar.YEAR), nextDate.get(Calendar.MONTH), nextDate.get(Calendar.DATE), 0, 0, 0);
		// Adding one DATE after zeroing the time rolls over month and year as needed, so the last
		// day of a month yields midnight on the first of the next month; the argument is modified.
		nextDate.add(Calendar.DATE, 1);
		return nextDate.getTime();
	}

	/**
	 * Reorders the "yyyy-MM-dd HH:mm:ss" text into day-month-year with an English month
	 * abbreviation, for example month "03" becomes "Mar", giving "dd-MMM-yyyy HH:mm:ss" without
	 * depending on the default locale.
	 */
	public static String date_get_query_formateDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date_string = sdf.format(date);
		Map<String, String> datemap = new HashMap<String, String>();
		datemap.put("01", "Jan");
		datemap.put("02", "Feb");
		datemap.put("03", "Mar");
		datemap.put("04", "Apr");
		datemap.put("05", "May");
		datemap.put("06", "Jun");
		datemap.put("07", "Jul");
		datemap.put("08", "Aug");
		datemap.put("09", "Sep");
		datemap.put("10", "Oct");
		datemap.put("11", "Nov");
		datemap.put("12", "Dec");
		// Splitting on "-" gives year, month and "dd HH:mm:ss"; the last part is split on the
		// space to separate day from time.
		String[] sp = date_string.split("-");
		String[] sp2 = sp[2].split(" ");
		return sp2[0] + "-" + datemap.get(sp[1]) + "-" + sp[0] + " " + sp2[1];
	}

	/**
	 * Returns null rather than throwing when the text does not match the pattern, so callers must
	 * check for null.
	 */
	public static Date date_get_date(String datestring, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date strToDate = null;
		try {
			strToDate = sdf.parse(datestring);
		} catch (ParseException e) {
		}

		return strToDate;
	}
}
