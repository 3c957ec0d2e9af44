package com.lanvefen.cloudnote.reminders;

import static com.lanvefen.cloudnote.reminders.TestClock.at;
import static org.junit.Assert.assertEquals;

import com.lanvefen.cloudnote.AlertSetup;
import com.lanvefen.cloudnote.config.Reminder;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The next-time rules of each alerttype, with the local clock on a Monday morning. */
public class NextTriggerTimeTest {

	/**
	 * value1 is the time spec and value2 the time of day. The result is in milliseconds, or 0 when
	 * there is no next time.
	 */
	private static long next(int type, String value1, String value2) {
		Reminder reminder = new Reminder();
		reminder.setRepeatType(type);
		reminder.setTimeSpec(value1);
		reminder.setTime(value2);
		return reminder.computeNextTriggerTime();
	}

	/** The rules keep the clock's milliseconds, so times are compared to the second. */
	private static void assertAt(Calendar expected, long actual) {
		// E.g. 1000 and 1999 ms both compare as second 1.
		assertEquals(expected.getTimeInMillis() / 1000, actual / 1000);
	}

	@After
	public void restoreClock() {
		TestClock.reset();
	}

	@Test
	public void onceHourlyAndDaily() {
		TestClock.setNow(0, 10, 20);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar tomorrow = at(1, 9, 30, 0);
		assertAt(tomorrow, next(1, format.format(tomorrow.getTime()), ""));
		// A once-only time in the past gives no alarm.
		assertEquals(0, next(1, format.format(at(-1, 9, 30, 0).getTime()), ""));
		// Type 2 takes "mm:ss" in this hour, or the next hour once passed. Type 3 takes "HH:mm:ss"
		// today, or tomorrow once passed.
		assertAt(at(0, 10, 45, 0), next(2, "45:00", ""));
		assertAt(at(0, 11, 15, 30), next(2, "15:30", ""));
		assertAt(at(0, 18, 0, 0), next(3, "18:00:00", ""));
		assertAt(at(1, 9, 30, 0), next(3, "09:30:00", ""));
	}

	@Test
	public void weeklyAndMonthly() {
		TestClock.setNow(0, 10, 0);
		// Current format: seven flags, Monday first; today's 09:30 has passed, so Wednesday.
		assertAt(at(2, 9, 30, 0), next(6, "1010000", "09:30:00"));
		assertAt(at(7, 9, 30, 0), next(6, "1000000", "09:30:00"));
		// Older format: an English weekday name.
		assertAt(at(2, 9, 30, 0), AlertSetup.getWeekTriggerTime("Wednesday", "09:30"));
		assertAt(at(7, 9, 30, 0), AlertSetup.getWeekTriggerTime("Monday", "09:30"));

		// Type 5 takes the day of the month: today at 11:00 is still ahead, while 09:00 has passed
		// and moves to next month.
		String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		assertAt(at(0, 11, 0, 0), next(5, today, "11:00:00"));
		Calendar nextMonth = at(0, 9, 0, 0);
		nextMonth.set(Calendar.MONTH, nextMonth.get(Calendar.MONTH) + 1);
		assertAt(nextMonth, next(5, today, "09:00:00"));
	}
}
