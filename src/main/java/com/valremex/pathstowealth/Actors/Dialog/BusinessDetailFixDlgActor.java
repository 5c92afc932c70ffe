/*
 * Builds the upkeep dialog as a scene2d Group. The caller constructs it, which loads textures and
 * queues a fade-in, then sets the asset id, task model, available days and click listener, then
 * calls show. show reads upkeep data through the database services and lays out two bars. The
 * operational bar turns working days into upkeep points: automatically when the asset has a
 * manager and is at or above its maximum level, otherwise by dragging a knob. The infrastructure
 * bar turns dragged points into a cash cost. OK writes the shared drag results to the database,
 * fades out, calls ConfirmActor and removes the group; Cancel calls CancelActor and removes it
 * without writing.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BizUserAssetTaskModel;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpkeepAssetInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

/**
 * Every child actor is added to this group at the group's own origin, so positions computed from
 * one image are in the same space as every other image and as the drag listeners' x values.
 */
public class BusinessDetailFixDlgActor extends Group {
    Image imgBgMain;
    Image imgBorderContentTop, imgBorderContentMidle1, imgBorderContentMidle2, imgBorderContentMidle3, imgBorderContentMidle4,  imgBorderContentBot;
    Image imgBorderTop, imgBorderBot;
    Label lblTitle, lblNote, lblTotalUpKeep;
    Label lblCashBalance, lblAvailableDay;
    Label lblTitleOperationFixByDays, lblOperationFixByDays, lblWorkingDay;
    Label lblTitleOperationFixByMoney, lblOperationFixByMoney, lblCashForFix;
    Image imgWorkingDay;
    Image imgCashForFix;
    ImageButton btnOk, btnCancel;
    /**
     * Cash cost chosen on the infrastructure bar: upkeep_money times the dragged points, rounded.
     * It is reset to 0 when the knob returns to its start, and OK charges it only when it is above
     * 0.
     */
    double moneyCash;
    double moneyDept;
    double  moneyCanPay, moneyDeptPay;
    double moneyIncome;
    double moneyInterest;

    int percentOperational; // from db
    int percentInfrastructureDay; // from db
    /**
     * Operational percentage shown in the operation label: the stored value, or that value plus
     * the automatic points when managed. The drag handler adds dragged points to it for display
     * only.
     */
    int operationFix;
    /**
     * Working days the caller makes available. The operational drag never commits more days than
     * this, and no drag handler runs while it is 0.
     */
    private int availableDays;

    /**
     * True when the asset's level is not below the maximum level the task services report for it.
     * Together with a manager count above 0, it switches the operational bar from dragging to
     * automatic filling.
     */
    private boolean isMaxLevel;
    private int userAssetId;
    /**
     * Supplies the asset id, level and manager count. The builders call getManager on it directly,
     * so it must be set before show.
     */
    private TaskAssetListModel taskAssetListModel;
    private TaskAssetServices taskAssetServices;
    private BusinessAssetServices businessAssetServices;
    /**
     * Row loaded by user asset id in show. It supplies stored operational and infrastructure
     * upkeep, upkeep_time (days per point) and upkeep_money (cash per point). The percentage reads
     * fall back to 0 when it is null, but the drag and managed paths read it unguarded.
     */
    private UpkeepAssetInfo upkeepAssetInfo;

    /**
     * Days consumed by the chosen operational points, kept as a float while dragging. OK rounds it
     * and writes it to the task only when it is above 0.
     */
    private float require_days;
    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;
    /**
     * Must be set before OK is pressed, because the confirm step calls it unguarded. Cancel skips
     * the call when it is null.
     */
    private IClickActorListener iClickActorListener;

    Assets assets;
    SizeUtils sizeUtils;

    /**
     * Read when show builds its labels and again by the operational drag handler, so it must be
     * set before show.
     */
    public void setAvailableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    /**
     * Receives ConfirmActor after OK has written to the database, or CancelActor when Cancel is
     * pressed.
     */
    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Key for the upkeep row, the task row and the upkeep write, so it has to be set before show.
     */
    public void setUserAssetId(int userAssetId) {
        this.userAssetId = userAssetId;
    }

    public void setTaskAssetListModel(TaskAssetListModel taskAssetListModel) {
        this.taskAssetListModel = taskAssetListModel;
    }

    /**
     * Only loads textures and queues the fade; no actor exists until show runs. The money fields
     * set below are not read by any code in this class.
     */
    public BusinessDetailFixDlgActor(Assets assets, final SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;

        require_days = 0;
        percentOperational = 1;
        percentInfrastructureDay = 1;
        moneyCash = 0;
        moneyDept = 1600;
        moneyCanPay = 900;
        moneyDeptPay = 0;
        moneyIncome = 600;
        moneyInterest = 16;

        addTexture();
        // The sequence waits 0.1 s, then animates the group's alpha toward 1 over 0.5 s. It only
        // advances once the group is on a stage that calls act.
        addAction(Actions.sequence(Actions.delay(0.1f),
                Actions.fadeIn(0.5f)));
    }

    /**
     * Everything here depends on the setters having been called first. The preference and sound
     * loaded here are reused by both button handlers.
     */
    public void show(){
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");

        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        businessAssetServices = new BusinessAssetServices(Finance.iSqliteDatabase);

        // Loaded before any section is built, because the operational and infrastructure sections
        // both take their starting percentages from it.
        upkeepAssetInfo = businessAssetServices.getUpkeepAssetInfo(userAssetId);

        //check max level asset
        int maxMlevelAsset = taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0;
        // With no task model, both levels are 0, so the test below treats the asset as at its
        // maximum level.
        int curMLevel = taskAssetListModel != null ? taskAssetListModel.getLevel() : (byte) 0;
        if (maxMlevelAsset > curMLevel){
            isMaxLevel = false;
        } else {
            isMaxLevel = true;
        }

        // The order matters because each step positions its actors from ones made earlier. The
        // border sits on the background, the title and content frames sit on the top border, the
        // content sits in the content frames, and the buttons sit on the bottom border.
        addBgMain();
        addBorder();
        addTitle();
        addBorderContent();
        addContent();
        addBtnOkCancel();
    }

    /**
     * Both buttons scale their drawables by sizeUtils.scale and share one row. OK commits the
     * choices and Cancel discards them.
     */
    private void addBtnOkCancel() {
        TextureRegionDrawable drawableOk = new TextureRegionDrawable(ttrBtnOkDefault);
        drawableOk.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        drawableOk.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable drawableOkTouch = new TextureRegionDrawable(ttrBtnOkTouch);
        drawableOkTouch.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        drawableOkTouch.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);
        btnOk = new ImageButton(drawableOk, drawableOkTouch);
        // The OK button's right edge sits 20 scaled pixels left of the bottom border's centre. Its
        // vertical centre is 67 scaled pixels above that border's bottom, and Cancel mirrors it on
        // the right.
        btnOk.setX(imgBorderBot.getX() + imgBorderBot.getWidth() / 2 - btnOk.getWidth() - 20 * sizeUtils.scaleX);
        btnOk.setY(imgBorderBot.getY() + 67 * sizeUtils.scaleY - btnOk.getHeight() / 2);
        btnOk.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Touch is disabled at once, so a second tap cannot queue a second write sequence
                // while the fade-out is running.
                btnOk.setTouchable(Touchable.disabled);

                if (pref == null){
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) soundClick.play();

                // A SequenceAction moves to its next step only when the current one returns true.
                // The database step writes three things: the task's remaining days when the task
                // type is 2 and days were chosen, the two dragged deltas (not the totals) through
                // upgradeUpkeep, and the cash cost when it is above 0.
                addAction(Actions.sequence(new Action() {
                            @Override
                            public boolean act(float delta) {
                                try {
                                    //update the task's remaining days
                                    BizUserAssetTaskModel bizUserAssetTaskModel = businessAssetServices.getBizUserAssetTaskModel(userAssetId);
                                    if (bizUserAssetTaskModel != null){
                                        if (bizUserAssetTaskModel.getType() == 2 & require_days > 0) {
                                            // The float day count is rounded here, so 17.6 chosen
                                            // days are stored as 18.
                                            businessAssetServices.updateUserAssetTask(bizUserAssetTaskModel.getId(), Math.round(require_days));
                                        }
                                    }

                                    //upgrade upkeep info to DB
                                    businessAssetServices.upgradeUpkeep(percentInfrastDrag, percentOperationalDrag, userAssetId);

                                    //update user money
                                    if (moneyCash > 0) {
                                        // The user's money is updated with the same rounded cost
                                        // that the cash label showed.
                                        businessAssetServices.updateMoneyUser(MainScreen.baseUserModel.getId(), Math.round(moneyCash));
                                    }

                                    return true;
                                } catch (Exception ex) {
                                    // Only the exception message is printed. The step then returns
                                    // false, so the sequence retries the writes on every frame and
                                    // neither the fade-out nor the confirm step runs until they
                                    // succeed.
                                    System.out.println(ex.getMessage());
                                }
                                return false;
                            }
                        },
                        Actions.fadeOut(0.5f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                // Runs only after the writes returned true and the 0.5 s fade-out
                                // has finished. The listener is notified before the group removes
                                // itself.
                                iClickActorListener.ConfirmActor();
                                dispose();
                            }
                        }));
            }
        });

        TextureRegionDrawable drawableCancel = new TextureRegionDrawable(ttrBtnCancel);
        drawableCancel.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        drawableCancel.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable drawableCancelTouch = new TextureRegionDrawable(ttrBtnCancelTouch);
        drawableCancelTouch.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        drawableCancelTouch.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);
        btnCancel = new ImageButton(drawableCancel, drawableCancelTouch);
        // Cancel is placed 20 scaled pixels right of centre and copies OK's y, so it must be built
        // after OK.
        btnCancel.setPosition(imgBorderBot.getX() + imgBorderBot.getWidth() / 2 + 20 * sizeUtils.scaleX, btnOk.getY());
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null){
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) soundClick.play();

                // Cancel writes nothing and does not fade; any dragged values are simply dropped
                // along with the group.
                if (iClickActorListener != null) iClickActorListener.CancelActor();
                dispose();
            }
        });
        addActor(btnOk);
        addActor(btnCancel);
    }

    /**
     * One LabelStyle object is passed through every section, and each builder switches its font
     * before making a label. The order is required: the note supplies the left margin, the time
     * section creates lblWorkingDay (whose size the cash label borrows) and sets the operational
     * fields that the total label reads.
     */
    private void addContent() {
        Label.LabelStyle style = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));

        addInformationUpKeep(style);
        addAvailableDayAndCashBalance(style);
        addFuntionFixByTime(style);
        addFunctionFixByMoney(style);
    }

    /**
     * Uses the third content frame. The stored infrastructure percentage becomes both the label
     * and the fixed left end of the money bar, which means points can only be added.
     */
    private void addFunctionFixByMoney(Label.LabelStyle style) {
        style.font = assets.getFonts(FontNames.KVNormal30);
        lblTitleOperationFixByMoney = new Label("Infrastructure maintenance: ", style);
        lblTitleOperationFixByMoney.setFontScale(sizeUtils.scale);
        lblTitleOperationFixByMoney.setColor(Color.valueOf("#ffd83a"));
        lblTitleOperationFixByMoney.setWidth(lblTitleOperationFixByMoney.getWidth() * sizeUtils.scale);
        lblTitleOperationFixByMoney.setAlignment(Align.left);
        lblTitleOperationFixByMoney.setX(lblNote.getX());
        lblTitleOperationFixByMoney.setY(imgBorderContentMidle3.getY() + imgBorderContentMidle3.getHeight() - lblTitleOperationFixByMoney.getHeight() - 10 * sizeUtils.scaleY);

        // A missing upkeep row gives 0%, so the bar starts empty.
        byte infrastrUpkeep = upkeepAssetInfo != null ? upkeepAssetInfo.getInfrastructure_upkeep() : 0;
        percentInfrastructureDay = infrastrUpkeep;
        style.font = assets.getFonts(FontNames.KVBold30);
        lblOperationFixByMoney = new Label(infrastrUpkeep + "%", style);
        lblOperationFixByMoney.setFontScale(sizeUtils.scale);
        lblOperationFixByMoney.setColor(Color.valueOf("#ffd83a"));
        lblOperationFixByMoney.setWidth(lblOperationFixByMoney.getWidth() * sizeUtils.scale);
        lblOperationFixByMoney.setAlignment(Align.left);
        // The value label starts where the title label ends, on the same line.
        lblOperationFixByMoney.setX(lblTitleOperationFixByMoney.getX() + lblTitleOperationFixByMoney.getWidth());
        lblOperationFixByMoney.setY(lblTitleOperationFixByMoney.getY());

        addActor(lblTitleOperationFixByMoney);
        addActor(lblOperationFixByMoney);

        addMoneyMaintain(style);
        addProgressBarForMoney();
        addTotalUpKeep(style);
    }

    /**
     * The initial total is the integer mean of stored infrastructure and the operational percent,
     * which may already include automatic points. For example, 70 and 85 give 155 / 2 = 77. If
     * either value is 0, the total shows 0.
     */
    private void addTotalUpKeep(Label.LabelStyle style) {
        long infrasUpKeep = upkeepAssetInfo != null ? upkeepAssetInfo.getInfrastructure_upkeep() : 0;

        long value = 0;
        // The drag handlers later replace this text with (infrastructure + its drag + operational
        // + its drag) / 2.
        if(infrasUpKeep > 0 && percentOperational > 0){
            value = (infrasUpKeep + percentOperational) / 2;
        }

        lblTotalUpKeep = new Label("Total upkeep:" + value + "%", style);
        lblTotalUpKeep.setFontScale(sizeUtils.scale);
        lblTotalUpKeep.setColor(Color.valueOf("#ffd83a"));
        lblTotalUpKeep.setAlignment(Align.bottom);
        lblTotalUpKeep.setWidth(lblTotalUpKeep.getWidth() * sizeUtils.scale);
        lblTotalUpKeep.setX(lblNote.getX());
        lblTotalUpKeep.setY(imgBorderContentMidle4.getY());

        addActor(lblTotalUpKeep);
    }

    /**
     * The cash icon sits at the bottom-left of the third frame, and the cost label sits 10 scaled
     * pixels to its right. At the first show, moneyCash is still 0 from the constructor.
     */
    private void addMoneyMaintain(Label.LabelStyle style) {
        lblCashForFix = new Label(ConvertMoney.formatK(moneyCash), style);
        lblCashForFix.setFontScale(sizeUtils.scale);
        // Width and vertical centring are taken from lblWorkingDay, so the time section must
        // already exist.
        lblCashForFix.setWidth(lblWorkingDay.getWidth() * sizeUtils.scale);

        imgCashForFix = new Image(ttrCashForFix);
        imgCashForFix.setSize(ttrCashForFix.getRegionWidth() * sizeUtils.scale, ttrCashForFix.getRegionHeight() * sizeUtils.scale);
        imgCashForFix.setX(lblNote.getX());
        imgCashForFix.setY(imgBorderContentMidle3.getY());

        lblCashForFix.setX(imgCashForFix.getX() + imgCashForFix.getWidth() + 10 * sizeUtils.scaleX);
        lblCashForFix.setY(imgCashForFix.getY() + imgCashForFix.getHeight() / 2 - lblWorkingDay.getHeight() / 2);

        addActor(imgCashForFix);
        addActor(lblCashForFix);
    }

    /**
     * Empty track, filled part and draggable knob of the infrastructure bar; the drag handler
     * rebuilds the filled part.
     */
    Image imgProgressDeptEmptyMoney, imgProgressDeptMoney, imgBtnDragProgressMoney;
    /**
     * Whole points added by dragging the infrastructure knob. It is 0 until the knob moves, and OK
     * passes it to upgradeUpkeep.
     */
    int percentInfrastDrag;
    /**
     * The track is centred in the third frame. The fill is a left-anchored crop of the fill
     * texture, and the knob is wrapped in its own group so the drag listener is hit-tested only on
     * the knob.
     */
    private void addProgressBarForMoney() {
        imgProgressDeptEmptyMoney = new Image(ttrProgressDeptEmpty);
        imgProgressDeptEmptyMoney.setSize(ttrProgressDeptEmpty.getRegionWidth() * sizeUtils.scaleX, ttrProgressDeptEmpty.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptEmptyMoney.setX(imgBorderContentMidle3.getX() + imgBorderContentMidle3.getWidth() / 2 - imgProgressDeptEmptyMoney.getWidth() / 2);
        // Centres the track vertically in the space left between the cash icon below and the title
        // label above.
        imgProgressDeptEmptyMoney.setY(imgCashForFix.getY() + imgCashForFix.getHeight() + (imgBorderContentMidle3.getHeight() - imgCashForFix.getHeight() - lblTitleOperationFixByMoney.getHeight()) / 2 - imgProgressDeptEmptyMoney.getHeight() / 2);

        // The fill is cropped at 5 texture pixels per percent and 23 pixels high, so 60% gives a
        // 300 × 23 region before scaling by scaleX and scaleY.
        int progressPtr = percentInfrastructureDay * 5;
        TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, progressPtr, 23);
        imgProgressDeptMoney = new Image(regionProgress);
        imgProgressDeptMoney.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptMoney.setX(imgProgressDeptEmptyMoney.getX());
        imgProgressDeptMoney.setY(imgProgressDeptEmptyMoney.getY());

        // Debug drawing outlines this group and its knob on screen.
        final Group groupControl = new Group();
        groupControl.setDebug(true);

        imgBtnDragProgressMoney = new Image(ttrBtnDragProgress);
        imgBtnDragProgressMoney.setSize(ttrBtnDragProgress.getRegionWidth() * sizeUtils.scale, ttrBtnDragProgress.getRegionHeight() * sizeUtils.scale);
        // The knob is centred on the right end of the fill, which is the stored percentage.
        imgBtnDragProgressMoney.setPosition(imgProgressDeptEmptyMoney.getX() + imgProgressDeptMoney.getWidth() - imgBtnDragProgressMoney.getWidth() / 2, imgProgressDeptEmptyMoney.getY() + imgProgressDeptEmptyMoney.getHeight() / 2 - imgBtnDragProgressMoney.getHeight() / 2);
        groupControl.addActor(imgBtnDragProgressMoney);
        // The wrapper group stays at its default origin, so x in drag arrives in the same
        // coordinates as the track's X.
        groupControl.addListener(new DragListener(){
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);

                // Right limit: the track's end minus half the knob's region width scaled by
                // scaleX.
                float xEnd = imgProgressDeptEmptyMoney.getX() + imgProgressDeptEmptyMoney.getWidth() - ttrBtnDragProgress.getRegionWidth() * sizeUtils.scaleX / 2;
                // Left limit: the knob position at the stored percentage, so dragging can never
                // lower infrastructure below its stored value.
                float xStart = imgProgressDeptEmptyMoney.getX() + imgProgressDeptEmptyMoney.getWidth()/100 * percentInfrastructureDay - ttrBtnDragProgress.getRegionWidth() * sizeUtils.scaleX / 2;

                // Track pixels per point. With a 500-pixel track and a 30-pixel knob this is (500
                // − 15) / 100 = 4.85. Then x = xStart + 97 gives 20 points, and the label shows
                // stored + 20.
                float eachPercent = ((imgProgressDeptEmptyMoney.getWidth() - ttrBtnDragProgress.getRegionWidth() * sizeUtils.scaleX / 2) / 100);
                if (x >=  xStart && x <= xEnd){
                    // Inside the limits the knob follows the pointer. The fill is recropped so it
                    // ends at the knob's centre, using the on-screen distance as the crop width.
                    imgBtnDragProgressMoney.setX(x);
                    //set drawable for progress dept
                    TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressMoney.getX() - imgProgressDeptEmptyMoney.getX() + imgBtnDragProgressMoney.getWidth() / 2), 23);
                    imgProgressDeptMoney.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                    imgProgressDeptMoney.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                    imgProgressDeptMoney.setX(imgProgressDeptEmptyMoney.getX());
                    imgProgressDeptMoney.setY(imgProgressDeptEmptyMoney.getY());

                    //set money cash while dragging
                    float value = ((x - xStart) / eachPercent);
                    // Cash follows every point added while dragging. The
                    // cost is upkeep_money per point: at 500 per point, 12.4 points costs 6200.
                    lblCashForFix.setText(ConvertMoney.formatK(Math.round(upkeepAssetInfo.getUpkeep_money() * value)));
                    // Kept for the OK handler, and rounded the same way as the label text.
                    moneyCash = Math.round(upkeepAssetInfo.getUpkeep_money() * value);

                    //update total upkeep
                    percentInfrastDrag = Math.round(value);
                    // Integer mean of both stored values plus both drag deltas, recomputed
                    // whenever either bar moves.
                    int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                    lblTotalUpKeep.setText("Total upkeep:"+String.valueOf(totalInt) + "%");
                    //set upkeep drag
                    lblOperationFixByMoney.setText((percentInfrastructureDay + percentInfrastDrag) + "%");

                } else {
                    // Past the left limit the knob snaps to xStart, and the cost, the drag delta
                    // and moneyCash all return to 0, so OK charges nothing.
                    if (x <= xStart){
                        imgBtnDragProgressMoney.setX(xStart);
                        TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressMoney.getX() - imgProgressDeptEmptyMoney.getX() + imgBtnDragProgressMoney.getWidth() / 2), 23);
                        imgProgressDeptMoney.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                        imgProgressDeptMoney.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                        imgProgressDeptMoney.setX(imgProgressDeptEmptyMoney.getX());
                        imgProgressDeptMoney.setY(imgProgressDeptEmptyMoney.getY());

                        lblCashForFix.setText("$ 0");
                        //set upkeep drag
                        percentInfrastDrag = 0;
                        //update total upkeep
                        int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                        lblTotalUpKeep.setText("Total upkeep:"+String.valueOf(totalInt) + "%");

                        //set cash money = 0
                        moneyCash = 0;

                        lblOperationFixByMoney.setText((percentInfrastructureDay + percentInfrastDrag) + "%");

                    } else if (x >= xEnd){
                        // Past the right limit the knob snaps to xEnd, and points and cost are
                        // taken from the full remaining track length.
                        imgBtnDragProgressMoney.setX(xEnd);
                        TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressMoney.getX() - imgProgressDeptEmptyMoney.getX() + imgBtnDragProgressMoney.getWidth() / 2), 23);
                        imgProgressDeptMoney.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                        imgProgressDeptMoney.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                        imgProgressDeptMoney.setX(imgProgressDeptEmptyMoney.getX());
                        imgProgressDeptMoney.setY(imgProgressDeptEmptyMoney.getY());

                        //set money cash while dragging
                        float value = xEnd - xStart;
                        // For example, with a stored 60%, a 500-pixel track and a 30-pixel knob,
                        // the remaining 200 pixels divided by 4.85 give about 41.2 points, priced
                        // at upkeep_money each.
                        lblCashForFix.setText(ConvertMoney.formatK(Math.round(upkeepAssetInfo.getUpkeep_money() * (value / eachPercent) )));
                        moneyCash = Math.round(upkeepAssetInfo.getUpkeep_money() * (value / eachPercent));

                        //set upkeep drag
                        percentInfrastDrag = Math.round(value / eachPercent);

                        //update total upkeep
                        int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                        lblTotalUpKeep.setText("Total upkeep:"+String.valueOf(totalInt) + "%");

                        lblOperationFixByMoney.setText((percentInfrastructureDay + percentInfrastDrag) + "%");
                    }
                }
            }
        });

        addActor(imgProgressDeptEmptyMoney);
        addActor(imgProgressDeptMoney);
        addActor(groupControl);
    }

    /**
     * Uses the second content frame. When the asset has a manager and is at its maximum level, the
     * shown percentage already includes the points that the available days buy.
     */
    private void addFuntionFixByTime(Label.LabelStyle style) {
        //title
        style.font = assets.getFonts(FontNames.KVNormal30);
        lblTitleOperationFixByDays = new Label("Operation management: ", style);
        lblTitleOperationFixByDays.setFontScale(sizeUtils.scale);
        lblTitleOperationFixByDays.setColor(Color.valueOf("#ffd83a"));
        lblTitleOperationFixByDays.setWidth(lblTitleOperationFixByDays.getWidth() * sizeUtils.scale);
        lblTitleOperationFixByDays.setAlignment(Align.left);
        lblTitleOperationFixByDays.setX(lblNote.getX());
        lblTitleOperationFixByDays.setY(imgBorderContentMidle2.getY() + imgBorderContentMidle2.getHeight() - lblTitleOperationFixByDays.getHeight() - 10 * sizeUtils.scaleY);
        //content

        if (upkeepAssetInfo != null){
            // Starts from the stored operational upkeep. Without a row it keeps its previous
            // value, which is 0 on the first show.
            operationFix = upkeepAssetInfo.getOperational_upkeep();
        }
        if (taskAssetListModel.getManager() > 0 && isMaxLevel){
            // Points bought by the available days, rounded: 30 days at 1.5 days per point give 20
            // points. An upkeep_time of 0 gives an infinite quotient, which rounds to
            // Integer.MAX_VALUE and is then capped below.
            int opDay = Math.round((float) availableDays / upkeepAssetInfo.getUpkeep_time());
            // The gain is capped so the total cannot pass 100. With a stored 90 the cap is 10, so
            // those 20 points show as 100%.
            int maxUpkeep = 100 - operationFix;

            if (opDay <= maxUpkeep){
                opDay += operationFix;
            } else {
                opDay = operationFix + maxUpkeep;
            }

            operationFix = opDay;
        }

        style.font = assets.getFonts(FontNames.KVBold30);
        lblOperationFixByDays = new Label(operationFix + "%", style);
        lblOperationFixByDays.setFontScale(sizeUtils.scale);
        lblOperationFixByDays.setColor(Color.valueOf("#ffd83a"));
        lblOperationFixByDays.setWidth(lblOperationFixByDays.getWidth() * sizeUtils.scale);
        lblOperationFixByDays.setAlignment(Align.left);
        lblOperationFixByDays.setX(lblTitleOperationFixByDays.getX() + lblTitleOperationFixByDays.getWidth());
        lblOperationFixByDays.setY(lblTitleOperationFixByDays.getY());

        addActor(lblTitleOperationFixByDays);
        addActor(lblOperationFixByDays);

        addWorkingDay(style);
        addProgressBarForTime();
    }

    /**
     * In the managed case, all available days are shown as used. Otherwise the label starts at 0
     * days and the drag handler updates it. addProgressBarForTime may overwrite it when the cap
     * applies.
     */
    private void addWorkingDay(Label.LabelStyle style) {
        int upkRequire = 0;
        // Same managed-and-maximum-level test used throughout the operational section; it must
        // agree with the one in addProgressBarForTime.
        if (taskAssetListModel.getManager() > 0 && isMaxLevel){
            upkRequire = availableDays;

        }

        lblWorkingDay = new Label(upkRequire + " days", style);
        lblWorkingDay.setFontScale(sizeUtils.scale);
        lblWorkingDay.setWidth(lblWorkingDay.getWidth() * sizeUtils.scale);

        imgWorkingDay = new Image(ttrWorkingDay);
        imgWorkingDay.setSize(ttrWorkingDay.getRegionWidth() * sizeUtils.scale, ttrWorkingDay.getRegionHeight() * sizeUtils.scale);
        imgWorkingDay.setX(lblNote.getX());
        imgWorkingDay.setY(imgBorderContentMidle2.getY());

        lblWorkingDay.setX(imgWorkingDay.getX() + imgWorkingDay.getWidth() + 10 * sizeUtils.scaleX);
        lblWorkingDay.setY(imgWorkingDay.getY() + imgWorkingDay.getHeight() / 2 - lblWorkingDay.getHeight() / 2);

        addActor(imgWorkingDay);
        addActor(lblWorkingDay);
    }

    /**
     * Empty track, filled part and knob of the operational bar. In the managed case the knob has
     * no listener and stays fixed.
     */
    Image imgProgressDeptEmptyDay, imgProgressDeptDay, imgBtnDragProgressDay;
    /**
     * Operational points added to the stored value. Set automatically when managed (and capped),
     * or by dragging otherwise. OK passes it to upgradeUpkeep.
     */
    int percentOperationalDrag;
    /**
     * Lays out the operational bar like the money bar. In the managed case it also fixes
     * require_days and the drag delta. In the unmanaged case it attaches a drag handler that
     * prices points in days instead of cash.
     */
    private void addProgressBarForTime() {
        imgProgressDeptEmptyDay = new Image(ttrProgressDeptEmpty);
        imgProgressDeptEmptyDay.setSize(ttrProgressDeptEmpty.getRegionWidth() * sizeUtils.scaleX, ttrProgressDeptEmpty.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptEmptyDay.setX(imgBorderContentMidle2.getX() + imgBorderContentMidle2.getWidth() / 2 - imgProgressDeptEmptyDay.getWidth() / 2);
        imgProgressDeptEmptyDay.setY(imgWorkingDay.getY() + imgWorkingDay.getHeight() + (imgBorderContentMidle2.getHeight() - imgWorkingDay.getHeight() - lblTitleOperationFixByDays.getHeight()) / 2 - imgProgressDeptEmptyDay.getHeight() / 2);

        if (upkeepAssetInfo != null){
            // percentOperational starts from the stored value here. In the managed case it is
            // raised below, and the fill and the total both use the raised value.
            percentOperational = upkeepAssetInfo.getOperational_upkeep();
        }

        int maxUpkeep = 0;
        if (taskAssetListModel.getManager() > 0 && isMaxLevel){
            // Recomputed the same way addAvailableDayAndCashBalance did, this time to set the
            // fill.
            percentOperationalDrag = Math.round((float) availableDays / upkeepAssetInfo.getUpkeep_time());
            maxUpkeep = 100 - percentOperational;

            if (percentOperationalDrag <= maxUpkeep){
                percentOperational = percentOperationalDrag + percentOperational;
            } else {
                // When the days buy more than the cap, only the cap is added, and the days label
                // is rewritten to the days the cap needs. For example, a cap of 10 at 1.5 days per
                // point gives 15 days.
                percentOperational += maxUpkeep;

                int opDays = Math.round((float) maxUpkeep * upkeepAssetInfo.getUpkeep_time());
                lblWorkingDay.setText(opDays + " days");
            }
        }

        // 5 texture pixels per percent, as on the money bar.
        int progressPtr = percentOperational * 5;
        TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, progressPtr, 23);
        imgProgressDeptDay = new Image(regionProgress);
        imgProgressDeptDay.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
        imgProgressDeptDay.setX(imgProgressDeptEmptyDay.getX());
        imgProgressDeptDay.setY(imgProgressDeptEmptyDay.getY());

        final Group groupControl = new Group();
        groupControl.setDebug(true);

        imgBtnDragProgressDay = new Image(ttrBtnDragProgress);
        imgBtnDragProgressDay.setSize(ttrBtnDragProgress.getRegionWidth() * sizeUtils.scale, ttrBtnDragProgress.getRegionHeight() * sizeUtils.scale);
        // The knob sits at the end of the fill, which already includes any automatic points.
        imgBtnDragProgressDay.setPosition(imgProgressDeptEmptyDay.getX() + imgProgressDeptDay.getWidth() - imgBtnDragProgressDay.getWidth() / 2, imgProgressDeptEmptyDay.getY() + imgProgressDeptEmptyDay.getHeight() / 2 - imgBtnDragProgressDay.getHeight() / 2);
        groupControl.addActor(imgBtnDragProgressDay);
        //days applied automatically when managed, otherwise chosen by dragging

        if (taskAssetListModel.getManager() > 0 && isMaxLevel) {
            // Managed case: within the cap, all available days are committed. Past the cap, only
            // the cap's days are committed, and the delta is clamped to the cap so OK writes the
            // capped value.
            if (percentOperationalDrag <= maxUpkeep) {
                require_days = availableDays;
            } else {
                require_days = Math.round((float) maxUpkeep * upkeepAssetInfo.getUpkeep_time());
                percentOperationalDrag = maxUpkeep;
            }
        } else {
            // Attached only when the bar is not filled automatically. The knob's local coordinates
            // match the track's, because the wrapper group stays at the origin.
            groupControl.addListener(new DragListener() {
                @Override
                public void drag (InputEvent event, float x, float y, int pointer){
                    super.drag(event, x, y, pointer);

                    // With no available days there is nothing to spend, so the knob ignores drags.
                    if (availableDays > 0) {
                        float xEnd = imgProgressDeptEmptyDay.getX() + imgProgressDeptEmptyDay.getWidth() - imgBtnDragProgressDay.getWidth() / 2;
                        // The left limit is the stored percentage, so only added points can be
                        // chosen. Here percentOperational has not been raised, because the managed
                        // path is excluded.
                        float xStart = imgProgressDeptEmptyDay.getX() + imgProgressDeptEmptyDay.getWidth() / 100 * percentOperational - imgBtnDragProgressDay.getWidth() / 2;

                        // Pixels per point use the knob's actual scaled width. The money bar uses
                        // the knob region width times scaleX.
                        float eachPercent = (imgProgressDeptEmptyDay.getWidth() - imgBtnDragProgressDay.getWidth() / 2) / 100;
                        if (x >= xStart && x <= xEnd) {
                            float value = ((x - xStart) / eachPercent);
                            // A move that would need more days than available is refused: the knob
                            // stays where it was and only a message is printed.
                            if (upkeepAssetInfo.getUpkeep_time() * value <= availableDays) {
                                imgBtnDragProgressDay.setX(x);
                                // Days for the dragged points: 12 points at 1.5 days per point
                                // give 18 days. The available-days label then shows availableDays
                                // − 18.
                                require_days = (upkeepAssetInfo.getUpkeep_time() * value);
                                //set drawable for progress dept
                                TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressDay.getX() - imgProgressDeptEmptyDay.getX() + imgBtnDragProgressDay.getWidth() / 2), 23);
                                imgProgressDeptDay.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                                imgProgressDeptDay.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                                imgProgressDeptDay.setX(imgProgressDeptEmptyDay.getX());
                                imgProgressDeptDay.setY(imgProgressDeptEmptyDay.getY());


                                // At 100 or more the operation label keeps its last text, so it
                                // never shows a value above 99 from this branch.
                                if (Math.round(value) + operationFix < 100) {
                                    lblOperationFixByDays.setText((Math.round(value) + operationFix) + "%");
                                }
                                lblWorkingDay.setText(String.valueOf(Math.round(require_days)) + " days");


                                //update total upkeep
                                percentOperationalDrag = Math.round(value);
                                int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                                lblTotalUpKeep.setText("Total upkeep:" + String.valueOf(totalInt) + "%");

                                // Shows the days left after the rounded choice. The stored
                                // availableDays itself is never reduced.
                                lblAvailableDay.setText("Available days:" + (availableDays - Math.round(require_days)));
                            } else {
                                System.out.println("Normal Warning " + require_days);
                            }
                        } else {
                            if (x <= xStart) {
                                // Snapping to the start frees every day, so the check that follows
                                // always passes while availableDays is above 0.
                                require_days = 0;

                                if (require_days <= availableDays) {
                                    imgBtnDragProgressDay.setX(xStart);
                                    TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressDay.getX() - imgProgressDeptEmptyDay.getX() + imgBtnDragProgressDay.getWidth() / 2), 23);
                                    imgProgressDeptDay.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                                    imgProgressDeptDay.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                                    imgProgressDeptDay.setX(imgProgressDeptEmptyDay.getX());
                                    imgProgressDeptDay.setY(imgProgressDeptEmptyDay.getY());

                                    lblWorkingDay.setText("0 days");
                                    //set upkeep drag
                                    lblOperationFixByDays.setText(operationFix + "%");
                                    percentOperationalDrag = 0;
                                    //update total upkeep
                                    int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                                    lblTotalUpKeep.setText("Total upkeep:" + String.valueOf(totalInt) + "%");

                                    lblAvailableDay.setText("Available days:" + (availableDays - Math.round(require_days)));
                                } else {
                                    System.out.println("Min Warning " + require_days);
                                }
                            } else if (x >= xEnd) {
                                // Measured in pixels here and converted to points by dividing by
                                // eachPercent in the next lines.
                                float value = xEnd - xStart;
                                // The full track is taken only when its points fit the available
                                // days. Otherwise the knob stays where it was.
                                if ((upkeepAssetInfo.getUpkeep_time() * (value / eachPercent)) <= availableDays) {
                                    imgBtnDragProgressDay.setX(xEnd);
                                    require_days = upkeepAssetInfo.getUpkeep_time() * (value / eachPercent);
                                    TextureRegion regionProgress = new TextureRegion(ttrProgressDept, 0, 0, (int) (imgBtnDragProgressDay.getX() - imgProgressDeptEmptyDay.getX() + imgBtnDragProgressDay.getWidth() / 2), 23);
                                    imgProgressDeptDay.setDrawable(new TextureRegionDrawable(new TextureRegion(regionProgress)));
                                    imgProgressDeptDay.setSize(regionProgress.getRegionWidth() * sizeUtils.scaleX, regionProgress.getRegionHeight() * sizeUtils.scaleY);
                                    imgProgressDeptDay.setX(imgProgressDeptEmptyDay.getX());
                                    imgProgressDeptDay.setY(imgProgressDeptEmptyDay.getY());

                                    lblWorkingDay.setText(String.valueOf(Math.round(require_days)) + " days");
                                    // The right limit is treated as full operation, so the label
                                    // is set to 100% directly instead of being computed.
                                    lblOperationFixByDays.setText("100%");
                                    percentOperationalDrag = Math.round(value / eachPercent);
                                     //update total upkeep
                                    int totalInt = (percentInfrastructureDay + percentInfrastDrag + percentOperational + percentOperationalDrag) / 2;
                                    lblTotalUpKeep.setText("Total upkeep:" + String.valueOf(totalInt) + "%");

                                    lblAvailableDay.setText("Available days:" + (availableDays - Math.round(require_days)));
                                } else {
                                    System.out.println("Max Warning " + require_days);
                                }
                            }
                        }
                    }
                }
            });
        }

        addActor(imgProgressDeptEmptyDay);
        addActor(imgProgressDeptDay);
        addActor(groupControl);
    }

    /**
     * Places cash balance and available days at the bottom of the first frame, with available days
     * 10 scaled pixels above the balance. The available-days label is later rewritten by the
     * operational drag.
     */
    private void addAvailableDayAndCashBalance(Label.LabelStyle style) {
        style.font = assets.getFonts(FontNames.KVBold30);
        // Reads the current user's money from the shared base user model on MainScreen at build
        // time. Dragging does not change it.
        lblCashBalance = new Label("Cash balance:"+ ConvertMoney.formatK(MainScreen.baseUserModel.getMoney()), style);
        lblCashBalance.setFontScale(sizeUtils.scale);
        lblCashBalance.setWidth(lblCashBalance.getWidth() * sizeUtils.scale);
        lblCashBalance.setAlignment(Align.left);
        lblCashBalance.setX(lblNote.getX());
        lblCashBalance.setY(imgBorderContentMidle1.getY());

        int availableDay = availableDays;
        // Managed case: when the available days fit under the cap, they are all used and 0 is
        // shown. Otherwise the label shows the days the capped points take, for example 15 for a
        // cap of 10 at 1.5 days per point.
        if (taskAssetListModel.getManager() > 0 && isMaxLevel) {
            percentOperationalDrag = Math.round((float) availableDays / upkeepAssetInfo.getUpkeep_time());
            int maxUpkeep = 100 - upkeepAssetInfo.getOperational_upkeep();

            if (percentOperationalDrag <= maxUpkeep) {

                availableDay = 0;
            } else {

                availableDay = Math.round((float) maxUpkeep * upkeepAssetInfo.getUpkeep_time());
            }
        }
        lblAvailableDay = new Label("Available days:"+ availableDay, style);
        lblAvailableDay.setFontScale(sizeUtils.scale);
        lblAvailableDay.setWidth(lblAvailableDay.getWidth() * sizeUtils.scale);
        lblAvailableDay.setAlignment(Align.left);
        lblAvailableDay.setX(lblNote.getX());
        // The available-days label is stacked above the cash balance label.
        lblAvailableDay.setY(lblCashBalance.getY() + lblCashBalance.getHeight() + 10 * sizeUtils.scaleY);

        addActor(lblAvailableDay);
        addActor(lblCashBalance);
    }

    /**
     * The wrapped note sits at the top of the first content frame. Its x becomes the left margin
     * for every other label and icon in the dialog.
     */
    private void addInformationUpKeep(Label.LabelStyle style) {
        //add note
        style.font = assets.getFonts(FontNames.KVNormal30);
        // The frame width minus 20 scaled pixels on each side.
        float bzNoteW = imgBorderContentMidle1.getWidth() - 40 * sizeUtils.scaleX;
        lblNote = new Label("Maintain your Operational Management and Infrastructure Upkeep at 100% to maximize profit", style);
        // The layout measures the wrapped text at this width, so the label gets the right height
        // for the top alignment below.
        GlyphLayout glNote = new GlyphLayout(style.font, "Maintain your Operational Management and Infrastructure Upkeep at 100% to maximize profit", Color.WHITE, bzNoteW, Align.center, true);
        lblNote.setFontScale(sizeUtils.scale);
        lblNote.setWidth(bzNoteW);
        lblNote.setHeight(glNote.height);
        lblNote.setWrap(true);
        lblNote.setAlignment(Align.top);
        lblNote.setColor(Color.valueOf("#ffd83a"));
        lblNote.setX(imgBorderContentMidle1.getX() + 20 * sizeUtils.scaleX);
        // The note's top is aligned to the top edge of the first frame.
        lblNote.setY(imgBorderContentMidle1.getY() + imgBorderContentMidle1.getHeight() - lblNote.getHeight());

        addActor(lblNote);
    }

    /**
     * The black title is centred within the top border, inset by 20 scaled pixels on each side,
     * with its centre 50 scaled pixels below the border's top.
     */
    private void addTitle(){
        lblTitle = new Label("UpKeep", new Label.LabelStyle(assets.getFonts(FontNames.KVBold42), Color.valueOf("#000000")));
        lblTitle.setFontScale(sizeUtils.scale);
        lblTitle.setWrap(true);
        lblTitle.setWidth(imgBorderTop.getWidth() - 40 * sizeUtils.scaleX);
        lblTitle.setAlignment(Align.center);
        lblTitle.setX(imgBorderTop.getX() + 20 * sizeUtils.scaleX);
        // Wrapping is on, so the height is measured before the label is centred vertically.
        lblTitle.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - 50 * sizeUtils.scaleY - lblTitle.getHeight() / 2);

        addActor(lblTitle);
    }

    /**
     * Slices the content frame texture into a top edge, four body strips and a bottom edge, then
     * stacks them downward. Each body strip gets its own height so it can hold its section: note
     * and balances, operation bar, infrastructure bar, total.
     */
    private void addBorderContent(){
        TextureRegion regionBorderContent = new TextureRegion(ttrBorderContent, 0, 0, 560, 441);
        TextureRegion regionBorderContentTop = new TextureRegion(ttrBorderContent, 0, 0, 560, 15);
        // Region coordinates count from the texture's top, so every body strip starts just below
        // the 15-pixel top edge and reuses that same area at a different height.
        TextureRegion regionBorderContentMidle1 = new TextureRegion(ttrBorderContent, 0, 15, 560, 235);
        TextureRegion regionBorderContentMidle2 = new TextureRegion(ttrBorderContent, 0, 15, 560, 195);
        TextureRegion regionBorderContentMidle3 = new TextureRegion(ttrBorderContent, 0, 15, 560, 195);
        TextureRegion regionBorderContentMidle4 = new TextureRegion(ttrBorderContent, 0, 15, 560, 50);
        // The bottom 15 rows of the 441-row frame form the closing edge.
        TextureRegion regionBorderContentBot = new TextureRegion(ttrBorderContent, 0, 426, 560, 15);

        imgBorderContentTop = new Image(regionBorderContentTop);
        imgBorderContentTop.setSize(regionBorderContentTop.getRegionWidth() * sizeUtils.scaleX, regionBorderContentTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentTop.setX(imgBorderTop.getX() + imgBorderTop.getWidth()/2 - imgBorderContentTop.getWidth() / 2);
        // The frame is centred on the top border, with its top 100 scaled pixels below the
        // border's top, which leaves room for the title.
        imgBorderContentTop.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - imgBorderContentTop.getHeight() - 100 * sizeUtils.scaleY);

        imgBorderContentMidle1 = new Image(regionBorderContentMidle1);
        imgBorderContentMidle1.setSize(regionBorderContentMidle1.getRegionWidth() * sizeUtils.scaleX, regionBorderContentMidle1.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle1.setX(imgBorderContentTop.getX());
        imgBorderContentMidle1.setY(imgBorderContentTop.getY() - imgBorderContentMidle1.getHeight());

        imgBorderContentMidle2 = new Image(regionBorderContentMidle2);
        imgBorderContentMidle2.setSize(regionBorderContentMidle2.getRegionWidth() * sizeUtils.scaleX, regionBorderContentMidle2.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle2.setX(imgBorderContentTop.getX());
        imgBorderContentMidle2.setY(imgBorderContentMidle1.getY() - imgBorderContentMidle2.getHeight());

        imgBorderContentMidle3 = new Image(regionBorderContentMidle3);
        imgBorderContentMidle3.setSize(regionBorderContentMidle3.getRegionWidth() * sizeUtils.scaleX, regionBorderContentMidle3.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle3.setX(imgBorderContentTop.getX());
        imgBorderContentMidle3.setY(imgBorderContentMidle2.getY() - imgBorderContentMidle3.getHeight());

        imgBorderContentMidle4 = new Image(regionBorderContentMidle4);
        imgBorderContentMidle4.setSize(regionBorderContentMidle4.getRegionWidth() * sizeUtils.scaleX, regionBorderContentMidle4.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle4.setX(imgBorderContentTop.getX());
        imgBorderContentMidle4.setY(imgBorderContentMidle3.getY() - imgBorderContentMidle4.getHeight());

        imgBorderContentBot = new Image(regionBorderContentBot);
        imgBorderContentBot.setSize(regionBorderContentBot.getRegionWidth() * sizeUtils.scaleX, regionBorderContentBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        // The bottom edge closes the stack under the fourth strip, and the stack's total height
        // follows from the heights above.
        imgBorderContentBot.setY(imgBorderContentMidle4.getY() - imgBorderContentBot.getHeight());

        addActor(imgBorderContentTop);
        addActor(imgBorderContentMidle1);
        addActor(imgBorderContentMidle2);
        addActor(imgBorderContentMidle3);
        addActor(imgBorderContentMidle4);
        addActor(imgBorderContentBot);
    }

    /**
     * Builds the dialog border from two crops of one texture: the lower part is placed first and
     * the upper part is stacked directly on top of it.
     */
    private void addBorder() {
        TextureRegion regionBorder = new TextureRegion(ttrBorder, 0, 194, 639, 465);
        TextureRegion regionBorderTop = new TextureRegion(ttrBorder, 0, 0, 639, 465);

        imgBorderBot = new Image(regionBorder);
        imgBorderBot.setSize(regionBorder.getRegionWidth() * sizeUtils.scaleX, regionBorder.getRegionHeight() * sizeUtils.scaleY);
        // The border is centred horizontally on the camera width, measured from the background's
        // x, and raised 170 scaled pixels above the background's bottom.
        imgBorderBot.setX(imgBgMain.getX() + sizeUtils.cameraWidth / 2 - imgBorderBot.getWidth() / 2);
        imgBorderBot.setY(imgBgMain.getY() + 170 * sizeUtils.scaleY);

        imgBorderTop = new Image(regionBorderTop);
        imgBorderTop.setSize(regionBorderTop.getRegionWidth() * sizeUtils.scaleX, regionBorderTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderTop.setX(imgBorderBot.getX());
        // The top border starts exactly where the bottom one ends, and the title and content
        // frames hang from it.
        imgBorderTop.setY(imgBorderBot.getY() + imgBorderBot.getHeight());

        addActor(imgBorderBot);
        addActor(imgBorderTop);
    }

    private void addBgMain() {
        imgBgMain = new Image(ttrBgMain);
        // The background image is the full texture scaled separately on each axis, placed at the
        // group's origin.
        imgBgMain.setSize(ttrBgMain.getWidth() *  sizeUtils.scaleX, ttrBgMain.getHeight() *  sizeUtils.scaleY);

        addActor(imgBgMain);
    }

    Texture ttrBgMain, ttrBorder, ttrBorderContent, ttrBtnClose, ttrBgTextBoxDept;
    TextureRegion ttrBtnOkDefault, ttrBtnOkTouch, ttrBtnCancel, ttrBtnCancelTouch, ttrDept, ttrInterest, ttrIncome, ttrProgressDeptEmpty, ttrProgressDept,ttrBtnDragProgress, ttrWorkingDay, ttrCashForFix;
    /**
     * Called from the constructor, so every texture and region exists before show builds actors
     * from them. Region names such as timeline%1 are keys in the asset pack.
     */
    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);
        ttrBgTextBoxDept = assets.getImages(DialogHelpAsset.BgTextBoxDept);

        ttrBtnOkDefault = assets.getImageFromPack("button-ok-");
        ttrBtnOkTouch = assets.getImageFromPack("button-ok-touch");
        ttrBtnCancel = assets.getImageFromPack("button-cancel");
        ttrBtnCancelTouch = assets.getImageFromPack("button-cancel-touch");


        ttrDept = assets.getImageFromPack("icon-debt");
        ttrInterest = assets.getImageFromPack("icon-interest");
        ttrIncome = assets.getImageFromPack("icon-profit");
        ttrProgressDeptEmpty = assets.getImageFromPack("timeline%1");
        ttrProgressDept = assets.getImageFromPack("timeline%2");
        ttrBtnDragProgress = assets.getImageFromPack("timeline%3");
        ttrWorkingDay = assets.getImageFromPack("icon-working-day");
        ttrCashForFix = assets.getImageFromPack("icon-cash");
    }

    /**
     * Group.clear drops the children, actions and listeners, and remove detaches the group from
     * its parent. A new show would rebuild everything.
     */
    public void dispose(){
        this.clear();
        this.remove();
    }
}
