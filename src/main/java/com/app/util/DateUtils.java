/*
 * Static date helpers built on SimpleDateFormat and Calendar: formatting with defaults, parsing
 * strings with a pattern picked from their length, and month arithmetic. Several helpers compare
 * dates by formatting both to text, and getDateOnly round-trips through a string to drop the time
 * of day. Each call builds a new SimpleDateFormat.
 */
package com.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * A null date means the current time and a null format means yyyy-MM-dd HH:mm:ss, so
	 * format(null, null) gives the present moment to the second.
	 */
	public static String format(Date date, String format) {
		if (date == null) {
			date = new Date();
		}
		if (format == null) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(date);
	}
	
	public static Date parse(Object object) {
		return parseWithPattern(object, null);
	}

	/**
	 * Date inputs come back as they are and strings are parsed; any other type, or a string that
	 * fails to parse, yields null, and a parse failure also prints its stack trace. Without a
	 * pattern, a 10-character string uses yyyy-MM-dd and any other length uses the full date-time
	 * pattern.
	 */
	public static Date parseWithPattern(Object object, String pattern) {
		Date date = null;

		if (object instanceof Date) {
			date = (Date) object;
		} else if (object instanceof String) {
			if (pattern == null) {
				if (((String) object).length() == 10) {
					pattern = "yyyy-MM-dd";
				} else {
					pattern = "yyyy-MM-dd HH:mm:ss";
				}
			}
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				date = sdf.parse(object.toString());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	/**
	 * Uses the same length rule as parseWithPattern, but str must be non-null because its length
	 * is read when pattern is null.
	 */
	public static Date parseString(String str, String pattern) {
		Date date = null;
		if (pattern == null) {
			if (str.length() == 10) {
				pattern = "yyyy-MM-dd";
			} else {
				pattern = "yyyy-MM-dd HH:mm:ss";
			}
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			date = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}
	/**
	 * Moves to day 1 before raising the month, so a 31st cannot spill into a later month, and a
	 * lenient Calendar rolls December into January of the next year. One day back from the next
	 * month's first day is the last day, keeping the source time of day.
	 */
	public static Date getEndOfMonth(Date srcDate){
		 Calendar calendar=Calendar.getInstance();
		 calendar.setTime(srcDate);  
		 calendar.set(Calendar.DAY_OF_MONTH, 1);  
		// 月份加1，再减去一天即为本月最后一天
		 calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);  
		 return addDays(calendar.getTime(),-1);
	}
	
	/**
	 * Adds days as fixed 24-hour spans in milliseconds; 24L forces long arithmetic so large day
	 * counts do not overflow int. Across a daylight-saving change the wall-clock time shifts by an
	 * hour.
	 */
	public static Date addDays(Date date, int days) { 
		Date ret = new Date();
		ret.setTime(date.getTime() + days * 24L * 3600 * 1000);
		return ret;
   }
	
   public static boolean isSameDay(Date date1, Date date2){
	   String format="yyyy-MM-dd";
	   return format(date1,format).equals(format(date2,format));
   }
   
   /**
    * Formatting to yyyy-MM-dd and parsing it back gives midnight at the start of that day in the
    * default time zone.
    */
   public static Date getDateOnly(Date date){
	   return parseWithPattern(format(date,"yyyy-MM-dd"), null);
   }
   /**
    * True only when fromDate falls on the 1st and toDate is the last day of its own month; the two
    * months need not be the same.
    */
   public static boolean isMonthBoundary(Date fromDate, Date toDate){
	   if(format(fromDate, "dd").equals("01")){
		   Date end = getEndOfMonth(toDate);
		   if(format(toDate, "yyyy-MM-dd").equalsIgnoreCase(format(end, "yyyy-MM-dd"))){
			   return true;
		   }
		}
	   return false;
   }
   
   public static Date getStartOfMonth(Date date){
	   Calendar c=Calendar.getInstance();
	   c.setTime(date);
	   c.set(Calendar.DAY_OF_MONTH, 1);
	   return c.getTime();
   }
}
