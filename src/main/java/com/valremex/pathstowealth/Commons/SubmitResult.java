/*
 * Forwards the result callbacks of several dialogs to the single listener given to the
 * constructor. Each constructor fills exactly one delegate and leaves the other four null. Only
 * the method that belongs to that delegate's interface may be called; any other method
 * dereferences a null field and throws a NullPointerException.
 */
package com.valremex.pathstowealth.Commons;

public class SubmitResult implements IResultRollDice, IResultFinanceExpenseDlg, IResultUseSpeed, IResultConfirm, ICalendarResult {
    private IResultRollDice iResultRollDice;
    private IResultFinanceExpenseDlg iResultFinanceExpenseDlg;
    private IResultUseSpeed iResultUseSpeed;
    private IResultConfirm iResultResetGame;
    private ICalendarResult iCalendarResult;

    /**
     * The five constructors differ only in parameter type, so a lambda or a null argument needs a
     * cast to pick one.
     */
    public SubmitResult(IResultRollDice iResultRollDice) {
        this.iResultRollDice = iResultRollDice;
    }

    public SubmitResult(IResultFinanceExpenseDlg iResultFinanceExpenseDlg) {
        this.iResultFinanceExpenseDlg = iResultFinanceExpenseDlg;
    }

    public SubmitResult(IResultUseSpeed iResultUseSpeed) {
        this.iResultUseSpeed = iResultUseSpeed;
    }

    public SubmitResult(IResultConfirm iResultResetGame) {
        this.iResultResetGame = iResultResetGame;
    }

    public SubmitResult(ICalendarResult iCalendarResult) {
        this.iCalendarResult = iCalendarResult;
    }

    @Override
    public void CloseFormRoll(boolean isRollAll, String status) {
        iResultRollDice.CloseFormRoll(isRollAll, status);
    }

    @Override
    public void CloseDlgFinanceExpense(EnumDlg.Confirm ok, Object object) {
        iResultFinanceExpenseDlg.CloseDlgFinanceExpense(ok, object);
    }

    @Override
    public void UseSpeedUp(boolean isSpeedUp, int status) {
        iResultUseSpeed.UseSpeedUp(isSpeedUp, status);
    }

    @Override
    public void Result(boolean isResetGame) {
        // Forwards to the IResultConfirm delegate, which is stored under a reset-game name but
        // receives any confirm result.
        this.iResultResetGame.Result(isResetGame);
    }

    @Override
    public void resultChooseCalendar(boolean isOk, String date) {
        this.iCalendarResult.resultChooseCalendar(isOk, date);
    }

}
