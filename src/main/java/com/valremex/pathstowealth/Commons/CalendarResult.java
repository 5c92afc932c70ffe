/*
 * Forwards each calendar choice to the ICalendarResult given to setSubmitResult, which must be set
 * before any result arrives.
 */
package com.valremex.pathstowealth.Commons;

public class CalendarResult implements ICalendarResult {
    public ICalendarResult iSubmitResult;
    public void setSubmitResult(ICalendarResult iSubmitResult) {
        this.iSubmitResult = iSubmitResult;
    }
    @Override
    public void resultChooseCalendar(boolean success, String value) {
        iSubmitResult.resultChooseCalendar(success, value);
    }
}
