package com.lanvefen.cloudnote.reminders;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The reminder code reads the time through Calendar.getInstance(), which Robolectric's clock does
 * not reach; these tests set the local time instead, through the default time zone's offset.
 */
class TestClock {
	/**
	 * Captured when the class loads, before any setNow call, so reset restores the zone the JVM
	 * started with.
	 */
	static final TimeZone REAL = TimeZone.getDefault();

	/** Local time becomes the coming Monday (at least a day ahead) plus days, at hour:minute. */
	static void setNow(int days, int hour, int minute) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Stepping one day before looking for Monday keeps the target at least a day ahead even
		// when today is already Monday.
		c.add(Calendar.DAY_OF_YEAR, 1);
		while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.add(Calendar.DAY_OF_YEAR, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Whole seconds, rounded up so that local time is not before hour:minute, and local times
		// keep the real clock's milliseconds.
		long offset = Math.floorDiv(c.getTimeInMillis() - System.currentTimeMillis() + 999, 1000) * 1000;
		// The offset must fit an int of milliseconds, about 24.8 days, so days has to keep the
		// target within that of now.
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "TestClock"));
	}

	/** The local time days after today at hour:minute:second. */
	static Calendar at(int days, int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * The default zone is global to the JVM, so every test that calls setNow needs this
	 * afterwards.
	 */
	static void reset() {
		TimeZone.setDefault(REAL);
	}
}
