/*
 * Builds a scrollable panel of three spin cards, each tied by list position to one of the user's
 * goals, where an enabled card's roll button opens a RollDiceScreen and then locks behind a
 * countdown. show() does the setup: it loads textures, goal flags and assets, then adds the main
 * background, the header and the scroll pane in an order that later layout code reads back by
 * child index. Cooldowns are stored as Spin real-task rows through RealTaskServices and counted
 * down on background threads named by goal id, which post label and button changes to the render
 * thread. CloseFormRoll and UseSpeedUp are the callbacks handed to RollDiceScreen and
 * SpeedUpDlgActor through two SubmitResult wrappers, and dispose() stops the threads and detaches
 * the group.
 */
package com.valremex.pathstowealth.Scences.profiles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Actors.Asset.AssetBusinessActor;
import com.valremex.pathstowealth.Actors.Asset.AssetInvestmentActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Actors.Dialog.HelpDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.SpeedUpDlgActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.EnumHelpDialog;
import com.valremex.pathstowealth.Commons.EnumRealTask;
import com.valremex.pathstowealth.Commons.IResultRollDice;
import com.valremex.pathstowealth.Commons.IResultUseSpeed;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BizAssetModel;
import com.valremex.pathstowealth.Models.BizRealTaskModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.CRUD.RealTaskServices;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.CRUD.SpinServices;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OpportunityScreen extends Group implements IResultRollDice, IResultUseSpeed {

    /**
     * Log tag used when the first card's roll click throws.
     */
    private final String TAG = OpportunityScreen.class.getSimpleName();

    /**
     * Textures loaded in initTTR. Callers read them only by position: 1 and 2 are card
     * backgrounds, 6 and 7 roll button states, 8 and 9 separators, 10 the close button, 12 and 13
     * the peg images. The add order in initTTR must stay in step with these indexes.
     */
    private ArrayList<Texture> lstTTR;
    private VerticalGroup groupSpin;
    /**
     * Card groups for goal positions 0, 1 and 2. addGroup2 and addSeperator read groupClass1 and
     * groupClass2's Y, so those groups must exist before those calls.
     */
    private Group groupClass1, groupClass2, groupClass3;
    /**
     * Most recent roll dialog. It stays null until a roll opens one, and render forwards frame
     * time to it after that.
     */
    private RollDiceScreen rollDiceScreen;
    private HelpDlgActor helpDlgActor;
    /**
     * Roll and speed-up buttons for each card. The countdown thread in setTimeDelay changes their
     * style and visibility, always through postRunnable.
     */
    private ImageButton btnRoll, imgSpeedupActor1;
    private ImageButton btnRoll2, imgSpeedupActor2;
    private ImageButton btnRoll3, imgSpeedupActor3;

    /**
     * Countdown labels, one per card. Each starts hidden and is shown only while its card is
     * counting.
     */
    private Label lblCountDownReset1, lblCountDownReset2, lblCountDownReset3;

    /**
     * Per-position enable flags built by getTypeEnable. Index i matches lstUserGoalModel.get(i),
     * not the goal id.
     */
    private Boolean[] typeEnable;

    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;

    /**
     * numberRoll is a single roll allowance shared by all three cards. A click needs it above
     * zero, a running countdown in any card sets it to 0, and only the end of a countdown puts it
     * back to 1. durationSpin is the cooldown in seconds written with each roll, and indexClick
     * remembers which card's roll button was pressed last.
     */
    private int numberRoll, durationSpin, indexClick;

    /**
     * Length in seconds of the screen and label fade animations.
     */
    private float durationAction = 0.2f;
    /**
     * Loop condition for the countdown threads. It is volatile so that a write from one thread, or
     * from setTimeDelay on the render thread, is seen by the others. It is one field for every
     * countdown thread this screen starts.
     */
    private volatile boolean timerRunningRoll;

    private Finance finance;
    private SizeUtils sizeUtils;

    private Assets assets;
    private ArrayList<BizAssetModel> lstAsset;

    /**
     * Callback wrappers around this screen. submitResult feeds CloseFormRoll and submitResult2
     * feeds UseSpeedUp.
     */
    private SubmitResult submitResult, submitResult2;
    private RealTaskServices realTaskServices;
    private SpinServices spinServices;
    private SpeedUpServices speedUpServices;
    private BizRealTaskModel bizRealTaskModel;

    /**
     * User goals loaded in getTypeEnable. Cards, real-task rows and thread names all use the goal
     * id found at positions 0, 1 and 2. The click handlers and thread naming therefore rely on the
     * list holding an entry at the position they use.
     */
    private ArrayList<BizUserGoalModel> lstUserGoalModel;

    /**
     * Only wires dependencies and callback wrappers. Nothing is built or drawn until show() runs.
     */
    public OpportunityScreen(final Finance finance) {
        this.finance = finance;
        this.sizeUtils = Finance.sizeUtils;
        this.assets = this.finance.assets;
        //Khởi tạo class truyền kết quả nhận từ rollDice
        submitResult = new SubmitResult((IResultRollDice) this);
        // The casts pick which SubmitResult constructor receives this, so this wrapper reports
        // speed-up results while the one above reports roll results.
        submitResult2 = new SubmitResult((IResultUseSpeed) this);

        // All three services are built on the same Finance.iSqliteDatabase handle.
        realTaskServices = new RealTaskServices(Finance.iSqliteDatabase);
        spinServices = new SpinServices(Finance.iSqliteDatabase);
        speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);

    }

    /**
     * Loads the screen's textures through Assets in a fixed order. The list index is the only link
     * between this list and the code that reads it.
     */
    private void initTTR() {
        lstTTR = new ArrayList<>();
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages("WheelAsset/bgdisableopportunity.png"));
        lstTTR.add(assets.getImages("WheelAsset/bgenableopportunity.png"));
        lstTTR.add(assets.getImages("WheelAsset/bgheaderopportunity.png"));
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity.png"));
        lstTTR.add(assets.getImages("WheelAsset/btnhelp.png"));
        lstTTR.add(assets.getImages("WheelAsset/btnrolldefault.png"));
        lstTTR.add(assets.getImages("WheelAsset/btnrolldisable.png"));
        lstTTR.add(assets.getImages("WheelAsset/seperator.png"));
        lstTTR.add(assets.getImages("WheelAsset/seperatorenable.png"));
        lstTTR.add(assets.getImages(DialogHelpAsset.BtnClose));
        lstTTR.add(assets.getImages("WheelAsset/bgpeg.png"));
        lstTTR.add(assets.getImages("WheelAsset/spin.png"));
        lstTTR.add(assets.getImages("WheelAsset/spin hide.png"));
    }

    /**
     * Builds the whole screen. It resets numberRoll to 1 and the cooldown to 30 seconds before any
     * card is built, because the card builders may set numberRoll back to 0 when a stored cooldown
     * is still running.
     */
    public void show() {

        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
        numberRoll = 1;
        durationSpin = 30;
        lstAsset = new ArrayList<>();
        initTTR();
        // Must come before addLstSpin, since every card reads typeEnable and lstUserGoalModel.
        getTypeEnable();
        getListAsset();
        //Hiệu ứng hiện background
        addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));

        // Order matters. addLstSpin reads child 1 (the header image) for its height and position.
        // addGroup1 reads child 4, which is the scroll pane added after the main background,
        // header image, title label and close button.
        addBackgroundMain();
        addBackgroundHeader();
        addLstSpin();

        //Hiệu ứng hiện background
        addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    /**
     * Stretches texture 0 by the separate X and Y scale factors. As child 0 it is drawn behind
     * everything else.
     */
    private void addBackgroundMain() {

        Texture texture1 = lstTTR.get(0);

        Image bg1 = new Image(texture1);
        bg1.setSize(texture1.getWidth() * sizeUtils.scaleX,
                texture1.getHeight() * sizeUtils.scaleY);
        addActor(bg1);

    }

    /**
     * Builds the scrolling column of cards. groupSpin receives, in order, card 0, a separator,
     * card 1, a separator and card 2; addGroup3 relies on this child order.
     */
    private void addLstSpin() {

        groupSpin = new VerticalGroup();

        ScrollPane scroll = new ScrollPane(groupSpin);
        scroll.setDebug(false);
        // Horizontal scrolling is disabled and vertical scrolling kept, so the column only moves
        // up and down.
        scroll.setScrollingDisabled(true, false);

        scroll.setWidth(sizeUtils.cameraWidth);
        // Height is the camera height minus the header height. For example, a 1280-unit camera
        // with a 160-unit header leaves 1120. The header then sits at Y 1120, so the pane's Y
        // becomes 1120 - 1120 = 0 and its top edge meets the header's bottom.
        scroll.setHeight(sizeUtils.cameraHeight - getChildren().get(1).getHeight());
        scroll.setY(getChildren().get(1).getY() - scroll.getHeight());

        addActor(scroll);
        // The inner group is given the pane's size so the cards positioned from its coordinates
        // start within the visible area.
        groupSpin.setSize(scroll.getWidth(), scroll.getHeight());

        // getRealTask(n) returns the seconds of cooldown left for the goal at position n, or 0. A
        // positive value makes the card start its countdown as it is built.
        addGroup1(getRealTask(0));

        addSeperator(groupClass1.getY());

        addGroup2(getRealTask(1));

        addSeperator(groupClass2.getY());

        addGroup3(getRealTask(2));
    }

    /**
     * Builds the card for goal position 2 the same way as the first two cards, but without a help
     * button. Its Y is taken from child 3 of groupSpin, the separator added after card 1.
     */
    private void addGroup3(int duration) {

        Texture textureEnable = lstTTR.get(2);
        Texture textureDisable = lstTTR.get(1);
        Texture textureFDefault = lstTTR.get(6);
        Texture textureFDisabled = lstTTR.get(7);

        Image imgEnable = new Image(textureEnable);
        imgEnable.setSize(textureEnable.getWidth() * sizeUtils.scaleX,
                textureEnable.getHeight() * sizeUtils.scaleY);

        Image imgDisabled = new Image(textureDisable);
        imgDisabled.setSize(textureDisable.getWidth() * sizeUtils.scaleX,
                textureDisable.getHeight() * sizeUtils.scaleY);

        groupClass3 = new Group();
        groupClass3.setSize(imgEnable.getWidth(), imgEnable.getHeight());
        // Places the card directly under that separator, whose top already sits under card 1.
        groupClass3.setY(groupSpin.getChildren().get(3).getY() - groupClass3.getHeight());

        Image imgPeg = new Image(lstTTR.get(12));
        imgPeg.setSize(lstTTR.get(12).getWidth() * sizeUtils.scale, lstTTR.get(12).getHeight() * sizeUtils.scale);
        // Peg and hidden-peg images share the top-right spot, 20 and 60 scaled units in from the
        // corner. Only one of them is added, depending on typeEnable.
        imgPeg.setX(imgDisabled.getWidth() - imgPeg.getWidth() - 20 * sizeUtils.scaleY);
        imgPeg.setY(imgDisabled.getHeight() - imgPeg.getHeight() - sizeUtils.scaleY * 60);

        Image imgHide = new Image(lstTTR.get(13));
        imgHide.setSize(lstTTR.get(13).getWidth() * sizeUtils.scale, lstTTR.get(13).getHeight() * sizeUtils.scale);
        imgHide.setX(imgDisabled.getWidth() - imgHide.getWidth() - 20 * sizeUtils.scaleY);
        imgHide.setY(imgDisabled.getHeight() - imgHide.getHeight() - sizeUtils.scaleY * 60);

        TextureRegionDrawable imageDefault = new TextureRegionDrawable(new TextureRegion(textureFDefault));
        imageDefault.setMinWidth(textureFDefault.getWidth() * sizeUtils.scale);
        imageDefault.setMinHeight(textureFDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable imageDisabled = new TextureRegionDrawable(new TextureRegion(textureFDisabled));
        imageDisabled.setMinWidth(textureFDisabled.getWidth() * sizeUtils.scale);
        imageDisabled.setMinHeight(textureFDisabled.getHeight() * sizeUtils.scale);

        // Up and down states use the same drawable, so the button shows no pressed change. A
        // disabled card gets the disabled image for both states.
        btnRoll3 = new ImageButton(typeEnable[2] ? imageDefault : imageDisabled,
                typeEnable[2] ? imageDefault : imageDisabled);
        btnRoll3.setX(sizeUtils.scaleX * 40);
        btnRoll3.setY(sizeUtils.scaleY * 100);
        btnRoll3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Both conditions are needed: a disabled card never rolls, and numberRoll is 0
                // while any card's countdown runs.
                if (typeEnable[2] && numberRoll > 0) {

                    // The music preference is reread on each click, so a setting changed elsewhere
                    // applies without rebuilding the screen.
                    if (pref == null)
                        pref = Gdx.app.getPreferences("My Preferences");
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if (isPlayMusic)
                        soundClick.play();

                    // Records this card for UseSpeedUp, which applies a bought speed-up to the
                    // card rolled last.
                    indexClick=2;

                    Date now = Calendar.getInstance().getTime();
                    // The roll only goes ahead when a Spin real-task row is written for this
                    // card's goal. The row is stamped with the current epoch milliseconds and
                    // durationSpin seconds, and getRealTask later subtracts the elapsed time from
                    // that duration.
                    if (realTaskServices.insert(EnumRealTask.Spin, lstUserGoalModel.get(2).getGoal_id(), now.getTime(), durationSpin)) {
                        // The action sequence opens the roll dialog at once. One second later, on
                        // the render thread, it uses up the roll allowance and starts this card's
                        // countdown from durationSpin.
                        btnRoll3.addAction(Actions.sequence(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        rollDiceScreen = new RollDiceScreen(finance, submitResult, lstAsset,spinServices);
                                        addActor(rollDiceScreen);
                                    }
                                }), Actions.delay(1),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        numberRoll--;
                                        setTimeDelay(durationSpin, true, 2);
                                    }
                                })));
                    }
                }

            }
        });

        // The countdown label starts hidden through a zero-length fade-out. setTimeDelay fades it
        // in while counting and out again at zero.
        lblCountDownReset3 = new Label("00:00:00", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf("#a20000")));
        lblCountDownReset3.setFontScale(sizeUtils.scale);
        lblCountDownReset3.setX(btnRoll3.getX());
        lblCountDownReset3.setY(btnRoll3.getY() + btnRoll3.getHeight() + 5 * sizeUtils.scaleY);
        lblCountDownReset3.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));

        // Title colours follow the enabled flag, so a disabled card shows its text in the grey
        // shade.
        Label lbl1 = new Label("Unicorn opportunity", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf(typeEnable[2] ? "#622b00" : "#7a8285")));
        lbl1.setFontScale(sizeUtils.scale);
        lbl1.setX(sizeUtils.scaleX * 35);
        lbl1.setY(imgDisabled.getHeight() - lbl1.getHeight() - sizeUtils.scaleY * 35);

        Label lbl2 = new Label("self-actualization", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne24), Color.valueOf(typeEnable[2] ? "#010000" : "#7a8285")));
        lbl2.setFontScale(sizeUtils.scale);
        lbl2.setX(lbl1.getX());
        lbl2.setY(lbl1.getY() - lbl2.getHeight());


        Label lbl3 = new Label("> $100.000", new Label.LabelStyle(assets.getFonts(
                FontNames.KVBold34), Color.valueOf(typeEnable[2] ? "#bc1a00" : "#7a8285")));
        lbl3.setFontScale(sizeUtils.scale);
        lbl3.setX(lbl2.getX());
        lbl3.setY(lbl2.getY() - lbl3.getHeight());


        TextureRegion imageTR1 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion imageTR2 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);

        TextureRegionDrawable imageDrawable1 = new TextureRegionDrawable(imageTR1);
        TextureRegionDrawable imageDrawable2 = new TextureRegionDrawable(imageTR2);

        imageDrawable1.setMinWidth(imageTR1.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable1.setMinHeight(imageTR1.getRegionHeight() * Finance.sizeUtils.scale);

        imageDrawable2.setMinWidth(imageTR2.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable2.setMinHeight(imageTR2.getRegionHeight() * Finance.sizeUtils.scale);

        // The speed-up button sits to the right of the roll button, vertically centred on it. It
        // starts hidden and appears together with the countdown label.
        imgSpeedupActor3 = new ImageButton(imageDrawable1, imageDrawable2);
        imgSpeedupActor3.setPosition(btnRoll3.getX() + btnRoll3.getWidth() + sizeUtils.scaleX * 10,
                btnRoll3.getY() + btnRoll3.getHeight() / 2 - imgSpeedupActor3.getHeight() / 2);
        imgSpeedupActor3.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));
        // Opens the speed-up dialog. Its result comes back through submitResult2 to UseSpeedUp.
        imgSpeedupActor3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                SpeedUpDlgActor speedUpDlgActor =
                        new SpeedUpDlgActor(assets, Finance.sizeUtils, submitResult2);
                addActor(speedUpDlgActor);
            }
        });

        // Add order is draw order: the background first, then the peg, countdown label, roll
        // button, titles, and the speed-up button on top.
        groupClass3.addActor(typeEnable[2] ? imgEnable : imgDisabled);
        groupClass3.addActor(!typeEnable[2] ? imgHide : imgPeg);
        groupClass3.addActor(lblCountDownReset3);
        groupClass3.addActor(btnRoll3);
        groupClass3.addActor(lbl1);
        groupClass3.addActor(lbl2);
        groupClass3.addActor(imgSpeedupActor3);


        // A cooldown still running from an earlier visit blocks rolling on all cards and resumes
        // from the stored remainder. For example, a 30-second roll stored 12 seconds ago gives a
        // duration of 18 here.
        if (duration > 0 && typeEnable[2]) {
            numberRoll = 0;
            setTimeDelay(duration, true, 2);
        }

        // groupSpin is a VerticalGroup, so it arranges its children top to bottom in the order
        // they are added.
        groupSpin.addActor(groupClass3);

    }

    /**
     * Card for goal position 1. It is placed directly below groupClass1, so addGroup1 must already
     * have run. It is built the same way as the other cards and has no help button.
     */
    private void addGroup2(int duration) {

        Texture textureEnable = lstTTR.get(2);
        Texture textureDisable = lstTTR.get(1);
        Texture textureFDefault = lstTTR.get(6);
        Texture textureFDisabled = lstTTR.get(7);

        Image imgEnable = new Image(textureEnable);
        imgEnable.setSize(textureEnable.getWidth() * sizeUtils.scaleX,
                textureEnable.getHeight() * sizeUtils.scaleY);

        Image imgDisabled = new Image(textureDisable);
        imgDisabled.setSize(textureDisable.getWidth() * sizeUtils.scaleX,
                textureDisable.getHeight() * sizeUtils.scaleY);

        groupClass2 = new Group();
        groupClass2.setSize(imgEnable.getWidth(), imgEnable.getHeight());
        // Starts where card 0 ends: card 0's Y minus this card's own height.
        groupClass2.setY(groupClass1.getY() - groupClass2.getHeight());

        Image imgPeg = new Image(lstTTR.get(12));
        imgPeg.setSize(lstTTR.get(12).getWidth() * sizeUtils.scale, lstTTR.get(12).getHeight() * sizeUtils.scale);
        imgPeg.setX(imgDisabled.getWidth() - imgPeg.getWidth() - 20 * sizeUtils.scaleY);
        imgPeg.setY(imgDisabled.getHeight() - imgPeg.getHeight() - sizeUtils.scaleY * 60);

        Image imgHide = new Image(lstTTR.get(13));
        imgHide.setSize(lstTTR.get(13).getWidth() * sizeUtils.scale, lstTTR.get(13).getHeight() * sizeUtils.scale);
        imgHide.setX(imgDisabled.getWidth() - imgHide.getWidth() - 20 * sizeUtils.scaleY);
        imgHide.setY(imgDisabled.getHeight() - imgHide.getHeight() - sizeUtils.scaleY * 60);

        TextureRegionDrawable imageDefault = new TextureRegionDrawable(new TextureRegion(textureFDefault));
        imageDefault.setMinWidth(textureFDefault.getWidth() * sizeUtils.scale);
        imageDefault.setMinHeight(textureFDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable imageDisabled = new TextureRegionDrawable(new TextureRegion(textureFDisabled));
        imageDisabled.setMinWidth(textureFDisabled.getWidth() * sizeUtils.scale);
        imageDisabled.setMinHeight(textureFDisabled.getHeight() * sizeUtils.scale);

        btnRoll2 = new ImageButton(typeEnable[1] ? imageDefault : imageDisabled,
                typeEnable[1] ? imageDefault : imageDisabled);
        btnRoll2.setX(sizeUtils.scaleX * 40);
        btnRoll2.setY(sizeUtils.scaleY * 100);
        btnRoll2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The roll needs this card enabled and the shared allowance unused. While card 0
                // or card 2 is counting, this button does nothing.
                if (typeEnable[1] && numberRoll > 0) {

                    if (pref == null)
                        pref = Gdx.app.getPreferences("My Preferences");
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if (isPlayMusic)
                        soundClick.play();

                    // Records position 1 so that a later speed-up shortens this card's cooldown.
                    indexClick=1;

                    Date now = Calendar.getInstance().getTime();
                    // Writes the cooldown row for the goal at position 1. If the insert reports
                    // failure, no dialog opens and no countdown starts.
                    if (realTaskServices.insert(EnumRealTask.Spin, lstUserGoalModel.get(1).getGoal_id(), now.getTime(), durationSpin)) {
                        // The dialog opens right away, and the countdown for index 1 starts one
                        // second later.
                        btnRoll2.addAction(Actions.sequence(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        rollDiceScreen = new RollDiceScreen(finance, submitResult, lstAsset,spinServices);
                                        addActor(rollDiceScreen);
                                    }
                                }), Actions.delay(1),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        numberRoll--;
                                        setTimeDelay(durationSpin, true, 1);
                                    }
                                })));
                    }
                }

            }
        });

        // Hidden countdown label for card 1, placed just above its roll button.
        lblCountDownReset2 = new Label("00:00:00", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf("#a20000")));
        lblCountDownReset2.setFontScale(sizeUtils.scale);
        lblCountDownReset2.setX(btnRoll2.getX());
        lblCountDownReset2.setY(btnRoll2.getY() + btnRoll2.getHeight() + 5 * sizeUtils.scaleY);
        lblCountDownReset2.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));

        Label lbl1 = new Label("Big opportunity", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf(typeEnable[1] ? "#622b00" : "#7a8285")));
        lbl1.setFontScale(sizeUtils.scale);
        lbl1.setX(sizeUtils.scaleX * 35);
        lbl1.setY(imgDisabled.getHeight() - lbl1.getHeight() - sizeUtils.scaleY * 35);

        Label lbl2 = new Label("Build Wealth", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne24), Color.valueOf(typeEnable[1] ? "#010000" : "#7a8285")));
        lbl2.setFontScale(sizeUtils.scale);
        lbl2.setX(lbl1.getX());
        lbl2.setY(lbl1.getY() - lbl2.getHeight());


        TextureRegion imageTR1 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion imageTR2 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);

        TextureRegionDrawable imageDrawable1 = new TextureRegionDrawable(imageTR1);
        TextureRegionDrawable imageDrawable2 = new TextureRegionDrawable(imageTR2);

        imageDrawable1.setMinWidth(imageTR1.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable1.setMinHeight(imageTR1.getRegionHeight() * Finance.sizeUtils.scale);

        imageDrawable2.setMinWidth(imageTR2.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable2.setMinHeight(imageTR2.getRegionHeight() * Finance.sizeUtils.scale);

        // The speed-up button for card 1 opens the same dialog type as the other cards. The result
        // is applied through indexClick, not through this button's card.
        imgSpeedupActor2 = new ImageButton(imageDrawable1, imageDrawable2);
        imgSpeedupActor2.setPosition(btnRoll2.getX() + btnRoll2.getWidth() + sizeUtils.scaleX * 10,
                btnRoll2.getY() + btnRoll2.getHeight() / 2 - imgSpeedupActor2.getHeight() / 2);
        imgSpeedupActor2.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));
        imgSpeedupActor2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                SpeedUpDlgActor speedUpDlgActor =
                        new SpeedUpDlgActor(assets, Finance.sizeUtils, submitResult2);
                addActor(speedUpDlgActor);
            }
        });

        // The background and peg image are chosen by typeEnable[1]. Everything else is added for
        // both states.
        groupClass2.addActor(typeEnable[1] ? imgEnable : imgDisabled);
        groupClass2.addActor(!typeEnable[1] ? imgHide : imgPeg);
        groupClass2.addActor(lblCountDownReset2);
        groupClass2.addActor(btnRoll2);
        groupClass2.addActor(lbl1);
        groupClass2.addActor(lbl2);
        groupClass2.addActor(imgSpeedupActor2);

        // Resumes a stored cooldown for position 1 and sets the shared allowance to 0.
        if (duration > 0 && typeEnable[1]) {
            numberRoll = 0;
            setTimeDelay(duration, true, 1);
        }

        groupSpin.addActor(groupClass2);

    }

    /**
     * Adds a divider image whose top edge sits at y. For both dividers the choice between the two
     * textures follows typeEnable[0], whichever card they follow.
     */
    private void addSeperator(float y) {

        Texture texture1 = lstTTR.get(9);
        Texture texture2 = lstTTR.get(8);

        Image img = new Image(typeEnable[0] ? texture1 : texture2);
        // The Image constructor sizes itself to the texture, so multiplying its current size by
        // the scale factors gives the scaled texture size.
        img.setSize(img.getWidth() * sizeUtils.scaleX, img.getHeight() * sizeUtils.scaleY);
        img.setY(y - img.getHeight());

        groupSpin.addActor(img);

    }

    /**
     * Card for goal position 0 and the only one with a help button. It lines up with the scroll
     * pane, which is child 4 of this group, and sits at the top of that pane's height.
     */
    private void addGroup1(int duration) {

        Texture textureEnable = lstTTR.get(2);
        Texture textureDisable = lstTTR.get(1);
        Texture textureFDefault = lstTTR.get(6);
        Texture textureFDisabled = lstTTR.get(7);

        Image imgEnable = new Image(textureEnable);
        imgEnable.setSize(textureEnable.getWidth() * sizeUtils.scaleX,
                textureEnable.getHeight() * sizeUtils.scaleY);

        Image imgDisabled = new Image(textureDisable);
        imgDisabled.setSize(textureDisable.getWidth() * sizeUtils.scaleX,
                textureDisable.getHeight() * sizeUtils.scaleY);

        groupClass1 = new Group();
        groupClass1.setSize(imgEnable.getWidth(), imgEnable.getHeight());
        groupClass1.setX(getChildren().get(4).getX());
        // Pane height minus card height puts the card's top edge at the pane's top. For example, a
        // 1120-unit pane and a 400-unit card give Y 720.
        groupClass1.setY(getChildren().get(4).getHeight() - groupClass1.getHeight());


        TextureRegion imageTR1 = assets.getImageFromPack(MainAssetName.ICON_HELP);
        TextureRegion imageTR2 = assets.getImageFromPack(MainAssetName.ICON_HELP_TOUCH);

        TextureRegionDrawable imageDrawable1 = new TextureRegionDrawable(imageTR1);
        imageDrawable1.setMinWidth(imageTR1.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable1.setMinHeight(imageTR1.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable imageDrawable2 = new TextureRegionDrawable(imageTR2);
        imageDrawable2.setMinWidth(imageTR2.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable2.setMinHeight(imageTR2.getRegionHeight() * Finance.sizeUtils.scale);

        // The help button sits in the card's top-right corner, 20 and 12 scaled units in from the
        // edges.
        ImageButton ImgHelp = new ImageButton(imageDrawable1, imageDrawable2);
        ImgHelp.setX(imgEnable.getWidth() - ImgHelp.getWidth() - sizeUtils.scaleY * 20);
        ImgHelp.setY(imgEnable.getHeight() - ImgHelp.getHeight() - sizeUtils.scaleY * 12);
        ImgHelp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                helpDlgActor = new HelpDlgActor(assets, Finance.sizeUtils, EnumHelpDialog.SpinningWheel);
                // The help dialog is added to this group's parent rather than to the group. It is
                // drawn above the whole screen and is not removed by this group's clear() in
                // dispose.
                getParent().addActor(helpDlgActor);

            }
        });

        Image imgPeg = new Image(lstTTR.get(12));
        imgPeg.setSize(lstTTR.get(12).getWidth() * sizeUtils.scale, lstTTR.get(12).getHeight() * sizeUtils.scale);
        imgPeg.setX(imgDisabled.getWidth() - imgPeg.getWidth() - 20 * sizeUtils.scaleY);
        imgPeg.setY(imgDisabled.getHeight() - imgPeg.getHeight() - sizeUtils.scaleY * 60);

        Image imgHide = new Image(lstTTR.get(13));
        imgHide.setSize(lstTTR.get(13).getWidth() * sizeUtils.scale, lstTTR.get(13).getHeight() * sizeUtils.scale);
        imgHide.setX(imgDisabled.getWidth() - imgHide.getWidth() - 20 * sizeUtils.scaleY);
        imgHide.setY(imgDisabled.getHeight() - imgHide.getHeight() - sizeUtils.scaleY * 60);

        TextureRegionDrawable imageDefault = new TextureRegionDrawable(new TextureRegion(textureFDefault));
        imageDefault.setMinWidth(textureFDefault.getWidth() * sizeUtils.scale);
        imageDefault.setMinHeight(textureFDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable imageDisabled = new TextureRegionDrawable(new TextureRegion(textureFDisabled));
        imageDisabled.setMinWidth(textureFDisabled.getWidth() * sizeUtils.scale);
        imageDisabled.setMinHeight(textureFDisabled.getHeight() * sizeUtils.scale);

        btnRoll = new ImageButton(typeEnable[0] ? imageDefault : imageDisabled,
                typeEnable[0] ? imageDefault : imageDisabled);
        btnRoll.setX(sizeUtils.scaleX * 40);
        btnRoll.setY(sizeUtils.scaleY * 100);
        btnRoll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Unlike the other two cards, any exception here is logged under TAG instead of
                // leaving the listener.
                try {
                    if (typeEnable[0] && numberRoll > 0) {

                        if (pref == null)
                            pref = Gdx.app.getPreferences("My Preferences");
                        isPlayMusic = pref.getBoolean("isPlayMusic", true);

                        if (isPlayMusic)
                            soundClick.play();

                        // Records position 0 for UseSpeedUp.
                        indexClick=0;

                        Date now = Calendar.getInstance().getTime();
                        // Writes the cooldown row for the goal at position 0 before anything else
                        // changes. If the insert fails, the allowance is left untouched.
                        if (realTaskServices.insert(EnumRealTask.Spin, lstUserGoalModel.get(0).getGoal_id(), now.getTime(), durationSpin)) {
                            btnRoll.addAction(Actions.sequence(
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rollDiceScreen = new RollDiceScreen(finance, submitResult, lstAsset,spinServices);
                                            addActor(rollDiceScreen);
                                        }
                                    }), Actions.delay(1),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            numberRoll--;
                                            setTimeDelay(durationSpin, true, 0);
                                        }
                                    })));
                        }
                    }
                } catch (Exception ex) {


                    Gdx.app.error(TAG, ex.getMessage());
                }

            }
        });

        // Hidden countdown label for card 0. It is shown only while setTimeDelay counts for index
        // 0.
        lblCountDownReset1 = new Label("00:00:00", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf("#a20000")));
        lblCountDownReset1.setFontScale(sizeUtils.scale);
        lblCountDownReset1.setX(btnRoll.getX());
        lblCountDownReset1.setY(btnRoll.getY() + btnRoll.getHeight() + 5 * sizeUtils.scaleY);
        lblCountDownReset1.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));

        Label lbl1 = new Label("Small opportunity", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne34), Color.valueOf(typeEnable[0] ? "#622b00" : "#7a8285")));
        lbl1.setFontScale(sizeUtils.scale);
        lbl1.setX(sizeUtils.scaleX * 35);
        lbl1.setY(imgDisabled.getHeight() - lbl1.getHeight() - sizeUtils.scaleY * 35);

        Label lbl2 = new Label("Financial Freedoom", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne24), Color.valueOf(typeEnable[0] ? "#010000" : "#7a8285")));
        lbl2.setFontScale(sizeUtils.scale);
        lbl2.setX(lbl1.getX());
        lbl2.setY(lbl1.getY() - lbl2.getHeight());


        Label lbl3 = new Label("> $100", new Label.LabelStyle(assets.getFonts(
                FontNames.KVBold34), Color.valueOf(typeEnable[0] ? "#bc1a00" : "#7a8285")));
        lbl3.setFontScale(sizeUtils.scale);
        lbl3.setX(lbl2.getX());
        lbl3.setY(lbl2.getY() - lbl3.getHeight());


        TextureRegion imageTR11 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion imageTR22 = assets.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);

        TextureRegionDrawable imageDrawable11 = new TextureRegionDrawable(imageTR11);
        TextureRegionDrawable imageDrawable22 = new TextureRegionDrawable(imageTR22);

        imageDrawable11.setMinWidth(imageTR11.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable11.setMinHeight(imageTR11.getRegionHeight() * Finance.sizeUtils.scale);

        imageDrawable22.setMinWidth(imageTR22.getRegionWidth() * Finance.sizeUtils.scale);
        imageDrawable22.setMinHeight(imageTR22.getRegionHeight() * Finance.sizeUtils.scale);

        // The speed-up button for card 0 uses its own drawables, because ImgHelp already holds the
        // first pair built in this method.
        imgSpeedupActor1 = new ImageButton(imageDrawable11, imageDrawable22);
        imgSpeedupActor1.setPosition(btnRoll.getX() + btnRoll.getWidth() + sizeUtils.scaleX * 10,
                btnRoll.getY() + btnRoll.getHeight() / 2 - imgSpeedupActor1.getHeight() / 2);
        imgSpeedupActor1.addAction(Actions.fadeOut(0.0f, Interpolation.circleOut));
        imgSpeedupActor1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                if (isPlayMusic)
                    soundClick.play();

                SpeedUpDlgActor speedUpDlgActor =
                        new SpeedUpDlgActor(assets, Finance.sizeUtils, submitResult2);
                addActor(speedUpDlgActor);

            }
        });

        // Draw order: background, help button, peg, countdown label, roll button, titles, speed-up
        // button.
        groupClass1.addActor(typeEnable[0] ? imgEnable : imgDisabled);
        groupClass1.addActor(ImgHelp);
        groupClass1.addActor(!typeEnable[0] ? imgHide : imgPeg);
        groupClass1.addActor(lblCountDownReset1);
        groupClass1.addActor(btnRoll);
        groupClass1.addActor(lbl1);
        groupClass1.addActor(lbl2);
        groupClass1.addActor(imgSpeedupActor1);


        // Resumes a stored cooldown for position 0 and blocks rolling on every card until it ends.
        if (duration > 0 && typeEnable[0]) {
            numberRoll = 0;
            setTimeDelay(duration, true, 0);
        }

        groupSpin.addActor(groupClass1);

    }


    /**
     * Adds children 1 to 3 in the order header image, title label, close button. addLstSpin
     * depends on the header image being child 1.
     */
    private void addBackgroundHeader() {

        Texture texture1 = lstTTR.get(3);
        Texture texture2 = lstTTR.get(10);

        Image bg1 = new Image(texture1);
        bg1.setSize(texture1.getWidth() * sizeUtils.scaleX,
                texture1.getHeight() * sizeUtils.scaleY);
        // Aligns the header's top edge with the top of the camera view.
        bg1.setY(sizeUtils.cameraHeight - bg1.getHeight());

        Label label = new Label("Roll Dice", new Label.LabelStyle(assets.getFonts(
                FontNames.RammettoOne45), Color.valueOf("#000000")));
        // The label spans almost the full header width with centred text, then is centred on the
        // header both ways.
        label.setWidth(bg1.getWidth() - 2);
        label.setAlignment(Align.center);
        label.setX(bg1.getX() + bg1.getWidth() / 2 - label.getWidth() / 2);
        label.setY(bg1.getY() + bg1.getHeight() / 2 - label.getHeight() / 2);
        label.setFontScale(sizeUtils.scale);

        TextureRegionDrawable imageBtnClose =
                new TextureRegionDrawable(new TextureRegion(texture2));
        imageBtnClose.setMinWidth(texture2.getWidth() * sizeUtils.scale);
        imageBtnClose.setMinHeight(texture2.getHeight() * sizeUtils.scale);

        TextureRegionDrawable imageBtnCloseTouch =
                new TextureRegionDrawable(new TextureRegion(texture2));
        imageBtnCloseTouch.setMinWidth(texture2.getWidth() * sizeUtils.scale);
        imageBtnCloseTouch.setMinHeight(texture2.getHeight() * sizeUtils.scale);

        ImageButton btnClose =
                new ImageButton(imageBtnClose, imageBtnCloseTouch);
        btnClose.setX(bg1.getX() + bg1.getWidth() - btnClose.getWidth() - sizeUtils.scaleX * 20);
        // The close button sits in the header's top-right corner, 20 and 15 scaled units in from
        // the edges.
        btnClose.setY(bg1.getY() + bg1.getHeight() - btnClose.getHeight() - sizeUtils.scaleX * 15);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Waits 0.1 s and fades the whole screen out over durationAction. It then disposes
                // the screen, which stops the countdown threads and removes the group from its
                // parent.
                addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(durationAction, Interpolation.circleOut),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                dispose();
                            }
                        }));

            }
        });

        addActor(bg1);
        addActor(label);
        addActor(btnClose);

    }

    /**
     * Forwards frame time to the roll dialog, which only exists after a roll has been started.
     */
    public void render(float delta) {

        if (rollDiceScreen != null) {
            rollDiceScreen.render(delta);
        }

    }

    /**
     * Loads the user's goals and marks each list position enabled when its goal id is 1, 2 or 3. A
     * null list, null entries or other ids leave the position disabled. For example, goals with
     * ids [3, 1] enable positions 0 and 1 and leave card 2 disabled.
     */
    private void getTypeEnable() {
        lstUserGoalModel =spinServices.getUserGoal();

        // The array is filled explicitly because new Boolean[3] holds nulls, which would throw
        // when unboxed in the card conditions.
        typeEnable = new Boolean[3];
        typeEnable[0] = false;
        typeEnable[1] = false;
        typeEnable[2] = false;

        if (lstUserGoalModel != null && lstUserGoalModel.size() > 0) {
            for (int i = 0; i < lstUserGoalModel.size(); i++) {
                if (lstUserGoalModel.get(i)!=null){
                    if (lstUserGoalModel.get(i).getGoal_id()==1){
                        typeEnable[i] = true;
                    }
                    else if (lstUserGoalModel.get(i).getGoal_id()==2){
                        typeEnable[i] = true;
                    }
                    else if (lstUserGoalModel.get(i).getGoal_id()==3){
                        typeEnable[i] = true;
                    }
                    else {
                        typeEnable[i] = false;
                    }
                }else {
                    typeEnable[i] = false;
                }


            }
        }
    }

    /**
     * Asset list handed to every RollDiceScreen this screen opens.
     */
    private void getListAsset() {

        lstAsset=spinServices.getLstAsset();
    }

    /**
     * Roll-dialog callback. It raises static refresh flags on three other actor classes whatever
     * the outcome. On success it shows a congratulation alert; on failure it shows an alert only
     * when the message mentions an already-owned asset. Other failure messages produce no dialog.
     */
    @Override
    public void CloseFormRoll(boolean isSuccess, String message) {

        PlayActor.isRefresh = true;
        AssetBusinessActor.isRefresh = true;
        AssetInvestmentActor.isRefresh = true;


        if (isSuccess) {
            DialogAlert dialogAlert = new DialogAlert(finance,"Congratulation! You acquired a new asset!");
            addActor(dialogAlert);
        }else {
            if (message.contains("You have owned this asset")){
                DialogAlert dialogAlert = new DialogAlert(finance,message);
                addActor(dialogAlert);
            }
        }


    }

    /**
     * Returns the seconds of cooldown left for the goal at position index: the stored duration
     * minus the whole seconds since the stored last_time. For example, duration 30 and a last_time
     * 12.5 s ago gives 30 - 12 = 18. No row, or any exception, gives 0.
     */
    private int getRealTask(int index) {
        int time = 0;
        try {
            bizRealTaskModel =  realTaskServices.getItem(EnumRealTask.Spin, lstUserGoalModel.get(index).getGoal_id());

            if (bizRealTaskModel != null) {
                Date date = new Date();
                Date lastDate = new Date();
                lastDate.setTime(bizRealTaskModel.getLast_time());
                // Integer division drops the fraction of a second, so partial seconds count as not
                // yet elapsed.
                long totalSecond = (date.getTime() - lastDate.getTime()) / 1000;
                time = Math.round(bizRealTaskModel.getDuration() - totalSecond);
            } else return time;

            // An expired cooldown is written back as finished through update(..., false) and
            // reported as 0. If that update returns false, the negative value is returned instead;
            // the card builders treat it like 0, since they only act on values above 0. Exactly 0
            // is returned without an update.
            if (time < 0) {

                try {
                    if (realTaskServices.update(EnumRealTask.Spin,lstUserGoalModel.get(index).getGoal_id(), false)) {
                        return 0;
                    }
                } catch (Exception e) {
                }
            }

        } catch (Exception ex) {
            return 0;
        }

        return time;
    }

    /**
     * Starts a background countdown for card index from second, ticking once per
     * ConvertMoney.secondGame milliseconds. It stops when the count reaches zero or the thread is
     * interrupted. Each tick posts the formatted time and the roll button style to the render
     * thread.
     */
    private void setTimeDelay(final int second, final boolean play, final int index) {
        timerRunningRoll = play;

        // One-element arrays let the anonymous Runnable change the counters, because captured
        // locals must be effectively final.
        final int[] hour = {0};
        final int[] minute = {0};
        final int[] second1 = {0};

        // The convertTime result is read as hours, minutes and seconds in slots 0, 1 and 2.
        final int[] timeReset = ConvertMoney.convertTime(second);
        hour[0] = timeReset[0];
        minute[0] = timeReset[1];
        second1[0] = timeReset[2];


        Thread t1 = new Thread(new Runnable() {
            public void run() {

                while (timerRunningRoll) {

                    Thread.currentThread();

                    // Thread.interrupted() also clears the flag, so the loop exits at the first
                    // check after an interrupt from detroyThreadAndInit.
                    if (Thread.interrupted()) {
                        break;
                    }

                    // The drawables and style are rebuilt on every tick. The style starts with the
                    // disabled image and is switched to the default images only when the count
                    // ends.
                    final Texture texture1 = lstTTR.get(6);
                    final Texture texture2 = lstTTR.get(7);

                    final TextureRegionDrawable imageDefault = new TextureRegionDrawable(new TextureRegion(texture1));
                    imageDefault.setMinWidth(texture1.getWidth() * sizeUtils.scale);
                    imageDefault.setMinHeight(texture1.getHeight() * sizeUtils.scale);

                    final TextureRegionDrawable imageDisabled = new TextureRegionDrawable(new TextureRegion(texture2));
                    imageDisabled.setMinWidth(texture2.getWidth() * sizeUtils.scale);
                    imageDisabled.setMinHeight(texture2.getHeight() * sizeUtils.scale);

                    final ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
                    imageButtonStyle.up = imageDisabled;
                    imageButtonStyle.down = imageDisabled;


                    try {

                        // Decrements with borrowing. From 00:01:01, one tick gives 00:01:00, which
                        // the borrow turns into 00:00:59 in the same tick. From 00:00:30, ticks
                        // show 29, 28 and so on down to 1, and the next tick reaches 0 and ends.
                        second1[0] = second1[0] - 1;
                        if (second1[0] <= 0 && minute[0] > 0) {
                            minute[0] = minute[0] - 1;
                            second1[0] = 60 - 1;
                        }

                        if (minute[0] <= 0 && hour[0] > 0) {
                            hour[0] = hour[0] - 1;
                            minute[0] = 60 - 1;
                        }

                        // Zero or less in all three fields ends the countdown: the counters are
                        // clamped to 0, the loop flag is cleared and the default roll images are
                        // chosen. A start that converts to all zeros ends on the first tick.
                        if (hour[0] <= 0 && minute[0] <= 0 && second1[0] <= 0) {
                            hour[0] = 0;
                            minute[0] = 0;
                            second1[0] = 0;
                            timerRunningRoll = false;

                            imageButtonStyle.up = imageDefault;
                            imageButtonStyle.down = imageDefault;

                            // Pads each field to two digits, so the label reads 00:00:00 here and,
                            // for example, 00:00:07 while counting.
                            final String h = String.valueOf(hour[0]).length() == 1 ? "0" + hour[0] : String.valueOf(hour[0]);
                            final String m = String.valueOf(minute[0]).length() == 1 ? "0" + minute[0] : String.valueOf(minute[0]);
                            final String s = String.valueOf(second1[0]).length() == 1 ? "0" + second1[0] : String.valueOf(second1[0]);

                            // Scene2d actors are changed only inside postRunnable, which runs the
                            // code on the render thread. This is also where numberRoll returns to
                            // 1, so rolling opens again on every enabled card.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    numberRoll = 1;
                                    switch (index) {
                                        case 0:
                                            lblCountDownReset1.setText(h + ":" + m + ":" + s);
                                            // The label and speed-up button fade out again, and
                                            // the roll button gets its default look back.
                                            lblCountDownReset1.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            imgSpeedupActor1.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            btnRoll.setStyle(imageButtonStyle);
                                            break;
                                        case 1:
                                            lblCountDownReset2.setText(h + ":" + m + ":" + s);
                                            lblCountDownReset2.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            imgSpeedupActor2.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            btnRoll2.setStyle(imageButtonStyle);
                                            break;
                                        case 2:
                                            lblCountDownReset3.setText(h + ":" + m + ":" + s);
                                            lblCountDownReset3.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            imgSpeedupActor3.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                                            btnRoll3.setStyle(imageButtonStyle);
                                            break;
                                    }
                                }
                            });

                        } else {

                            final String h = String.valueOf(hour[0]).length() == 1 ? "0" + hour[0] : String.valueOf(hour[0]);
                            final String m = String.valueOf(minute[0]).length() == 1 ? "0" + minute[0] : String.valueOf(minute[0]);
                            final String s = String.valueOf(second1[0]).length() == 1 ? "0" + second1[0] : String.valueOf(second1[0]);

                            // Still counting: shows the new time and keeps the button in its
                            // disabled style.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    switch (index) {
                                        case 0:
                                            lblCountDownReset1.setText(h + ":" + m + ":" + s);
                                            // Zero-length fade-ins make the label and speed-up
                                            // button visible at once. Repeating them each tick
                                            // keeps them fully visible.
                                            lblCountDownReset1.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            imgSpeedupActor1.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            btnRoll.setStyle(imageButtonStyle);
                                            break;
                                        case 1:
                                            lblCountDownReset2.setText(h + ":" + m + ":" + s);
                                            lblCountDownReset2.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            imgSpeedupActor2.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            btnRoll2.setStyle(imageButtonStyle);
                                            break;
                                        case 2:
                                            lblCountDownReset3.setText(h + ":" + m + ":" + s);
                                            lblCountDownReset3.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            imgSpeedupActor3.addAction(Actions.fadeIn(0.0f, Interpolation.circleIn));
                                            btnRoll3.setStyle(imageButtonStyle);
                                            break;
                                    }
                                }
                            });
                        }


                        // Sets the tick interval. An interrupt during this wait ends up in the
                        // catch below.
                        Thread.sleep(ConvertMoney.secondGame);

                    } catch (InterruptedException ex) {
                        // sleep clears the interrupt status when it throws, so it is set again
                        // here for the check at the top of the loop to end the thread.
                        Thread.currentThread().interrupt();
                    }


                }

            }

        });


        t1.start();
        // The name ThreadSpin plus the goal id is the only handle detroyThreadAndInit uses to find
        // this thread later.
        t1.setName("ThreadSpin" + lstUserGoalModel.get(index).getGoal_id());

    }

    /**
     * Speed-up dialog callback. It shortens the stored cooldown of the card in indexClick by the
     * value of speed-up id, recomputes what remains with getRealTask and restarts that card's
     * countdown. For example, duration 30, value 10 and 5 s elapsed give a new duration of 20 and
     * a restart at 15. An unsuccessful result and exceptions are ignored.
     */
    @Override
    public void UseSpeedUp(boolean isSuccess, int id) {

        if (isSuccess) {

            try {
                int value = speedUpServices.getValueSpeedUp(id);
                // indexClick is set only by the roll buttons. The card whose roll button was
                // pressed last gets the speed-up, whichever speed-up button opened the dialog.
                bizRealTaskModel =  realTaskServices.getItem(EnumRealTask.Spin, lstUserGoalModel.get(indexClick).getGoal_id());

                if (bizRealTaskModel != null) {
                    if (realTaskServices.updateDuration(EnumRealTask.Spin,lstUserGoalModel.get(indexClick).getGoal_id() , (bizRealTaskModel.getDuration()-value))){
                        // The old countdown thread for that goal is interrupted before the new one
                        // starts. If the shorter duration has already passed, getRealTask gives 0
                        // and the new countdown starts from that.
                        detroyThreadAndInit(getRealTask(indexClick),lstUserGoalModel.get(indexClick).getGoal_id(),true,indexClick);

                    }
                }
            } catch (Exception ex) {

            }

        }

    }

    /**
     * Finds the first live thread named ThreadSpin plus goalId among the threads Thread.enumerate
     * returns and interrupts it. When init is true, it then starts a fresh countdown from second
     * for card index. If no such thread is found, nothing is interrupted and no new countdown
     * starts.
     */
    private void detroyThreadAndInit(int second, int goalId, boolean init,int index) {
        // activeCount is only an estimate, and enumerate fills at most the array's length. count
        // tells how many slots were actually filled.
        Thread[] allThread = new Thread[Thread.activeCount()];
        int count = Thread.enumerate(allThread);
        String threadNameSameId = "ThreadSpin" + goalId;

        for (int i = 0; i < count; i++) {
            // Threads already interrupted are skipped, so a thread still winding down after an
            // earlier interrupt is not matched again.
            if (allThread[i].getName().equals(threadNameSameId) && !allThread[i].isInterrupted()) {

                allThread[i].interrupt();

                // The restart happens only after a matching thread was interrupted, which keeps
                // one countdown per goal name.
                if (init) setTimeDelay(second, true,index);

                break;
            }
        }

    }

    /**
     * Interrupts the countdown thread of each enabled card without restarting it and drops the
     * texture and asset lists. It then removes all children and actions with clear() and detaches
     * the group from its parent.
     */
    public void dispose() {

        if (typeEnable != null && typeEnable.length > 0) {
            for (int i = 0; i < typeEnable.length; i++) {
                // Only enabled cards can have a countdown thread, so disabled positions are
                // skipped.
                if (typeEnable[i])
                    detroyThreadAndInit(0, lstUserGoalModel.get(i).getGoal_id(), false,i);
            }
        }


        if (lstTTR != null) {
            // Clearing the list only drops references; the Texture objects are not disposed here.
            lstTTR.clear();
            lstTTR = null;
        }


        if (lstAsset != null) {
            lstAsset.clear();
            lstAsset = null;
        }

        // clear() drops the child actors and pending actions before remove() takes the group out
        // of its parent.
        clear();
        remove();

    }


}
