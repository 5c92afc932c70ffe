package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services Task (not served by any registry); the code only logs it.
 */
public class Task<TResult> {
}
