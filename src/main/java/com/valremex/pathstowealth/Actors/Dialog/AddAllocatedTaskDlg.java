/*
 * A scene2d dialog that lets the player spread work days across the tasks of one user asset by
 * dragging a knob along one timeline per task, and that also starts the asset's level-up flow.
 * Callers set the play actor, the outer listener and the user asset id, then call
 * initAddAllocatedTask. That method loads the task model and builds the header, avatar, task rows,
 * bottom bar and upgrade button, each placed relative to actors made by an earlier step. Drags
 * change each row's allocated days in memory, tracked as {task id, days} pairs and checked against
 * a shared day budget; OK writes them to the database and Cancel writes nothing. The level-up
 * dialogs report back through the IClickActorListener methods, which use isUpgrade,
 * isUpgradeFinance and selectGroup to decide what to rebuild.
 */
package com.valremex.pathstowealth.Actors.Dialog;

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
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.LabelTimeManager;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.AssetTaskBusinessDetailInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpkeepAssetInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.util.ArrayList;

/**
 * Extends Group, so every part is a child actor drawn in the order it was added. Implements
 * IClickActorListener so the level-up dialogs it opens can report back to this same instance.
 */
public class AddAllocatedTaskDlg extends Group implements IClickActorListener {
    private Assets asset;
    /**
     * Camera size and the three scale factors are copied from Finance.sizeUtils in the
     * constructor. scaleX and scaleY stretch full-width art to the camera, while scale sizes
     * icons, fonts and buttons.
     */
    private float cameraWidth;
    private float cameraHeight;
    private float scale;
    private float scaleX;
    private float scaleY;

    //Variable temp
    private Group selectGroup;
    /**
     * Outer listener. OK calls its ConfirmActor after checking for null, but a finished upgrade
     * calls its CloseActor without a check, so it must be set before an upgrade can complete.
     */
    private IClickActorListener iClickActorListener;

    //Variable group
    private Group grpHeader;
    /**
     * Holds the avatar, the level star and its label, the progress bar and the upgrade image. Its
     * user object is the current TaskAssetListModel, which the upgrade handlers read for the
     * level. It is cleared and rebuilt after an upgrade.
     */
    private Group grpHeaderAvatar;
    private Group grpAnylitics;
    /**
     * Holds one child per task row, stacked by this VerticalGroup inside scrollPane. It is emptied
     * and refilled by initTaskList after an upgrade.
     */
    private VerticalGroup grpScroll;
    private ScrollPane scrollPane;
    /**
     * These two fields are overwritten for every row that initRow builds. Each row's listeners
     * capture that row's own local actors, so building later rows leaves the earlier rows working.
     */
    private Group grpItem;
    private Group grpTimeline;
    private Group grpBottom;

    //Variable Button
    private ImageButton imgUpgradeLevelActor;
    //Variable user
    private UpkeepAssetInfo upkeepAssetInfo;
    /**
     * Loaded for userAssetId. It supplies the name, level, finished and total task counts, manager
     * flag, operational upkeep and per-level duration, and it is reloaded after an upgrade.
     */
    private TaskAssetListModel taskAssetListModel;
    //Array asset task
    private ArrayList<AssetTaskBusinessDetailInfo> arrAssetTask;
    // each entry holds {task id, allocated days}
    private ArrayList<int[]> arrAllocatedDays;

    //Variable play music
    private Preferences pref;
    /**
     * Read again from the preferences before each click sound, so a change to the setting takes
     * effect without rebuilding the dialog.
     */
    private boolean isPlayMusic;
    private Sound soundClick;

    //Sprite
    private Texture imgBgTimeLineProcess;//Background Process
    /**
     * Holds either a texture loaded from the model's avatar path, which this dialog owns and
     * disposes, or the shared default avatar from Assets, which it never disposes.
     */
    private Texture imgAvatar;

    private Image imgAvatarActor;
    private Image imgBgHeaderActor;
    private Image imgBtnUpgradeActor;//Button Upgrade level
    private Image imgBusinessDetailTaskActor;
    private Image imgBgBottomActor;

    /**
     * Free days computed from the database sums when the header is built. This is the number the
     * label shows before any drag.
     */
    private int availableDays;
    /**
     * Budget that all sliders share. initTaskList sets it to availableDays plus the days the shown
     * rows already hold, so those days can be moved between rows. The label always shows
     * availableDaysCal minus sumDays().
     */
    private int availableDaysCal;
    private Label lblAvailabelDaysActor;

    //Assets Service
    private BusinessAssetServices businessAssetServices;
    private TaskAssetServices taskAssetServices;
    /**
     * Must be set before initAddAllocatedTask, which loads the task model with it. OK also passes
     * it with every task it saves.
     */
    private int userAssetId;

    //Variable custom group
    private DialogAlert dialogAlert;
    private LevelUpDlgActor levelUpDlgActor;
    private LevelUpFinanceDlgActor levelUpFinanceDlgActor;
    private PlayActor playActor;
    /**
     * True from a level-up click until the level-up dialog reports back. ShowDialogActor moves the
     * flow over to isUpgradeFinance. The callbacks clear each flag after a 0.5 s delay.
     */
    private boolean isUpgrade = false;
    private boolean isUpgradeFinance = false;

    /**
     * Must be set before any drag, OK or upgrade handler runs. Each of them calls
     * playActor.getIsNextMonth() and does nothing, or only resets the upgrade flag, while it
     * returns true.
     */
    public void setPlayActor(PlayActor playActor) {
        this.playActor = playActor;
    }

    /**
     * Outer listener told about a save or a finished upgrade.
     */
    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Has to be called before initAddAllocatedTask, since the task model and the task list are
     * looked up by this id.
     */
    public void setUserAssetId(int userAssetId) {
        this.userAssetId = userAssetId;
    }

    /**
     * Only caches sizes; the actors are built later by initAddAllocatedTask.
     */
    public AddAllocatedTaskDlg(Assets asset) {
        this.asset = asset;

        cameraWidth = Finance.sizeUtils.cameraWidth;
        cameraHeight = Finance.sizeUtils.cameraHeight;

        scale = Finance.sizeUtils.scale;
        scaleX = Finance.sizeUtils.scaleX;
        scaleY = Finance.sizeUtils.scaleY;
        // A zero-length fade makes the group transparent at once, so it stays hidden until
        // something raises its alpha.
        addAction(Actions.fadeOut(0));
    }

    /**
     * Builds everything in a fixed order. The header image must exist before the avatar is centred
     * on it, the avatar before the name label is placed beside it, the detail bar and bottom bar
     * before the scroll pane is sized between them, and the detail bar before the upgrade button
     * is placed under it. Calling it a second time adds a second set of children.
     */
    public void initAddAllocatedTask() {
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");

        businessAssetServices = new BusinessAssetServices(Finance.iSqliteDatabase);
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // initHeaderDetail and initTaskList call this model without a null check, so a task must
        // exist for userAssetId.
        taskAssetListModel = taskAssetServices.getTask(userAssetId);

        grpHeaderAvatar = new Group();
        grpHeader = new Group();
        grpAnylitics = new Group();
        grpBottom = new Group();
        grpScroll = new VerticalGroup();

        initBg();
        initHeader();
        initAvatarHeader();
        initHeaderDetail();
        // These groups are added after the background so they draw on top of it, since scene2d
        // draws children in the order they were added.
        addActor(grpHeader);
        addActor(grpHeaderAvatar);
        addActor(grpAnylitics);
        addActor(grpBottom);

        // Added after grpBottom, so the list draws over the bottom bar wherever they overlap. Its
        // size is set only at the end, once both bars that bound it exist.
        scrollPane = new ScrollPane(grpScroll);
        addActor(scrollPane);
        initTaskList();
        initBottom();

        initBtnUpgradeLevel();
        // The list fills the gap between the top of the bottom bar and the bottom of the detail
        // bar. For example, a detail bar at y 1500 with a 166-high bottom bar gives a pane 1334
        // high placed at y 166.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, imgBusinessDetailTaskActor.getY() - imgBgBottomActor.getHeight());
        scrollPane.setPosition(0, imgBgBottomActor.getHeight());
    }

    private void initBg() {
        // The texture is stretched by scaleX and scaleY, so art made for the design resolution
        // fills the whole camera.
        Texture textureBg = asset.getImages(TaskAsset.BGMain);
        Image imgBgActor = new Image(textureBg);
        imgBgActor.setSize(textureBg.getWidth() * Finance.sizeUtils.scaleX, textureBg.getHeight() * Finance.sizeUtils.scaleY);
        imgBgActor.setPosition(0, 0);
        this.addActor(imgBgActor);
    }

    private void initHeader() {
        Texture textureHeaderBg = asset.getImages(TaskAsset.BGMainTop);

        imgBgHeaderActor = new Image(textureHeaderBg);
        imgBgHeaderActor.setSize(textureHeaderBg.getWidth() * Finance.sizeUtils.scaleX, textureHeaderBg.getHeight() * Finance.sizeUtils.scaleY);
        // Pinned to the top edge: y is the camera height minus the image height, for example 1920
        // - 300 = 1620.
        imgBgHeaderActor.setPosition(0, Finance.sizeUtils.cameraHeight - imgBgHeaderActor.getHeight());
        grpHeader.addActor(imgBgHeaderActor);
    }

    private void initAvatarHeader() {
        // A texture loaded from a file belongs to this dialog and is disposed before it is
        // replaced. The shared default avatar is compared by reference and left alone.
        if (imgAvatar != null && imgAvatar != asset.getImages(TaskAsset.Avatar)) {
            imgAvatar.dispose();
        }
        if (taskAssetListModel != null) {
            // A non-empty avatar path is opened through ConvertMoney.getFileHandle. An empty path,
            // or a missing model, falls back to the shared default.
            if (!taskAssetListModel.getAvatar().equals("")) {
                imgAvatar = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
            } else {
                imgAvatar = asset.getImages(TaskAsset.Avatar);
            }
        } else {
            imgAvatar = asset.getImages(TaskAsset.Avatar);
        }
        // Linear filtering smooths the avatar when it is scaled to the 146 × scale square below.
        imgAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        imgAvatarActor = new Image(imgAvatar);
        imgAvatarActor.setSize(146 * Finance.sizeUtils.scale, 146 * Finance.sizeUtils.scale);
        // Centred vertically on the header: header y plus half the header height minus half the
        // avatar height.
        imgAvatarActor.setPosition(30 * Finance.sizeUtils.scaleX, imgBgHeaderActor.getY() + imgBgHeaderActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
        grpHeaderAvatar.addActor(imgAvatarActor);

        Texture starTexture = asset.getImages(TaskAsset.IconStar);
        Image imgStarActor = new Image(starTexture);
        imgStarActor.setSize(starTexture.getWidth() * Finance.sizeUtils.scale, starTexture.getHeight() * Finance.sizeUtils.scale);
        imgStarActor.setPosition(imgAvatarActor.getX() - imgStarActor.getWidth() / 3, imgAvatarActor.getY() + imgAvatarActor.getHeight() * Finance.sizeUtils.scale - imgStarActor.getHeight() / 2);
        grpHeaderAvatar.addActor(imgStarActor);

        BitmapFont font = asset.getFonts(FontNames.KVBold28);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.valueOf("#703300"));
        Label lblLevelActor = new Label(String.valueOf(taskAssetListModel.getLevel()), style);
        lblLevelActor.setFontScale(Finance.sizeUtils.scale);
        lblLevelActor.setScale(Finance.sizeUtils.scale);
        lblLevelActor.setSize(lblLevelActor.getPrefWidth(), lblLevelActor.getPrefHeight());
        lblLevelActor.setPosition(imgStarActor.getX() + imgStarActor.getWidth() / 2 - lblLevelActor.getPrefWidth() / 2, imgStarActor.getY() + imgStarActor.getHeight() / 2 - lblLevelActor.getPrefHeight() / 2);
        grpHeaderAvatar.addActor(lblLevelActor);
        // The upgrade callbacks look for this tag among selectGroup's children to find this label
        // and write the new level into it.
        lblLevelActor.setUserObject("starActor");

        // The progress bar and the upgrade image appear only while the level is below the asset's
        // maximum level from the database. At or above it, the max-level bar is drawn instead.
        int maxLevel = taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0;
        byte levelAsset = taskAssetListModel != null ? taskAssetListModel.getLevel() : 0;
        if (maxLevel > levelAsset) {
            Texture textureEmty = asset.getImages(TaskAsset.BGUpgradeEmpty);
            Image imgEmty = new Image(textureEmty);
            // Matches the bar's width to the avatar's and keeps the texture's aspect ratio. For
            // example, a 146-wide avatar and a 292-wide texture give 0.5, so the bar's height is
            // half the texture height.
            float scaleDiff = imgAvatarActor.getWidth() / imgEmty.getWidth();
            imgEmty.setSize(imgAvatarActor.getWidth(), textureEmty.getHeight() * scaleDiff);
            imgEmty.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() / 2 - imgEmty.getWidth() / 2, imgAvatarActor.getY() - imgEmty.getHeight() / 2);
            grpHeaderAvatar.addActor(imgEmty);

            float percent = 0;
            // Both counts must be positive, which avoids dividing by zero. For example, 3 of 4
            // tasks gives 0.75, and the energy fill is three quarters of the empty bar's width.
            if (taskAssetListModel != null && taskAssetListModel.getTasksFinish() > 0 && taskAssetListModel.getTotalTask() > 0) {
                percent = (float) taskAssetListModel.getTasksFinish() / taskAssetListModel.getTotalTask();
            }
            Texture textureEnergy = asset.getImages(TaskAsset.BGUpgradeEnergyProcess);
            Image imgEnergy = new Image(textureEnergy);
            imgEnergy.setSize(imgEmty.getWidth() * percent, textureEnergy.getHeight() * Finance.sizeUtils.scale);
            imgEnergy.setPosition(imgEmty.getX(), imgEmty.getY() + imgEmty.getHeight() / 2 - imgEnergy.getHeight() / 2);
            grpHeaderAvatar.addActor(imgEnergy);

            Texture textureBtnUpgrade;
            if (taskAssetListModel != null) {
                // The active image shows only when every task is finished and at least one exists.
                // So 4/4 and 5/4 are active, while 3/4 and 0/0 are not.
                if (taskAssetListModel.getTotalTask() <= taskAssetListModel.getTasksFinish() && taskAssetListModel.getTotalTask() > 0) {
                    textureBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeActive);
                } else {
                    textureBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
                }
            } else {
                textureBtnUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
            }
            imgBtnUpgradeActor = new Image(textureBtnUpgrade);
            imgBtnUpgradeActor.setSize(textureBtnUpgrade.getWidth() * Finance.sizeUtils.scale, textureBtnUpgrade.getHeight() * Finance.sizeUtils.scale);
            imgBtnUpgradeActor.setPosition(imgEmty.getX() - 3 * Finance.sizeUtils.scaleX, imgEmty.getY() + imgEmty.getHeight() / 2 - imgBtnUpgradeActor.getHeight() / 2);
            grpHeaderAvatar.addActor(imgBtnUpgradeActor);

            // The listener is attached whichever image was chosen, so the counts are checked again
            // on click. The level compared with the maximum comes from the parent group's user
            // object, which is set at the end of initAvatarHeader.
            imgBtnUpgradeActor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        if (taskAssetListModel.getTasksFinish() >= taskAssetListModel.getTotalTask() && taskAssetListModel.getTotalTask() > 0) {
                            int maxLevel = taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0;
                            int levelAsset = imgBtnUpgradeActor.getParent().getUserObject() != null ? ((TaskAssetListModel) imgBtnUpgradeActor.getParent().getUserObject()).getLevel() : 0;
                            if (maxLevel > levelAsset) {
                                isUpgrade = true;
                                // While playActor reports next month, no dialog opens and
                                // isUpgrade is cleared again after 0.5 s.
                                if (!playActor.getIsNextMonth()) {
                                    if (pref == null) {
                                        pref = Gdx.app.getPreferences("My Preferences");
                                    }
                                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                    if (isPlayMusic) {
                                        soundClick.play();
                                    }
                                    // Remembering the avatar group lets ShowDialogActor and
                                    // ConfirmActor reach the model and the level label after the
                                    // level-up dialog closes.
                                    selectGroup = imgBtnUpgradeActor.getParent();
                                    levelUpDlgActor = new LevelUpDlgActor(asset, Finance.sizeUtils);
                                    levelUpDlgActor.setIClickActorListener(AddAllocatedTaskDlg.this);
                                    levelUpDlgActor.setTaskAssetListModel(taskAssetListModel);
                                    // The new dialog starts transparent and is added to this
                                    // group, so it draws above everything built so far.
                                    levelUpDlgActor.addAction(Actions.fadeOut(0));
                                    levelUpDlgActor.show();
                                    addActor(levelUpDlgActor);
                                } else {
                                    imgBtnUpgradeActor.addAction(Actions.sequence(
                                            Actions.delay(0.5f),
                                            new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    isUpgrade = false;
                                                    return true;
                                                }
                                            }
                                    ));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception in the click clears isUpgrade, so the callbacks do not act
                        // on a level-up that never opened.
                        isUpgrade = false;
                    }
                }
            });

            // These are shown as "finished/total", for example "3/4", centred on the bar. Both
            // stay 0 without a model.
            int tasksFinish = 0;
            int totalTask = 0;
            if (taskAssetListModel != null) {
                tasksFinish = taskAssetListModel.getTasksFinish();
                totalTask = taskAssetListModel.getTotalTask();
            }
            BitmapFont fontTask = asset.getFonts(FontNames.KVBold28);
            Label.LabelStyle styleTask = new Label.LabelStyle(fontTask, Color.WHITE);
            Label lblTasksActor = new Label(tasksFinish + "/" + totalTask, styleTask);
            lblTasksActor.setFontScale(Finance.sizeUtils.scale);
            lblTasksActor.setScale(Finance.sizeUtils.scale);
            lblTasksActor.setSize(lblTasksActor.getPrefWidth(), lblTasksActor.getPrefHeight());
            lblTasksActor.setPosition(imgEmty.getX() + imgEmty.getWidth() / 2 - lblTasksActor.getPrefWidth() / 2, imgEmty.getY() + imgEmty.getHeight() / 2 - lblTasksActor.getPrefHeight() / 2);
            grpHeaderAvatar.addActor(lblTasksActor);
        } else {
            // At the maximum level, only this bar is drawn. It is sized and placed under the
            // avatar the same way as the empty progress bar.
            Texture textureMaxLevel = asset.getImages(TaskAsset.BgMaxLevelBar);
            Image imgMaxLevelActor = new Image(textureMaxLevel);
            float scaleDiff = imgAvatarActor.getWidth() / textureMaxLevel.getWidth();
            imgMaxLevelActor.setSize(imgAvatarActor.getWidth(), textureMaxLevel.getHeight() * scaleDiff);
            imgMaxLevelActor.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() / 2 - imgMaxLevelActor.getWidth() / 2, imgAvatarActor.getY() - imgMaxLevelActor.getHeight() / 2);
            grpHeaderAvatar.addActor(imgMaxLevelActor);
        }
        // Stored last, so the upgrade handlers and callbacks read the same model this header was
        // built from.
        grpHeaderAvatar.setUserObject(taskAssetListModel);
    }

    /**
     * Adds the task name, the time icon and the free-days label beside the avatar. It must run
     * after initAvatarHeader because it places the name relative to imgAvatarActor.
     */
    private void initHeaderDetail() {
        BitmapFont fontTaskName = asset.getFonts(FontNames.KVBold40);
        Label.LabelStyle styleTaskName = new Label.LabelStyle(fontTaskName, Color.BLACK);
        String taskName = taskAssetListModel != null ? taskAssetListModel.getName() : "";
        Label lblTaskNameActor = new Label(taskName, styleTaskName);
        lblTaskNameActor.setFontScale(Finance.sizeUtils.scale);
        lblTaskNameActor.setScale(Finance.sizeUtils.scale);
        lblTaskNameActor.setWidth(400 * Finance.sizeUtils.scaleX);
        lblTaskNameActor.setSize(lblTaskNameActor.getPrefWidth(), lblTaskNameActor.getPrefHeight());
        lblTaskNameActor.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() + 10 * Finance.sizeUtils.scaleX, cameraHeight - 15 * Finance.sizeUtils.scaleY - lblTaskNameActor.getPrefHeight());
        grpHeader.addActor(lblTaskNameActor);

        Image imgTimeIconActor = new Image(asset.getImageFromPack(MainAssetName.ICON_TIME_PROFILE));
        imgTimeIconActor.setSize(imgTimeIconActor.getWidth() * Finance.sizeUtils.scale, imgTimeIconActor.getHeight() * Finance.sizeUtils.scale);
        imgTimeIconActor.setPosition(lblTaskNameActor.getX(), lblTaskNameActor.getY() - 45 * Finance.sizeUtils.scaleY - imgTimeIconActor.getHeight());
        grpHeader.addActor(imgTimeIconActor);

        BitmapFont fontAvailableDays = asset.getFonts(FontNames.KVBold48);
        Label.LabelStyle styleAvailableDays = new Label.LabelStyle(fontAvailableDays, Color.WHITE);
        // With a manager, the budget starts at 20 minus the manager work days summed for this user
        // asset. Without one, it is the user's work_days minus the non-manager days summed for the
        // user. For example, work_days 22 with 14 days already used gives 8.
        availableDays = taskAssetListModel.getManager() > 0 ? taskAssetServices.getSumWorkDayManager(taskAssetListModel.getUser_Asset_Id()) : taskAssetServices.getSumWorkDayNotManager(MainScreen.baseUserModel.getId());

        if (taskAssetListModel.getManager() > 0) {
            availableDays = 20 - availableDays;
        } else {
            availableDays = MainScreen.baseUserModel.getWork_days() - availableDays;
        }

        // This is a first value only; initTaskList replaces it once the rows and their current
        // days are known.
        availableDaysCal = availableDays;
        lblAvailabelDaysActor = new Label(availableDays + " days", styleAvailableDays);
        lblAvailabelDaysActor.setFontScale(scale);
        lblAvailabelDaysActor.setScale(scale);
        lblAvailabelDaysActor.setWidth(400 * scaleX);
        lblAvailabelDaysActor.setSize(lblAvailabelDaysActor.getPrefWidth(), lblAvailabelDaysActor.getPrefHeight());
        lblAvailabelDaysActor.setPosition(imgTimeIconActor.getX() + imgTimeIconActor.getWidth() + 10 * scaleX, imgTimeIconActor.getY() + imgTimeIconActor.getHeight() / 2 - lblTaskNameActor.getPrefHeight() / 2);
        grpHeader.addActor(lblAvailabelDaysActor);
    }

    /**
     * Resets arrAllocatedDays first, so a rebuild after an upgrade starts from no pairs. Upkeep
     * info is loaded before any row is built because initRow needs it for type 2 end labels.
     */
    private void initTaskList() {
        arrAllocatedDays = new ArrayList<>();
        upkeepAssetInfo = businessAssetServices.getUpkeepAssetInfo(taskAssetListModel.getUser_Asset_Id());
        Texture texBgDetailTask = asset.getImages(TaskAsset.BGBusinessDetailTaskBar);

        imgBusinessDetailTaskActor = new Image(texBgDetailTask);
        imgBusinessDetailTaskActor.setSize(cameraWidth, texBgDetailTask.getHeight() * scale);
        // The detail bar sits 15 × scaleY below the header. Its y sets the top of the scroll pane
        // and the position of the upgrade button.
        imgBusinessDetailTaskActor.setPosition(0, imgBgHeaderActor.getY() - imgBusinessDetailTaskActor.getHeight() - 15 * scaleY);
        grpAnylitics.addActor(imgBusinessDetailTaskActor);

        // The task list is read again from the database each time, so a rebuild replaces any day
        // changes that were not saved.
        arrAssetTask = businessAssetServices.getListAssetTask(taskAssetListModel.getUser_Asset_Id());
        if (arrAssetTask != null && arrAssetTask.size() > 0) {
            for (AssetTaskBusinessDetailInfo item : arrAssetTask) {
                // Only tasks that need days and are not manager tasks get a timeline row. Other
                // tasks stay in arrAssetTask, and OK still writes those that need days.
                if (item.getRequireDays() > 0 && item.getIs_manager() == 0) {
                    initRow(item);
                }
            }
        }
        // Example: availableDays 8 plus rows at 5 and 3 gives 16.
        availableDaysCal = availableDays + sumDays();
    }

    /**
     * Builds one row from the bottom up: the duration label, the timeline track with its fill and
     * knob, the start, current and end day labels, then the wrapped task name. It ends by
     * recording the row's starting days. Positions are local to grpItem, so the VerticalGroup only
     * has to place the whole row.
     */
    private void initRow(AssetTaskBusinessDetailInfo item) {
        grpItem = new Group();
        grpTimeline = new Group();
        Texture texBgItem = asset.getImages(TaskAsset.BGBusinessDetailLine);
        Image imgBgLineActor = new Image(texBgItem);
        imgBgLineActor.setSize(cameraWidth, texBgItem.getHeight() * scale);
        imgBgLineActor.setPosition(0, 0);
        grpItem.addActor(imgBgLineActor);

        BitmapFont font = asset.getFonts(FontNames.KVBold24);
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        // The duration value is multiplied by 1000 before calTimer, the same scaling the drag code
        // applies to the durations it computes.
        String duration = item != null ? LabelTimeManager.calTimer(item.getDuration() * 1000L) : "00:00:00";
        // For type 2 tasks, the end label is computed from upkeep. For example, operational upkeep
        // 80 and upkeep time 2 give (100 - 80) × 2 = 40. Other tasks show their required days.
        int requireDays = item != null ? item.getType() == 2 ? (int) ((100 - taskAssetListModel.getOperational_upkeep()) * upkeepAssetInfo.getUpkeep_time()) : item.getRequireDays() : 0;
        Label lblDurationActor = new Label("Duration : " + duration, style);
        lblDurationActor.setFontScale(scale);
        lblDurationActor.setScale(scale);
        lblDurationActor.setHeight(lblDurationActor.getPrefHeight());
        lblDurationActor.setPosition(cameraWidth / 2 - lblDurationActor.getPrefWidth() / 2, 20 * scale);
        grpItem.addActor(lblDurationActor);

        Image imgTimeLineActor = new Image(asset.getImageFromPack(MainAssetName.BG_TIMELINE));
        // The track is 660 × scaleX wide. Every knob and fill position below is measured from its
        // x and width.
        imgTimeLineActor.setSize(660 * scaleX, 23 * scale);
        imgTimeLineActor.setPosition(cameraWidth / 2 - imgTimeLineActor.getWidth() / 2, lblDurationActor.getY() + lblDurationActor.getPrefHeight() + 15 * scaleY);
        grpTimeline.addActor(imgTimeLineActor);

        // This is the starting fill fraction, for example 3 of 10 days gives 0.3. It is 0 when
        // either value is not positive.
        float percent = item.getAllocatedDays() > 0 && item.getRequireDays() > 0 ? (float) item.getAllocatedDays() / item.getRequireDays() : 0;
        imgBgTimeLineProcess = asset.getImages(TaskAsset.BgFillDaysProcess);
        // The fill is cut from the left of the texture. For example, 0.3 of a 660-wide track is
        // 198 pixels wide, and the height is always 23 texels.
        TextureRegion region = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgTimeLineActor.getWidth() * percent), 23);
        Image imgBgTimeLineProcessActor = new Image(region);
        imgBgTimeLineProcessActor.setPosition(imgTimeLineActor.getX(), imgTimeLineActor.getY() + imgTimeLineActor.getHeight() / 2 - imgBgTimeLineProcessActor.getHeight() / 2);
        grpTimeline.addActor(imgBgTimeLineProcessActor);

        TextureRegion regionBtnTimeLine = asset.getImageFromPack(MainAssetName.BUTTON_TIMELINE);
        Image imgBtnTimeLineActor = new Image(regionBtnTimeLine);
        imgBtnTimeLineActor.setSize(regionBtnTimeLine.getRegionWidth() * scale, regionBtnTimeLine.getRegionHeight() * scale);
        // The knob is centred on the right end of the fill. For example, a fill starting at 30 and
        // 198 wide, with a 40-wide knob, puts the knob's x at 208.
        imgBtnTimeLineActor.setPosition(imgBgTimeLineProcessActor.getX() + imgBgTimeLineProcessActor.getWidth() - imgBtnTimeLineActor.getWidth() / 2, imgBgTimeLineProcessActor.getY() + imgBgTimeLineProcessActor.getHeight() / 2 - imgBtnTimeLineActor.getHeight() / 2);
        grpTimeline.addActor(imgBtnTimeLineActor);
        grpItem.addActor(grpTimeline);

        BitmapFont fontTimeLine = asset.getFonts(FontNames.KVNormal24);
        Label.LabelStyle styleTimeLine = new Label.LabelStyle(fontTimeLine, Color.BLACK);
        Label lblNumberStartActor = new Label("0", styleTimeLine);
        lblNumberStartActor.setFontScale(scale);
        lblNumberStartActor.setScale(scale);
        lblNumberStartActor.setHeight(lblDurationActor.getPrefHeight());
        lblNumberStartActor.setPosition(imgTimeLineActor.getX(), imgTimeLineActor.getY() + imgTimeLineActor.getHeight() + 20 * scaleY);
        grpItem.addActor(lblNumberStartActor);

        // The current-day label is left blank at either end of the track, where the "0" and end
        // labels already sit.
        String currentDays = percent > 0 && percent != 1 ? item.getAllocatedDays() + "" : "";
        Label lblCurrentDaysActor = new Label(currentDays, styleTimeLine);
        lblCurrentDaysActor.setFontScale(scale);
        lblCurrentDaysActor.setScale(scale);
        lblCurrentDaysActor.setHeight(lblCurrentDaysActor.getPrefHeight());
        lblCurrentDaysActor.setPosition(imgBtnTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2 - lblCurrentDaysActor.getPrefWidth() / 2, imgTimeLineActor.getY() + imgTimeLineActor.getHeight() + 20 * scaleY);
        grpItem.addActor(lblCurrentDaysActor);

        // The end label is right-aligned to the end of the track.
        Label lblNumberEndActor = new Label(String.valueOf(requireDays), styleTimeLine);
        lblNumberEndActor.setFontScale(scale);
        lblNumberEndActor.setScale(scale);
        lblNumberEndActor.setHeight(lblNumberEndActor.getPrefHeight());
        lblNumberEndActor.setPosition(imgTimeLineActor.getX() + imgTimeLineActor.getWidth() - lblNumberEndActor.getPrefWidth(), imgTimeLineActor.getY() + imgTimeLineActor.getHeight() + 20 * scaleY);
        grpItem.addActor(lblNumberEndActor);

        BitmapFont fontNameTaskItem = asset.getFonts(FontNames.KVBold30);
        Label.LabelStyle styleTaskItem = new Label.LabelStyle(fontNameTaskItem, Color.BLACK);
        String name = item != null ? item.getName() : "";
        Label lblNameTaskActor = new Label(name, styleTaskItem);
        lblNameTaskActor.setFontScale(Finance.sizeUtils.scale);
        lblNameTaskActor.setScale(Finance.sizeUtils.scale);
        // Wrapping at 590 × scaleX lets long names take several lines, and the height is then
        // taken from the wrapped preferred height.
        lblNameTaskActor.setWrap(true);
        lblNameTaskActor.setWidth(590 * scaleX);
        lblNameTaskActor.setHeight(lblNameTaskActor.getPrefHeight());
        lblNameTaskActor.setPosition(lblNumberStartActor.getX(), lblNumberStartActor.getY() + lblNumberStartActor.getPrefHeight() + 15 * scaleY);
        grpItem.addActor(lblNameTaskActor);

        // The size must be set because a VerticalGroup lays out a plain Group by its width and
        // height. Without it, the rows would stack with no spacing.
        grpItem.setSize(Finance.sizeUtils.cameraWidth, 195 * scaleY);
        grpScroll.addActor(grpItem);
        // Tagging the row with its task lets code find which task a row belongs to.
        grpItem.setUserObject(item);

        // drag runs on every move and lets the knob follow the finger in three cases: inside the
        // track, left of it and right of it. x is local to grpTimeline, the same frame as the
        // track and knob, and it sets the knob's left edge.
        grpTimeline.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // Changes are ignored entirely while playActor reports next month.
                if (!playActor.getIsNextMonth()) {
                    // This snapshot is taken before the move, so it still holds this row's
                    // previous days; beforeDay is subtracted below to swap them for the new value.
                    int sumDays = sumDays();
                    // At minX the knob's centre sits on the track start, and at maxX it sits on
                    // the track end. For example, a track at x 30 that is 660 wide, with a 40-wide
                    // knob, gives minX 10 and maxX 670.
                    float maxX = imgTimeLineActor.getX() + imgTimeLineActor.getWidth() - imgBtnTimeLineActor.getWidth() / 2;
                    float minX = imgTimeLineActor.getX() - imgBtnTimeLineActor.getWidth() / 2;
                    // mDay is pixels per day across the part of the track the knob centre can
                    // reach. For example, with a 660-wide track, a 40-wide knob and 10 required
                    // days, it is (660 - 20) / 10 = 64, so x = minX + 200 gives 3.125 days.
                    float mDay = (imgTimeLineActor.getWidth() - imgBtnTimeLineActor.getWidth() / 2) / item.getRequireDays();
                    if (x >= minX && x <= maxX) {
                        float daysAtKnob = (x - minX) / mDay;
                        // Truncation is kept only once daysAtKnob reaches the required days. Below
                        // that the value is rounded, so 3.6 becomes 4 and 3.4 becomes 3.
                        int currentDay = (int) daysAtKnob;
                        if (item.getRequireDays() > daysAtKnob) {
                            currentDay = Math.round(daysAtKnob);
                        }

                        // This row's previous days are looked up in the {id, days} pairs. If the
                        // row has no pair yet, the value stays 0.
                        int beforeDay = 0;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                beforeDay = day[1];
                                break;
                            }
                        }

                        // This is the total with this row's old days swapped for the new ones. For
                        // example, a sum of 12, 4 days before and 7 now give 15.
                        int sumTotal = sumDays - beforeDay + currentDay;
                        // A single row may not ask for more than the whole budget on its own.
                        if (availableDaysCal - currentDay < 0) {
                            return;
                        }
                        // A move is accepted when the new total is under the budget, or equal to
                        // it while the knob is not resting at minX. For example, with a budget of
                        // 16, a total of 16 is accepted unless the knob is at the left end. A
                        // rejected move leaves the knob, labels and pairs unchanged, so the knob
                        // stops at its last accepted spot.
                        if (sumTotal <= availableDaysCal && (sumTotal < availableDaysCal || (sumTotal == availableDaysCal && !(imgBtnTimeLineActor.getX() <= minX)))) {
                            imgBtnTimeLineActor.setX(x);
                            // The fill is cut from the left of the texture up to the knob centre.
                            // Its height is always 23 texels and it is then stretched by scale.
                            TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                            imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                            // The fill's width stays in pixels of the cut region, while its height
                            // is stretched by scale.
                            imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                            imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                            imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());
                            lblCurrentDaysActor.setX(imgBtnTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2 - lblCurrentDaysActor.getPrefWidth() / 2);
                            // The same blank-at-the-ends rule applies as when the row was built.
                            if (currentDay != item.getRequireDays() && currentDay != 0) {
                                lblCurrentDaysActor.setText(String.valueOf(currentDay));
                            } else {
                                lblCurrentDaysActor.setText("");
                            }
                            // item is the same object held in arrAssetTask, so this value is what
                            // OK later saves.
                            item.setAllocatedDays(currentDay);

                            // The duration is the allocated days times the per-level duration,
                            // converted to milliseconds. For example, 4 days at 3600 gives 14400,
                            // then 14,400,000 ms.
                            long duration = item.getAllocatedDays() * taskAssetListModel.getDuration_by_level();
                            lblDurationActor.setText("Duration : " + LabelTimeManager.calTimer(duration * 1000L));
                            // The pair with this id is updated; a new one is added only when none
                            // matched, so each task keeps a single pair.
                            boolean isExist = false;
                            for (int[] day : arrAllocatedDays) {
                                if (day != null && day[0] == item.getId()) {
                                    day[1] = currentDay;
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                int[] day = new int[2];
                                day[0] = item.getId();
                                day[1] = currentDay;
                                arrAllocatedDays.add(day);
                            }

                            // The free-days label is recomputed from the updated pairs rather than
                            // from the snapshot taken at the start.
                            sumTotal = sumDays();
                            lblAvailabelDaysActor.setText((availableDaysCal - sumTotal) + " Days");
                        }
                    } else if (x <= minX) {
                        // Dragging past the left end resets the row to 0 days with no budget
                        // check, since removing days can only lower the total.
                        imgBtnTimeLineActor.setX(minX);
                        TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                        imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                        imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                        imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                        imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());
                        lblCurrentDaysActor.setX(imgBtnTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2 - lblCurrentDaysActor.getPrefWidth() / 2);
                        lblCurrentDaysActor.setText("");
                        item.setAllocatedDays(0);

                        lblDurationActor.setText("Duration : 00:00:00");

                        lblAvailabelDaysActor.setText((availableDaysCal - sumDays) + " Days");
                        boolean isExist = false;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                day[1] = 0;
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            int[] day = new int[2];
                            day[0] = item.getId();
                            day[1] = 0;
                            arrAllocatedDays.add(day);
                        }
                    } else if (x >= maxX) {
                        // Dragging past the right end works out the days at maxX with the same
                        // rounding and runs the same budget checks.
                        float daysAtKnob = (maxX - minX) / mDay;
                        int currentDay = (int) daysAtKnob;
                        if (item.getRequireDays() > daysAtKnob) {
                            currentDay = Math.round(daysAtKnob);
                        }
                        int beforeDays = 0;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                beforeDays = day[1];
                                break;
                            }
                        }
                        int sumTotal = sumDays - beforeDays + currentDay;
                        if (availableDaysCal - currentDay < 0) {
                            return;
                        }
                        if (sumTotal <= availableDaysCal && (sumTotal < availableDaysCal || (sumTotal == availableDaysCal && !(imgBtnTimeLineActor.getX() <= minX)))) {

                            // When accepted, the knob goes to the track end and the row is given
                            // its full required days. The current label is cleared because the end
                            // label already shows that number.
                            imgBtnTimeLineActor.setX(maxX);
                            TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                            imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                            imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                            imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                            imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());

                            lblCurrentDaysActor.setText("");
                            item.setAllocatedDays(item.getRequireDays());
                            long duration = item.getRequireDays() * taskAssetListModel.getDuration_by_level();
                            lblDurationActor.setText("Duration : " + LabelTimeManager.calTimer(duration * 1000L));

                            boolean isExist = false;
                            for (int[] day : arrAllocatedDays) {
                                if (day != null && day[0] == item.getId()) {
                                    day[1] = item.getRequireDays();
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                int[] day = new int[2];
                                day[0] = item.getId();
                                day[1] = item.getRequireDays();
                                arrAllocatedDays.add(day);
                            }

                            sumTotal = sumDays();
                            lblAvailabelDaysActor.setText((availableDaysCal - sumTotal) + " Days");
                        }
                    }
                }
            }

            // dragStop runs once on release with the same three cases, but it snaps the knob to a
            // whole-day position instead of leaving it where the finger let go.
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                super.dragStop(event, x, y, pointer);
                // As in drag, nothing changes while playActor reports next month.
                if (!playActor.getIsNextMonth()) {
                    int sumDays = sumDays();
                    float maxX = imgTimeLineActor.getX() + imgTimeLineActor.getWidth() - imgBtnTimeLineActor.getWidth() / 2;
                    float minX = imgTimeLineActor.getX() - imgBtnTimeLineActor.getWidth() / 2;
                    float mDay = imgTimeLineActor.getWidth() / item.getRequireDays();
                    if (x >= minX && x <= maxX) {
                        float daysAtKnob = (x - minX) / mDay;
                        int currentDay = (int) daysAtKnob;
                        if (item.getRequireDays() > daysAtKnob) {
                            currentDay = Math.round(daysAtKnob);
                        }

                        int beforeDay = 0;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                beforeDay = day[1];
                                break;
                            }
                        }

                        int sumTotal = sumDays - beforeDay + currentDay;
                        if (availableDaysCal - currentDay < 0) {
                            return;
                        }
                        if (sumTotal <= availableDaysCal && (sumTotal < availableDaysCal || (sumTotal == availableDaysCal && !(imgBtnTimeLineActor.getX() <= minX)))) {
                            // Snap example: a 660-wide track with 10 required days gives 66 per
                            // day, so 4 days puts the knob at x = minX + 264.
                            x = minX + mDay * currentDay;
                            imgBtnTimeLineActor.setX(x);
                            TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                            imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                            imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                            imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                            imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());
                            lblCurrentDaysActor.setX(imgBtnTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2 - lblCurrentDaysActor.getPrefWidth() / 2);
                            if (currentDay != 0 && currentDay != item.getRequireDays()) {
                                lblCurrentDaysActor.setText(String.valueOf(currentDay));
                            } else {
                                lblCurrentDaysActor.setText("");
                            }
                            item.setAllocatedDays(currentDay);

                            long duration = item.getAllocatedDays() * taskAssetListModel.getDuration_by_level();
                            lblDurationActor.setText("Duration : " + LabelTimeManager.calTimer(duration * 1000L));
                            boolean isExist = false;
                            for (int[] day : arrAllocatedDays) {
                                if (day != null && day[0] == item.getId()) {
                                    day[1] = currentDay;
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                int[] day = new int[2];
                                day[0] = item.getId();
                                day[1] = currentDay;
                                arrAllocatedDays.add(day);
                            }

                            sumTotal = sumDays();
                            lblAvailabelDaysActor.setText((availableDaysCal - sumTotal) + " Days");
                        }
                    } else if (x <= minX) {
                        // Releasing left of the track resets the row to 0 days, in the same way as
                        // in drag.
                        imgBtnTimeLineActor.setX(minX);
                        TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                        imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                        imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                        imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                        imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());
                        lblCurrentDaysActor.setX(imgBtnTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2 - lblCurrentDaysActor.getPrefWidth() / 2);
                        lblCurrentDaysActor.setText("");
                        item.setAllocatedDays(0);

                        lblDurationActor.setText("Duration : 00:00:00");

                        lblAvailabelDaysActor.setText((availableDaysCal - sumDays) + " Days");
                        boolean isExist = false;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                day[1] = 0;
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            int[] day = new int[2];
                            day[0] = item.getId();
                            day[1] = 0;
                            arrAllocatedDays.add(day);
                        }
                    } else if (x >= maxX) {
                        // Releasing past the right end snaps the knob to minX + mDay × currentDay
                        // instead of maxX, and still stores the full required days.
                        float daysAtKnob = (maxX - minX) / mDay;
                        int currentDay = (int) daysAtKnob;
                        if (item.getRequireDays() > daysAtKnob) {
                            currentDay = Math.round(daysAtKnob);
                        }
                        int beforeDays = 0;
                        for (int[] day : arrAllocatedDays) {
                            if (day != null && day[0] == item.getId()) {
                                beforeDays = day[1];
                                break;
                            }
                        }
                        int sumTotal = sumDays - beforeDays + currentDay;
                        if (availableDaysCal - currentDay < 0) {
                            return;
                        }
                        if (sumTotal <= availableDaysCal && (sumTotal < availableDaysCal || (sumTotal == availableDaysCal && !(imgBtnTimeLineActor.getX() <= minX)))) {
                            x = minX + mDay * currentDay;
                            imgBtnTimeLineActor.setX(x);
                            TextureRegion tmpRegion = new TextureRegion(imgBgTimeLineProcess, 0, 0, (int) (imgBtnTimeLineActor.getX() - imgTimeLineActor.getX() + imgBtnTimeLineActor.getWidth() / 2), 23);
                            imgBgTimeLineProcessActor.setDrawable(new TextureRegionDrawable(new TextureRegion(tmpRegion)));
                            imgBgTimeLineProcessActor.setSize(tmpRegion.getRegionWidth(), tmpRegion.getRegionHeight() * scale);
                            imgBgTimeLineProcessActor.setX(imgBgTimeLineProcessActor.getX());
                            imgBgTimeLineProcessActor.setY(imgBgTimeLineProcessActor.getY());

                            lblCurrentDaysActor.setText("");
                            item.setAllocatedDays(item.getRequireDays());
                            long duration = item.getRequireDays() * taskAssetListModel.getDuration_by_level();
                            lblDurationActor.setText("Duration : " + LabelTimeManager.calTimer(duration * 1000L));

                            boolean isExist = false;
                            for (int[] day : arrAllocatedDays) {
                                if (day != null && day[0] == item.getId()) {
                                    day[1] = item.getRequireDays();
                                    isExist = true;
                                    break;
                                }
                            }

                            if (!isExist) {
                                int[] day = new int[2];
                                day[0] = item.getId();
                                day[1] = item.getRequireDays();
                                arrAllocatedDays.add(day);
                            }

                            sumTotal = sumDays();
                            lblAvailabelDaysActor.setText((availableDaysCal - sumTotal) + " Days");
                        }
                    }
                }
            }
        });
        // This listener is separate from the drag listener and only toggles scrolling.
        grpTimeline.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Turning off flick scrolling while the timeline is touched makes a horizontal
                // drag move the knob instead of scrolling the list.
                scrollPane.setFlickScroll(false);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Scrolling is turned back on when the finger lifts.
                scrollPane.setFlickScroll(true);
            }
        });

        // Records the row's starting days after the listeners are attached but before any input
        // can reach them, so sumDays() counts this row from the start.
        int[] day = new int[2];
        day[0] = item.getId();
        day[1] = item.getAllocatedDays();
        arrAllocatedDays.add(day);
    }

    /**
     * Adds the upgrade button or the max-level image under the detail bar. When the level is below
     * the maximum but some tasks are unfinished, nothing is added.
     */
    private void initBtnUpgradeLevel() {
        if (taskAssetListModel != null) {
            int maxLv = taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0;
            byte level = taskAssetListModel != null ? taskAssetListModel.getLevel() : 0;
            if (maxLv > level) {
                // The button appears only when every task is finished and at least one task
                // exists, for example 4/4 but not 3/4 or 0/0.
                if (taskAssetListModel.getTotalTask() <= taskAssetListModel.getTasksFinish() && taskAssetListModel.getTotalTask() > 0) {
                    TextureRegion region = asset.getImageFromPack("button upgrade level");
                    TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(region));
                    drawable.setMinHeight(region.getRegionHeight() * scale);
                    drawable.setMinWidth(region.getRegionWidth() * scale);

                    TextureRegion regionTouch = asset.getImageFromPack("button upgrade level touch");
                    TextureRegionDrawable drawableTouch = new TextureRegionDrawable(new TextureRegion(regionTouch));
                    drawableTouch.setMinHeight(regionTouch.getRegionHeight() * scale);
                    drawableTouch.setMinWidth(regionTouch.getRegionWidth() * scale);

                    // The ImageButton takes its size from the scaled minimum sizes of its
                    // drawables, so its width is known in time to centre it.
                    imgUpgradeLevelActor = new ImageButton(drawable, drawableTouch);
                    imgUpgradeLevelActor.setPosition(cameraWidth / 2 - imgUpgradeLevelActor.getWidth() / 2, imgBusinessDetailTaskActor.getY() - 90 * scaleY - imgUpgradeLevelActor.getHeight());
                    // This runs the same level-up flow as the avatar image. It relies on
                    // imgBtnUpgradeActor, which initAvatarHeader creates under the same
                    // below-maximum condition, for the parent group and the level.
                    imgUpgradeLevelActor.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            try {
                                if (taskAssetListModel.getTasksFinish() >= taskAssetListModel.getTotalTask()) {
                                    int maxLevel = taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0;
                                    int levelAsset = imgBtnUpgradeActor.getParent().getUserObject() != null ? ((TaskAssetListModel) imgBtnUpgradeActor.getParent().getUserObject()).getLevel() : 0;
                                    if (maxLevel > levelAsset) {
                                        isUpgrade = true;
                                        if (!playActor.getIsNextMonth()) {
                                            if (pref == null) {
                                                pref = Gdx.app.getPreferences("My Preferences");
                                            }
                                            isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                            if (isPlayMusic) {
                                                soundClick.play();
                                            }
                                            selectGroup = imgBtnUpgradeActor.getParent();
                                            levelUpDlgActor = new LevelUpDlgActor(asset, Finance.sizeUtils);
                                            levelUpDlgActor.setIClickActorListener(AddAllocatedTaskDlg.this);
                                            levelUpDlgActor.setTaskAssetListModel(taskAssetListModel);
                                            levelUpDlgActor.addAction(Actions.fadeOut(0));
                                            levelUpDlgActor.show();
                                            addActor(levelUpDlgActor);
                                        } else {
                                            imgBtnUpgradeActor.addAction(Actions.sequence(
                                                    Actions.delay(0.5f),
                                                    new Action() {
                                                        @Override
                                                        public boolean act(float delta) {
                                                            isUpgrade = false;
                                                            return true;
                                                        }
                                                    }
                                            ));
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                isUpgrade = false;
                            }
                        }
                    });
                    addActor(imgUpgradeLevelActor);
                }
            } else {
                // At the maximum level, a static image takes the button's place.
                Texture textureMaxLevel = asset.getImages(TaskAsset.BgMaxLevel);
                Image imgMaxLevelActor = new Image(textureMaxLevel);
                imgMaxLevelActor.setSize(textureMaxLevel.getWidth() * Finance.sizeUtils.scale, textureMaxLevel.getHeight() * Finance.sizeUtils.scale);
                imgMaxLevelActor.setPosition(cameraWidth / 2 - imgMaxLevelActor.getWidth() / 2, imgBusinessDetailTaskActor.getY() - 90 * scaleY - imgMaxLevelActor.getHeight());
                addActor(imgMaxLevelActor);
            }
        }
    }

    /**
     * Adds up the days in every {id, days} pair and skips nulls. For example, pairs holding 5, 3
     * and 0 give 8. availableDaysCal minus this is the number of days still free.
     */
    private int sumDays() {
        int sum = 0;
        for (int[] item : arrAllocatedDays) {
            if (item != null) {
                sum += item[1];
            }
        }
        return sum;
    }

    /**
     * Builds the bottom bar with the OK and Cancel buttons. It must run before the scroll pane is
     * sized, which reads this bar's height.
     */
    private void initBottom() {
        Texture texBgBottom = asset.getImages(TaskAsset.BGBusinessDetailBottom);
        imgBgBottomActor = new Image(texBgBottom);
        // The bar is stretched to a fixed height of 166 × scaleY, not to its texture height.
        imgBgBottomActor.setSize(cameraWidth, 166 * scaleY);
        imgBgBottomActor.setPosition(0, 0);
        grpBottom.addActor(imgBgBottomActor);

        TextureRegion regionOK = asset.getImageFromPack(MainAssetName.BUTTON_OK);
        TextureRegion regionOKTouch = asset.getImageFromPack(MainAssetName.BUTTON_OK_TOUCH);
        TextureRegionDrawable drawableOK = new TextureRegionDrawable(regionOK);
        TextureRegionDrawable drawableOKTouch = new TextureRegionDrawable(regionOKTouch);
        drawableOK.setMinWidth(regionOK.getRegionWidth() * scale);
        drawableOK.setMinHeight(regionOK.getRegionHeight() * scale);
        drawableOKTouch.setMinWidth(regionOKTouch.getRegionWidth() * scale);
        drawableOKTouch.setMinHeight(regionOKTouch.getRegionHeight() * scale);

        ImageButton imgBtnOkActor = new ImageButton(drawableOK, drawableOKTouch);
        // OK sits 130 × scaleX in from the left edge, and Cancel is mirrored the same distance in
        // from the right.
        imgBtnOkActor.setPosition(130 * scaleX, imgBgBottomActor.getY() + imgBgBottomActor.getHeight() / 2 - imgBtnOkActor.getHeight() / 2);
        grpBottom.addActor(imgBtnOkActor);

        imgBtnOkActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // OK does nothing while playActor reports next month.
                if (!playActor.getIsNextMonth()) {
                    if (pref == null) {
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if (isPlayMusic) {
                        soundClick.play();
                    }
                    // The save action runs first and returns true, so it runs once. Only after it
                    // finishes does the runnable notify the listener and close the dialog.
                    addAction(Actions.sequence(
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // Every task needing days is written. Type 2 tasks pass true
                                    // as the last argument and add only the days this dialog
                                    // added to the stored ones.
                                    if (arrAssetTask != null && arrAssetTask.size() > 0) {
                                        for (AssetTaskBusinessDetailInfo item : arrAssetTask) {
                                            if (item.getRequireDays() > 0) {
                                                if (item.getType() == 2) {
                                                    int storedDays = businessAssetServices.getAssetTaskBusinessDetailInfo(item.getId()).getAllocatedDays();
                                                    businessAssetServices.addDaysUserAssetTask(item.getId(), userAssetId, item.getAllocatedDays() - storedDays, true);
                                                } else {
                                                    businessAssetServices.addDaysUserAssetTask(item.getId(), userAssetId, item.getAllocatedDays(), false);
                                                }
                                            }
                                        }
                                    }
                                    return true;
                                }
                            },
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The outer listener is optional here.
                                    if (iClickActorListener != null) {
                                        iClickActorListener.ConfirmActor();
                                    }
                                    // The confirmation alert is added to this dialog's parent so
                                    // it stays on screen after this dialog removes itself.
                                    dialogAlert = new DialogAlert(asset, Finance.sizeUtils, "Save success!");
                                    // getParent() must be read before dispose(), because dispose()
                                    // removes this group from its parent.
                                    getParent().addActor(dialogAlert);
                                    dispose();
                                }
                            })
                    ));
                }
            }
        });

        TextureRegion regionCancel = asset.getImageFromPack(MainAssetName.BUTTON_CANCEL);
        TextureRegion regionCancelTouch = asset.getImageFromPack(MainAssetName.BUTTON_CANCEL_TOUCH);
        TextureRegionDrawable drawableCancel = new TextureRegionDrawable(regionCancel);
        TextureRegionDrawable drawableCancelTouch = new TextureRegionDrawable(regionCancelTouch);
        drawableCancel.setMinWidth(regionCancel.getRegionWidth() * scale);
        drawableCancel.setMinHeight(regionCancel.getRegionHeight() * scale);
        drawableCancelTouch.setMinWidth(regionCancelTouch.getRegionWidth() * scale);
        drawableCancelTouch.setMinHeight(regionCancelTouch.getRegionHeight() * scale);

        ImageButton imgBtnCancelActor = new ImageButton(drawableCancel, drawableCancelTouch);
        // Cancel lines up with OK's y position.
        imgBtnCancelActor.setPosition(cameraWidth - 130 * scaleX - imgBtnCancelActor.getWidth(), imgBtnOkActor.getY());
        // Cancel does not check next month and writes nothing to the database; the dialog simply
        // fades and is disposed.
        imgBtnCancelActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                // A 0.5 s fade is started, and dispose runs after a 0.2 s delay.
                addAction(Actions.sequence(
                        new Action() {
                            public boolean act(float delta) {
                                addAction(Actions.fadeOut(0.5f));
                                return true;
                            }
                        },
                        Actions.delay(0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                dispose();
                            }
                        })
                ));
            }
        });
        grpBottom.addActor(imgBtnCancelActor);
        grpBottom.setUserObject(taskAssetListModel);
    }

    /**
     * Clears whichever upgrade flag is set after 0.5 s and drops selectGroup at once. Nothing is
     * rebuilt. It does nothing when no level-up is pending.
     */
    @Override
    public void CloseActor() {
        if (isUpgrade) {
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                isUpgrade = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        } else if (isUpgradeFinance) {
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                isUpgradeFinance = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }
    }

    /**
     * After a confirmed upgrade and a 0.5 s delay, this reloads the task, updates the level label,
     * rebuilds the task list, the avatar header and the upgrade button, then tells the outer
     * listener. The finance branch below does the same rebuild.
     */
    @Override
    public void ConfirmActor() {
        if (isUpgrade) {
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                try {
                                    // The task is reloaded by the user asset id of the model
                                    // stored on selectGroup. If it is not found, nothing is
                                    // rebuilt but the flag is still cleared.
                                    TaskAssetListModel taskAsset = (TaskAssetListModel) selectGroup.getUserObject();
                                    TaskAssetListModel taskAssetTemp = taskAssetServices.getTask(taskAsset.getUser_Asset_Id());
                                    if (taskAssetTemp != null) {
                                        // Finds the star label by the tag given to it in
                                        // initAvatarHeader.
                                        for (Actor item : selectGroup.getChildren()) {
                                            if (item.getUserObject() == "starActor") {
                                                ((Label) item).setText(String.valueOf(taskAssetTemp.getLevel()));
                                                break;
                                            }
                                        }
                                        selectGroup.setUserObject(taskAssetTemp);
                                        // clear() also drops the group's actions and listeners,
                                        // not only its children.
                                        grpScroll.clearChildren();
                                        grpScroll.clear();
                                        // Rebuilding resets the pairs and reloads the rows from
                                        // the database, so any unsaved slider changes are
                                        // replaced.
                                        initTaskList();
                                        // The model is reloaded before initAvatarHeader runs so
                                        // the star, bar and button reflect the new level.
                                        taskAssetListModel = taskAssetServices.getTask(userAssetId);

                                        // grpHeaderAvatar is emptied before it is rebuilt, since
                                        // initAvatarHeader only adds actors.
                                        grpHeaderAvatar.clearChildren();
                                        grpHeaderAvatar.clear();
                                        initAvatarHeader();
                                        // The old upgrade button is removed before
                                        // initBtnUpgradeLevel adds a new one, so at most one is
                                        // shown.
                                        removeActor(imgUpgradeLevelActor);
                                        initBtnUpgradeLevel();
                                    }
                                } catch (Exception ex) {
                                    System.out.println(ex.getMessage());
                                }
                                // The flag is cleared whether or not the rebuild threw.
                                isUpgrade = false;
                                return true;
                            }
                        },
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // The outer listener is called without a null check, so it must be
                                // set by now. The static refresh flag is then raised.
                                iClickActorListener.CloseActor();
                                PlayActor.isRefresh = true;
                                selectGroup = null;
                            }
                        })
                ));
            }
        } else if (isUpgradeFinance) {
            // The finance path repeats the same rebuild without a try block, so an exception here
            // is not caught.
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                TaskAssetListModel taskAsset = (TaskAssetListModel) selectGroup.getUserObject();
                                TaskAssetListModel taskAssetTemp = taskAssetServices.getTask(taskAsset.getUser_Asset_Id());
                                if (taskAssetTemp != null) {
                                    for (Actor item : selectGroup.getChildren()) {
                                        if (item.getUserObject() == "starActor") {
                                            ((Label) item).setText(String.valueOf(taskAssetTemp.getLevel()));
                                            break;
                                        }
                                    }
                                    selectGroup.setUserObject(taskAssetTemp);

                                    grpScroll.clearChildren();
                                    grpScroll.clear();
                                    initTaskList();
                                    taskAssetListModel = taskAssetServices.getTask(userAssetId);

                                    grpHeaderAvatar.clearChildren();
                                    grpHeaderAvatar.clear();
                                    initAvatarHeader();
                                    removeActor(imgUpgradeLevelActor);
                                    initBtnUpgradeLevel();
                                }
                                isUpgradeFinance = false;
                                return true;
                            }
                        },
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                iClickActorListener.CloseActor();
                                PlayActor.isRefresh = true;
                                selectGroup = null;
                            }
                        })));
            }
        }
    }

    /**
     * Behaves exactly like CloseActor: the pending flag is cleared after 0.5 s and selectGroup is
     * dropped at once.
     */
    @Override
    public void CancelActor() {
        if (isUpgrade) {
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                isUpgrade = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        } else if (isUpgradeFinance) {
            if (selectGroup != null) {
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                isUpgradeFinance = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }
    }

    /**
     * Called by the level-up dialog to move on to the finance dialog. selectGroup must already
     * hold the avatar group, which the upgrade click sets. Errors are only printed.
     */
    @Override
    public void ShowDialogActor() {
        try {
            if (isUpgrade) {
                // Moves the flow from isUpgrade to isUpgradeFinance, so ConfirmActor, CloseActor
                // and CancelActor take the finance branch afterwards.
                isUpgrade = false;
                isUpgradeFinance = true;
                levelUpFinanceDlgActor = new LevelUpFinanceDlgActor(asset, Finance.sizeUtils);
                TaskAssetServices op = new TaskAssetServices(Finance.iSqliteDatabase);
                TaskAssetListModel task = (TaskAssetListModel) selectGroup.getUserObject();
                // The next-level info is looked up from the user asset, the asset id and the
                // current level; the current info is looked up from the user asset alone.
                UpgradeTaskInfo upgradeTaskInfo = op.getNextTaskInfo(task.getUser_Asset_Id(), task.getAsset_id(), task.getLevel());
                UpgradeTaskInfo currentUpgradeTaskInfo = op.getCurrentTaskInfo(task.getUser_Asset_Id());
                levelUpFinanceDlgActor.setUpgradeTaskInfo(upgradeTaskInfo);
                levelUpFinanceDlgActor.setCurrentUpgradeTaskInfo(currentUpgradeTaskInfo);
                levelUpFinanceDlgActor.setUserAssetId(task.getUser_Asset_Id());
                levelUpFinanceDlgActor.setUserId((int) MainScreen.baseUserModel.getId());
                levelUpFinanceDlgActor.show();
                // The finance dialog reports back to this same instance.
                levelUpFinanceDlgActor.setiClickActorListener(this);
                addActor(levelUpFinanceDlgActor);
                levelUpFinanceDlgActor.addAction(Actions.fadeIn(0.5f));
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Frees what this dialog owns and removes it from the stage. It is called after a save and
     * after Cancel.
     */
    private void dispose() {
        // Same ownership rule as in initAvatarHeader: only a texture loaded from a file is
        // disposed.
        if (imgAvatar != null && imgAvatar != asset.getImages(TaskAsset.Avatar)) {
            imgAvatar.dispose();
        }

        // Both lists are cleared and set to null after a save or cancel.
        if (arrAllocatedDays != null) {
            arrAllocatedDays.clear();
            arrAllocatedDays = null;
        }

        if (arrAssetTask != null) {
            arrAssetTask.clear();
            arrAssetTask = null;
        }

        // clear() also removes this group's actions and listeners, and remove() detaches it from
        // its parent.
        this.clearChildren();
        this.clear();
        this.remove();
    }
}
