/*
 * Shows a dialog with three wheel pickers for day, month and year and reports the chosen date
 * through a CalendarResult callback. The constructor fills the day, month and year label lists
 * from the starting date, and onCreateView binds each picker to its list and styles the wheels
 * through reflection. While the dialog is open, onValueChange keeps daySave, monthSave and
 * yearSave in step with the wheels. When month or year changes, it rebuilds the day list for that
 * month's length and clamps the selected day. Save dismisses the dialog and sends the three saved
 * labels as one "month/day/year" string.
 */
package com.valremex.pathstowealth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.valremex.pathstowealth.Commons.CalendarResult;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@TargetApi(11)
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements
		NumberPicker.OnValueChangeListener {
	/**
	 * Day labels "1".."N" for the selected month and year, so a day label's index is always its
	 * number minus one; the day picker's min..max range is 0..size-1.
	 */
	ArrayList<String> lstDay = new ArrayList<String>();
	/**
	 * Twelve month abbreviations in calendar order; after the constructor, monthSave holds one of
	 * these rather than a number.
	 */
	ArrayList<String> lstMonth = new ArrayList<String>();
	/**
	 * Year labels in ascending order, ending at the current year.
	 */
	ArrayList<String> lstYear = new ArrayList<String>();
	NumberPicker spinnerDay, spinnerMonth, spinnerYear;
	/**
	 * Labels of the current selection, read by the Save button; they change only through
	 * onValueChange and the day clamp in UpdateMonthCalendar.
	 */
	String monthSave, daySave, yearSave;
	Button Button_Save, Button_Dismiss;
	CalendarResult calendarResult;
	Calendar dateTimeCurrent, dateNow;
	ArrayList<NumberPicker> lstNumber;

	/**
	 * Calendar.MONTH is 0-based, so monthSave first holds the index and UpdateCalendar gets
	 * month+1. For example, 15 Feb 2020 gives daySave "15", UpdateCalendar(15, 2, 2020) fills 29
	 * days, and monthSave becomes "Feb" once lstMonth exists. addLstMonth must run before the
	 * lstMonth.get call.
	 */
	public DatePickerFragment(Date dateTime, CalendarResult result) {
		calendarResult = result;
		dateTimeCurrent = Calendar.getInstance();
		dateNow = Calendar.getInstance();
		dateTimeCurrent.setTime(dateTime);
		daySave = String.valueOf(dateTimeCurrent.get(Calendar.DAY_OF_MONTH));
		monthSave = String.valueOf(dateTimeCurrent.get(Calendar.MONTH));
		yearSave = String.valueOf(dateTimeCurrent.get(Calendar.YEAR));
		UpdateCalendar(Integer.parseInt(daySave),
				Integer.parseInt(monthSave) + 1, Integer.parseInt(yearSave));
		addLstMonth();
		monthSave = lstMonth.get(Integer.parseInt(monthSave));
		addLstYear();
	}

	/**
	 * Counts i down from 119 to 0, giving 120 years from current year minus 119 up to the current
	 * year; onValueChange relies on this list having at least 100 entries.
	 */
	private void addLstYear() {
		for (int i = 119; i >= 0; i--) {
			lstYear.add(String.valueOf(dateNow.get(Calendar.YEAR) - i));
		}
	}

	private void addLstMonth() {
		lstMonth.add("Jan");
		lstMonth.add("Feb");
		lstMonth.add("Mar");
		lstMonth.add("Apr");
		lstMonth.add("May");
		lstMonth.add("Jun");
		lstMonth.add("Jul");
		lstMonth.add("Aug");
		lstMonth.add("Sep");
		lstMonth.add("Oct");
		lstMonth.add("Nov");
		lstMonth.add("Dec");
	}

	/**
	 * Fills lstDay with 1..N, with N taken from the month (1-12) and the Gregorian leap rule: a
	 * year divisible by 400 or by 4 but not 100 gets a 29-day February. For example, 1900 gives 28
	 * and 2000 gives 29. The day argument is not read, and a month outside 1-12 adds nothing.
	 */
	private void UpdateCalendar(int day, int month, int year) {
		if (year % 4 == 0) {
			if (year % 100 == 0) {
				if (year % 400 == 0) {
					switch (month) {
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						for (int i = 1; i <= 31; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					case 4:
					case 6:
					case 9:
					case 11:
						for (int i = 1; i <= 30; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					case 2:
						for (int i = 1; i <= 29; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					}
				} else {
					switch (month) {
					case 1:
					case 3:
					case 5:
					case 7:
					case 8:
					case 10:
					case 12:
						for (int i = 1; i <= 31; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					case 4:
					case 6:
					case 9:
					case 11:
						for (int i = 1; i <= 30; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					case 2:
						for (int i = 1; i <= 28; i++) {
							lstDay.add(String.valueOf(i));
						}
						break;
					}
				}
			} else {
				switch (month) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					for (int i = 1; i <= 31; i++) {
						lstDay.add(String.valueOf(i));
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					for (int i = 1; i <= 30; i++) {
						lstDay.add(String.valueOf(i));
					}
					break;
				case 2:
					for (int i = 1; i <= 29; i++) {
						lstDay.add(String.valueOf(i));
					}
					break;
				}
			}
		} else {
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				for (int i = 1; i <= 31; i++) {
					lstDay.add(String.valueOf(i));
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				for (int i = 1; i <= 30; i++) {
					lstDay.add(String.valueOf(i));
				}
				break;
			case 2:
				for (int i = 1; i <= 28; i++) {
					lstDay.add(String.valueOf(i));
				}
				break;
			}
		}

	}

	@Override
	@TargetApi(14)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each picker works on indices 0..size-1 and shows its label list through
		// setDisplayedValues, so getValue is a list index, not a day or year number.
		View v = inflater.inflate(R.layout.calendardialog, container, true);

		spinnerDay = (NumberPicker) v.findViewById(R.id.Spinner_Day);
		spinnerDay.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		spinnerDay.setDividerPadding(Math
				.round(Finance.sizeUtils.scale * 30));
		spinnerDay.setMinValue(0);
		spinnerDay.setMaxValue(lstDay.toArray().length - 1);
		// daySave is the day of month, so its index is that number minus one.
		spinnerDay.setValue(Integer.parseInt(daySave) - 1);
		spinnerDay.setDisplayedValues(lstDay.toArray(new String[lstDay.size()]));
		// Holding a wheel steps it only once every 5000 ms.
		spinnerDay.setOnLongPressUpdateInterval(5000);
		spinnerDay.setOnValueChangedListener(this);

		spinnerMonth = (NumberPicker) v.findViewById(R.id.Spinner_Month);
		spinnerMonth.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		spinnerMonth.setDividerPadding(Math
				.round(Finance.sizeUtils.scale * 30));
		spinnerMonth.setMinValue(0);
		spinnerMonth.setMaxValue(lstMonth.toArray().length - 1);
		spinnerMonth.setValue(lstMonth.indexOf(monthSave));
		spinnerMonth
				.setDisplayedValues(lstMonth.toArray(new String[lstMonth.size()]));
		spinnerMonth.setOnLongPressUpdateInterval(5000);
		spinnerMonth.setOnValueChangedListener(this);

		spinnerYear = (NumberPicker) v.findViewById(R.id.Spinner_Year);
		spinnerYear.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		spinnerYear.setDividerPadding(Math
				.round(Finance.sizeUtils.scale * 30));
		spinnerYear.setMinValue(0);
		spinnerYear.setMaxValue(lstYear.toArray().length - 1);
		spinnerYear.setValue(lstYear.indexOf(yearSave));
		spinnerYear
				.setDisplayedValues(lstYear.toArray(new String[lstYear.size()]));
		spinnerYear.setOnLongPressUpdateInterval(5000);
		spinnerYear.setOnValueChangedListener(this);

		System.out.println("spinnerDay : " + spinnerDay.getValue()
				+ "spinnerMonth : " + spinnerMonth.getValue()
				+ "spinnerYear : " + spinnerYear.getValue());
		lstNumber = new ArrayList<NumberPicker>() {};
		lstNumber.add(spinnerDay);
		lstNumber.add(spinnerMonth);
		lstNumber.add(spinnerYear);
		// Styling runs only after all three pickers exist because both helpers walk lstNumber.
		SetDividerColor(lstNumber);
		SetNumberPickerTextColorAndSize(
				lstNumber,
				Color.rgb(251, 157, 35),
				TypedValue.COMPLEX_UNIT_SP,
				20 * Finance.sizeUtils.scale,
				Typeface.BOLD);
		spinnerDay.setWrapSelectorWheel(true);
		spinnerMonth.setWrapSelectorWheel(true);
		spinnerYear.setWrapSelectorWheel(true);
		Button_Save = (Button) v.findViewById(R.id.Button_Save);
		Button_Dismiss = (Button) v.findViewById(R.id.Button_Dismiss);
		Button_Dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Dismisses first, then reports success with, for example, "Feb/15/2020", built from the
		// month label, day and year.
		Button_Save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				calendarResult.resultChooseCalendar(true, String.format(
						"%1$s/%2$s/%3$s", monthSave, daySave, yearSave));
			}
		});
		return v;
	}

	/**
	 * Sets the center EditText of each picker directly. It also reaches the private
	 * mSelectorWheelPaint field, which draws the neighbouring wheel items, so those match in
	 * color, size and typeface. The size is converted from textUnit to pixels with the display
	 * metrics. getDeclaredField looks only at the picker's runtime class, so a missing field lands
	 * in the NoSuchFieldException branch and leaves that picker's wheel paint unchanged. The
	 * method returns true once at least two EditText children were styled.
	 */
	private static boolean SetNumberPickerTextColorAndSize(
			ArrayList<NumberPicker> lstNumberPickers, int color, int textUnit,
			float textSize, int nameTypeface) {
		boolean result = false;
		int count = 0;
		for (NumberPicker number : lstNumberPickers) {
			final int count2 = number.getChildCount();
			for (int i = 0; i < count2; i++) {
				final View child = number.getChildAt(i);
				if (child instanceof EditText) {
					try {
						Field selectorWheelPaintField = number.getClass()
								.getDeclaredField("mSelectorWheelPaint");
						selectorWheelPaintField.setAccessible(true);
						EditText editText = ((EditText) child);
						editText.setTextSize(textUnit, textSize);
						editText.setTypeface(editText.getTypeface(), nameTypeface);
						editText.setTextColor(color);
						final Paint paint = (Paint) selectorWheelPaintField
								.get(number);
						paint.setTextSize(TypedValue.applyDimension(textUnit,
								textSize, number.getResources()
										.getDisplayMetrics()));
						paint.setColor(color);
						paint.setTypeface(editText.getTypeface());
						// Forces a redraw so the changed wheel paint shows at once.
						number.invalidate();
						count += 1;
					} catch (NoSuchFieldException e) {
						System.out.println("setNumberPickerTextColor");
					} catch (IllegalAccessException e) {
						System.out.println("setNumberPickerTextColor");
					} catch (IllegalArgumentException e) {
						System.out.println("setNumberPickerTextColor");
					}
				}
			}
		}
		if (count >= 2)
			result = true;

		return result;
	}

	/**
	 * Looks up the private mSelectionDivider field on NumberPicker itself and swaps in a
	 * ColorDrawable in the same color as the text. The loop breaks after the first match, and any
	 * reflection error leaves that picker's divider as it was.
	 */
	private void SetDividerColor(ArrayList<NumberPicker> lstNumberPickers) {
		try {
			for (NumberPicker number : lstNumberPickers) {
				java.lang.reflect.Field[] pickerFields = NumberPicker.class
						.getDeclaredFields();
				for (java.lang.reflect.Field pf : pickerFields) {
					if (pf.getName().equals("mSelectionDivider")) {
						pf.setAccessible(true);
						try {
							Drawable colorDrawable = new ColorDrawable(
									Color.rgb(251, 157, 35));
							pf.set(number, colorDrawable);
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (Resources.NotFoundException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			// reflection failures leave the default divider
		}
	}

	/**
	 * Finds which wheel changed by its range: the month wheel has max 11, a day wheel has max
	 * 27-30 (28-31 days), and only the year list has 100 or more labels. The month and year
	 * branches rebuild the day list, and styling is reapplied to all three pickers after every
	 * change.
	 */
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		String[] arr = picker.getDisplayedValues();
		if (picker.getMaxValue() == 11) {
			monthSave = arr[newVal];
			// Uses the newly stored monthSave together with the year currently saved.
			UpdateMonthCalendar(Integer.valueOf(yearSave));
		}
		if (picker.getMaxValue() >= 27 && picker.getMaxValue() <= 31) {
			daySave = arr[newVal];
		} else if (arr.length >= 100) {
			yearSave = arr[newVal];
			UpdateMonthCalendar(Integer.valueOf(yearSave));
		}
		SetDividerColor(lstNumber);
		SetNumberPickerTextColorAndSize(
				lstNumber,
				Color.rgb(251, 157, 35),
				TypedValue.COMPLEX_UNIT_SP,
				20 * Finance.sizeUtils.scale,
				Typeface.BOLD);
	}

	/**
	 * Rebuilds lstDay from monthSave and mYear with the same leap rule as UpdateCalendar. If the
	 * saved day no longer exists, it clamps to the last day, for example 31 becomes 30 on a switch
	 * to Apr.
	 */
	private void UpdateMonthCalendar(int mYear) {
		if (mYear % 4 == 0) {
			if (mYear % 100 == 0) {
				if (mYear % 400 == 0) {
					if (monthSave.equals("Jan")
							|| monthSave.equals("Mar") || monthSave.equals("May")
							|| monthSave.equals("Jul") || monthSave.equals("Aug")
							|| monthSave.equals("Oct") || monthSave.equals("Dec"))
					{
						lstDay.clear();
						for (int i = 1; i <= 31; i++) {
							lstDay.add(String.valueOf(i));
						}
					} else if (monthSave.equals("Apr")
							|| monthSave.equals("Jun")
							|| monthSave.equals("Sep")
							|| monthSave.equals("Nov")) {
						lstDay.clear();
						for (int i = 1; i <= 30; i++) {
							lstDay.add(String.valueOf(i));
						}
					} else if (monthSave.equals("Feb")) {
						lstDay.clear();
						for (int i = 1; i <= 29; i++) {
							lstDay.add(String.valueOf(i));
						}
					}
				} else if (monthSave.equals("Jan") || monthSave.equals("Mar")
						|| monthSave.equals("May")
						|| monthSave.equals("Jul") || monthSave.equals("Aug")
						|| monthSave.equals("Oct") || monthSave.equals("Dec")) {
					lstDay.clear();
					for (int i = 1; i <= 31; i++) {
						lstDay.add(String.valueOf(i));
					}
				} else if (monthSave.equals("Apr")
						|| monthSave.equals("Jun") || monthSave.equals("Sep")
						|| monthSave.equals("Nov")) {
					lstDay.clear();
					for (int i = 1; i <= 30; i++) {
						lstDay.add(String.valueOf(i));
					}
				} else if (monthSave.equals("Feb")) {
					lstDay.clear();
					for (int i = 1; i <= 28; i++) {
						lstDay.add(String.valueOf(i));
					}
				}
			} else {
				if (monthSave.equals("Jan") || monthSave.equals("Mar")
						|| monthSave.equals("May") || monthSave.equals("Jul")
						|| monthSave.equals("Aug") || monthSave.equals("Oct")
						|| monthSave.equals("Dec")) {
					lstDay.clear();
					for (int i = 1; i <= 31; i++) {
						lstDay.add(String.valueOf(i));
					}
				} else if (monthSave.equals("Apr") || monthSave.equals("Jun")
						|| monthSave.equals("Sep") || monthSave.equals("Nov")) {
					lstDay.clear();
					for (int i = 1; i <= 30; i++) {
						lstDay.add(String.valueOf(i));
					}
				} else if (monthSave.equals("Feb")) {
					lstDay.clear();
					for (int i = 1; i <= 29; i++) {
						lstDay.add(String.valueOf(i));
					}
				}
			}
		} else {
			if (monthSave.equals("Jan") || monthSave.equals("Mar")
					|| monthSave.equals("May") || monthSave.equals("Jul")
					|| monthSave.equals("Aug") || monthSave.equals("Oct")
					|| monthSave.equals("Dec")) {
				lstDay.clear();
				for (int i = 1; i <= 31; i++) {
					lstDay.add(String.valueOf(i));
				}
			} else if (monthSave.equals("Apr") || monthSave.equals("Jun")
					|| monthSave.equals("Sep") || monthSave.equals("Nov")) {
				lstDay.clear();
				for (int i = 1; i <= 30; i++) {
					lstDay.add(String.valueOf(i));
				}
			} else if (monthSave.equals("Feb")) {
				lstDay.clear();
				for (int i = 1; i <= 28; i++) {
					lstDay.add(String.valueOf(i));
				}
			}
		}
		// The null check skips the picker update when the day picker has not been created yet.
		if (spinnerDay != null) {
			int maxValueDay = lstDay.toArray().length - 1;
			if (!lstDay.contains(daySave)) {
				daySave = lstDay.get(maxValueDay);
			}
			// When the list grows, the displayed values are set before the max; when it shrinks,
			// the max is lowered first. Either way, the displayed array covers min..max at each
			// step.
			if (maxValueDay > spinnerDay.getMaxValue()) {
				spinnerDay.setMinValue(0);
				spinnerDay.setDisplayedValues(lstDay.toArray(new String[lstDay
						.size()]));
				spinnerDay.setMaxValue(maxValueDay);
				spinnerDay.setValue(lstDay.indexOf(daySave));
			} else {
				spinnerDay.setMinValue(0);
				spinnerDay.setMaxValue(maxValueDay);
				spinnerDay.setDisplayedValues(lstDay.toArray(new String[lstDay
						.size()]));
				spinnerDay.setValue(lstDay.indexOf(daySave));
			}
		}
	}
}
