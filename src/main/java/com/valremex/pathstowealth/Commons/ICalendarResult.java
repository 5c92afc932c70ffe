/*
 * Callback reporting whether a calendar choice succeeded, with its value as text.
 */
package com.valremex.pathstowealth.Commons;

public interface ICalendarResult {
    void resultChooseCalendar(boolean success, String value);
}
