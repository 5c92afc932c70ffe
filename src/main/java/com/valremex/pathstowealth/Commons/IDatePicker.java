/*
 * Asks the platform to show a date picker, given the currently selected date.
 */
package com.valremex.pathstowealth.Commons;

import java.util.Date;

public interface IDatePicker {
    void showDatePicker(Date selectedTime);
}
