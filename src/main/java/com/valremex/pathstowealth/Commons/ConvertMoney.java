/*
 * Stateless static helpers for three jobs: money display, time splitting and file lookup. formatK
 * and formatKToDouble convert between numbers and suffixed US-dollar strings, and convertTime
 * splits a second count into hours, minutes and seconds. A blocking socket probe reports network
 * reachability, and two path helpers resolve files through libGDX local and internal storage. Ad
 * unit identifiers and a numeric setting sit alongside as public static fields.
 */
package com.valremex.pathstowealth.Commons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.NumberFormat;
import java.util.Locale;

public class ConvertMoney {
    public static String adsBanner = "ca-app-pub-3940256099942544/6300978111";
    public static String adsInterstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String adsInterstitialVideo = "ca-app-pub-3940256099942544/8691691433";
    public static String adsRewardedVideo = "ca-app-pub-0000000000000000/0000000000";



    public static int secondGame = 1000;
    /**
     * @param n the number to be formatted.
     * @return a US currency string of n scaled by powers of 1000 with a suffix [K, M, B, T],
     * prepended with '-' if n is < 0.
     */
    public static String formatK(double n) {
        String mag[] = new String[]{"", "K","M","B","T"};
        int e = 0;
        double lengthN = n;
        // Divides by 1000 until the magnitude is under 1000, counting steps in e as the suffix
        // index; e.g. 1234567 becomes 1.234567 with e = 2, which selects "M".
        while(lengthN >= 1000 || lengthN <= -1000 ) {
            lengthN /= 1000.0;
            e++;
        }

        // The sign is dropped here and re-added as a plain leading '-' below, so -2500 comes out
        // as "-$2.5K".
        double d = Math.abs(lengthN);

        //Dung formatSo nay de convert sang dang co dau , ngan cach 3 so 1
        NumberFormat formatSo = NumberFormat.getCurrencyInstance(Locale.US);
        formatSo.setGroupingUsed(true);
        // With no minimum fraction digits, whole values print without ".00", while the US currency
        // format still rounds to two decimals, so 1.234567 shows as "$1.23" before the suffix.
        formatSo.setMinimumFractionDigits(0);
        String formatted = formatSo.format(d);
        formatted = formatted+ mag[e];
        if(n < 0){
            return "-"+ formatted;
        }
        return formatted;
    }

    /**
     * Reverses formatK by stripping "$" and ",", removing a trailing K, M, B or T, and multiplying
     * by 1000 raised to that suffix's index: "-$2.5K" gives -2.5 × 1000 = -2500. Text that is not
     * numeric after stripping makes Double.parseDouble throw NumberFormatException.
     */
    public static double formatKToDouble(String n) {
        String mag[] = new String[]{"", "K","M","B","T"};
        n = n.replace("$", "").replace(",", "").trim();
        double scale = 1;
        for (int i = 1; i < mag.length; i++){
            if (n.endsWith(mag[i])) {
                n = n.substring(0, n.length() - mag[i].length());
                scale = Math.pow(1000, i);
            }
        }
        return Double.parseDouble(n) * scale;
    }

    /**
     * @param currentTimeSecond (unit second)
     * @return time (unit hour, minutes, second)
     */
    public static int[] convertTime(int currentTimeSecond) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if ((currentTimeSecond / 60) / 60 > 0) {
            hour = (currentTimeSecond / 60) / 60;
            if (currentTimeSecond % 3600 > 0) {
                minute = currentTimeSecond % 3600;
                if (minute / 60 > 0) {
                    second = minute % 60;
                    if (minute % 60 > 0) {
                        second = second /1;
                    }
                    minute = minute /60;
                } else {
                    second = minute;
                    minute = 0;
                }
            }
        } else {
            minute = currentTimeSecond / 60;
            if(minute <= 0){
                second = currentTimeSecond /1;
            }
            else {
                if (currentTimeSecond % 60 > 0) {
                    second = currentTimeSecond % 60;
                    second = second /1;
                }
            }

        }
        int[] time = new int[3];
        time[0] = hour;
        time[1] = minute;
        time[2] = second;
        return time;
    }
    /**
     * Blocks the calling thread for up to 2 seconds while trying a TCP connect to a public host on
     * port 80. Any exception or timeout yields false, and the finally block closes the socket in
     * every case.
     */
    public static boolean checkInternetConnection() {

        boolean result = false;

        Socket sock = new Socket();

        InetSocketAddress addr = new InetSocketAddress("www.google.com", 80);

        try {

            sock.connect(addr, 2000);

            if(sock.isConnected()) {

                result = true;

            }

        } catch(Exception e) {

        } finally {

            try {

                sock.close();

            } catch(Exception e) {

            }

        }

        return result;

    }

    /**
     * Returns the platform path of a libGDX local-storage file, or an empty string when that file
     * does not exist.
     */
    public static String getFullPath(String path){
        FileHandle fileHandle = Gdx.files.local(path);
        if(fileHandle.exists()){
            return fileHandle.file().toString();
        }
        return "";
    }
    /**
     * Internal assets take priority: an existing internal file overrides an existing local one,
     * and internal "error.png" is returned when neither exists.
     */
    public static FileHandle getFileHandle(String path){
        FileHandle fileHandleError = Gdx.files.internal("error.png");
        FileHandle fileHandle = Gdx.files.local(path);
        if(fileHandle.exists()){
            fileHandleError = fileHandle;
        }
        FileHandle fileHandleLocal = Gdx.files.internal(path);
        if(fileHandleLocal.exists()){
            fileHandleError = fileHandleLocal;
        }
        return fileHandleError;
    }
}
