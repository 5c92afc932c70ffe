/*
 * Builds and drives the monthly task list: a scrollable column with an optional base-work cell and
 * one cell per user asset task, above a bar with an add-task button and a next-month button.
 * initTaskActor must run after construction. It reads preferences, loads tasks from the database
 * and builds the cells before the bar, because the bar resumes a running month from the countdowns
 * the cells register. Pressing next month copies those countdowns into a process list, writes a
 * real-task row per cell and marks every mini-game unwon in preferences. Each frame, act calls
 * checkFinish, which retires cells whose countdown ended and whose mini-game is won; when none are
 * left open and base work is won, it applies the month-end money, upkeep and goal updates, and act
 * then ends the month and may show a random effect. Dialog callbacks test boolean mode flags to
 * decide what a confirm, close or cancel means.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Actors.ControlTictactoe.BtnPlayTicTacToeImage;
import com.valremex.pathstowealth.Actors.ControlTictactoe.BtnPlayTicTacToeImageListener;
import com.valremex.pathstowealth.Actors.Dialog.AddAllocatedTaskDlg;
import com.valremex.pathstowealth.Actors.Dialog.AddTaskListDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpFinanceDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.NextMonthLoadingDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.SpeedUpDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.SystemEffectDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.TasksRemoveDlgActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.EnumRealTask;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.IResultUseSpeed;
import com.valremex.pathstowealth.Commons.LabelTimeManager;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizRealTaskModel;
import com.valremex.pathstowealth.Models.CRUD.NextMonthServices;
import com.valremex.pathstowealth.Models.CRUD.RealTaskServices;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Serves as the listener for the dialogs it opens (IClickActorListener) and for speed-up results
 * (IResultUseSpeed). CloseActor, ConfirmActor and CancelActor test the mode flags in a fixed
 * order, so the first flag that is set decides how a dialog result is handled.
 */
public class TaskActor extends Group implements IClickActorListener , IResultUseSpeed {
    /**
     * Mode flags for the dialog flow in progress. Several are cleared by a 0.5 second delayed
     * action rather than at once. While isDeleting, isUpgrade, isUpgradeFinance or isSpeedUp is
     * set, taps on a cell do not open its detail dialog.
     */
    private boolean isDeleting = false;
    private boolean isUpgrade = false;
    private boolean isViewBusinessDetail = false;
    private boolean isAddTask = false;
    private boolean isUpgradeFinance = false;
    private boolean isSpeedUp = false;
    private boolean isRemoveBaseWork = false;
    /**
     * isFirstLoadFinishNextMonth turns true while cells are built when an asset's month row has
     * expired and its mini-game is won. isCheckFirstLoadFinishNextMonth latches once any cell is
     * still running or still unwon, so a later won cell cannot set the first flag back to true.
     * initListItems reads the first flag to close a month that ended while the list was not built.
     */
    private boolean isFirstLoadFinishNextMonth = false;
    private boolean isCheckFirstLoadFinishNextMonth = false;

    /**
     * isFinish marks the running month's tasks as resolved. isProcessCheck blocks re-entry into
     * checkFinish while it works. isMessgage makes act's end-of-month step run once per finished
     * month. A next-month tap resets isFinish and isMessgage.
     */
    private boolean isFinish = false;
    private boolean isProcessCheck = false;
    private boolean isMessgage = false;

    /**
     * Snapshot of the "isNextMonth" preference, taken in initTaskActor. While cells are built it
     * restores a month that was running when the list was last shown.
     */
    private boolean isNextMonth;

    private Assets asset;

    private VerticalGroup grpScroll;

    /**
     * Position of the scroll pane inside this group, as given to the constructor.
     */
    private float posX = 0;
    private float posY = 0;

    private ScrollPane scrollPane;
    private TasksRemoveDlgActor tasksRemoveDlgActor;
    private AddAllocatedTaskDlg addAllocatedTaskDlg;
    private AddTaskListDlgActor addTaskListDlgActor;
    private LevelUpDlgActor levelUpDlgActor;
    private LevelUpFinanceDlgActor levelUpFinanceDlgActor;

    /**
     * Cell whose delete, upgrade or speed-up control was tapped last. Dialog callbacks read its
     * user object: a TaskAssetListModel for task cells, or the string "baseWork" for the base-work
     * cell. They then reset it to null.
     */
    private Group selectGroup;

    private ArrayList<TaskAssetListModel> taskAssetListModelArrayList;
    /**
     * Avatar textures of the built cells; disposeAvatars releases all of them except the shared
     * placeholder.
     */
    private ArrayList<Texture> arrAvatar;
    /**
     * Task cells still in the column, not including the base-work cell. checkFinish removes cells
     * from it as they finish.
     */
    private ArrayList<Group> arrayGrpItem;
    /**
     * One speed-up button per task cell, appended in the same step as its countdown in
     * labelTimeManagers, so index i of both lists refers to the same cell.
     */
    private ArrayList<ImageButton> arrImgSpeedUp;

    private TaskAssetServices taskAssetServices;
    private NextMonthServices nextMonthServices;
    private SpeedUpServices speedUpServices;
    private UserServices userServices;
    private RealTaskServices realTaskServices;

    /**
     * One countdown per task cell, built from the database state. nextMonth and initNextMonth copy
     * these into labelTimeManagersProcess.
     */
    public ArrayList<LabelTimeManager> labelTimeManagers;

    private Group grpNextMonth;

    private Image imgBgNextMonthActor;
    private Image imgBtnNextMonthActor;
    private ImageButton imgBtnAddTaskActor;

    private BaseCareerModel baseCareerModel;

    private DialogAlert dialogAlert;

    private PlayActor playActor;

    /**
     * Countdowns of the month in progress; null or empty outside a month. When it is not empty,
     * initListItems rebuilds only the cells that still have a running countdown and reuses their
     * labels. It shrinks as checkFinish retires cells.
     */
    public ArrayList<LabelTimeManager> labelTimeManagersProcess;

    private NextMonthLoadingDlgActor nextMonthLoadingDlgActor;

    private SubmitResult submitResult;

    private Sound soundClick;
    private boolean isPlayMusic;
    private Preferences pref;

    private boolean isEffect;

    /**
     * Five frames from the pack, handed to every mini-game button (BtnPlayTicTacToeImage).
     */
    private TextureRegion[] lstBtn;

    /**
     * Only stores its arguments. Nothing is built until initTaskActor runs, and that same method
     * is the rebuild path used after upgrade, detail and add-task confirmations.
     */
    public TaskActor(PlayActor playActor, Assets asset, float x, float y)
    {
        this.playActor = playActor;
        this.asset = asset;
        posX = x;
        posY = y;
    }

    /**
     * Can be called again on the same instance. It resets the flags, disposes the previous avatar
     * textures and recreates the services and lists before rebuilding the whole view.
     */
    public void initTaskActor(){
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
        // "isNextMonth" persists between sessions; visibleBtnPlayMiniGame and
        // hiddenBtnPlayMiniGame write it when a month starts or ends.
        isNextMonth =  pref.getBoolean("isNextMonth",false);

        isFirstLoadFinishNextMonth = false;
        isCheckFirstLoadFinishNextMonth = false;
        isDeleting = false;
        isUpgrade = false;
        isViewBusinessDetail = false;
        isUpgradeFinance = false;
        isSpeedUp = false;
        isRemoveBaseWork = false;

        isFinish = false;
        isProcessCheck = false;
        isMessgage = false;
        // disposeAvatars runs before arrAvatar is replaced, so the textures from a previous build
        // are released. On the first call arrAvatar is null and the method returns at once.
        loadRegionBtn();
        disposeAvatars();
        arrAvatar = new ArrayList<>();

        userServices = new UserServices(Finance.iSqliteDatabase);
        speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
        realTaskServices = new RealTaskServices(Finance.iSqliteDatabase);

        submitResult = new SubmitResult(this);

        arrImgSpeedUp = new ArrayList<>();
        nextMonthServices = new NextMonthServices(Finance.iSqliteDatabase);
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        taskAssetListModelArrayList = taskAssetServices.getListTask(MainScreen.baseUserModel.getId());
        labelTimeManagers = new ArrayList<>();
        arrayGrpItem = new ArrayList<>();

        // Cell spacing scales with screen height. The pane spans the full camera width and is 605
        // design pixels tall, scaled by scaleY.
        grpScroll = new VerticalGroup();
        grpScroll.space(Finance.sizeUtils.scaleY * 8);

        scrollPane = new ScrollPane(grpScroll);
        scrollPane.setSize(Finance.sizeUtils.cameraWidth,605*Finance.sizeUtils.scaleY);
        scrollPane.setPosition(posX,posY);

        grpNextMonth = new Group();

        addActor(scrollPane);
        addActor(grpNextMonth);

        // Adds this group to playActor on every build.
        playActor.addActor(this);

        // Order matters. initBaseWork adds the base-work cell first, so it sits at the top of the
        // column. initListItems fills labelTimeManagers and arrImgSpeedUp and sets
        // isFirstLoadFinishNextMonth. initNextMonth then reads those lists to resume a running
        // month.
        initBaseWork();
        initListItems(taskAssetListModelArrayList);
        initNextMonth();

    }

    private void loadRegionBtn()
    {
        // Frames "icon play1" to "icon play5", in order, from index 0 to 4.
        lstBtn = new TextureRegion[5];

        lstBtn[0] = asset.getImageFromPack("icon play1");
        lstBtn[1] = asset.getImageFromPack("icon play2");
        lstBtn[2] = asset.getImageFromPack("icon play3");
        lstBtn[3] = asset.getImageFromPack("icon play4");
        lstBtn[4] = asset.getImageFromPack("icon play5");
    }

    /**
     * Builds the bottom bar with the add-task and next-month buttons. If playActor already reports
     * a month in progress, it shows the pressed next-month look and restarts the countdowns from
     * labelTimeManagers.
     */
    private void initNextMonth()
    {
        Texture texture = asset.getImages(TaskAsset.BGNextMonth);
        imgBgNextMonthActor = new Image(texture);
        imgBgNextMonthActor.setSize(texture.getWidth()*Finance.sizeUtils.scaleX,texture.getHeight() * Finance.sizeUtils.scaleY);
        imgBgNextMonthActor.setPosition(0,0);

        grpNextMonth.addActor(imgBgNextMonthActor);

        TextureRegion imgTmp = asset.getImageFromPack("button-add tasks");
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(imgTmp));
        drawable.setMinHeight(imgTmp.getRegionHeight()*Finance.sizeUtils.scale);
        drawable.setMinWidth(imgTmp.getRegionWidth()*Finance.sizeUtils.scale);

        TextureRegion imgTmpTouch = asset.getImageFromPack("button-add tasks touch");
        TextureRegionDrawable drawableTouch = new TextureRegionDrawable(new TextureRegion(imgTmpTouch));
        drawableTouch.setMinHeight(imgTmpTouch.getRegionHeight()*Finance.sizeUtils.scale);
        drawableTouch.setMinWidth(imgTmpTouch.getRegionWidth()*Finance.sizeUtils.scale);


        imgBtnAddTaskActor = new ImageButton(drawable,drawableTouch);
        // Both buttons sit 16 scaled pixels below the bar's top edge. Add task is 28 scaled pixels
        // from the left edge, and next month is 28 from the right edge.
        imgBtnAddTaskActor.setPosition(Finance.sizeUtils.scaleX*28,imgBgNextMonthActor.getHeight() - Finance.sizeUtils.scaleY*16 - imgBtnAddTaskActor.getHeight());

        grpNextMonth.addActor(imgBtnAddTaskActor);
        imgBtnAddTaskActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // The preference handle and the music setting are re-read on each tap, so a
                    // change to the sound setting applies without a rebuild.
                    if(pref == null)
                        pref = Gdx.app.getPreferences("My Preferences");

                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if (isPlayMusic) {
                        soundClick.play();
                    }
                    // Adding tasks is blocked while a month runs. isAddTask makes ConfirmActor
                    // rebuild the list once the dialog confirms.
                    if(!playActor.getIsNextMonth()) {
                        isAddTask = true;
                        addTaskListDlgActor = new AddTaskListDlgActor(asset, Finance.sizeUtils);
                        addTaskListDlgActor.setiClickActorListener(TaskActor.this);
                        addTaskListDlgActor.setPlayActor(playActor);
                        addTaskListDlgActor.show();
                        // This dialog goes two levels above playActor, while the remove, level-up
                        // and detail dialogs go one level up.
                        playActor.getParent().getParent().addActor(addTaskListDlgActor);
                    }
                }catch (Exception e)
                {
                    System.out.println(e.getMessage());
                }
            }
        });

        // Pressed texture of the next-month button, shown for as long as a month runs.
        final TextureRegion regionBtnNextMonthTouch = asset.getImageFromPack(MainAssetName.BUTTON_NEXT_MONTH_TOUCH);
        Texture txtureNextMonth = asset.getImages(TaskAsset.BtnNextMonth);

        imgBtnNextMonthActor = new Image(txtureNextMonth);

        imgBtnNextMonthActor.setSize(txtureNextMonth.getWidth()*Finance.sizeUtils.scale,(txtureNextMonth.getHeight() )*Finance.sizeUtils.scale);
        imgBtnNextMonthActor.setPosition(imgBgNextMonthActor.getWidth() - Finance.sizeUtils.scaleX*28 - imgBtnNextMonthActor.getWidth(),imgBgNextMonthActor.getHeight() - Finance.sizeUtils.scaleY*16 - imgBtnNextMonthActor.getHeight());

        imgBtnNextMonthActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored while a month runs.
                if(!playActor.getIsNextMonth()) {
                    if(pref == null)
                        pref = Gdx.app.getPreferences("My Preferences");

                    isPlayMusic = pref.getBoolean("isPlayMusic", true);

                    if (isPlayMusic) {
                        soundClick.play();
                    }
                    // Career requirements are read fresh on each tap. A missing career row makes
                    // the tap do nothing.
                    baseCareerModel = userServices.getCareerInfo(MainScreen.baseUserModel.getCareer_id());
                    if (baseCareerModel != null) {
                        // The month starts only when motivation and energy both reach the career's
                        // requirements, with equal values passing. For example, an energy
                        // requirement of 40 passes at 40 energy and shows the alert at 39.
                        if (baseCareerModel.getMotivation_require() <= MainScreen.baseUserModel.getMotivation() && baseCareerModel.getEnergy_require() <= MainScreen.baseUserModel.getEnergy()) {
                            isFinish = false;
                            isMessgage = false;
                            // setIsNextMonth(true) comes first because visibleBtnPlayMiniGame
                            // writes playActor's flag into the "isNextMonth" preference. nextMonth
                            // then copies the countdowns and inserts the real-task rows.
                            playActor.setIsNextMonth(true);

                            visibleBtnPlayMiniGame();

                            nextMonth();

                            imgBtnNextMonthActor.setDrawable(new TextureRegionDrawable(regionBtnNextMonthTouch));
                        } else {
                            String message = "Your energy must be greater than " + baseCareerModel.getEnergy_require() + "% and your motivation must be greater than " + baseCareerModel.getMotivation_require() + "% to go to next month!";
                            dialogAlert = new DialogAlert(asset, Finance.sizeUtils, message);
                            playActor.getParent().getParent().addActor(dialogAlert);
                        }
                    }
                }
            }
        });

        // Resumes a month that was running when the list was rebuilt or reopened.
        if (playActor.getIsNextMonth())
        {
            imgBtnNextMonthActor.setDrawable(new TextureRegionDrawable(regionBtnNextMonthTouch));

            isFinish = false;
            isMessgage = false;
            // An existing non-empty process list is kept as is, so countdowns that are already
            // running are not copied again.
            if(labelTimeManagersProcess == null || labelTimeManagersProcess.size() <= 0) {
                labelTimeManagersProcess = new ArrayList<>();
                if (labelTimeManagers != null && labelTimeManagers.size() > 0) {
                    for (int i = 0; i < labelTimeManagers.size(); i++) {
                        // Every countdown is copied into the process list. Finished ones have
                        // their speed-up buttons hidden; unfinished ones keep their buttons
                        // visible.
                        LabelTimeManager l = new LabelTimeManager(labelTimeManagers.get(i).getLabel(), labelTimeManagers.get(i).militimeCountDown);
                        l.userAssetId = labelTimeManagers.get(i).userAssetId;
                        labelTimeManagersProcess.add(l);
                        if (labelTimeManagers.get(i).isFinish) {
                            arrImgSpeedUp.get(i).setVisible(false);
                        } else {
                            arrImgSpeedUp.get(i).setVisible(true);
                        }
                    }
                }
                // setCountDown is called on each copy, the same step nextMonth performs.
                for (LabelTimeManager label : labelTimeManagersProcess) {
                    label.setCountDown();
                }
            }
        }else{
            // Outside a month the button shows its normal texture.
            imgBtnNextMonthActor.setDrawable(new TextureRegionDrawable(new TextureRegion(txtureNextMonth)));
        }

        grpNextMonth.addActor(imgBtnNextMonthActor);
        // The bar group sits at the background's position, (0,0).
        grpNextMonth.setPosition(imgBgNextMonthActor.getX(),imgBgNextMonthActor.getY());
    }


    /**
     * Starts a month. Each countdown is copied into a fresh LabelTimeManager that shares the label
     * and userAssetId, so labelTimeManagers keeps its own objects. Then every speed-up button is
     * shown, a real-task row is written for each remaining cell, and
     * setInvestmentAssetBeginNextMonth is called for the user.
     */
    public void nextMonth()
    {
        // Replaces any previous process list instead of appending to it.
        labelTimeManagersProcess = new ArrayList<LabelTimeManager>();
        for (LabelTimeManager l:labelTimeManagers) {
            LabelTimeManager lTime = new LabelTimeManager(l.getLabel(),l.militimeCountDown);
            lTime.userAssetId = l.userAssetId;
            labelTimeManagersProcess.add(lTime);
        }
        for (LabelTimeManager label:labelTimeManagersProcess) {
            label.setCountDown();
        }

        for (ImageButton img:arrImgSpeedUp) {
            img.setVisible(true);
        }

        // Only cells carrying a TaskAssetListModel get a row, which leaves out the base-work cell,
        // since it is not in arrayGrpItem.
        if(arrayGrpItem != null){
            for (Group grp : arrayGrpItem)
            {
                TaskAssetListModel taskAssetListModel = (TaskAssetListModel) grp.getUserObject();
                if(taskAssetListModel != null){
                    try {
                        Date date = new Date();
                        // Each row stores the start time in milliseconds and the duration cast to
                        // int. initCellItem later computes the time left as duration*1000 minus
                        // the milliseconds elapsed since that start. A failed insert is logged,
                        // and the remaining cells are still processed.
                        realTaskServices.insert(EnumRealTask.Main,taskAssetListModel.getUser_Asset_Id(),date.getTime(),(int)taskAssetListModel.getDuration());
                    }catch (Exception e)
                    {
                        System.out.println(" Lỗi insert real task của asset id : " + taskAssetListModel.getUser_Asset_Id());
                    }
                }
            }
        }

        try{
            // A failure here is only logged; the month stays started.
            taskAssetServices.setInvestmentAssetBeginNextMonth(MainScreen.baseUserModel.getId(),2);
        }catch (Exception e)
        {
            System.out.println(" Lỗi cập nhật user asset khi next month " + e.getMessage());
        }
    }

    /**
     * Called from act each frame while isFinish and isProcessCheck are both false. It has two
     * paths. With countdowns in the process list, it retires each cell whose countdown finished
     * and whose mini-game is won, and it ends the month only if every countdown qualifies and base
     * work is won. With no countdowns left during a month, a won base-work game alone closes the
     * month. Exceptions are logged.
     */
    public void checkFinish()
    {
        try{
            if(!isProcessCheck) {
                // The base-work game is stored under "MinigameAsset-1", built from its button's
                // user object, -1.
                boolean isMainTaskDone = pref.getBoolean("MinigameAsset-1", false);
                if (labelTimeManagersProcess != null && labelTimeManagersProcess.size() > 0) {
                    isProcessCheck = true;
                    // isFinish starts true. Any countdown still running or unwon, or an unwon
                    // base-work game, sets it back to false before the month-end block below.
                    isFinish = true;
                    ArrayList<LabelTimeManager> labelTimeManagersTmp = new ArrayList<>();

                    for (LabelTimeManager label : labelTimeManagersProcess) {
                        // Each label carries its user asset id as an Integer user object, set in
                        // initCellItem.
                        int user_assetID = (Integer) label.getLabel().getUserObject();

                        boolean isDone = pref.getBoolean("MinigameAsset" + user_assetID, false);
                        if (label.isFinish && isDone) {
                            // Finds this asset's speed-up button through its TaskAssetListModel
                            // user object. It hides the button, deletes the asset's real-task row
                            // and applies the month's result to the asset. The label is only
                            // queued, so the process list is not changed while it is being
                            // iterated.
                            for (ImageButton btn : arrImgSpeedUp) {
                                if (btn == null)
                                    continue;
                                try {
                                    TaskAssetListModel taskAssetListModel = (TaskAssetListModel) btn.getUserObject();
                                    if (taskAssetListModel == null)
                                        continue;

                                    int user_asset_id = taskAssetListModel.getUser_Asset_Id();
                                    if (user_assetID != user_asset_id)
                                        continue;

                                    btn.setVisible(false);

                                    realTaskServices.deleteRealTask(EnumRealTask.Main, user_asset_id);

                                    taskAssetServices.updateAssetTaskAfterNextMonth(user_asset_id);

                                    labelTimeManagersTmp.add(label);
                                    break;
                                } catch (Exception e) {
                                    System.out.println(e.getMessage());
                                }
                            }


                            // The finished cell then leaves the column and arrayGrpItem, so later
                            // hide and show passes skip it.
                            Group grp = null;
                            for (Group g : arrayGrpItem) {
                                TaskAssetListModel taskAssetListModel = (TaskAssetListModel) g.getUserObject();
                                if (taskAssetListModel == null)
                                    continue;
                                try {
                                    if (taskAssetListModel.getUser_Asset_Id() != user_assetID)
                                        continue;
                                    grpScroll.removeActor(g);
                                    grp = g;
                                    break;
                                } catch (Exception e) {
                                    System.out.println(" Lỗi insert real task của asset id : " + taskAssetListModel.getUser_Asset_Id());
                                }
                            }
                            if (grp != null)
                                arrayGrpItem.remove(grp);

                            // A won asset still leaves the month open while the base-work game is
                            // unwon.
                            if(!isMainTaskDone)
                                isFinish = false;
                        }
                        else{
                            isFinish = false;
                        }
                    }

                    // xóa các item đã hoàn thành ra showGroup

                    if(labelTimeManagersTmp.size() > 0) {
                        // Queued labels are detached from their cells and dropped from the process
                        // list. Removing them after the loop avoids modifying the list during
                        // iteration.
                        for (LabelTimeManager l : labelTimeManagersTmp) {
                            l.getLabel().remove();
                            labelTimeManagersProcess.remove(l);
                        }
                        labelTimeManagersTmp.clear();
                    }

                    // Reached only when every countdown in this pass was finished and won and the
                    // base-work game was won. On the next frame act sees isFinish and performs the
                    // end-of-month step.
                    if(isFinish)
                    {
                        if(labelTimeManagersProcess != null)
                            labelTimeManagersProcess.clear();
                        if(labelTimeManagers != null)
                            labelTimeManagers.clear();

                        // Month-end updates to the user record and to the upkeep of every asset,
                        // then a refresh request for PlayActor.
                        userServices.updateUserAfterNextMonth();  // cập nhật tiền

                        // cập nhật các chi phí upkeep của các user asset
                        taskAssetServices.updateUpkeepAllUserAsset(MainScreen.baseUserModel.getId());
                        PlayActor.isRefresh = true;

                        // Same month-end steps as initListItems: user update, upkeep for all
                        // assets, then the goal only when the month's stored revenue covers
                        // expense, with equal values counting.
                        MainScreen.baseUserModel = userServices.getUserInfo();
                        if (MainScreen.baseUserModel.getTotal_asset_revenue() >= MainScreen.baseUserModel.getTotal_expense()) {
                             taskAssetServices.updateGoal(MainScreen.baseUserModel.getId());
                        }

                        Texture txtureNextMonth = asset.getImages(TaskAsset.BtnNextMonth);
                        // Restores the normal next-month texture; act fades the button back to
                        // full alpha.
                        imgBtnNextMonthActor.setDrawable(new TextureRegionDrawable(new TextureRegion(txtureNextMonth)));

                    }
                    // Released so that act can call checkFinish again on the next frame if the
                    // month is still open.
                    isProcessCheck = false;
                }else if(playActor.getIsNextMonth() && isMainTaskDone){
                    isProcessCheck = true;

                    if(labelTimeManagersProcess != null)
                        labelTimeManagersProcess.clear();
                    if(labelTimeManagers != null)
                        labelTimeManagers.clear();

                    Texture txtureNextMonth = asset.getImages(TaskAsset.BtnNextMonth);
                    imgBtnNextMonthActor.setDrawable(new TextureRegionDrawable(new TextureRegion(txtureNextMonth)));
                    userServices.updateUserAfterNextMonth();

                    taskAssetServices.updateUpkeepAllUserAsset(MainScreen.baseUserModel.getId());
                    PlayActor.isRefresh = true;

                    MainScreen.baseUserModel = userServices.getUserInfo();
                    if (MainScreen.baseUserModel.getTotal_asset_revenue() >= MainScreen.baseUserModel.getTotal_expense()) {
                        taskAssetServices.updateGoal(MainScreen.baseUserModel.getId());
                    }

                    // Unlike the first path, isFinish is set only after the month-end updates have
                    // run.
                    isFinish = true;
                    isProcessCheck = false;
                }
            }
        }catch (Exception e)
        {
            System.out.println("Finish month error : " + e.getMessage());
        }

    }

    /**
     * Builds the base-work cell only when the user's salary is above zero and a career row exists.
     * The delete control is added only when userServices.isFreedom returns true, and only then
     * does the cell get the "baseWork" user object that ConfirmActor checks.
     */
    private void initBaseWork()
    {
        if(MainScreen.baseUserModel != null && MainScreen.baseUserModel.getSalary() > 0)
        {
            try{
                BaseCareerModel baseCareer = userServices.getCareerInfo(MainScreen.baseUserModel.getCareer_id());
                if(baseCareer != null){
                    Group showItemGroup = new Group();
                    // The name lets hiddenBtnPlayMiniGame and visibleBtnPlayMiniGame find this
                    // cell in the column.
                    showItemGroup.setName("grpItemBaseWork");

                    Texture txtBg = asset.getImages(TaskAsset.BGCell);

                    Image imgBG = new Image(txtBg);
                    imgBG.setSize(txtBg.getWidth()*Finance.sizeUtils.scaleX,txtBg.getHeight()*Finance.sizeUtils.scaleY);
                    imgBG.setPosition(10* Finance.sizeUtils.scaleX,0);
                    showItemGroup.addActor(imgBG);

                    Texture txtBGAvatar = asset.getImages(TaskAsset.BGAvatarCell);

                    Image imgBGAvatar = new Image(txtBGAvatar);
                    imgBGAvatar.setSize(txtBGAvatar.getWidth()*Finance.sizeUtils.scaleX,txtBGAvatar.getHeight()*Finance.sizeUtils.scaleY);
                    imgBGAvatar.setPosition(imgBG.getX(),0);
                    showItemGroup.addActor(imgBGAvatar);

                    Texture txtAvatar;

                    if(baseCareer != null) {
                        // An empty avatar path falls back to the shared placeholder texture, which
                        // disposeAvatars skips.
                        if (!baseCareer.getAvatar().equals("")) {
                            // A texture loaded from file belongs to this actor and is listed in
                            // arrAvatar so it can be disposed.
                            txtAvatar = new Texture(ConvertMoney.getFileHandle(baseCareer.getAvatar()));
                        } else {
                            txtAvatar = asset.getImages(TaskAsset.BGAvatarCell);
                        }
                    }else{
                        txtAvatar = asset.getImages(TaskAsset.BGAvatarCell);
                    }

                    Image imgAvatar = new Image(txtAvatar);
                    imgAvatar.setSize(180*Finance.sizeUtils.scale,180*Finance.sizeUtils.scale);
                    imgAvatar.setPosition((imgBGAvatar.getX() + imgBGAvatar.getWidth()/2) - imgAvatar.getWidth()/2,(imgBGAvatar.getY() + imgBGAvatar.getHeight()/2) - imgAvatar.getHeight()/2);
                    showItemGroup.addActor(imgAvatar);
                    arrAvatar.add(txtAvatar);

                    if(userServices.isFreedom(MainScreen.baseUserModel.getId())) {
                        Texture txtDelete = asset.getImages(TaskAsset.BtnDeleteCell);
                        final Image imgDeleteActor = new Image(txtDelete);
                        imgDeleteActor.setSize(txtDelete.getWidth() * Finance.sizeUtils.scale, txtDelete.getHeight() * Finance.sizeUtils.scale);
                        imgDeleteActor.setPosition(imgBG.getX() + imgBG.getWidth() - imgDeleteActor.getWidth() - 6 * Finance.sizeUtils.scale, (imgBG.getY() + imgBG.getHeight()) - imgDeleteActor.getHeight() - 8 * Finance.sizeUtils.scaleY);

                        imgDeleteActor.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                try {
                                    // The flag is set before the month check. During a month no
                                    // dialog opens and the flag clears after 0.5 seconds, which
                                    // briefly keeps taps on other cells from opening details.
                                    isRemoveBaseWork = true;
                                    if(!playActor.getIsNextMonth()) {
                                        selectGroup = imgDeleteActor.getParent();
                                        tasksRemoveDlgActor = new TasksRemoveDlgActor(asset, Finance.sizeUtils);
                                        tasksRemoveDlgActor.setiClickActorListener(TaskActor.this);
                                        tasksRemoveDlgActor.setContentMessage("If you remove your base work, you'll not receive your monthly salary. Are you sure?");
                                        // The dialog starts fully transparent before show is
                                        // called.
                                        tasksRemoveDlgActor.addAction(Actions.fadeOut(0));
                                        tasksRemoveDlgActor.show();
                                        playActor.getParent().addActor(tasksRemoveDlgActor);
                                    }else
                                    {
                                        imgDeleteActor.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                            @Override
                                            public boolean act(float delta) {
                                                isRemoveBaseWork = false;
                                                return true;
                                            }
                                        }));
                                    }
                                } catch (Exception e) {
                                    isRemoveBaseWork = false;
                                    System.out.println(" Delete :" + e.getMessage());
                                }
                            }
                        });

                        showItemGroup.addActor(imgDeleteActor);
                        showItemGroup.setUserObject("baseWork");
                    }

                    BitmapFont fonts = asset.getFonts(FontNames.KVBold34);
                    Label.LabelStyle lblStyle = new Label.LabelStyle(fonts, Color.YELLOW);
                    Label label = new Label(baseCareer.getBase_work(),lblStyle);
                    label.setFontScale(Finance.sizeUtils.scale);
                    label.setScale(Finance.sizeUtils.scale);
                    label.setSize(label.getPrefWidth(),label.getPrefHeight());
                    label.setPosition(imgBGAvatar.getX() + imgBGAvatar.getWidth() + 14*Finance.sizeUtils.scale,imgBG.getY() + imgBG.getHeight() - 15*Finance.sizeUtils.scale - label.getPrefHeight());

                    showItemGroup.addActor(label);

                    BitmapFont fontslbl = asset.getFonts(FontNames.KVNormal25);
                    Label.LabelStyle lblStylelbl = new Label.LabelStyle(fontslbl, Color.WHITE);
                    // The working-days text is fixed.
                    Label lblWorkingDays = new Label("Working days : 20", lblStylelbl);

                    lblWorkingDays.setFontScale(Finance.sizeUtils.scale);
                    lblWorkingDays.setScale(Finance.sizeUtils.scale);
                    lblWorkingDays.setSize(lblWorkingDays.getPrefWidth(), lblWorkingDays.getPrefHeight());
                    lblWorkingDays.setPosition(label.getX(),label.getY() - 50*Finance.sizeUtils.scale - lblWorkingDays.getPrefHeight());

                    showItemGroup.addActor(lblWorkingDays);

                    showItemGroup.setSize(imgBG.getWidth() + 10*Finance.sizeUtils.scaleX, imgBG.getHeight());

                    // If the stored preference says a month was running and the base-work game is
                    // not yet won, the running state is restored on playActor.
                    boolean isBaseWorkDone = pref.getBoolean("MinigameAsset-1", false);
                    if(!isBaseWorkDone && isNextMonth)
                        playActor.setIsNextMonth(true);

                    BtnPlayTicTacToeImage btnPlayBaseWork = new BtnPlayTicTacToeImage(lstBtn,imgBG);
                    btnPlayBaseWork.setName("btnPlayBaseWork");
                    // User object -1 makes updatePlayGame write the key "MinigameAsset-1".
                    btnPlayBaseWork.setUserObject(-1);
                    btnPlayBaseWork.addListener(new BtnPlayTicTacToeImageListener(asset,playActor,TaskActor.this,btnPlayBaseWork));
                    // The play button is visible only during a month, and only until its game is
                    // won.
                    if(playActor.getIsNextMonth()) {
                        btnPlayBaseWork.setVisible(!isBaseWorkDone);
                    }else{
                        btnPlayBaseWork.setVisible(false);
                    }
                    showItemGroup.addActor(btnPlayBaseWork);

                    grpScroll.addActor(showItemGroup);
                }

            }catch(Exception e)
            {
                System.out.println(e.getMessage());
            }
        }
    }
    /**
     * Builds a cell for each task and then, if the month ended while the list was not built,
     * applies the month-end updates.
     */
    public void initListItems(ArrayList<TaskAssetListModel> pLstTask)
    {
        for (int i=0; i<pLstTask.size(); i++)
        {
            if (labelTimeManagersProcess != null && labelTimeManagersProcess.size() > 0) {
                // items without a running countdown are skipped while a month is in progress
                for (LabelTimeManager label : labelTimeManagersProcess) {
                    // The running label is handed to initCellItem, so the countdown continues in
                    // the rebuilt cell.
                    if(label.userAssetId == pLstTask.get(i).getUser_Asset_Id()) {
                        initCellItem(pLstTask.get(i), label.getLabel());
                        break;
                    }
                }
            }
            else{
                initCellItem(pLstTask.get(i),null);
            }
        }

        // Closes a month that ended while the list was not built. This requires that initCellItem
        // found an expired, won asset with no other asset still running or unwon, that the
        // base-work game is won, and that the stored "isNextMonth" preference is true.
        boolean isBaseWorkDone = pref.getBoolean("MinigameAsset-1", false);

        if(isFirstLoadFinishNextMonth && isBaseWorkDone && isNextMonth) {
            // isNextMonth is true here, so this writes false to the preference.
            pref.putBoolean("isNextMonth", !isNextMonth);
            pref.flush();

            userServices.updateUserAfterNextMonth();  // cập nhật tiền

            // cập nhật các chi phí upkeep của các user asset
            taskAssetServices.updateUpkeepAllUserAsset(MainScreen.baseUserModel.getId());
            PlayActor.isRefresh = true;

            // The user is reloaded after the updates, so the goal check compares current revenue
            // and expense.
            MainScreen.baseUserModel = userServices.getUserInfo();
            if(MainScreen.baseUserModel.getTotal_asset_revenue() >= MainScreen.baseUserModel.getTotal_expense())
            {
                taskAssetServices.updateGoal(MainScreen.baseUserModel.getId());
            }

            // One effect is picked uniformly at random from the list for the user's current month
            // and money. Type 4 opens the loading dialog instead of the effect dialog. A null or
            // empty list shows nothing.
            ArrayList<BizEffectModel> listEffects = nextMonthServices.getListEffect(MainScreen.baseUserModel.getId(),MainScreen.baseUserModel.getCurrent_month(),MainScreen.baseUserModel.getMoney());
            if(listEffects != null && listEffects.size() > 0)
            {
                BizEffectModel bizEffectModel =  listEffects.get(new Random().nextInt(listEffects.size()));
                if(bizEffectModel != null){
                    if(bizEffectModel.getType() != 4) {
                        // isEffect makes ShowDialogActor follow the effect dialog with the loading
                        // dialog.
                        isEffect = true;
                        SystemEffectDlgActor systemEffectDlgActor = new SystemEffectDlgActor(asset);
                        systemEffectDlgActor.setiClickActorListener(TaskActor.this);
                        systemEffectDlgActor.setEffectModel(bizEffectModel);
                        systemEffectDlgActor.show();
                        playActor.getParent().getParent().addActor(systemEffectDlgActor);
                    }else {
                        nextMonthLoadingDlgActor = new NextMonthLoadingDlgActor(asset, Finance.sizeUtils);
                        nextMonthLoadingDlgActor.show();
                        playActor.getParent().addActor(nextMonthLoadingDlgActor);
                    }
                }
            }
        }

    }

    /**
     * Builds one task cell and registers its countdown and its speed-up button. The cell joins the
     * column unless its real-task row has expired and its game is won. In that case the asset's
     * month result and upkeep are applied at once and the cell is dropped.
     */
    public void initCellItem(final TaskAssetListModel values , Label lblCountDown)
    {
        // Null means the asset has no real-task row, that is, no month is running for it.
        final BizRealTaskModel biz = realTaskServices.getItem(EnumRealTask.Main, values.getUser_Asset_Id());

        Group showItemGroup = new Group();

        Texture txtBg = asset.getImages(TaskAsset.BGCell);

        Image imgBG = new Image(txtBg);
        imgBG.setSize(txtBg.getWidth()*Finance.sizeUtils.scaleX,txtBg.getHeight()*Finance.sizeUtils.scaleY);
        imgBG.setPosition(10* Finance.sizeUtils.scaleX,0);
        showItemGroup.addActor(imgBG);

        Texture txtBGAvatar = asset.getImages(TaskAsset.BGAvatarCell);

        Image imgBGAvatar = new Image(txtBGAvatar);
        imgBGAvatar.setSize(txtBGAvatar.getWidth()*Finance.sizeUtils.scaleX,txtBGAvatar.getHeight()*Finance.sizeUtils.scaleY);
        imgBGAvatar.setPosition(imgBG.getX(),0);
        showItemGroup.addActor(imgBGAvatar);

        Texture txtAvatar;

        if(values != null) {
            if (!values.getAvatar().equals("")) {
                txtAvatar = new Texture(ConvertMoney.getFileHandle(values.getAvatar()));
            } else {
                txtAvatar = asset.getImages(TaskAsset.BGAvatarCell);
            }
        }else{
            txtAvatar = asset.getImages(TaskAsset.BGAvatarCell);
        }

        // The filter is set on whichever texture was chosen, the shared placeholder included.
        txtAvatar.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        Image imgAvatar = new Image(txtAvatar);
        imgAvatar.setSize(180*Finance.sizeUtils.scale,180*Finance.sizeUtils.scale);
        imgAvatar.setPosition((imgBGAvatar.getX() + imgBGAvatar.getWidth()/2) - imgAvatar.getWidth()/2,(imgBGAvatar.getY() + imgBGAvatar.getHeight()/2) - imgAvatar.getHeight()/2);
        showItemGroup.addActor(imgAvatar);
        // Every avatar texture is kept here so the ones this actor loaded can be disposed of.
        arrAvatar.add(txtAvatar);

        // add image star

        Texture txtStart = asset.getImages(TaskAsset.IconStar);
        txtStart.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        Image imgStar = new Image(txtStart);
        imgStar.setSize(txtStart.getWidth()*Finance.sizeUtils.scale,txtStart.getHeight()*Finance.sizeUtils.scale);
        // The star's bottom sits two thirds of its height below the avatar background's top edge,
        // so one third of the star sticks out above the cell.
        imgStar.setPosition(0,(imgBGAvatar.getY() + imgBGAvatar.getHeight()) - imgStar.getHeight()/1.5f);
        showItemGroup.addActor(imgStar);


        // add count star

        BitmapFont fonts = asset.getFonts(FontNames.KVBold28);
        Label.LabelStyle lblStyle = new Label.LabelStyle(fonts, Color.valueOf("#703300"));
        Label lblCount = new Label(values.getLevel() + "" , lblStyle);
        lblCount.setFontScale(Finance.sizeUtils.scale);
        lblCount.setScale(Finance.sizeUtils.scale);
        lblCount.setSize(lblCount.getPrefWidth(),lblCount.getPrefHeight());
        lblCount.setPosition((imgStar.getX() + imgStar.getWidth()/2) - lblCount.getPrefWidth()/2,(imgStar.getY() + imgStar.getHeight()/2) - lblCount.getPrefHeight()/2);
        // The level label is tagged "starActor" through its user object.
        lblCount.setUserObject("starActor");
        showItemGroup.addActor(lblCount);


        // task máxklevel - level hiện tại
        int maxLevelAsset = 0;
        byte levelAsset = 0;
        if(values != null){
            maxLevelAsset = taskAssetServices.getMaxLevelAsset(values.getAsset_id());
            levelAsset = values.getLevel();
        }else{
            maxLevelAsset = 0;
            levelAsset = 0;
        }

        Image imgMaxLevelBar = null;
        Image imgProcess = null;
        Label lblCountTask = null;
        float doneFraction = 0;

        // A progress bar and an upgrade button appear only while the asset can still level up. At
        // the maximum level a static bar is shown instead.
        if(maxLevelAsset > levelAsset) {
            // add bar energy
            Texture txtEnergy = asset.getImages(TaskAsset.BGUpgradeEmpty);
            Image imgBgTask = new Image(txtEnergy);
            // Scales the bar texture to the avatar's width and keeps its aspect ratio through
            // widthRatio.
            float widthRatio = imgAvatar.getWidth()/txtEnergy.getWidth();
            imgBgTask.setSize(imgAvatar.getWidth(), txtEnergy.getHeight()*widthRatio);
            imgBgTask.setPosition((imgAvatar.getX() + imgAvatar.getWidth()/2) - imgBgTask.getWidth()/2, 12*Finance.sizeUtils.scaleY);
            showItemGroup.addActor(imgBgTask);

            // add energy process bar
            Texture txtProcess = asset.getImages(TaskAsset.BGUpgradeEnergyProcess);
            imgProcess = new Image(txtProcess);

            // For example, 3 finished of 4 gives 0.75 of the bar width. Zero or negative counts
            // give an empty bar, which also avoids a division by zero.
            if(values.getTasksFinish() <= 0 || values.getTotalTask() <= 0){
                doneFraction = 0;
            }else{
                doneFraction = (float)values.getTasksFinish()/values.getTotalTask();
            }

            imgProcess.setSize(imgBgTask.getWidth()*doneFraction, txtProcess.getHeight()*Finance.sizeUtils.scale);
            imgProcess.setPosition(imgBgTask.getX(),(imgBgTask.getY() + imgBgTask.getHeight()/2) - imgProcess.getHeight()/2);
            showItemGroup.addActor(imgProcess);

            Texture txtBtnUpgrade;
            if (values != null) {
                // The upgrade button looks active when all tasks are done and at least one exists,
                // for example 4/4. A count of 0/0 stays inactive.
                if (values.getTotalTask() <= values.getTasksFinish() && values.getTotalTask() > 0) {
                    txtBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeActive);
                } else {
                    txtBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
                }
            }else{
                txtBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
            }
            final Image imgBtnUpgrade = new Image(txtBtnUpgrade);
            imgBtnUpgrade.setSize(txtBtnUpgrade.getWidth()*Finance.sizeUtils.scale,txtBtnUpgrade.getHeight()*Finance.sizeUtils.scale);
            imgBtnUpgrade.setPosition(imgBgTask.getX() - 3*Finance.sizeUtils.scaleX,(imgBgTask.getY() + imgBgTask.getHeight()/2) - imgBtnUpgrade.getHeight()/2);

            imgBtnUpgrade.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        // Re-checks the condition at tap time: all tasks done, at least one task,
                        // and a maximum level above the level in the cell's TaskAssetListModel
                        // user object.
                        if (values.getTasksFinish() >= values.getTotalTask() && values.getTotalTask() > 0 && (values != null ? taskAssetServices.getMaxLevelAsset(values.getAsset_id()) : 0) > (imgBtnUpgrade.getParent().getUserObject() != null? ((TaskAssetListModel)imgBtnUpgrade.getParent().getUserObject()).getLevel() :0))   {

                            isUpgrade = true;

                            // Upgrading is blocked during a month. There the flag clears after 0.5
                            // seconds, the same pattern the delete control uses.
                            if (!playActor.getIsNextMonth()) {
                                if(pref == null)
                                    pref = Gdx.app.getPreferences("My Preferences");

                                isPlayMusic = pref.getBoolean("isPlayMusic", true);

                                if (isPlayMusic) {
                                    soundClick.play();
                                }
                                selectGroup = imgBtnUpgrade.getParent();
                                levelUpDlgActor = new LevelUpDlgActor(asset, Finance.sizeUtils);
                                levelUpDlgActor.setIClickActorListener(TaskActor.this);
                                // ShowDialogActor later swaps this level-up dialog for the finance
                                // dialog.
                                levelUpDlgActor.setTaskAssetListModel(values);
                                levelUpDlgActor.addAction(Actions.fadeOut(0));
                                levelUpDlgActor.show();
                                playActor.getParent().addActor(levelUpDlgActor);
                            }else
                            {
                                imgBtnUpgrade.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        isUpgrade = false;
                                        return true;
                                    }
                                }));
                            }
                        }
                    } catch (Exception e) {
                        isUpgrade = false;
                    }
                }
            });

            showItemGroup.addActor(imgBtnUpgrade);

            // add txt task count

            BitmapFont fontsTask = asset.getFonts(FontNames.KVBold28);
            Label.LabelStyle lblStyleTask = new Label.LabelStyle(fontsTask, Color.WHITE);
            lblCountTask = new Label(values.getTasksFinish() + "/" + values.getTotalTask(), lblStyleTask);
            lblCountTask.setFontScale(Finance.sizeUtils.scale);
            lblCountTask.setScale(Finance.sizeUtils.scale);
            lblCountTask.setSize(lblCountTask.getPrefWidth(),lblCountTask.getPrefHeight());
            lblCountTask.setPosition((imgBgTask.getX() + imgBgTask.getWidth()/2) - lblCountTask.getPrefWidth()/2,(imgBgTask.getY() + imgBgTask.getHeight()/2) - lblCountTask.getPrefHeight()/2);

            showItemGroup.addActor(lblCountTask);
        }
        else
        {
            // add bar energy
            Texture txtEnergy = asset.getImages(TaskAsset.BgMaxLevelBar);
            txtEnergy.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            imgMaxLevelBar = new Image(txtEnergy);
            float widthRatio = imgAvatar.getWidth()/txtEnergy.getWidth();
            imgMaxLevelBar.setSize(imgAvatar.getWidth(), txtEnergy.getHeight()*widthRatio);
            imgMaxLevelBar.setPosition((imgAvatar.getX() + imgAvatar.getWidth()/2) - imgMaxLevelBar.getWidth()/2, 12*Finance.sizeUtils.scaleY);
            showItemGroup.addActor(imgMaxLevelBar);
        }

        // add duration

        BitmapFont fontslbl = asset.getFonts(FontNames.KVNormal25);
        Label.LabelStyle lblStylelbl = new Label.LabelStyle(fontslbl, Color.WHITE);
        TextureRegion imgTmp = asset.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP);
        TextureRegion imgTmpTouch = asset.getImageFromPack(MainAssetName.ICON_TAB_SPEED_UP_TOUCH);
        TextureRegionDrawable drawable = new TextureRegionDrawable(imgTmp);
        TextureRegionDrawable drawabletouch = new TextureRegionDrawable(imgTmpTouch);
        drawable.setMinWidth(imgTmp.getRegionWidth() * Finance.sizeUtils.scale);
        drawable.setMinHeight(imgTmp.getRegionHeight() * Finance.sizeUtils.scale);
        drawabletouch.setMinWidth(imgTmpTouch.getRegionWidth() * Finance.sizeUtils.scale);
        drawabletouch.setMinHeight(imgTmpTouch.getRegionHeight() * Finance.sizeUtils.scale);

        final ImageButton imgSpeedupActor = new ImageButton(drawable,drawabletouch);
        // The button carries the task model, so checkFinish can match it to a countdown by user
        // asset id.
        imgSpeedupActor.setUserObject(values);
        // Speed up
        imgSpeedupActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // Speed-up works only during a month. selectGroup lets UseSpeedUp find the
                    // task model. The dialog is added to this actor and receives submitResult,
                    // which initTaskActor built with this actor.
                    if(playActor.getIsNextMonth()) {

                        if (pref == null)
                            pref = Gdx.app.getPreferences("My Preferences");

                        isPlayMusic = pref.getBoolean("isPlayMusic", true);

                        if (isPlayMusic) {
                            soundClick.play();
                        }
                        isSpeedUp = true;
                        selectGroup = imgSpeedupActor.getParent();
                        SpeedUpDlgActor speedUpDlgActor = new SpeedUpDlgActor(asset, Finance.sizeUtils,submitResult);
                        addActor(speedUpDlgActor);
                    }
                }catch (Exception e)
                {
                    isSpeedUp = false;
                    System.out.println(e.getMessage());
                }
            }
        });

        showItemGroup.addActor(imgSpeedupActor);

        Label lblDuration = new Label("Duration :", lblStylelbl);

        lblDuration.setFontScale(Finance.sizeUtils.scale);
        lblDuration.setScale(Finance.sizeUtils.scale);
        lblDuration.setSize(lblDuration.getPrefWidth(), lblDuration.getPrefHeight());
        lblDuration.setPosition(imgBGAvatar.getX() + imgBGAvatar.getWidth() + 14*Finance.sizeUtils.scale,imgBGAvatar.getY() + 35*Finance.sizeUtils.scale);

        showItemGroup.addActor(lblDuration);
        Label.LabelStyle lblStyleTime = new Label.LabelStyle(fontslbl, Color.valueOf("#00f0ff"));
        // A null label means a fresh countdown label is made. Otherwise the running month's label
        // is moved into this new cell.
        if(lblCountDown == null) {
            Label lblTimeCountDown = new Label("00:00:00", lblStyleTime);

            lblTimeCountDown.setFontScale(Finance.sizeUtils.scale);
            lblTimeCountDown.setScale(Finance.sizeUtils.scale);

            lblTimeCountDown.setHeight(lblTimeCountDown.getPrefHeight());
            lblTimeCountDown.setWidth(lblTimeCountDown.getPrefWidth());

            lblTimeCountDown.setPosition(lblDuration.getX() + lblDuration.getWidth() + 5 * Finance.sizeUtils.scale, lblDuration.getY());

            // countdown
            long thisTime = new Date().getTime();
            // Time left in milliseconds is duration*1000 minus the time elapsed since last_time.
            // For example, a 600-second duration started 120000 ms ago leaves 480000 ms. Any time
            // left marks the month as running on playActor.
            long lastTimeCountDown = 0;
            long countDown = 0;
            if(biz != null)
            {
                lastTimeCountDown = biz.getLast_time();
                long timeDifference = thisTime - lastTimeCountDown;
                countDown = biz.getDuration()*1000 - timeDifference;
                if(countDown > 0 && !playActor.getIsNextMonth())
                    playActor.setIsNextMonth(true);
            }

            // Starting value: the time left if it is positive, 0 if the row exists but has
            // expired, and the full duration in milliseconds if there is no row, for example 300
            // seconds becoming 300000.
            LabelTimeManager lbtime = new LabelTimeManager(lblTimeCountDown,countDown <= 0?biz != null? 0:values.getDuration()*1000L:countDown);
            lbtime.userAssetId = values.getUser_Asset_Id();
            labelTimeManagers.add(lbtime);

            showItemGroup.addActor(lblTimeCountDown);

            imgSpeedupActor.setPosition(lblTimeCountDown.getX() + lblTimeCountDown.getPrefWidth() + Finance.sizeUtils.scale * 10, lblTimeCountDown.getY() + lblTimeCountDown.getPrefHeight()/2 - imgSpeedupActor.getHeight()/2);

            // A finished countdown gets no speed-up button.
            if(lbtime.isFinish)
            {
                imgSpeedupActor.setVisible(false);
            }
            else
            {
                imgSpeedupActor.setVisible(true);
            }
            arrImgSpeedUp.add(imgSpeedupActor);

            // The user asset id stored on the label is what checkFinish and UseSpeedUp read back.
            lbtime.getLabel().setUserObject(values.getUser_Asset_Id());

        }else{
            showItemGroup.addActor(lblCountDown);
            // countdown
            long thisTime = new Date().getTime();
            long lastTimeCountDown = 0;
            long countDown = 0;
            if(biz != null)
            {
                lastTimeCountDown = biz.getLast_time();
                long timeDifference = thisTime - lastTimeCountDown;
                // Same time-left computation as in the fresh-label branch.
                countDown = biz.getDuration()*1000 - timeDifference;

                if(countDown > 0 && !playActor.getIsNextMonth())
                    playActor.setIsNextMonth(true);
            }
            LabelTimeManager lbtime = new LabelTimeManager(lblCountDown,countDown <= 0?biz != null? 0:values.getDuration()*1000L:countDown);
            lbtime.userAssetId = values.getUser_Asset_Id();
            labelTimeManagers.add(lbtime);

            imgSpeedupActor.setPosition(lblCountDown.getX() + lblCountDown.getPrefWidth() + Finance.sizeUtils.scale*10, lblCountDown.getY() + lblCountDown.getPrefHeight()/2 - imgSpeedupActor.getHeight()/2);

            if(lbtime.isFinish)
            {
                imgSpeedupActor.setVisible(false);
            }
            else
            {
                imgSpeedupActor.setVisible(true);
            }
            lbtime.getLabel().setUserObject(values.getUser_Asset_Id());
            arrImgSpeedUp.add(imgSpeedupActor);
        }

        // Allocated days, assigned tasks and the name are stacked upward from the duration line,
        // 10 scaled pixels apart.
        Label lblAllocatedDays = new Label("Allocated days : " + values.getAllocatedDays(), lblStylelbl);

        lblAllocatedDays.setFontScale(Finance.sizeUtils.scale);
        lblAllocatedDays.setScale(Finance.sizeUtils.scale);
        lblAllocatedDays.setSize(lblAllocatedDays.getPrefWidth(), lblAllocatedDays.getPrefHeight());
        lblAllocatedDays.setPosition(lblDuration.getX(),lblDuration.getY() + lblDuration.getHeight() + Finance.sizeUtils.scale*10);

        showItemGroup.addActor(lblAllocatedDays);

        Label lblAssignedTask = new Label("Assigned tasks : " + values.getAssignedTask(), lblStylelbl);

        lblAssignedTask.setFontScale(Finance.sizeUtils.scale);
        lblAssignedTask.setScale(Finance.sizeUtils.scale);
        lblAssignedTask.setSize(lblAssignedTask.getPrefWidth(), lblAssignedTask.getPrefHeight());
        lblAssignedTask.setPosition(lblAllocatedDays.getX(),lblAllocatedDays.getY() + lblAllocatedDays.getHeight() + Finance.sizeUtils.scale*10);

        showItemGroup.addActor(lblAssignedTask);

        //Label name

        BitmapFont fontslblName = asset.getFonts(FontNames.KVBold34);
        Label.LabelStyle lblStylelblName = new Label.LabelStyle(fontslblName, Color.YELLOW);
        Label lblName = new Label(values.getName() + "", lblStylelblName);
        lblName.setFontScale(Finance.sizeUtils.scale);
        lblName.setScale(Finance.sizeUtils.scale);
        lblName.setSize(lblName.getPrefWidth(),lblName.getPrefHeight());
        lblName.setPosition(lblAssignedTask.getX(), lblAssignedTask.getY() + lblAssignedTask.getHeight() + Finance.sizeUtils.scale*10);

        showItemGroup.addActor(lblName);

        // add btn delete
        Texture txtDelete = asset.getImages(TaskAsset.BtnDeleteCell);
        final Image imgDeleteActor = new Image(txtDelete);
        imgDeleteActor.setSize(txtDelete.getWidth()*Finance.sizeUtils.scale,txtDelete.getHeight()*Finance.sizeUtils.scale);
        // Same corner placement as the base-work delete control: 6 scaled pixels from the right
        // edge and 8 below the top edge.
        imgDeleteActor.setPosition(imgBG.getX() + imgBG.getWidth() - imgDeleteActor.getWidth() - 6*Finance.sizeUtils.scale,(imgBG.getY() + imgBG.getHeight()) - imgDeleteActor.getHeight() - 8*Finance.sizeUtils.scaleY);

        imgDeleteActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // During a month no dialog opens, and the flag clears after 0.5 seconds.
                    isDeleting = true;
                    if(!playActor.getIsNextMonth()) {
                        selectGroup = imgDeleteActor.getParent();
                        tasksRemoveDlgActor = new TasksRemoveDlgActor(asset, Finance.sizeUtils);
                        tasksRemoveDlgActor.setiClickActorListener(TaskActor.this);
                        tasksRemoveDlgActor.addAction(Actions.fadeOut(0));
                        tasksRemoveDlgActor.show();
                        playActor.getParent().addActor(tasksRemoveDlgActor);
                    }else
                    {
                        imgDeleteActor.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                isDeleting = false;
                                return true;
                            }
                        }));
                    }
                } catch (Exception e) {
                    isDeleting = false;
                    System.out.println(" Delete :" + e.getMessage());
                }
            }
        });

        imgDeleteActor.setUserObject(values);
        showItemGroup.addActor(imgDeleteActor);

        showItemGroup.setUserObject(values);
        // The extra third of the star's height makes room for the part of the star that sticks out
        // above the background.
        showItemGroup.setSize(imgBG.getWidth() + 10*Finance.sizeUtils.scaleX,imgBG.getHeight() + imgStar.getHeight()/3);

        ClickListener clickViewTaskDetail = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Ignored while another cell action is pending, so one tap does not open two
                // dialogs.
                if(!isDeleting && !isUpgrade && !isUpgradeFinance && !isSpeedUp) {
                    isViewBusinessDetail = true;
                    addAllocatedTaskDlg = new AddAllocatedTaskDlg(asset);
                    addAllocatedTaskDlg.setPlayActor(playActor);
                    addAllocatedTaskDlg.setiClickActorListener(TaskActor.this);
                    // The detail dialog is keyed by the asset's user asset id. Its confirmation
                    // makes ConfirmActor rebuild the list outside a month.
                    addAllocatedTaskDlg.setUserAssetId(values.getUser_Asset_Id());
                    addAllocatedTaskDlg.initAddAllocatedTask();
                    addAllocatedTaskDlg.addAction(Actions.fadeIn(0.5f));
                    playActor.getParent().addActor(addAllocatedTaskDlg);
                }
            }
        };

        // The same listener covers the background, avatar, labels and bars, but not the delete,
        // upgrade, speed-up or play controls.
        imgBG.addListener(clickViewTaskDetail);
        imgAvatar.addListener(clickViewTaskDetail);
        lblDuration.addListener(clickViewTaskDetail);
        lblAllocatedDays.addListener(clickViewTaskDetail);
        lblAssignedTask.addListener(clickViewTaskDetail);
        lblName.addListener(clickViewTaskDetail);

        if(imgMaxLevelBar != null)
            imgMaxLevelBar.addListener(clickViewTaskDetail);

        if(imgProcess != null)
            imgProcess.addListener(clickViewTaskDetail);

        if(lblCountTask != null)
            lblCountTask.addListener(clickViewTaskDetail);

        // As for base work, a stored running month with this game still unwon restores the running
        // state.
        boolean isDone = pref.getBoolean("MinigameAsset" + values.getUser_Asset_Id(), false);
        if(!isDone && isNextMonth)
            playActor.setIsNextMonth(true);

        BtnPlayTicTacToeImage btnPlayTT = new BtnPlayTicTacToeImage(lstBtn,imgBG);
        // The user asset id as user object makes updatePlayGame write "MinigameAsset" plus that
        // id, for example "MinigameAsset7".
        btnPlayTT.setUserObject(values.getUser_Asset_Id());
        btnPlayTT.setName("btnPlayCellTask" + values.getUser_Asset_Id());
        btnPlayTT.addListener(new BtnPlayTicTacToeImageListener(asset,playActor,this,btnPlayTT));
        if(playActor.getIsNextMonth()) {
            btnPlayTT.setVisible(!isDone);
        }else{
            btnPlayTT.setVisible(false);
        }
        showItemGroup.addActor(btnPlayTT);

        // Decides whether the cell joins the column. A running row means it joins and blocks the
        // first-load month close. An expired row is deleted; an unwon cell then joins, and a won
        // one is resolved without joining. With no row the cell joins and the flags are left
        // alone.
        long thisTime = new Date().getTime();
        if(biz != null) {
            long lastTimeCountDown = biz.getLast_time();
            long timeDifference = thisTime - lastTimeCountDown;
            long countDownCheck = biz.getDuration()*1000 - timeDifference;
            if(countDownCheck > 0)
            {
                grpScroll.addActor(showItemGroup);
                arrayGrpItem.add(showItemGroup);
                isFirstLoadFinishNextMonth = false;
                isCheckFirstLoadFinishNextMonth = true;
            }
            else
            {
                boolean isDonePass = pref.getBoolean("MinigameAsset" + values.getUser_Asset_Id(), false);
                realTaskServices.deleteRealTask(EnumRealTask.Main, values.getUser_Asset_Id());
                if(!isDonePass) {
                    grpScroll.addActor(showItemGroup);
                    arrayGrpItem.add(showItemGroup);
                    isFirstLoadFinishNextMonth = false;
                    isCheckFirstLoadFinishNextMonth = true;
                }else {
                    taskAssetServices.updateAssetTaskAfterNextMonth(values.getUser_Asset_Id());
                    // updateUpkeep is applied to this asset alone; the first-load close in
                    // initListItems later updates the user and the upkeep of all assets.
                    taskAssetServices.updateUpkeep(values.getUser_Asset_Id());
                    if(!isCheckFirstLoadFinishNextMonth)
                        isFirstLoadFinishNextMonth = true;
                }
            }
        }else{
            grpScroll.addActor(showItemGroup);
            arrayGrpItem.add(showItemGroup);
        }
    }

    /**
     * Tears down the cells and the scroll pane, disposes the avatar textures, and sets
     * arrImgSpeedUp, the task list and labelTimeManagers to null. initTaskActor recreates all of
     * them.
     */
    public void clearTask()
    {
        for (Group g : arrayGrpItem)
        {
            g.clearChildren();
            g.clear();
            g.remove();
            grpScroll.removeActor(g);
        }
        arrayGrpItem.clear();
        grpScroll.clearChildren();
        grpScroll.clear();

        disposeAvatars();

        if(arrImgSpeedUp != null) {
            arrImgSpeedUp.clear();
            arrImgSpeedUp = null;
        }
        if(taskAssetListModelArrayList != null){
            taskAssetListModelArrayList.clear();
            taskAssetListModelArrayList = null;
        }
        if(taskAssetListModelArrayList != null){
            taskAssetListModelArrayList.clear();
            taskAssetListModelArrayList = null;
        }
        if(labelTimeManagers != null){
            labelTimeManagers.clear();
            labelTimeManagers = null;
        }

        scrollPane.removeActor(grpScroll);
        scrollPane.clearChildren();
        scrollPane.clear();
        removeActor(scrollPane);

        clearChildren();
        clear();
    }

    /**
     * Removes the children and actions and detaches this group from playActor.
     */
    public void dispose()
    {
        clearChildren();
        clear();
        playActor.removeActor(this);
    }

    /**
     * Releases every texture in arrAvatar except the shared BGAvatarCell texture owned by asset.
     * The textures are compared by reference, then the list is emptied.
     */
    private void disposeAvatars()
    {
        if(arrAvatar == null)
            return;
        Texture shared = asset.getImages(TaskAsset.BGAvatarCell);
        for(Texture txt:arrAvatar)
        {
            if(txt != shared)
                txt.dispose();
        }
        arrAvatar.clear();
    }

    /**
     * On close, a pending delete takes the selected cell out of the column at once without
     * touching the database, unlike ConfirmActor. The upgrade modes only clear their flag after
     * 0.5 seconds. Other modes do nothing here.
     */
    @Override
    public void CloseActor()
    {
        if(isDeleting)
        {
            if (selectGroup != null){
                grpScroll.removeActor(selectGroup);
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isDeleting = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
        else if(isUpgrade){
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isUpgrade = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
        else if(isUpgradeFinance){
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isUpgradeFinance = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
    }

    /**
     * Runs the confirmed action for the first mode flag that is set. Delete, upgrade and base-work
     * removal wait 0.5 seconds before their database work, and a run step afterwards clears
     * selectGroup.
     */
    @Override
    public void ConfirmActor() {
        if(isDeleting)
        {
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Clears the asset's upkeep and allocated days when the delay ends. The
                        // following run step then removes the cell from the column.
                        TaskAssetListModel value  = (TaskAssetListModel) selectGroup.getUserObject();
                        taskAssetServices.clearUpkeep(value.getUser_Asset_Id());
                        taskAssetServices.clearAllocatedDaysUserAssetTask(value.getUser_Asset_Id());
                        PlayActor.isRefresh = true;
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        grpScroll.removeActor(selectGroup);
                        isDeleting = false;
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(isUpgrade){
            if (selectGroup != null) {

                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The list is rebuilt from the database only outside a month; the header
                        // is refreshed either way.
                        if(!playActor.getIsNextMonth()) {
                            // A rebuild replaces every child and action of this group, so the list
                            // reflects the upgraded level read from the database.
                            clearChildren();
                            clear();
                            initTaskActor();
                        }
                        PlayActor.isRefresh = true;
                        isUpgrade = false;
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(isUpgradeFinance){
            if (selectGroup != null) {

                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        if(!playActor.getIsNextMonth()) {
                            clearChildren();
                            clear();
                            initTaskActor();
                        }
                        PlayActor.isRefresh = true;
                        isUpgradeFinance = false;
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(isRemoveBaseWork)
        {
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Relies on the "baseWork" user object, which is set only when the
                        // base-work cell has its delete control.
                        if (((String)selectGroup.getUserObject()).equals("baseWork")) {
                            BaseUserModel baseUserModel = MainScreen.baseUserModel;
                            if(baseUserModel != null){
                                baseUserModel.setWork_days(30);
                                // The salary is taken out of the cash flow before it is zeroed.
                                // For example, a cash flow of 5000 with a salary of 2000 becomes
                                // 3000, and the salary becomes 0.
                                baseUserModel.setCash_follow(baseUserModel.getCash_follow() - baseUserModel.getSalary());
                                baseUserModel.setSalary(0);
                                userServices.updateUserInfor(baseUserModel);

                                PlayActor.isRefresh = true;
                            }
                        }
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        grpScroll.removeActor(selectGroup);
                        isRemoveBaseWork = false;
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(isViewBusinessDetail)
        {
            // Detail and add-task confirmations rebuild only outside a month; during a month the
            // list is kept as it is.
            if(!playActor.getIsNextMonth()) {
                clearChildren();
                clear();
                initTaskActor();
                PlayActor.isRefresh = true;
            }
        }else if(isAddTask)
        {
            if(!playActor.getIsNextMonth()) {
                clearChildren();
                clear();
                initTaskActor();
                PlayActor.isRefresh = true;
            }
        }
    }

    /**
     * Matches CloseActor for the upgrade modes, but a cancelled delete keeps the cell in the
     * column.
     */
    @Override
    public void CancelActor() {
        if(isDeleting)
        {
            if (selectGroup != null){
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isDeleting = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
        else if(isUpgrade){
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isUpgrade = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
        else if(isUpgradeFinance){
            if (selectGroup != null) {
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        isUpgradeFinance = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }
        }
    }

    /**
     * In the upgrade flow, it switches the mode to isUpgradeFinance and opens the finance dialog
     * for the selected cell's asset, filled with next-level and current-level info, so later
     * confirm and cancel calls take the finance branch. After an effect dialog, it opens the
     * loading dialog.
     */
    @Override
    public void ShowDialogActor() {
        if(isUpgrade){
            isUpgrade = false;
            isUpgradeFinance = true;

            levelUpFinanceDlgActor = new LevelUpFinanceDlgActor(asset,Finance.sizeUtils);
            TaskAssetServices taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);

            // Needs selectGroup, which the upgrade tap set to the cell carrying this
            // TaskAssetListModel.
            TaskAssetListModel taskAssetListModel = (TaskAssetListModel) selectGroup.getUserObject();

            UpgradeTaskInfo nextInfo = taskAssetServices.getNextTaskInfo(taskAssetListModel.getUser_Asset_Id(), taskAssetListModel.getAsset_id(), taskAssetListModel.getLevel());
            UpgradeTaskInfo currentInfo = taskAssetServices.getCurrentTaskInfo(taskAssetListModel.getUser_Asset_Id());

            levelUpFinanceDlgActor.setUpgradeTaskInfo(nextInfo);
            levelUpFinanceDlgActor.setCurrentUpgradeTaskInfo(currentInfo);
            levelUpFinanceDlgActor.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
            levelUpFinanceDlgActor.setUserId((int)MainScreen.baseUserModel.getId());
            levelUpFinanceDlgActor.show();

            levelUpFinanceDlgActor.setiClickActorListener(this);
            playActor.getParent().addActor(levelUpFinanceDlgActor);

            levelUpFinanceDlgActor.addAction(Actions.fadeIn(0.5f));
        }
        else if(isEffect)
        {
            isEffect = false;
            nextMonthLoadingDlgActor = new NextMonthLoadingDlgActor(asset, Finance.sizeUtils);
            nextMonthLoadingDlgActor.show();
            playActor.getParent().addActor(nextMonthLoadingDlgActor);
        }
    }

    /**
     * On success, shortens both the asset's real-task row and its running countdown by the
     * speed-up value, in seconds. The countdown is clamped at zero, and if the game is already won
     * the asset is resolved at once. Failures are logged.
     */
    @Override
    public void UseSpeedUp(boolean isSuccess,int user_speed_up_id) {
        if(isSuccess){
            int value = 0;
            try{
                value = speedUpServices.getValueSpeedUp(user_speed_up_id);
                TaskAssetListModel values  = (TaskAssetListModel) selectGroup.getUserObject();
                BizRealTaskModel bizRealTaskModel = realTaskServices.getItem(EnumRealTask.Main,values.getUser_Asset_Id());
                if(bizRealTaskModel != null) {
                    // The stored duration is reduced by the value. For example, a duration of 600
                    // with a value of 120 becomes 480.
                    boolean isSuccesSql = realTaskServices.updateDuration(EnumRealTask.Main,values.getUser_Asset_Id(),bizRealTaskModel.getDuration() - value);

                    if(isSuccesSql){
                        for (LabelTimeManager l:labelTimeManagersProcess) {

                            if(l.userAssetId == values.getUser_Asset_Id()){
                                // For example, 300000 ms left and a value of 120 give 180000 ms.
                                long result = l.militimeCountDown - (value * 1000);
                                if(result > 0) {
                                    l.militimeCountDown = result;
                                }
                                else {
                                    // Clamped at zero. If the game is not yet won, checkFinish
                                    // resolves the asset later once the win is stored.
                                    l.militimeCountDown = 0;

                                    int user_asset_id = (Integer) l.getLabel().getUserObject();


                                    boolean isDone = pref.getBoolean("MinigameAsset"+user_asset_id, false);
                                    if(isDone) {
                                        realTaskServices.deleteRealTask(EnumRealTask.Main, values.getUser_Asset_Id());
                                        taskAssetServices.updateAssetTaskAfterNextMonth(values.getUser_Asset_Id());

                                        l.isFinish = true;

                                        selectGroup = null;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }catch (Exception e)
            {
                System.out.println("Lỗi sử dụng Speed up trong task actor");
            }
        }
    }

    /**
     * After the usual actor update, works only when asset.update() returns true. While the month
     * is not resolved it calls checkFinish. Once resolved, it runs the end-of-month step a single
     * time, guarded by isMessgage.
     */
    @Override
    public void act(float delta) {
        super.act(delta);

        if(asset.update())
        {
            if(!isFinish && !isProcessCheck){
                checkFinish();

            }else if(!isMessgage){

                // Ends the running month on playActor before hiddenBtnPlayMiniGame writes that
                // flag into the preference.
                playActor.setIsNextMonth(false);

                imgBtnNextMonthActor.addAction(Actions.alpha(1,0.5f));

                hiddenBtnPlayMiniGame();
                // Same random effect selection as the first-load month close in initListItems.
                ArrayList<BizEffectModel> listEffects = nextMonthServices.getListEffect(MainScreen.baseUserModel.getId(),MainScreen.baseUserModel.getCurrent_month(),MainScreen.baseUserModel.getMoney());
                if(listEffects != null && listEffects.size() > 0)
                {
                    BizEffectModel bizEffectModel =  listEffects.get(new Random().nextInt(listEffects.size()));
                    if(bizEffectModel != null){
                        if(bizEffectModel.getType() != 4) {
                            isEffect = true;
                            SystemEffectDlgActor systemEffectDlgActor = new SystemEffectDlgActor(asset);
                            systemEffectDlgActor.setiClickActorListener(TaskActor.this);
                            systemEffectDlgActor.setEffectModel(bizEffectModel);
                            systemEffectDlgActor.show();
                            playActor.getParent().getParent().addActor(systemEffectDlgActor);
                        }else {
                            nextMonthLoadingDlgActor = new NextMonthLoadingDlgActor(asset, Finance.sizeUtils);
                            nextMonthLoadingDlgActor.show();
                            playActor.getParent().addActor(nextMonthLoadingDlgActor);
                        }
                    }
                }

                isMessgage = true;
            }
        }
    }

    /**
     * Receives a mini-game result. A win hides the button and stores "MinigameAsset" plus the
     * button's user object, for example -1 giving "MinigameAsset-1" for base work. The value is
     * flushed at once, so it survives a restart.
     */
    public void updatePlayGame(BtnPlayTicTacToeImage pBtn,boolean isDone)
    {
        if(isDone){
            pBtn.setVisible(false);
            String key = pBtn.getUserObject().toString();
            pref.putBoolean("MinigameAsset"+key, true);
            pref.flush();
        }
    }

    /**
     * Called by act after the month ends. It writes playActor's flag, false by then, to
     * "isNextMonth", hides every play button and marks every game won, so a later build does not
     * resume the month.
     */
    public void hiddenBtnPlayMiniGame()
    {
        pref.putBoolean("isNextMonth", playActor.getIsNextMonth());

        Group grpItemBaseWork = grpScroll.findActor("grpItemBaseWork");
        // the base work cell is absent when the user has no salary
        if(grpItemBaseWork != null)
            grpItemBaseWork.findActor("btnPlayBaseWork").setVisible(false);
        pref.putBoolean("MinigameAsset-1", true);

        for (Group grp:arrayGrpItem) {
            TaskAssetListModel taskAssetListModel = (TaskAssetListModel)grp.getUserObject();
            int user_asset_id = taskAssetListModel.getUser_Asset_Id();

            // Each remaining cell holds a button named "btnPlayCellTask" plus its user asset id,
            // as set in initCellItem.
            Actor actor = grp.findActor("btnPlayCellTask" + user_asset_id);
            actor.setVisible(false);
            pref.putBoolean("MinigameAsset"+user_asset_id, true);
        }
        pref.flush();
    }

    /**
     * Called when a month starts, after playActor's flag is set to true. It shows the play buttons
     * and marks each cell's game unwon.
     */
    private void visibleBtnPlayMiniGame()
    {
        pref.putBoolean("isNextMonth", playActor.getIsNextMonth());

        Group grpItemBaseWork = grpScroll.findActor("grpItemBaseWork");
        // the base work cell is absent when the user has no salary; with no base-work game to win,
        // it counts as done
        if(grpItemBaseWork != null)
            grpItemBaseWork.findActor("btnPlayBaseWork").setVisible(true);
        pref.putBoolean("MinigameAsset-1", grpItemBaseWork == null);

        for (Group grp:arrayGrpItem) {
            TaskAssetListModel taskAssetListModel = (TaskAssetListModel)grp.getUserObject();
            // Cells retired in an earlier month are no longer in arrayGrpItem, so only the current
            // cells get their keys reset.
            int user_asset_id = taskAssetListModel.getUser_Asset_Id();

            Actor actor = grp.findActor("btnPlayCellTask" + user_asset_id);
            actor.setVisible(true);
            pref.putBoolean("MinigameAsset"+user_asset_id, false);
        }
        pref.flush();
    }

}
