/*
 * Builds a three-wheel date picker: month, day and year columns, each with a background image, a
 * plus button above, a minus button below and a label in between showing the current value. The
 * constructor loads the textures, fills the month, year and day lists from the given Date, and
 * then lays out the wheels in initSpinWheel. Three indexes into those lists hold the selection.
 * Two shared click listeners step the indexes with wrap-around. A month or year change rebuilds
 * the day list through UpdateMonthCalendar and pulls the day index back if it is now past the end.
 * getDay reads the three labels back as one string.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;
import java.util.Date;

/**
 * A scene2d Group whose size comes from the caller; every child is positioned relative to that
 * width and height, so the size must be set before initSpinWheel runs.
 */
public class SpinWheelDlgActor extends Group {

    /**
     * Source of the textures in initTexture and of the bold font used by the labels.
     */
    private Assets assets;
    /**
     * Taken from the static Finance.sizeUtils at construction; scale multiplies texture and font
     * sizes, while scaleX and scaleY multiply the fixed pixel gaps and insets.
     */
    private SizeUtils sizeUtils;

    /**
     * Textures by position, fixed by the add order in initTexture: 0 wheel background, 1 plus up,
     * 2 plus pressed, 3 minus up, 4 minus pressed.
     */
    private ArrayList<Texture> lstTTR;

    /**
     * The labels hold the visible selection, and getDay builds its result from their text rather
     * than from the indexes.
     */
    private Label lblDay;
    private Label lblMonth;
    private Label lblYear;

    /**
     * Display strings for each wheel; lstDay is rebuilt whenever the month or year changes, so its
     * length varies between 28 and 31.
     */
    private ArrayList<String> lstDay;
    private ArrayList<String> lstMonth;
    private ArrayList<String> lstYear;

    /**
     * Current position in each list; the click handlers keep them inside 0..size-1 by wrapping or
     * clamping.
     */
    int indexOfDay;
    int indexOfMonth;
    int indexOfYear;

    /**
     * The order of the init calls matters: initSpinWheel reads lstTTR and looks up the date in all
     * three lists, so every list must be filled first.
     */
    public SpinWheelDlgActor(Assets assets, float width, float height, Date date) {
        this.assets = assets;
        this.sizeUtils = Finance.sizeUtils;

        lstTTR = new ArrayList<>();
        setWidth(width);
        setHeight(height);

        lstDay = new ArrayList<>();
        lstMonth = new ArrayList<>();
        lstYear = new ArrayList<>();
        initTexture();
        initLstMonth();
        initLstYear();
        initLstDayByMonthAndYear(date);
        initSpinWheel(date);
    }

    /**
     * Fills the still-empty lstDay with "1".."n", where n is the length of the date's month under
     * the Gregorian leap-year rule; it appends without clearing, so it is only correct on the
     * first fill.
     */
    private void initLstDayByMonthAndYear(Date date) {
        // Date.getMonth is zero-based, so adding one gives the calendar month 1..12 used in the
        // comparisons below.
        int month = date.getMonth();
        month = month + 1;
        // Date.getYear counts from 1900, so 1900 is added back to get the full year.
        int year = date.getYear() + 1900;
        // Leap test in three steps: divisible by 4, then by 100, then by 400; 2000 passes all
        // three and gets a 29-day February.
        if ((year % 4) == 0) {
            if ((year % 100) == 0) {
                if ((year % 400) == 0) {
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                        for (int i = 1; i <= 31; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                        for (int i = 1; i <= 30; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month == 2) {
                        for (int i = 1; i <= 29; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    }
                } else {
                    // Divisible by 100 but not by 400, such as 1900, is not a leap year, so
                    // February gets 28 days.
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                        for (int i = 1; i <= 31; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                        for (int i = 1; i <= 30; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month == 2) {
                        for (int i = 1; i <= 28; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    }
                }
            } else {
                // Divisible by 4 but not by 100, such as 2024, is a leap year, so February gets 29
                // days.
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                    for (int i = 1; i <= 31; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                    for (int i = 1; i <= 30; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month == 2) {
                    for (int i = 1; i <= 29; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                }
            }
        } else {
            // Not divisible by 4, such as 2023, so February gets 28 days.
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                for (int i = 1; i <= 31; i++) {
                    lstDay.add(String.valueOf(i));
                }
            } else if (month == 4 || month == 6 || month == 9 || month == 11) {
                for (int i = 1; i <= 30; i++) {
                    lstDay.add(String.valueOf(i));
                }
            } else if (month == 2) {
                for (int i = 1; i <= 28; i++) {
                    lstDay.add(String.valueOf(i));
                }
            }
        }
    }

    /**
     * The year wheel always has exactly 120 entries, based on the device clock rather than on the
     * date passed to the constructor.
     */
    private void initLstYear() {

        Date date = new Date();

        // The last 120 years, ending with the current one
        for (int i = 119; i >= 0; i--) {
            // Ascending order: with current year Y, index 0 is Y-119 and index 119 is Y, so plus
            // moves forward in time.
            lstYear.add(String.valueOf((date.getYear() + 1900) - i));
        }

    }

    /**
     * Index order matches Date.getMonth, so a month number can be used directly as indexOfMonth.
     * UpdateMonthCalendar compares against these exact abbreviations.
     */
    private void initLstMonth() {
        lstMonth.add("Jan");
        lstMonth.add("Feb");
        lstMonth.add("Mar");
        lstMonth.add("Apr");
        lstMonth.add("May");
        lstMonth.add("Jun");
        lstMonth.add("Jul");
        lstMonth.add("Aug");
        lstMonth.add("Sep");
        lstMonth.add("Oct");
        lstMonth.add("Nov");
        lstMonth.add("Dec");
    }

    /**
     * Sets the starting indexes from the date, builds the three wheels, and wires the plus and
     * minus buttons to step them.
     */
    private void initSpinWheel(Date date) {
        int year = date.getYear() + 1900;
        int day = date.getDate();
        // The date's year must be one of the 120 listed years; otherwise indexOf gives -1 and the
        // year label lookup below cannot succeed.
        indexOfYear = lstYear.indexOf(String.valueOf(year));
        indexOfMonth = date.getMonth();
        // Day strings are "1".."n", so this is simply the day of month minus one, such as day 15
        // giving index 14.
        indexOfDay = lstDay.indexOf(String.valueOf(day));

        Image imgWheelBackgroundMonth = new Image(lstTTR.get(0));
        imgWheelBackgroundMonth.setSize(lstTTR.get(0).getWidth() * sizeUtils.scale, lstTTR.get(0).getHeight() * sizeUtils.scale);
        imgWheelBackgroundMonth.setY(getHeight() / 2f - imgWheelBackgroundMonth.getHeight() / 2f);

        Image imgWheelBackgroundDay = new Image(lstTTR.get(0));
        imgWheelBackgroundDay.setSize(lstTTR.get(0).getWidth() * sizeUtils.scale, lstTTR.get(0).getHeight() * sizeUtils.scale);
        // The day wheel is centred horizontally and vertically in the group and anchors the other
        // two wheels.
        imgWheelBackgroundDay.setX(getWidth() / 2f - imgWheelBackgroundDay.getWidth() / 2f);
        imgWheelBackgroundDay.setY(getHeight() / 2f - imgWheelBackgroundDay.getHeight() / 2f);

        Image imgWheelBackgroundYear = new Image(lstTTR.get(0));
        imgWheelBackgroundYear.setSize(lstTTR.get(0).getWidth() * sizeUtils.scale, lstTTR.get(0).getHeight() * sizeUtils.scale);

        imgWheelBackgroundYear.setY(getHeight() / 2f - imgWheelBackgroundYear.getHeight() / 2f);

        // The month wheel sits to the left and the year wheel to the right of the day wheel, each
        // separated by a gap of 80 scaled by scaleX.
        imgWheelBackgroundMonth.setX(imgWheelBackgroundDay.getX() - imgWheelBackgroundMonth.getWidth() - 80 * sizeUtils.scaleX);
        imgWheelBackgroundYear.setX(imgWheelBackgroundDay.getX() + imgWheelBackgroundDay.getWidth() + 80 * sizeUtils.scaleX);

        // One pair of up and pressed drawables is shared by all three plus buttons; setting the
        // minimum size scales the buttons, because ImageButton sizes itself from its drawables.
        TextureRegionDrawable plusUpDrawable = new TextureRegionDrawable(new TextureRegion(lstTTR.get(1)));
        plusUpDrawable.setMinWidth(lstTTR.get(1).getWidth() * sizeUtils.scale);
        plusUpDrawable.setMinHeight(lstTTR.get(1).getHeight() * sizeUtils.scale);
        TextureRegionDrawable plusTouchDrawable = new TextureRegionDrawable(new TextureRegion(lstTTR.get(2)));
        plusTouchDrawable.setMinWidth(lstTTR.get(2).getWidth() * sizeUtils.scale);
        plusTouchDrawable.setMinHeight(lstTTR.get(2).getHeight() * sizeUtils.scale);

        ImageButton btnPlusMonth = new ImageButton(plusUpDrawable, plusTouchDrawable);
        // Centred on the month wheel and inset 5*scaleY below its top edge.
        btnPlusMonth.setPosition(
                imgWheelBackgroundMonth.getX() + imgWheelBackgroundMonth.getWidth() / 2f - btnPlusMonth.getWidth() / 2f,
                imgWheelBackgroundMonth.getY() + imgWheelBackgroundMonth.getHeight() - btnPlusMonth.getHeight() - 5 * sizeUtils.scaleY);
        // The tag string is how the shared plus listener tells the wheels apart; the suffix 1, 2
        // or 3 means month, day or year and must match the checks in the listener.
        btnPlusMonth.setUserObject("btnPlus1");

        ImageButton btnPlusDay = new ImageButton(plusUpDrawable, plusTouchDrawable);
        btnPlusDay.setPosition(imgWheelBackgroundDay.getX() + imgWheelBackgroundDay.getWidth() / 2f - btnPlusDay.getWidth() / 2f,
                imgWheelBackgroundDay.getY() + imgWheelBackgroundDay.getHeight() - btnPlusDay.getHeight() - 5 * sizeUtils.scaleY);
        btnPlusDay.setUserObject("btnPlus2");

        ImageButton btnPlusYear = new ImageButton(plusUpDrawable, plusTouchDrawable);
        btnPlusYear.setPosition(imgWheelBackgroundYear.getX() + imgWheelBackgroundYear.getWidth() / 2f - btnPlusYear.getWidth() / 2f,
                imgWheelBackgroundYear.getY() + imgWheelBackgroundYear.getHeight() - btnPlusYear.getHeight() - 5 * sizeUtils.scaleY);
        btnPlusYear.setUserObject("btnPlus3");

        TextureRegionDrawable minusUpDrawable = new TextureRegionDrawable(new TextureRegion(lstTTR.get(3)));
        minusUpDrawable.setMinWidth(lstTTR.get(3).getWidth() * sizeUtils.scale);
        minusUpDrawable.setMinHeight(lstTTR.get(3).getHeight() * sizeUtils.scale);
        TextureRegionDrawable minusTouchDrawable = new TextureRegionDrawable(new TextureRegion(lstTTR.get(4)));
        minusTouchDrawable.setMinWidth(lstTTR.get(4).getWidth() * sizeUtils.scale);
        minusTouchDrawable.setMinHeight(lstTTR.get(4).getHeight() * sizeUtils.scale);

        // Sits 9*scaleY above the wheel's bottom edge and is centred using the plus button's
        // width.
        ImageButton btnMinusMonth = new ImageButton(minusUpDrawable, minusTouchDrawable);
        btnMinusMonth.setPosition(imgWheelBackgroundMonth.getX() + imgWheelBackgroundMonth.getWidth() / 2f - btnPlusMonth.getWidth() / 2f,
                imgWheelBackgroundMonth.getY() + 9 * sizeUtils.scaleY);
        btnMinusMonth.setUserObject("btnMinus1");

        ImageButton btnMinusDay = new ImageButton(minusUpDrawable, minusTouchDrawable);
        btnMinusDay.setPosition(imgWheelBackgroundDay.getX() + imgWheelBackgroundDay.getWidth() / 2f - btnPlusDay.getWidth() / 2f,
                imgWheelBackgroundDay.getY() + 9 * sizeUtils.scaleY);
        btnMinusDay.setUserObject("btnMinus2");

        ImageButton btnMinusYear = new ImageButton(minusUpDrawable, minusTouchDrawable);
        btnMinusYear.setPosition(imgWheelBackgroundYear.getX() + imgWheelBackgroundYear.getWidth() / 2f - btnPlusYear.getWidth() / 2f,
                imgWheelBackgroundYear.getY() + 9 * sizeUtils.scaleY);
        btnMinusYear.setUserObject("btnMinus3");


        // One style, with a KVBold32 font in an orange tint, is shared by all three labels.
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold32), Color.valueOf("#ef9a3a"));
        lblYear = new Label(lstYear.get(indexOfYear), labelStyle);
        lblYear.setFontScale(sizeUtils.scale);
        lblYear.setWidth(btnMinusYear.getWidth() - 5 * sizeUtils.scaleX);
        // The label fills the vertical space left between the two buttons: wheel height minus both
        // button heights minus the 5 + 9 scaled insets.
        lblYear.setHeight(imgWheelBackgroundMonth.getHeight() - btnPlusMonth.getHeight() - btnMinusMonth.getHeight() - 14 * sizeUtils.scaleY);
        lblYear.setAlignment(Align.center);
        // Placed directly on top of the minus button and centred on the year wheel.
        lblYear.setPosition(imgWheelBackgroundYear.getX() + imgWheelBackgroundYear.getWidth() / 2f - lblYear.getWidth() / 2f,
                btnMinusYear.getY() + btnMinusYear.getHeight());

        // The year label is built first because the month and day labels copy its width and
        // height.
        lblMonth = new Label(lstMonth.get(indexOfMonth), labelStyle);
        lblMonth.setFontScale(sizeUtils.scale);
        lblMonth.setWidth(lblYear.getWidth());
        lblMonth.setHeight(lblYear.getHeight());
        lblMonth.setAlignment(Align.center);
        lblMonth.setPosition(imgWheelBackgroundMonth.getX() + imgWheelBackgroundMonth.getWidth() / 2f - lblMonth.getWidth() / 2f,
                btnMinusMonth.getY() + btnMinusMonth.getHeight());

        lblDay = new Label(lstDay.get(indexOfDay), labelStyle);
        lblDay.setFontScale(sizeUtils.scale);
        lblDay.setWidth(lblYear.getWidth());
        lblDay.setHeight(lblYear.getHeight());
        lblDay.setAlignment(Align.center);
        lblDay.setPosition(imgWheelBackgroundDay.getX() + imgWheelBackgroundDay.getWidth() / 2f - lblDay.getWidth() / 2f,
                btnMinusDay.getY() + btnMinusDay.getHeight());

        // Children are drawn in add order, so the backgrounds go in first and the buttons and
        // labels render on top of them.
        addActor(imgWheelBackgroundMonth);
        addActor(imgWheelBackgroundDay);
        addActor(imgWheelBackgroundYear);
        addActor(btnPlusMonth);
        addActor(btnPlusDay);
        addActor(btnPlusYear);
        addActor(btnMinusMonth);
        addActor(btnMinusDay);
        addActor(btnMinusYear);
        addActor(lblYear);
        addActor(lblMonth);
        addActor(lblDay);

        // A single listener serves all three plus buttons; it reads the tag of the actor it is
        // attached to, which is the clicked button.
        ClickListener plusClick = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (event.getListenerActor().getUserObject().equals("btnPlus1")) {

                    // Wraps past December back to January, such as index 11 becoming 0.
                    indexOfMonth += 1;
                    if (indexOfMonth >= lstMonth.size()) {
                        indexOfMonth = 0;
                    }
                    lblMonth.setText(lstMonth.get(indexOfMonth));
                    // Rebuilds the day list for the new month and then clamps the day. For
                    // example, Jan 31 (index 30) stepping to Feb in a non-leap year gives a list
                    // of 28, so the index becomes 27 and the label shows "28". If the index is
                    // still in range, the label text is unchanged and is left alone.
                    UpdateMonthCalendar(lstMonth.get(indexOfMonth), Integer.valueOf(lstYear.get(indexOfYear)));
                    if (indexOfDay >= lstDay.size()) {
                        indexOfDay = lstDay.size() - 1;
                        lblDay.setText(lstDay.get(indexOfDay));
                    }
                } else if (event.getListenerActor().getUserObject().equals("btnPlus2")) {

                    // Day steps do not rebuild the list; the day wraps within the current month's
                    // length, such as 31 going to 1.
                    indexOfDay += 1;
                    {
                        if (indexOfDay >= lstDay.size()) {
                            indexOfDay = 0;
                        }
                        lblDay.setText(lstDay.get(indexOfDay));
                    }
                } else if (event.getListenerActor().getUserObject().equals("btnPlus3")) {

                    // Wrapping past the newest year jumps to the oldest one, index 119 becoming 0,
                    // and then the day is re-clamped, since February's length can change.
                    indexOfYear += 1;
                    {
                        if (indexOfYear >= lstYear.size()) {
                            indexOfYear = 0;
                        }
                        lblYear.setText(lstYear.get(indexOfYear));
                        UpdateMonthCalendar(lstMonth.get(indexOfMonth), Integer.valueOf(lstYear.get(indexOfYear)));
                        if (indexOfDay >= lstDay.size()) {
                            indexOfDay = lstDay.size() - 1;
                            lblDay.setText(lstDay.get(indexOfDay));
                        }
                    }

                }
                super.clicked(event, x, y);
            }
        };

        // Mirror of the plus listener for the three minus buttons, stepping each index down with
        // wrap to the end.
        ClickListener minusClick = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (event.getListenerActor().getUserObject().equals("btnMinus1")) {

                    indexOfMonth -= 1;
                    // Stepping before January goes to December, index 11.
                    if (indexOfMonth < 0) {
                        indexOfMonth = lstMonth.size() - 1;
                    }
                    lblMonth.setText(lstMonth.get(indexOfMonth));
                    UpdateMonthCalendar(lstMonth.get(indexOfMonth), Integer.valueOf(lstYear.get(indexOfYear)));
                    if (indexOfDay >= lstDay.size()) {
                        indexOfDay = lstDay.size() - 1;
                        lblDay.setText(lstDay.get(indexOfDay));
                    }
                } else if (event.getListenerActor().getUserObject().equals("btnMinus2")) {

                    indexOfDay -= 1;
                    // Stepping before day 1 goes to the last day of the current month, using the
                    // current list length.
                    if (indexOfDay < 0) {
                        indexOfDay = lstDay.size() - 1;
                    }
                    lblDay.setText(lstDay.get(indexOfDay));

                } else if (event.getListenerActor().getUserObject().equals("btnMinus3")) {

                    indexOfYear -= 1;
                    // Stepping before the oldest year jumps to the current year at index 119, and
                    // the day is then re-clamped as for plus.
                    if (indexOfYear < 0) {
                        indexOfYear = lstYear.size() - 1;
                    }
                    lblYear.setText(lstYear.get(indexOfYear));
                    UpdateMonthCalendar(lstMonth.get(indexOfMonth), Integer.valueOf(lstYear.get(indexOfYear)));
                    if (indexOfDay >= lstDay.size()) {
                        indexOfDay = lstDay.size() - 1;
                        lblDay.setText(lstDay.get(indexOfDay));
                    }

                }
                super.clicked(event, x, y);
            }
        };

        // Each listener instance is added to three buttons, so all per-wheel logic lives in its
        // tag checks.
        btnPlusMonth.addListener(plusClick);
        btnPlusDay.addListener(plusClick);
        btnPlusYear.addListener(plusClick);
        btnMinusMonth.addListener(minusClick);
        btnMinusDay.addListener(minusClick);
        btnMinusYear.addListener(minusClick);

    }

    /**
     * Replaces lstDay with "1".."n" for the named month and year, using the same leap rule as
     * initLstDayByMonthAndYear. The month must be one of the abbreviations in lstMonth; any other
     * string matches no branch and leaves the list as it was. Callers clamp indexOfDay afterwards,
     * because the list can shrink.
     */
    private void UpdateMonthCalendar(String month, Integer year) {

        // For example, "Feb" with 1900 reaches the 28-day branch, with 2000 the 29-day branch, and
        // with 2023 the final 28-day branch.
        if ((year % 4) == 0) {
            if ((year % 100) == 0) {
                if ((year % 400) == 0) {
                    if (month.equals("Jan") || month.equals("Mar") || month.equals("May") || month.equals("Jul") || month.equals("Aug") || month.equals("Oct") || month.equals("Dec")) {
                        lstDay.clear();
                        for (int i = 1; i <= 31; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month.equals("Apr") || month.equals("Jun") || month.equals("Sep") || month.equals("Nov")) {
                        lstDay.clear();
                        for (int i = 1; i <= 30; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    } else if (month.equals("Feb")) {
                        lstDay.clear();
                        for (int i = 1; i <= 29; i++) {
                            lstDay.add(String.valueOf(i));
                        }
                    }
                } else if (month.equals("Jan") || month.equals("Mar") || month.equals("May") || month.equals("Jul") || month.equals("Aug") || month.equals("Oct") || month.equals("Dec")) {
                    // Clearing before each fill keeps the list at exactly one month's length
                    // instead of appending to the previous one.
                    lstDay.clear();
                    for (int i = 1; i <= 31; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month.equals("Apr") || month.equals("Jun") || month.equals("Sep") || month.equals("Nov")) {
                    lstDay.clear();
                    for (int i = 1; i <= 30; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month.equals("Feb")) {
                    lstDay.clear();
                    for (int i = 1; i <= 28; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                }
            } else {
                if (month.equals("Jan") || month.equals("Mar") || month.equals("May") || month.equals("Jul") || month.equals("Aug") || month.equals("Oct") || month.equals("Dec")) {
                    lstDay.clear();
                    for (int i = 1; i <= 31; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month.equals("Apr") || month.equals("Jun") || month.equals("Sep") || month.equals("Nov")) {
                    lstDay.clear();
                    for (int i = 1; i <= 30; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                } else if (month.equals("Feb")) {
                    lstDay.clear();
                    for (int i = 1; i <= 29; i++) {
                        lstDay.add(String.valueOf(i));
                    }
                }
            }
        } else {
            if (month.equals("Jan") || month.equals("Mar") || month.equals("May") || month.equals("Jul") || month.equals("Aug") || month.equals("Oct") || month.equals("Dec")) {
                lstDay.clear();
                for (int i = 1; i <= 31; i++) {
                    lstDay.add(String.valueOf(i));
                }
            } else if (month.equals("Apr") || month.equals("Jun") || month.equals("Sep") || month.equals("Nov")) {
                lstDay.clear();
                for (int i = 1; i <= 30; i++) {
                    lstDay.add(String.valueOf(i));
                }
            } else if (month.equals("Feb")) {
                lstDay.clear();
                for (int i = 1; i <= 28; i++) {
                    lstDay.add(String.valueOf(i));
                }
            }
        }
    }

    /**
     * Add order defines the lstTTR indexes that initSpinWheel reads by number, so a reorder here
     * changes which texture each control uses.
     */
    private void initTexture() {

        lstTTR.add(assets.getImages("Calendar/spinwheelbg.png"));
        lstTTR.add(assets.getImages("Calendar/plusdefault.png"));
        lstTTR.add(assets.getImages("Calendar/plustouch.png"));
        lstTTR.add(assets.getImages("Calendar/minusdefault.png"));
        lstTTR.add(assets.getImages("Calendar/minustouch.png"));

    }

    /**
     * Despite the name, returns the whole displayed selection as "month/day/year" built from the
     * label texts, such as "Feb/28/2023", with the month as its three-letter abbreviation.
     */
    public String getDay() {
        return String.format("%1$s/%2$s/%3$s", lblMonth.getText(), lblDay.getText(), lblYear.getText());
    }


}
