/*
 * Implements IDatePicker by showing a DatePickerFragment through the launcher's platform
 * FragmentManager. The fragment gets the starting date and the same CalendarResult that the
 * launcher gave to Finance. A failure to build or show it is only printed.
 */
package com.valremex.pathstowealth;

import android.annotation.TargetApi;
import android.os.Build;

import com.valremex.pathstowealth.Commons.CalendarResult;
import com.valremex.pathstowealth.Commons.IDatePicker;

import java.util.Date;

public class CalendarControl implements IDatePicker {
    private AndroidLauncher androidLauncher;
    String DateTimeCalendar;
    CalendarResult calendarResult;
    public CalendarControl(AndroidLauncher androidLauncher, CalendarResult calendarResult) {
        this.androidLauncher = androidLauncher;
        this.calendarResult = calendarResult;
    }

    /**
     * getFragmentManager on an Activity requires Honeycomb or later.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void showDatePicker(Date dtNgaySinh) {
        try {
            DatePickerFragment datePickerFragment = new DatePickerFragment(dtNgaySinh,calendarResult);
            android.app.FragmentManager manager= androidLauncher.getFragmentManager();
            // The fragment is shown under the tag "show".
            datePickerFragment.show(manager,"show");
        } catch (Exception e) {
            System.out.println("Lỗi khởi tạo picker");
        }
    }
}
