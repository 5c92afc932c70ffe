/*
 * Holds dialog enums; Confirm is the ok/cancel outcome IResultFinanceExpenseDlg receives.
 */
package com.valremex.pathstowealth.Commons;

public class EnumDlg {
    enum Alert {

    }
    enum Confirm {
        ok,
        cancel
    }
}
