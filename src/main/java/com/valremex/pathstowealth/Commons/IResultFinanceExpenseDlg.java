/*
 * Callback run when the finance expense dialog closes, with the ok/cancel choice and untyped data.
 */
package com.valremex.pathstowealth.Commons;

public interface IResultFinanceExpenseDlg {
    void CloseDlgFinanceExpense(EnumDlg.Confirm confirm, Object data);
}
