/*
 * Shows a DateTimePicker inside an AlertDialog and keeps the user's choice in mDate, clamped
 * between a minimum and maximum built from the two DateTimeValue bounds. Each constructor builds
 * both limit calendars, creates the picker, copies the initial time into mDate and registers the
 * dialog as the picker's change listener and as the OK button handler. Every change the picker
 * reports is written into mDate and pulled back inside the limits. On OK, the registered
 * OnDateTimeSetListener, if any, receives mDate in milliseconds.
 */
package com.qualerel.widget.dialog.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import java.util.Calendar;

public class DateTimePickerDialog extends AlertDialog implements OnClickListener
,DateTimePicker.OnDateTimeChangedListener{

	public DateTimePicker mDateTimePicker;
	public OnDateTimeSetListener mOnDateTimeSetListener;
	/**
	 * Current selection, read by onClick and rewritten by onDateTimeChanged; the constructors
	 * overwrite its initial value with initDate's time.
	 */
	public Calendar mDate = Calendar.getInstance();
	
	public Calendar mMinDateLimitCal;
	public Calendar mMaxDateLimitCal;

	public interface OnDateTimeSetListener {
		public abstract void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public DateTimePickerDialog(Context context, String title, Calendar initDate,
			DateTimePicker.DateTimeValue minDate, DateTimePicker.DateTimeValue maxDate, boolean hasTime) {

		super(context);
		
		mMinDateLimitCal = Calendar.getInstance();
		// Seconds are forced to 0 so the limits match mDate, whose seconds are also zeroed on
		// every change.
		mMinDateLimitCal.set(minDate.year, minDate.month, minDate.day, minDate.hour, minDate.minute,0);
		mMaxDateLimitCal = Calendar.getInstance();
		mMaxDateLimitCal.set(maxDate.year, maxDate.month, maxDate.day, maxDate.hour, maxDate.minute,0);
		mDateTimePicker = new DateTimePicker(context, initDate, minDate, maxDate, hasTime);
		setView(mDateTimePicker);
		setTitle(title);

		// Copies the time rather than keeping initDate itself, so later edits to mDate never alter
		// the caller's Calendar.
		mDate.setTimeInMillis(initDate.getTimeInMillis());
		// From here on, each value the picker reports flows into onDateTimeChanged.
		mDateTimePicker.setOnDateTimeChangedListener(this);

		// OK and Cancel buttons
		setButton(context.getString(android.R.string.ok), this);
		// With no listener, Cancel only closes the dialog and the set listener is never told.
		setButton2(context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	/**
	 * Same setup as the constructor above, but passes an int UI format to the picker instead of
	 * the hasTime flag.
	 */
	public DateTimePickerDialog(Context context, String title, Calendar initDate,
			DateTimePicker.DateTimeValue minDate, DateTimePicker.DateTimeValue maxDate, int mUIFormat) {

		super(context);
		mDateTimePicker = new DateTimePicker(context, initDate, minDate, maxDate, mUIFormat);
		mMinDateLimitCal = Calendar.getInstance();
		mMinDateLimitCal.set(minDate.year, minDate.month, minDate.day, minDate.hour, minDate.minute,0);
		mMaxDateLimitCal = Calendar.getInstance();
		mMaxDateLimitCal.set(maxDate.year, maxDate.month, maxDate.day, maxDate.hour, maxDate.minute,0);
		setView(mDateTimePicker);
		setTitle(title);

		mDate.setTimeInMillis(initDate.getTimeInMillis());
		mDateTimePicker.setOnDateTimeChangedListener(this);
		// OK and Cancel buttons
		setButton(context.getString(android.R.string.ok), this);
		setButton2(context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	/**
	 * Only OK reaches this handler, since Cancel has no listener; with no set listener registered
	 * the click just closes the dialog.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if (mOnDateTimeSetListener != null) {
			mOnDateTimeSetListener.OnDateTimeSet(this, mDate.getTimeInMillis());
		}
	}

	/**
	 * Example: if the minimum is 9:00 and the user scrolls to 8:30 on the same day, mDate becomes
	 * 8:30:00, is before the limit, so the picker is moved back to 9:00 and mDate is set to
	 * 9:00:00.
	 */
	public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
		mDate.set(Calendar.YEAR, year);
		mDate.set(Calendar.MONTH, month);
		mDate.set(Calendar.DAY_OF_MONTH, day);
		mDate.set(Calendar.HOUR_OF_DAY, hour);
		mDate.set(Calendar.MINUTE, minute);
//		秒置为0
		mDate.set(Calendar.SECOND, 0);
		if(mDate.before(mMinDateLimitCal)){
			year = mMinDateLimitCal.get(Calendar.YEAR);
			month = mMinDateLimitCal.get(Calendar.MONTH);
			day = mMinDateLimitCal.get(Calendar.DAY_OF_MONTH);
			hour = mMinDateLimitCal.get(Calendar.HOUR_OF_DAY);
			minute = mMinDateLimitCal.get(Calendar.MINUTE);
			// The clamped value is pushed back to the picker so the screen matches mDate.
			mDateTimePicker.updateDatetime(year, month, day, hour, minute);
			mDate.set(year, month, day, hour, minute,0);
		}else if(mDate.after(mMaxDateLimitCal)){
			year = mMaxDateLimitCal.get(Calendar.YEAR);
			month = mMaxDateLimitCal.get(Calendar.MONTH);
			day = mMaxDateLimitCal.get(Calendar.DAY_OF_MONTH);
			hour = mMaxDateLimitCal.get(Calendar.HOUR_OF_DAY);
			minute = mMaxDateLimitCal.get(Calendar.MINUTE);
			mDateTimePicker.updateDatetime(year, month, day, hour, minute);
			mDate.set(year, month, day, hour, minute,0);
		}
	}

	/**
	 * Passing null stops onClick from reporting anything.
	 */
	public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
		mOnDateTimeSetListener = callBack;
	}
}
