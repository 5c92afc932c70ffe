/*
 * Shows a countdown on a scene2d Label. The constructor stores the remaining milliseconds and
 * writes the first text at once. setCountDown then starts a java.util.Timer that takes one second
 * off each tick and posts the new text to the label. The timer stops itself at zero, or earlier
 * through cancelNextMonth. calTimer formats milliseconds as HH:MM:SS, with an instance form for
 * the stored value and a static form for a parameter.
 */
package com.valremex.pathstowealth.Commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Timer;
import java.util.TimerTask;

public class LabelTimeManager {
    /**
     * True until setCountDown starts, false while counting, and true again once a tick brings the
     * count to zero or below; cancelNextMonth does not change it.
     */
    public boolean isFinish = true;
    /**
     * Remaining time in milliseconds, reduced by 1000 per tick, so a value that is not whole
     * seconds ends below zero: 2500 goes to 1500, then 500, then -500, finishing on the third
     * tick.
     */
    public long militimeCountDown = 0;
    public int userAssetId = 0;
    private Label label;
    /**
     * One Timer per instance; a cancelled java.util.Timer cannot schedule again, so setCountDown
     * works once per object.
     */
    private Timer timer;

    public LabelTimeManager(Label label, long militimeCountDown){
        this.label = label;
        this.militimeCountDown = militimeCountDown;
        timer = new Timer();
        // Writes the starting text immediately, because the first tick only comes one second
        // later.
        this.label.setText(calTimer());
    }
    /**
     * Formats the stored time as zero-padded HH:MM:SS without wrapping hours at 24, so 90,000,000
     * ms gives "25:00:00". In the shorter branches the variable hour is reused to hold whole
     * minutes, then whole seconds.
     */
    public String calTimer() {
        String formatted = "00:00:00";
        long hour = militimeCountDown/(1000*60*60);
        // Example: 3,725,000 ms is 1 hour with 125,000 ms left, which is 2 minutes with 5,000 ms
        // left, giving "01:02:05".
        if (hour > 0) {
            long millisPastHour = militimeCountDown%(1000*60*60);
            if(millisPastHour > 0){
                long minute = millisPastHour/(60*1000);
                if(minute > 0){
                    long millisPastMinute = millisPastHour%(60*1000);
                    if(millisPastMinute > 0){
                        long second = millisPastMinute/1000;
                        formatted = String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);
                    }
                    else{
                        formatted = String.format("%02d", hour)+":"+String.format("%02d", minute)+":00";
                    }
                }
                else{
                    formatted = String.format("%02d", hour)+":00:"+String.format("%02d", millisPastHour/1000);
                }
            }
            else{
                formatted = String.format("%02d", hour)+":00:00";
            }
        } else {
            // Under an hour: 125,000 ms is 2 whole minutes with 5,000 ms left, giving "00:02:05".
            hour = militimeCountDown/(1000*60);
            if(hour > 0){
                long millisPastMinute = militimeCountDown%(1000*60);
                if(millisPastMinute > 0){
                    long second = millisPastMinute/1000;
                    formatted = "00:"+String.format("%02d", hour)+":"+String.format("%02d", second);
                }
                else{
                    formatted = "00:"+String.format("%02d", hour)+":00";
                }
            }
            else {
                // Under a minute only whole seconds count, so 45,000 gives "00:00:45". Anything
                // under 1000 ms, including zero and negative values, keeps "00:00:00".
                hour = militimeCountDown/1000;
                if(hour > 0){
                    formatted = "00:00:"+String.format("%02d", hour);
                }
            }
        }
        return formatted;
    }


    /**
     * Same formatting as the instance calTimer, applied to a given millisecond value without
     * needing an instance.
     */
    public static String calTimer(long milisecond) {
        String formatted = "00:00:00";
        long hour = milisecond/(1000*60*60);
        if (hour > 0) {
            long millisPastHour = milisecond%(1000*60*60);
            if(millisPastHour > 0){
                long minute = millisPastHour/(60*1000);
                if(minute > 0){
                    long millisPastMinute = millisPastHour%(60*1000);
                    if(millisPastMinute > 0){
                        long second = millisPastMinute/1000;
                        formatted = String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second);
                    }
                    else{
                        formatted = String.format("%02d", hour)+":"+String.format("%02d", minute)+":00";
                    }
                }
                else{
                    formatted = String.format("%02d", hour)+":00:"+String.format("%02d", millisPastHour/1000);
                }
            }
            else{
                formatted = String.format("%02d", hour)+":00:00";
            }
        } else {
            hour = milisecond/(1000*60);
            if(hour > 0){
                long millisPastMinute = milisecond%(1000*60);
                if(millisPastMinute > 0){
                    long second = millisPastMinute/1000;
                    formatted = "00:"+String.format("%02d", hour)+":"+String.format("%02d", second);
                }
                else{
                    formatted = "00:"+String.format("%02d", hour)+":00";
                }
            }
            else {
                hour = milisecond/1000;
                if(hour > 0){
                    formatted = "00:00:"+String.format("%02d", hour);
                }
            }
        }
        return formatted;
    }

    /**
     * The first tick runs one second after this call and later ones every second at a fixed rate,
     * all on the timer's own thread.
     */
    public void setCountDown() {
        isFinish = false;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                militimeCountDown = militimeCountDown - 1000;// 1second
                // The text is built on the timer thread and captured in the final str, so the
                // posted update shows exactly this tick's value.
                final String str = calTimer();
                // The timer runs on its own thread, so the label changes on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        label.setText(str);
                    }
                });
                // This check follows the posted update, so the "00:00:00" text is sent before the
                // timer is cancelled.
                if(militimeCountDown <= 0){
                    isFinish = true;
                    timer.cancel();
                }
            }
        }, 1000, 1000);// 1second --- 1second
    }

    /**
     * Stops further ticks without touching isFinish, so a countdown that was started keeps
     * isFinish false after this call.
     */
    public void cancelNextMonth() {
        timer.cancel();
    }

    public Label getLabel(){
        return label;
    }

}
