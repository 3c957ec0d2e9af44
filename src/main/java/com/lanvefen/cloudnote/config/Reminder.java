/*
 * Holds a reminder's repeat type, timeSpec, time and remark, carries them through a Parcel, and
 * derives display text and the next firing time from them. How timeSpec and time are read depends
 * on repeatType. Type 1 uses a full "yyyy-MM-dd HH:mm:ss" timeSpec, type 2 uses "mm:ss", and type
 * 3 uses "HH:mm". Type 5 uses a day of the month plus a "HH:mm:ss" time. Type 6 uses a string of
 * '1' flags starting at Monday, plus a "HH:mm" time. Any other repeatType shows 无提醒 and yields a
 * trigger time of 0.
 */
package com.lanvefen.cloudnote.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.handmark.pulltorefresh.library.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Reminder implements Parcelable {
	/**
	 * Needs at least seven flags, from index 0 Monday to index 6 Sunday; fewer throws, and extra
	 * flags are ignored. For Monday and Friday, text becomes ", 周一, 周五", and the result is " 周一,
	 * 周五".
	 */
	public static String formatWeekdays(boolean[] weeks) {
		int len = weeks.length;
		String[] texts = new String[len];
		if (weeks[0]) {
			texts[0] = "周一";
		}
		if (weeks[1]) {
			texts[1] = "周二";
		}
		if (weeks[2]) {
			texts[2] = "周三";
		}
		if (weeks[3]) {
			texts[3] = "周四";
		}
		if (weeks[4]) {
			texts[4] = "周五";
		}
		if (weeks[5]) {
			texts[5] = "周六";
		}
		if (weeks[6]) {
			texts[6] = "周日";
		}
		String text = "";
		for (int i = 0; i < len; i++) {
			if (texts[i] == null || texts[i].equals("")) {
				continue;
			}
			text += ", " + texts[i];
		}
		// text is still the very "" literal only when nothing was appended, so this skips just
		// that case. substring(1) drops the leading comma but keeps the space after it.
		if (text != "") {
			text = text.substring(1);
		}

		return text;
	}

	/**
	 * Returns epoch milliseconds, or 0 when no future time is found or the type is unhandled.
	 * Types 1 and 5 swallow parse errors and return 0. Types 3 and 6 throw on a malformed spec.
	 */
	public long computeNextTriggerTime() {
		long triggerTime = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		switch (repeatType) {
		case 1: { // 不重复
			try {
				Date date = simpleDateFormat.parse(timeSpec);
				Calendar calendar = Calendar.getInstance();
				// A one-off time already in the past leaves triggerTime at 0.
				if (calendar.getTimeInMillis() <= date.getTime()) {
					triggerTime = date.getTime();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		case 2: { // 每小时的xx分xx秒响提醒铃声
			String timeSpec = this.timeSpec;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ss[] = timeSpec.split(":");
			int minute = 0;
			int second = 0;
			try {
				// A missing or non-numeric part becomes 0, so "30" alone means minute 30, second
				// 0.
				minute = Integer.parseInt(ss[0]);
			} catch (Exception e) {
			}
			try {
				second = Integer.parseInt(ss[1]);
			} catch (Exception e) {
			}

			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentSeconds = 0;
			currentSeconds += calendar.get(Calendar.MINUTE) * 60
					+ calendar.get(Calendar.SECOND);
			int targetSeconds = 0;
			targetSeconds += minute * 60 + second;
			// At 14:45:10 with "30:00", 2710 > 1800, so the alarm is set for 15:30:00. The lenient
			// Calendar rolls hour 24 into the next day. Milliseconds are left from the current
			// time.
			if (currentSeconds > targetSeconds) {
				hour++;
			}

			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, second);
			triggerTime = calendar.getTimeInMillis();

			break;
		}
		case 3: { // 每天的 10:30 提醒铃声
			String timeSpec = this.timeSpec;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String ss[] = timeSpec.split(":");
			// Unlike type 2, these parses are not caught, so a bad spec throws to the caller.
			int hour = Integer.parseInt(ss[0]);
			int minute = Integer.parseInt(ss[1]);

			Calendar calendar = Calendar.getInstance();
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			int currentSeconds = 0;
			currentSeconds += calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60;
			currentSeconds += calendar.get(Calendar.MINUTE) * 60;
			currentSeconds += calendar.get(Calendar.SECOND);

			int targetSeconds = 0;
			targetSeconds += hour * 60 * 60 + minute * 60;

			// At 11:00 with "10:30", 39600 > 37800, so day is advanced, and the lenient Calendar
			// carries day 32 into the next month. Even 10:30:20 counts as past, because the target
			// has no seconds.
			if (currentSeconds > targetSeconds) {
				day++;
			}

			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minute);
			calendar.set(Calendar.SECOND, 0);
			triggerTime = calendar.getTimeInMillis();

			break;
		}
		case 5: { // 每月的每日
			String dayOfMonth = timeSpec;
			String time = this.time;

			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar calendar = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so 1 is added for the month text that is parsed.
			int month = calendar.get(Calendar.MONTH) + 1;
			String str = String.format("%d-%d-%s %s", calendar.get(Calendar.YEAR), month, dayOfMonth, time);

			try {
				Date date = simpleDateFormat.parse(str);
				long currentTime = calendar.getTime().getTime();
				// setMonth counts from 0, so passing the 1-based current month moves exactly one
				// month ahead. For example, day 5 seen on 10 March parses as 5 March and becomes 5
				// April.
				if (currentTime > date.getTime()) {
					date.setMonth(month);
				}
				triggerTime = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
		case 6: { // 每周的星期几
			String weeks = timeSpec;
			String ss[] = this.time.split(":");
			int hour = Integer.parseInt(ss[0]);
			int minute = Integer.parseInt(ss[1]);

			Calendar current = Calendar.getInstance();
			Calendar target = Calendar.getInstance();
			target.set(Calendar.HOUR_OF_DAY, hour);
			target.set(Calendar.MINUTE, minute);
			target.set(Calendar.SECOND, 0);
			// Stepping back one day lets the first loop step land on today. Eight steps reach the
			// same weekday next week, so a slot for today that has already passed fires seven days
			// later.
			target.add(Calendar.DAY_OF_YEAR, -1);

			for (int i = 0; i < 8; i++) {
				target.add(Calendar.DAY_OF_YEAR, 1);
				int day = target.get(Calendar.DAY_OF_WEEK);
				// Maps Calendar's Sunday=1 through Saturday=7 to Monday=1 through Sunday=7, so
				// Wednesday (4) becomes 3 and checks weeks.charAt(2).
				day = day == Calendar.SUNDAY ? 7 : day - 1;
				if (weeks.charAt(day - 1) == '1'
						&& target.getTimeInMillis() > current.getTimeInMillis()) {
					triggerTime = target.getTimeInMillis();
					break;
				}
			}

			break;
		}
		}

		return triggerTime;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public void setTimeSpec(String timeSpec) {
		this.timeSpec = timeSpec;
	}

	public String getTimeSpec() {
		return timeSpec;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		String time = this.time;
		String text = "";
		switch (repeatType) {
		case 1: { // 不重复
			text = timeSpec;
			break;
		}
		case 2: { // 每小时的xx分xx秒响提醒铃声
			text = "每小时的" + timeSpec;
			break;
		}
		case 3: { // 每天的 10:30 提醒铃声
			text = "每天的" + timeSpec;
			break;
		}
		case 5: { // 每月的每日
			text = "每月" + timeSpec + "日" + time;
			break;
		}
		case 6: { // 每周的星期几
			String weeks = timeSpec;
			boolean[] ws = NetworkUtils.parseWeekdays(weeks);
			// time is appended directly after the weekday names, with no separator.
			text = formatWeekdays(ws) + time;
			break;
		}
		default: {
			text = "无提醒";
			break;
		}
		}

		return text;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(repeatType);
		out.writeString(timeSpec);
		out.writeString(time);
		out.writeString(remark);
	}

	public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {

		@Override
		public Reminder createFromParcel(Parcel in) {
			// Reads in the order writeToParcel writes.
			Reminder reminder = new Reminder();
			reminder.setRepeatType(in.readInt());
			reminder.setTimeSpec(in.readString());
			reminder.setTime(in.readString());
			reminder.setRemark(in.readString());
			return reminder;
		}

		@Override
		public Reminder[] newArray(int size) {
			return new Reminder[size];
		}
	};

	/**
	 * 0 matches no case, so a new Reminder shows 无提醒 and its trigger time is 0.
	 */
	private int repeatType = 0; // 重复类型
	private String timeSpec = ""; // 格式化时间
	private String time = ""; // 时间
	private String remark = ""; // 备注
}
