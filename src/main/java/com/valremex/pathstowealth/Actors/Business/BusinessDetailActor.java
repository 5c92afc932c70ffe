/*
 * Builds a full-screen detail panel for one business the player owns: a header with avatar, level
 * star and task progress, a block of figures (price, revenue, expenses, profit, upkeep, available
 * days), a scrollable task list, and a bottom bar with sell, hire-manager and finance buttons.
 * Data comes from TaskAssetServices and BusinessAssetServices over the shared iSqliteDatabase,
 * keyed by the user asset id, which must be set before initBusinessDetail runs. Buttons open
 * dialogs that get this object as their IClickActorListener and call back CloseActor,
 * ConfirmActor, CancelActor or ShowDialogActor. Boolean flags record which dialog is open so each
 * callback knows which sections to rebuild, and a confirmed change sets PlayActor's static
 * isRefresh.
 */
package com.valremex.pathstowealth.Actors.Business;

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
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Actors.Dialog.BusinessDetailFinanceDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.BusinessDetailFixDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.BusinessDetailReadMoreDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.BusinessDetailSellDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Actors.Dialog.HireManagerActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpFinanceDlgActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.LabelTimeManager;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.AssetTaskBusinessDetailInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpkeepAssetInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.MainAssetName;

import java.util.ArrayList;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
import static com.valremex.pathstowealth.Actors.PlayActor.isRefresh;
import static com.valremex.pathstowealth.Finance.iSqliteDatabase;
import static com.valremex.pathstowealth.Finance.sizeUtils;
import static com.valremex.pathstowealth.Utils.FontNames.KVBold24;
import static com.valremex.pathstowealth.Utils.FontNames.KVBold28;
import static com.valremex.pathstowealth.Utils.FontNames.KVBold40;
import static com.valremex.pathstowealth.Utils.FontNames.KVNormal24;
import static com.valremex.pathstowealth.Utils.TaskAsset.Avatar;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGBusinessDetailBottom;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGBusinessDetailLine;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGBusinessDetailTaskBar;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGMain;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGMainTop;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGReadMore;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGUpgradeEmpty;
import static com.valremex.pathstowealth.Utils.TaskAsset.BGUpgradeEnergyProcess;
import static com.valremex.pathstowealth.Utils.TaskAsset.BgMaxLevel;
import static com.valremex.pathstowealth.Utils.TaskAsset.BgMaxLevelBar;
import static com.valremex.pathstowealth.Utils.TaskAsset.BtnUpgradeActive;
import static com.valremex.pathstowealth.Utils.TaskAsset.BtnUpgradeNotActive;
import static com.valremex.pathstowealth.Utils.TaskAsset.IconStar;

/**
 * A plain Group with no layout table: every child is placed in absolute camera coordinates scaled
 * through sizeUtils, and most positions are derived from a neighbouring actor's coordinates.
 * Sections must therefore be built in a fixed order, and a rebuilt section must not move the
 * actors that later sections measure against.
 */
public class BusinessDetailActor extends Group implements IClickActorListener {
    private Assets asset;
    private Image imgBgHeaderActor,imgAvatarActor, imgAvailableActor,imgBusinessDetailTaskActor,imgBtnUpgradeActor;
    private ScrollPane scrollPane;
    private ImageButton imgUpgradeLevelActor;
    private Label lblUpkeepActor,lblAvailableActor;
    /**
     * selectGroup holds the group whose user object is the TaskAssetListModel the pending dialog
     * works on: grpHeaderAvatar for upgrades and grpBottom for selling. The upgrade callbacks read
     * its user object and set it back to null when they finish.
     */
    private Group grpHeaderAvatar, grpHeader, grpAnylitics, grpBottom, selectGroup,grpItem;
    private VerticalGroup grpScroll;
    /**
     * Set when the sell button is pressed, so ConfirmActor closes the whole panel once the sale is
     * confirmed.
     */
    private boolean IsSelling;
    private Sound soundClick;
    private boolean isPlayMusic;
    private Preferences pref;
    private BusinessAssetServices businessAssetServices;
    private BusinessDetailFinanceDlgActor businessDetailFinanceDlgActor;
    private BusinessDetailFixDlgActor businessDetailFixDlgActor;
    private BusinessDetailReadMoreDlgActor businessDetailReadMoreDlgActor;
    private BusinessDetailSellDlgActor businessDetailSellDlgActor;
    private HireManagerActor hireManagerActor;
    private DialogAlert dialogAlert;
    /**
     * Upkeep percentage copied from the model in initAnylitics; the fix button opens its dialog
     * only while this is below 100.
     */
    private long upkeep;
    private TaskAssetServices taskAssetServices;
    private TaskAssetListModel taskAssetListModel;
    private ImageButton imgButtonManagerActor,imgButtonBankActor;
    private Texture imgAvatar;
    /**
     * Screen metrics copied from sizeUtils in the constructor; scaleX and scaleY stretch per axis,
     * while scale is used where an image must keep its proportions.
     */
    private float cameraWidth,cameraHeight,scale,scaleX,scaleY;
    /**
     * Owner notified through CloseActor when the panel closes, either from the close icon or after
     * a confirmed sale.
     */
    private IClickActorListener iClickActorListener;
    /**
     * availableDays is computed in initAnylitics and passed to the fix dialog, so it reflects the
     * state at the last rebuild.
     */
    private int userAssetId,availableDays;
    /**
     * Task rows loaded in initTaskList; dispose clears the list and drops the reference.
     */
    private ArrayList<AssetTaskBusinessDetailInfo> arrAssetTask;
    /**
     * Only one of these flags is expected to be set at a time. ConfirmActor and CancelActor check
     * them in a fixed if/else order, so the first true flag decides which branch runs.
     */
    private boolean isUpgrade,isUpgradeFinance,isPayBank,isHireManager,isUpkeep;
    private PlayActor playActor;
    private LevelUpDlgActor levelUpDlgActor;
    private LevelUpFinanceDlgActor levelUpFinanceDlgActor;
    /**
     * Copies the screen metrics and leaves the panel invisible; no content is built until
     * initBusinessDetail is called.
     */
    public BusinessDetailActor(Assets asset) {
        this.asset = asset;
        cameraWidth = sizeUtils.cameraWidth;
        cameraHeight = sizeUtils.cameraHeight;
        scale = sizeUtils.scale;
        scaleX = sizeUtils.scaleX;
        scaleY = sizeUtils.scaleY;
        // A zero-length fade takes alpha to 0 on the first act, so whoever shows the panel can
        // fade it in without it flashing.
        addAction(Actions.fadeOut(0f));
    }

    /**
     * Must be set before any button is pressed: the listeners call getIsNextMonth on it and add
     * their dialogs to its parent.
     */
    public void setPlayActor(PlayActor playActor) {
        this.playActor = playActor;
    }

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Must be set before initBusinessDetail, because the initial model and every later refresh are
     * queried with this id.
     */
    public void setUserAssetId(int userAssetId) {
        this.userAssetId = userAssetId;
    }

    /**
     * Builds the whole panel. The order is required: initHeader creates imgBgHeaderActor, which
     * initAvatarHeader and initAnylitics position against; initAnylitics creates imgAvailableActor
     * and imgBusinessDetailTaskActor, which initBottom and initBtnUpgradeLevel then use.
     */
    public void initBusinessDetail(){

        // The sound setting is read here and read again on every click, so a change made elsewhere
        // in preferences takes effect without rebuilding the panel.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);

        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");

        businessAssetServices = new BusinessAssetServices(iSqliteDatabase);
        taskAssetServices = new TaskAssetServices(iSqliteDatabase);

        // The one model that every section reads; ConfirmActor replaces it with a fresh query
        // after each confirmed change.
        taskAssetListModel = taskAssetServices.getTask(userAssetId);
        grpHeaderAvatar = new Group();
        grpHeader = new Group();
        grpAnylitics = new Group();
        grpBottom = new Group();
        grpScroll = new VerticalGroup();

        // initBg adds its image straight to this group first, so it is drawn beneath every section
        // group added after it.
        initBg();
        initHeader();
        initAvatarHeader();
        initHeaderDetail();
        initAnylitics();

        // Children draw in the order they are added, so the avatar group goes after the header
        // background, which it overlaps.
        this.addActor(grpHeader);
        this.addActor(grpHeaderAvatar);
        this.addActor(grpAnylitics);

        // The list fills the band between the bottom bar and the figures: from y = 166 to 166 +
        // 622 in design units, which is 166 to 788 when scaleY is 1.
        scrollPane = new ScrollPane(grpScroll);
        scrollPane.setSize(sizeUtils.cameraWidth, 622 * sizeUtils.scaleY);
        scrollPane.setPosition(0, 166 * sizeUtils.scaleY);
        addActor(scrollPane);

        // grpBottom is added after the scroll pane so the bottom bar draws over the list.
        // initBottom fills it afterwards, which works because the group is attached by reference.
        // The upgrade button comes last so it sits on top.
        initTaskList();
        addActor(grpBottom);
        initBottom();
        initBtnUpgradeLevel();

    }

    /**
     * The full-screen background is stretched on both axes by scaleX and scaleY and anchored at
     * the origin.
     */
    private void initBg() {
        Texture txtBg = asset.getImages(BGMain);
        Image imgBg = new Image(txtBg);
        imgBg.setSize(txtBg.getWidth() * sizeUtils.scaleX, txtBg.getHeight() * sizeUtils.scaleY);
        imgBg.setPosition(0, 0);
        addActor(imgBg);
    }

    private void initHeader(){
        Texture imgHeaderBg = asset.getImages(BGMainTop);
        imgBgHeaderActor = new Image(imgHeaderBg);
        imgBgHeaderActor.setSize(imgHeaderBg.getWidth() * sizeUtils.scaleX, imgHeaderBg.getHeight() * sizeUtils.scaleY);
        // Top-aligned: with a camera height of 1280 and a scaled header height of 300, the
        // header's y is 980.
        imgBgHeaderActor.setPosition(0, sizeUtils.cameraHeight - imgBgHeaderActor.getHeight());
        grpHeader.addActor(imgBgHeaderActor);
    }

    /**
     * Fills grpHeaderAvatar with the avatar, the level star, and either a progress bar with an
     * upgrade icon and task count or a max-level bar. ConfirmActor calls it again after clearing
     * the group, so it must rebuild everything from taskAssetListModel.
     */
    private void initAvatarHeader(){
        // Before a rebuild, the previous avatar texture is released only when it was created here
        // from a file; the shared Avatar texture obtained from asset is left alone.
        if(imgAvatar != null && imgAvatar != asset.getImages(Avatar)){
            imgAvatar.dispose();
        }
        if(taskAssetListModel != null){
            // A non-empty avatar path is loaded into a new Texture that this actor owns; it is
            // released in dispose or at the next rebuild.
            if(!taskAssetListModel.getAvatar().equals("")){
                imgAvatar = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
            }
            else {
                imgAvatar = asset.getImages(Avatar);
            }
        }
        else {
            imgAvatar = asset.getImages(Avatar);
        }
        // Linear filtering smooths the scaling, since the avatar is always drawn as a 176*scale
        // square whatever the source size.
        imgAvatar.setFilter(Linear,Linear);
        imgAvatarActor = new Image(imgAvatar);
        imgAvatarActor.setSize(176*sizeUtils.scale, 176*sizeUtils.scale);
        // Vertically centred in the header: with header y 980, height 300 and scale 1, y = 980 +
        // 150 - 88 = 1042.
        imgAvatarActor.setPosition(30*sizeUtils.scaleX, imgBgHeaderActor.getY()+(imgBgHeaderActor.getHeight()/2) - imgAvatarActor.getHeight()/2 );
        grpHeaderAvatar.addActor(imgAvatarActor);

        Texture texStar = asset.getImages(IconStar);
        texStar.setFilter(Linear,Linear);
        Image imgStar = new Image(texStar);
        imgStar.setSize(texStar.getWidth()*sizeUtils.scale, texStar.getHeight()*sizeUtils.scale);
        // The star overlaps the avatar's top-left corner. It is shifted left by a third of its
        // width, and a quarter of its height sticks out above the avatar. With a star 80 high and
        // the avatar top at 1218, the star's y is 1218 - 60 = 1158.
        imgStar.setPosition(imgAvatarActor.getX() - imgStar.getWidth()/3, imgAvatarActor.getY() + imgAvatarActor.getHeight() - (imgStar.getHeight() * 0.75f));
        grpHeaderAvatar.addActor(imgStar);

        BitmapFont bmLevelAsset = asset.getFonts(KVBold28);
        Label.LabelStyle styleLevelAsset = new Label.LabelStyle(bmLevelAsset, Color.valueOf("#703300"));
        Label lblLevelAsset = new Label(String.valueOf(taskAssetListModel.getLevel()), styleLevelAsset);
        lblLevelAsset.setFontScale(sizeUtils.scale);
        lblLevelAsset.setScale(sizeUtils.scale);
        lblLevelAsset.setSize(lblLevelAsset.getPrefWidth(),lblLevelAsset.getPrefHeight());
        // Centred on the star using the label's preferred size, so one-digit and two-digit levels
        // both stay centred.
        lblLevelAsset.setPosition(imgStar.getX()+imgStar.getWidth()/2-lblLevelAsset.getPrefWidth()/2, imgStar.getY()+imgStar.getHeight()/2-lblLevelAsset.getPrefHeight()/2);
        grpHeaderAvatar.addActor(lblLevelAsset);
        // This tag lets ConfirmActor find the level label among selectGroup's children and rewrite
        // it. ConfirmActor compares with ==, which matches because both sides are the same
        // interned string literal.
        lblLevelAsset.setUserObject("starActor");
        /*Mảng máu bar*/
        if((taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0) > (taskAssetListModel != null ? taskAssetListModel.getLevel() : 0)){
            // Reached only while getMaxLevelAsset for this asset is above the current level; at
            // max level the else branch shows a plain max-level bar instead.
            Texture imgBg = asset.getImages(BGUpgradeEmpty);
            Image imgDynamic = new Image(imgBg);
            // The ratio keeps the bar's proportions while its width matches the avatar. For an
            // avatar 176 wide and a texture 220 x 40, the ratio is 0.8 and the bar is 32 high.
            float scaleBgRatio = imgAvatarActor.getWidth() / imgBg.getWidth();
            imgDynamic.setSize(imgAvatarActor.getWidth() , imgBg.getHeight() * scaleBgRatio);
            // The bar lies along the avatar's bottom edge; because the widths match, the centring
            // leaves its x equal to the avatar's x.
            imgDynamic.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth()/2 - imgDynamic.getWidth()/2, imgAvatarActor.getY());
            grpHeaderAvatar.addActor(imgDynamic);

            // The fill fraction is finished / total, forced to 0 when either count is 0 so nothing
            // is divided by zero. With 3 of 4 tasks done the fraction is 0.75, and on a 176-wide
            // bar the fill is 132 wide.
            float processAvatar = taskAssetListModel != null && taskAssetListModel.getTasksFinish() > 0 && taskAssetListModel.getTotalTask() > 0 ? (float) taskAssetListModel.getTasksFinish()/taskAssetListModel.getTotalTask() : 0;
            Texture imgProcess = asset.getImages(BGUpgradeEnergyProcess);
            Image imgProcessExpamer = new Image(imgProcess);
            imgProcessExpamer.setSize(imgDynamic.getWidth()*processAvatar, imgDynamic.getHeight());
            imgProcessExpamer.setPosition(imgDynamic.getX(), imgDynamic.getY()+imgDynamic.getHeight()/2-imgProcessExpamer.getHeight()/2);
            grpHeaderAvatar.addActor(imgProcessExpamer);
            Texture imgButton;
            // The active icon appears only when there is at least one task and all of them are
            // done: 4/4 gives the active icon, while 3/4 and 0/0 give the inactive one.
            if (taskAssetListModel != null ? taskAssetListModel.getTotalTask() <= taskAssetListModel.getTasksFinish() && taskAssetListModel.getTotalTask() > 0 : false){
                imgButton = asset.getImages(BtnUpgradeActive);
            }
            else {
                imgButton = asset.getImages(BtnUpgradeNotActive);
            }
            imgButton.setFilter(Linear,Linear);
            imgBtnUpgradeActor = new Image(imgButton);
            imgBtnUpgradeActor.setSize(imgButton.getWidth()*sizeUtils.scale, imgButton.getHeight() *sizeUtils.scale);
            // The icon sits at the bar's left end, 3 units further left, and is vertically centred
            // on the bar.
            imgBtnUpgradeActor.setPosition(imgDynamic.getX() -3*sizeUtils.scaleX, imgDynamic.getY()+imgDynamic.getHeight()/2 - imgBtnUpgradeActor.getHeight()/2);
            grpHeaderAvatar.addActor(imgBtnUpgradeActor);
            // Opens the level-up dialog only when every task is done and the max level is above
            // the level held in this group's user object. isUpgrade is set before the next-month
            // check; during the next-month phase no dialog opens and the flag is cleared 0.5 s
            // later.
            imgBtnUpgradeActor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        // The level is read from the parent group's user object rather than from
                        // the field. ConfirmActor replaces that object after an upgrade, so the
                        // check always uses the latest stored model.
                        if(taskAssetListModel.getTasksFinish() >= taskAssetListModel.getTotalTask() && taskAssetListModel.getTotalTask() > 0 && (taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0) > (imgBtnUpgradeActor.getParent().getUserObject() != null? ((TaskAssetListModel) imgBtnUpgradeActor.getParent().getUserObject()).getLevel() : 0)){
                            isUpgrade = true;
                            if(!playActor.getIsNextMonth()){
                                if(pref == null){
                                    pref = Gdx.app.getPreferences("My Preferences");
                                }
                                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                if(isPlayMusic == true){
                                    soundClick.play();
                                }
                                // grpHeaderAvatar becomes selectGroup; ConfirmActor and
                                // ShowDialogActor later take the model to upgrade from its user
                                // object.
                                selectGroup = imgBtnUpgradeActor.getParent();
                                levelUpDlgActor = new LevelUpDlgActor(asset,sizeUtils);
                                levelUpDlgActor.setIClickActorListener(BusinessDetailActor.this);
                                levelUpDlgActor.setTaskAssetListModel(taskAssetListModel);
                                levelUpDlgActor.addAction(Actions.fadeOut(0f));
                                levelUpDlgActor.show();
                                // The dialog is added to the play actor's parent rather than to
                                // this group, so it overlays the whole play area.
                                playActor.getParent().addActor(levelUpDlgActor);
                            }
                            else {
                                imgBtnUpgradeActor.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        isUpgrade = false;
                                        return true;
                                    }
                                }));
                            }
                        }
                    }
                    catch (Exception ex){
                        // Any exception clears the flag, so a later callback will not run the
                        // upgrade branch for a dialog that never opened.
                        isUpgrade = false;
                    }
                }
            });
            /*Task*/
            int currentTask = 0;
            int totalTask = 0;
            if(taskAssetListModel != null){
                currentTask = taskAssetListModel.getTasksFinish();
                totalTask = taskAssetListModel.getTotalTask();
            }
            BitmapFont bmTask = asset.getFonts(KVBold28);
            Label.LabelStyle styleTask = new Label.LabelStyle(bmTask, Color.WHITE);
            // Shows the raw counts, for example "3/4", centred on the bar; both default to 0 when
            // there is no model.
            Label lblTask = new Label(currentTask+"/"+totalTask,styleTask);
            lblTask.setFontScale(sizeUtils.scale);
            lblTask.setScale(sizeUtils.scale);
            lblTask.setSize(lblTask.getPrefWidth(), lblTask.getPrefHeight());
            lblTask.setPosition(imgDynamic.getX()+imgDynamic.getWidth()/2 - lblTask.getPrefWidth()/2 ,imgDynamic.getY()+imgDynamic.getHeight()/2-lblTask.getPrefHeight()/2);
            grpHeaderAvatar.addActor(lblTask);
        }
        else {
            // At max level there is no progress, upgrade icon or count; the bar is sized and
            // placed the same way as the progress bar above.
            Texture texMaxLevel = asset.getImages(BgMaxLevelBar);
            texMaxLevel.setFilter(Linear,Linear);
            Image imgMaxLevel = new Image(texMaxLevel);
            float scaleBgRatio = imgAvatarActor.getWidth() / texMaxLevel.getWidth();
            imgMaxLevel.setSize(imgAvatarActor.getWidth() , texMaxLevel.getHeight() * scaleBgRatio);
            imgMaxLevel.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth()/2 - imgMaxLevel.getWidth()/2, imgAvatarActor.getY());
            grpHeaderAvatar.addActor(imgMaxLevel);
        }
        // Stored last so the upgrade click check and the upgrade callbacks read the model this
        // header was built from.
        grpHeaderAvatar.setUserObject(taskAssetListModel);
    }

    /**
     * Builds the business name, a shortened description with an optional read-more link, and the
     * close icon, all inside grpHeader.
     */
    private void initHeaderDetail(){
        BitmapFont bmHeaderDetail = asset.getFonts(KVBold40);
        Label.LabelStyle styleHeaderDetail = new Label.LabelStyle(bmHeaderDetail, Color.BLACK);
        String strName = taskAssetListModel != null ? taskAssetListModel.getName() : "";
        Label lblName = new Label(strName, styleHeaderDetail);
        lblName.setFontScale(sizeUtils.scale);
        lblName.setScale(sizeUtils.scale);
        lblName.setWidth(400*scaleX);
        lblName.setSize(lblName.getPrefWidth(), lblName.getPrefHeight());
        // The name sits 10 units right of the avatar, with its top 15 units below the top of the
        // screen.
        lblName.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() + (10*scaleX), cameraHeight - lblName.getPrefHeight() - (15*scaleY));
        grpHeader.addActor(lblName);

        BitmapFont bmDescription = asset.getFonts(KVNormal24);
        Label.LabelStyle styleDescription = new Label.LabelStyle(bmDescription, Color.BLACK);
        String strDescription = "";
        if(taskAssetListModel != null){
            strDescription = taskAssetListModel.getAsset_description();
        }
        // A description over 110 characters is cut to its first 110 plus "...", so a 150-character
        // text shows 113 characters. The same length test below decides whether the read-more link
        // appears.
        int amt = strDescription.length();
        if(amt > 110){
            strDescription = strDescription.substring(0,110)+"...";
        }
        Label lblDescription = new Label(strDescription,styleDescription);
        lblDescription.setFontScale(sizeUtils.scale);
        lblDescription.setScale(sizeUtils.scale);
        // The description wraps inside a 480-wide, top-left aligned box that is 110*scale high,
        // placed 10*scale below the name.
        lblDescription.setWrap(true);
        lblDescription.setWidth(480*scaleX);
        lblDescription.setAlignment(Align.topLeft);
        lblDescription.setHeight(110*scale);
        lblDescription.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() + (10*scaleX), lblName.getY() - (lblDescription.getHeight()) - (10*scale));
        grpHeader.addActor(lblDescription);

        /*Read More Flag*/
        if(amt > 110){
            // Placed just under the description box; tapping it opens a dialog given the whole
            // model, so the full description can be shown.
            Texture txtRead = asset.getImages(BGReadMore);
            Image imgRead = new Image(txtRead);
            imgRead.setSize(txtRead.getWidth() * scale, txtRead.getHeight() * scale);
            imgRead.setPosition(lblDescription.getX(), lblDescription.getY() - imgRead.getHeight());
            grpHeader.addActor(imgRead);
            imgRead.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(pref == null){
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if(isPlayMusic == true){
                        soundClick.play();
                    }

                    // A new dialog is created on every tap and added to this group, so it is drawn
                    // over the panel.
                    businessDetailReadMoreDlgActor = new BusinessDetailReadMoreDlgActor(asset,sizeUtils);
                    businessDetailReadMoreDlgActor.addAction(Actions.fadeOut(0f));
                    businessDetailReadMoreDlgActor.setAsset(taskAssetListModel);
                    businessDetailReadMoreDlgActor.show();
                    addActor(businessDetailReadMoreDlgActor);
                }
            });
        }

        /*Close Icon*/
        TextureRegion texIconClose = asset.getImageFromPack(MainAssetName.ICON_CLOSE);
        Image imgIconClose = new Image(texIconClose);
        imgIconClose.setSize(texIconClose.getRegionWidth() * sizeUtils.scale, texIconClose.getRegionHeight() * sizeUtils.scale);
        // Top-right corner, 15 units in from both edges.
        imgIconClose.setPosition(cameraWidth - imgIconClose.getWidth()-15*scaleX , cameraHeight - imgIconClose.getHeight() - (15*scaleY));
        grpHeader.addActor(imgIconClose);
        imgIconClose.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first action only starts a 0.5 s fade and returns at once; the sequence's
                // own delay then waits out the fade, so dispose runs only once the panel is
                // invisible.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.fadeOut(0.5f));
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        // dispose detaches the panel before the owner hears about it, so the
                        // owner's CloseActor runs with the panel already gone.
                        dispose();
                        iClickActorListener.CloseActor();
                    }
                }));
            }
        });
    }

    /**
     * Builds two columns of icon-and-value rows, the fix button and the task-bar strip inside
     * grpAnylitics. Every refresh path clears that group and calls this again, so all values are
     * recomputed from the current taskAssetListModel.
     */
    private void initAnylitics(){
        /*Row One*/
        BitmapFont bitmapFont = asset.getFonts(KVBold28);
        Label.LabelStyle style = new Label.LabelStyle(bitmapFont, Color.BLACK);

        /*Col 1*/

        /*Price*/
        TextureRegion texIconPrice = asset.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        Image imgIconPrice = new Image(texIconPrice);
        imgIconPrice.setSize(texIconPrice.getRegionWidth() * scale, texIconPrice.getRegionHeight() * scale);
        // The first row starts 10 units below the header.
        imgIconPrice.setPosition(23*scaleX, imgBgHeaderActor.getY() - (10*scaleY) - imgIconPrice.getHeight());
        grpAnylitics.addActor(imgIconPrice);

        // The price is formatted with ConvertMoney.formatK and is 0 when there is no model.
        long price = taskAssetListModel != null ? taskAssetListModel.getPrice() : 0;
        Label lblPrice = new Label(ConvertMoney.formatK(price), style);
        lblPrice.setFontScale(sizeUtils.scale);
        lblPrice.setScale(sizeUtils.scale);
        lblPrice.setSize(lblPrice.getPrefWidth(), lblPrice.getPrefHeight());
        lblPrice.setPosition(imgIconPrice.getX() + imgIconPrice.getWidth() + (10*scaleX), imgIconPrice.getY() + (imgIconPrice.getHeight()/2) - lblPrice.getPrefHeight() /2);
        grpAnylitics.addActor(lblPrice);

        /*Revenue*/
        TextureRegion texIconRevenue = asset.getImageFromPack(MainAssetName.ICON_REVENUE);
        Image imgIconRevenue = new Image(texIconRevenue);
        // The revenue icon is sized from the price icon's region, so both icons in the column come
        // out the same size.
        imgIconRevenue.setSize(texIconPrice.getRegionWidth() * scale, texIconPrice.getRegionHeight() * scale);
        imgIconRevenue.setPosition(imgIconPrice.getX(), imgIconPrice.getY() - imgIconRevenue.getHeight() - (10*scaleY));
        grpAnylitics.addActor(imgIconRevenue);

        long realRevenue = 0;
        if(taskAssetListModel != null){
            // Effect impacts for the asset feed a multiplier; when the array is null or empty the
            // plain formula below is used instead.
            long[] arrEffectImpacts = taskAssetServices.getEffectImpactAsset(taskAssetListModel.getAsset_id());
            if(arrEffectImpacts != null && arrEffectImpacts.length > 0){
                // revenue = revenue_level x revenue% / 100 x upkeep / 100 x (impact0 x impact1 /
                // 100 + 1), using the first two array elements. For 1000, 80 %, 90 % and impacts
                // 20 and 50: 1000 x 0.8 x 0.9 x 11 = 7920, truncated to long.
                realRevenue = (long) (taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent()/100f) * (taskAssetListModel.getUpkeep()/100f) *(((arrEffectImpacts[0]*arrEffectImpacts[1])/100f) + 1));
            }
            else {
                // With no impacts the multiplier is 1: 1000 x 0.8 x 90 / 100 = 720.
                realRevenue = (long) (taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent()/100f) * taskAssetListModel.getUpkeep()/100f );
            }
        }
        Label lblRevenue = new Label(ConvertMoney.formatK(realRevenue) + "/month", style);
        lblRevenue.setFontScale(sizeUtils.scale);
        lblRevenue.setScale(sizeUtils.scale);
        lblRevenue.setSize(lblRevenue.getPrefWidth(), lblRevenue.getPrefHeight());
        lblRevenue.setPosition(imgIconRevenue.getX() + imgIconRevenue.getWidth() + (10*scaleX), imgIconRevenue.getY() + (imgIconRevenue.getHeight()/2) - lblRevenue.getPrefHeight() /2);
        grpAnylitics.addActor(lblRevenue);

        /*Expenses*/
        TextureRegion texIconExpenses = asset.getImageFromPack(MainAssetName.ICON_EXPENSES);
        Image imgIconExpenses = new Image(texIconExpenses);
        imgIconExpenses.setSize(texIconExpenses.getRegionWidth() * scale, texIconExpenses.getRegionHeight() * scale);
        imgIconExpenses.setPosition(imgIconRevenue.getX(), imgIconRevenue.getY() - imgIconExpenses.getHeight() - (10*scaleY));
        grpAnylitics.addActor(imgIconExpenses);

        long totalExpenses = 0;
        if(taskAssetListModel != null){
            // expenses = base expenses + debt / 100 + manager price x manager count. For 200, a
            // debt of 5000, a price of 150 and 1 manager: 200 + 50 + 150 = 400; the cast drops any
            // fraction.
            totalExpenses = (long) (taskAssetListModel.getExpenses() + (taskAssetListModel.getDebt() / 100f) + (taskAssetListModel.getManager_price() * taskAssetListModel.getManager()));
        }
        Label lblExpenses = new Label(ConvertMoney.formatK(totalExpenses) + "/month", style);
        lblExpenses.setFontScale(sizeUtils.scale);
        lblExpenses.setScale(sizeUtils.scale);
        lblExpenses.setSize(lblExpenses.getPrefWidth(), lblExpenses.getPrefHeight());
        lblExpenses.setPosition(imgIconExpenses.getX() + imgIconExpenses.getWidth() + (10*scaleX), imgIconExpenses.getY() + (imgIconExpenses.getHeight()/2) - lblExpenses.getPrefHeight() /2);
        grpAnylitics.addActor(lblExpenses);

        /*Col 2*/

        /*Profit*/
        TextureRegion texIconProfit = asset.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imgIconProfit = new Image(texIconProfit);
        imgIconProfit.setSize(texIconProfit.getRegionWidth() * scale, texIconProfit.getRegionHeight() * scale);
        // The second column starts at x = 430 design units, on the same row as the price.
        imgIconProfit.setPosition(430* scaleX, imgIconPrice.getY());
        grpAnylitics.addActor(imgIconProfit);

        // Profit is revenue minus expenses: 7920 - 400 = 7520 in the example above. It is shown in
        // green when zero or more and in red when negative.
        long profit = realRevenue - totalExpenses;
        Label lblProfit = new Label(ConvertMoney.formatK(profit) + "/month", style);
        lblProfit.setFontScale(sizeUtils.scale);
        lblProfit.setScale(sizeUtils.scale);
        if(profit >= 0){
            lblProfit.setStyle(new Label.LabelStyle(bitmapFont, Color.valueOf("#2E9F3A")));
        }
        else {
            lblProfit.setStyle(new Label.LabelStyle(bitmapFont, Color.RED));
        }
        lblProfit.setSize(lblProfit.getPrefWidth(), lblProfit.getPrefHeight());
        lblProfit.setPosition(imgIconProfit.getX() + imgIconProfit.getWidth() + (10*scaleX), imgIconProfit.getY() + (imgIconProfit.getHeight()/2)-lblProfit.getPrefHeight() /2);
        grpAnylitics.addActor(lblProfit);

        /*Upkeep*/
        TextureRegion texIconUpkeep = asset.getImageFromPack(MainAssetName.ICON_UPKEEP);
        Image imgIconUpkeep = new Image(texIconUpkeep);
        imgIconUpkeep.setSize(texIconUpkeep.getRegionWidth() * scale, texIconUpkeep.getRegionHeight() * scale);
        // The upkeep row sits directly under the profit row.
        imgIconUpkeep.setPosition(imgIconProfit.getX(), imgIconProfit.getY() - imgIconProfit.getHeight() - (10*scaleY));
        grpAnylitics.addActor(imgIconUpkeep);

        Label.LabelStyle styleBlue = new Label.LabelStyle(bitmapFont, Color.BLUE);
        upkeep = 0;
        if(taskAssetListModel != null){
            upkeep= taskAssetListModel.getUpkeep();
        }
        // Upkeep is shown as a percentage, for example "90%".
        lblUpkeepActor = new Label(upkeep + "%", styleBlue);
        lblUpkeepActor.setFontScale(sizeUtils.scale);
        lblUpkeepActor.setScale(sizeUtils.scale);
        lblUpkeepActor.setSize(lblUpkeepActor.getPrefWidth(), lblUpkeepActor.getPrefHeight());
        lblUpkeepActor.setPosition(imgIconUpkeep.getX() + imgIconUpkeep.getWidth() + (10*scaleX), imgIconUpkeep.getY() + (imgIconUpkeep.getHeight()/2) -lblUpkeepActor.getPrefHeight() /2);
        grpAnylitics.addActor(lblUpkeepActor);


        /*Available Days*/
        TextureRegion texIconDay = asset.getImageFromPack(MainAssetName.ICON_AVAILABLE_DAY);
        imgAvailableActor = new Image(texIconDay);
        imgAvailableActor.setSize(texIconDay.getRegionWidth() * scale, texIconDay.getRegionHeight() * scale);
        imgAvailableActor.setPosition(imgIconUpkeep.getX(), imgIconUpkeep.getY() - imgIconUpkeep.getHeight() - (10*scaleY));
        // While a manager is hired, the available-days icon is swapped for the manager icon.
        if(taskAssetListModel.getManager() > 0){
            imgAvailableActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.ICON_MANAGER)));
        }
        grpAnylitics.addActor(imgAvailableActor);



        // Days already used are summed for this user asset when a manager works it; otherwise they
        // are summed across the player's assets by user id.
        availableDays = taskAssetListModel.getManager() > 0 ? taskAssetServices.getSumWorkDayManager(taskAssetListModel.getUser_Asset_Id()) : taskAssetServices.getSumWorkDayNotManager(MainScreen.baseUserModel.getId());
        if(taskAssetListModel.getManager()>0){
            // A manager has a budget of 20 days: if 6 are already used, 14 remain.
            availableDays = 20 - availableDays;
        }
        else {
            // Without a manager the player's own work days are the budget: 22 work days with 10
            // used leaves 12. The value can go negative if more days are recorded than the budget.
            availableDays = MainScreen.baseUserModel.getWork_days()-availableDays;
        }
        lblAvailableActor = new Label(availableDays + " days", styleBlue);
        lblAvailableActor.setFontScale(sizeUtils.scale);
        lblAvailableActor.setScale(sizeUtils.scale);
        lblAvailableActor.setSize(lblAvailableActor.getPrefWidth(), lblAvailableActor.getPrefHeight());
        lblAvailableActor.setPosition(imgAvailableActor.getX() + imgAvailableActor.getWidth() + (10*scaleX), imgAvailableActor.getY() + (imgAvailableActor.getHeight()/2) - lblAvailableActor.getPrefHeight() /2);
        grpAnylitics.addActor(lblAvailableActor);


        /*Button Fix*/
        TextureRegion fixNormal = asset.getImageFromPack(MainAssetName.BUTTON_FIX);
        TextureRegion fixTouch = asset.getImageFromPack(MainAssetName.BUTTON_FIX_TOUCH);
        TextureRegionDrawable fixRegionNormal = new TextureRegionDrawable(fixNormal);
        fixRegionNormal.setMinHeight(fixNormal.getRegionHeight() * scale);
        fixRegionNormal.setMinWidth(fixNormal.getRegionWidth() * scale);
        TextureRegionDrawable fixRegionTouch = new TextureRegionDrawable(fixTouch);
        fixRegionTouch.setMinHeight(fixTouch.getRegionHeight() * scale);
        fixRegionTouch.setMinWidth(fixTouch.getRegionWidth() * scale);
        ImageButton imgFix = new ImageButton(fixRegionNormal, fixRegionTouch);
        // The fix button is right-aligned 27 units from the edge and vertically centred on the
        // upkeep row.
        imgFix.setPosition(cameraWidth - (27*scaleX) - imgFix.getWidth(), imgIconUpkeep.getY() + (imgIconUpkeep.getHeight()/2) - imgFix.getHeight() /2);
        grpAnylitics.addActor(imgFix);

        // The click sound plays before any check. The dialog opens only outside the next-month
        // phase and while upkeep is below 100; isUpkeep tells ConfirmActor to refresh upkeep, the
        // list and the figures.
        imgFix.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    if(pref == null){
                        pref = Gdx.app.getPreferences("My Preferences");
                    }
                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if(isPlayMusic == true){
                        soundClick.play();
                    }
                    if(!playActor.getIsNextMonth()){
                        if(upkeep < 100){
                            isUpkeep = true;
                            businessDetailFixDlgActor = new BusinessDetailFixDlgActor(asset,sizeUtils);
                            businessDetailFixDlgActor.addAction(Actions.fadeOut(0f));
                            businessDetailFixDlgActor.setAvailableDays(availableDays);
                            businessDetailFixDlgActor.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
                            businessDetailFixDlgActor.setiClickActorListener(BusinessDetailActor.this);
                            businessDetailFixDlgActor.setTaskAssetListModel(taskAssetListModel);
                            businessDetailFixDlgActor.show();
                            // Added to this group, unlike the upgrade, sell and hire dialogs,
                            // which go to the play actor's parent.
                            addActor(businessDetailFixDlgActor);
                        }
                    }
                }
                catch (Exception ex){
                    isUpkeep = false;
                }

            }
        });

        /*Line*/
        Texture texBusiness = asset.getImages(BGBusinessDetailTaskBar);
        imgBusinessDetailTaskActor = new Image(texBusiness);
        imgBusinessDetailTaskActor.setSize(cameraWidth, texBusiness.getHeight() * scale);
        // The strip sits 10 units under the available-days row; initBtnUpgradeLevel places its
        // button 90 units below it.
        imgBusinessDetailTaskActor.setPosition(0, imgAvailableActor.getY() - imgBusinessDetailTaskActor.getHeight() - (10*scaleY));
        grpAnylitics.addActor(imgBusinessDetailTaskActor);
    }

    /**
     * Rebuilt after grpScroll is cleared on each refresh. Rows of type 2 and rows needing no days
     * are skipped; manager tasks get the hire-manager layout and all others the standard one.
     */
    private void initTaskList(){
        arrAssetTask = businessAssetServices.getListAssetTask(taskAssetListModel.getUser_Asset_Id());
        if(arrAssetTask != null && arrAssetTask.size() > 0){
            for (AssetTaskBusinessDetailInfo item : arrAssetTask){
                if(item.getType() != 2 && item.getRequireDays() > 0){
                    if(item.getIs_manager() > 0){
                        initRowHireManager(item);
                    }
                    else {
                        initRow(item);
                    }
                }
            }
        }
    }

    /**
     * Builds one list row from the bottom up: the separator line at y 0, allocated days at
     * 35*scale, required days above that, duration beside allocated days, the task name above, and
     * the percentage right-aligned on the name's line.
     */
    private void initRow(AssetTaskBusinessDetailInfo info){/*Tao 1 hang trong list menu*/
        grpItem = new Group();

        /*Line*/
        Texture texBg = asset.getImages(BGBusinessDetailLine);
        Image imgLine = new Image(texBg);
        imgLine.setSize(cameraWidth, texBg.getHeight() * scale);
        imgLine.setPosition(0, 0);
        grpItem.addActor(imgLine);

        /*Allocated Days*/
        BitmapFont bmAllocatedDays = asset.getFonts(KVNormal24);
        Label.LabelStyle styleAllocated = new Label.LabelStyle(bmAllocatedDays, Color.BLACK);
        int AllocatedDays = 0;
        if(info != null){
            AllocatedDays = info.getAllocatedDays();
        }
        Label lblAllocatedDays = new Label("Allocated days : " + AllocatedDays, styleAllocated);
        lblAllocatedDays.setFontScale(sizeUtils.scale);
        lblAllocatedDays.setScale(sizeUtils.scale);
        lblAllocatedDays.setWrap(true);
        lblAllocatedDays.setWidth(275*scaleX);
        lblAllocatedDays.setHeight(lblAllocatedDays.getPrefHeight());
        lblAllocatedDays.setPosition(23*scaleX, 35 *scale);
        lblAllocatedDays.setUserObject("allocatedDays");
        grpItem.addActor(lblAllocatedDays);


        /*Required days*/
        int RequiredDays = 0;
        if(info != null){
            RequiredDays = info.getRequireDays();
        }
        Label lblRequiredDays = new Label("Required days : " + RequiredDays, styleAllocated);
        lblRequiredDays.setFontScale(sizeUtils.scale);
        lblRequiredDays.setScale(sizeUtils.scale);
        lblRequiredDays.setWrap(true);
        lblRequiredDays.setWidth(275*scaleX);
        lblRequiredDays.setHeight(lblRequiredDays.getPrefHeight());
        // Stacked 8*scale above the allocated-days label.
        lblRequiredDays.setPosition(23*scaleX, lblAllocatedDays.getY() + lblAllocatedDays.getPrefHeight() + (8 * scale));
        lblRequiredDays.setUserObject("requiredDays");
        grpItem.addActor(lblRequiredDays);

        /*Duration*/
        String Duration = "00:00:00";
        if(info != null){
            // The duration is given in seconds and converted to milliseconds for
            // LabelTimeManager.calTimer; "00:00:00" is shown only when info is null.
            Duration = LabelTimeManager.calTimer(info.getDuration()*1000L);
        }
        Label lblDuration = new Label("Duration : " + Duration, styleAllocated);
        lblDuration.setFontScale(sizeUtils.scale);
        lblDuration.setScale(sizeUtils.scale);
        lblDuration.setWrap(true);
        lblDuration.setWidth(275*scaleX);
        lblDuration.setHeight(lblDuration.getPrefHeight());
        // The second column starts 275 units right of the first, which equals the first column's
        // wrap width, so the two labels cannot overlap.
        lblDuration.setPosition(lblAllocatedDays.getX() + (275*scaleX), lblAllocatedDays.getY());
        lblDuration.setUserObject("duration");
        grpItem.addActor(lblDuration);

        BitmapFont bmName = asset.getFonts(KVBold24);
        Label.LabelStyle styleName = new Label.LabelStyle(bmName, Color.BLACK);
        String strName = "";
        if(info != null){
            strName = info.getName();
        }
        Label lblName = new Label(strName, styleName);
        lblName.setFontScale(sizeUtils.scale);
        lblName.setScale(sizeUtils.scale);
        lblName.setWrap(true);
        lblName.setWidth(590*scaleX);
        lblName.setHeight(lblName.getPrefHeight());
        // The task name goes above the required-days label, raised by its own preferred height
        // plus 30*scale.
        lblName.setPosition(23*scaleX, lblRequiredDays.getY() + lblName.getPrefHeight() + (30 * scale));
        grpItem.addActor(lblName);

        int ProgressBar = 0;
        if(info != null){
            float realRequiredDay = info.getRealAllocatedDays();
            float requiredDay = info.getRequireDaysOrigin();
            // Progress = real allocated days / original required days, rounded to a whole percent:
            // 3 of 4 gives "75%". In float arithmetic an original of 0 gives Infinity or NaN,
            // which Math.round turns into Integer.MAX_VALUE or 0.
            float percentCompletePlus = realRequiredDay/requiredDay;
            ProgressBar = Math.round(percentCompletePlus * 100);
        }
        Label.LabelStyle progressStyle = new Label.LabelStyle(bmName,Color.BLUE);
        Label lblProcress = new Label(ProgressBar+"%", progressStyle);
        lblProcress.setFontScale(sizeUtils.scale);
        lblProcress.setScale(sizeUtils.scale);
        lblProcress.setSize(lblProcress.getPrefWidth(), lblProcress.getPrefHeight());
        // Right-aligned 23 units from the edge and vertically centred on the name label.
        lblProcress.setPosition(cameraWidth - (23 * scaleX) - lblProcress.getPrefWidth(), lblName.getY() + (lblName.getHeight()/2) - lblProcress.getPrefHeight()/2);
        grpItem.addActor(lblProcress);

        /*Button Add*/
        TextureRegion texIconAddNormal = asset.getImageFromPack(MainAssetName.ICON_ADD);
        TextureRegion texIconAddTouch = asset.getImageFromPack(MainAssetName.ICON_ADD_TOUCH);
        TextureRegionDrawable IconAddNormal = new TextureRegionDrawable(texIconAddNormal);
        IconAddNormal.setMinWidth(texIconAddNormal.getRegionWidth() * sizeUtils.scale);
        IconAddNormal.setMinHeight(texIconAddNormal.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable IconAddTouch = new TextureRegionDrawable(texIconAddTouch);
        IconAddTouch.setMinWidth(texIconAddTouch.getRegionWidth() * sizeUtils.scale);
        IconAddTouch.setMinHeight(texIconAddTouch.getRegionHeight() * sizeUtils.scale);
        // The row height is the line height + 78*scale + the three label heights. VerticalGroup
        // stacks rows by this height, so it must cover the tallest child.
        grpItem.setSize(sizeUtils.cameraWidth, texBg.getHeight() * scale+78*scale+lblAllocatedDays.getPrefHeight()+ lblRequiredDays.getPrefHeight() + lblName.getPrefHeight());
        grpScroll.addActor(grpItem);
        // Each row keeps its task info as its user object.
        grpItem.setUserObject(info);
    }


    /**
     * Same layout as initRow, except that the task name is replaced by a fixed hire-manager text
     * image, and the row height uses that image's height instead of a name label's.
     */
    private  void initRowHireManager(AssetTaskBusinessDetailInfo info){
        grpItem = new Group();

        /*Line*/

        Texture texBg = asset.getImages(BGBusinessDetailLine);
        Image imgLine = new Image(texBg);
        imgLine.setSize(cameraWidth, texBg.getHeight() * scale);
        imgLine.setPosition(0, 0);
        grpItem.addActor(imgLine);

        /*Allocated Days*/
        BitmapFont bmAllocatedDays = asset.getFonts(KVNormal24);
        Label.LabelStyle styleAllocated = new Label.LabelStyle(bmAllocatedDays, Color.BLACK);
        int AllocatedDays = 0;
        if(info != null){
            AllocatedDays = info.getAllocatedDays();
        }
        Label lblAllocatedDays = new Label("Allocated days : " + AllocatedDays, styleAllocated);
        lblAllocatedDays.setFontScale(sizeUtils.scale);
        lblAllocatedDays.setScale(sizeUtils.scale);
        lblAllocatedDays.setWrap(true);
        lblAllocatedDays.setWidth(275*scaleX);
        lblAllocatedDays.setHeight(lblAllocatedDays.getPrefHeight());
        lblAllocatedDays.setPosition(23*scaleX, 35 *scale);
        lblAllocatedDays.setUserObject("allocatedDays");
        grpItem.addActor(lblAllocatedDays);


        /*Required days*/
        int RequiredDays = 0;
        if(info != null){
            RequiredDays = info.getRequireDays();
        }
        Label lblRequiredDays = new Label("Required days : " + RequiredDays, styleAllocated);
        lblRequiredDays.setFontScale(sizeUtils.scale);
        lblRequiredDays.setScale(sizeUtils.scale);
        lblRequiredDays.setWrap(true);
        lblRequiredDays.setWidth(275*scaleX);
        lblRequiredDays.setHeight(lblRequiredDays.getPrefHeight());
        lblRequiredDays.setPosition(23*scaleX, lblAllocatedDays.getY() + lblAllocatedDays.getPrefHeight() + (8 * scale));
        lblRequiredDays.setUserObject("requiredDays");
        grpItem.addActor(lblRequiredDays);

        /*Duration*/
        String Duration = "00:00:00";
        if(info != null){
            Duration = LabelTimeManager.calTimer(info.getDuration()*1000L);
        }
        Label lblDuration = new Label("Duration : " + Duration, styleAllocated);
        lblDuration.setFontScale(sizeUtils.scale);
        lblDuration.setScale(sizeUtils.scale);
        lblDuration.setWrap(true);
        lblDuration.setWidth(275*scaleX);
        lblDuration.setHeight(lblDuration.getPrefHeight());
        lblDuration.setPosition(lblAllocatedDays.getX() + (275*scaleX), lblAllocatedDays.getY());
        lblDuration.setUserObject("duration");
        grpItem.addActor(lblDuration);

        BitmapFont bmName = asset.getFonts(KVBold24);
        Label.LabelStyle styleName = new Label.LabelStyle(bmName, Color.BLACK);

        TextureRegion texTextHire = asset.getImageFromPack(MainAssetName.TEXT_HIRE_MANAGER);
        Image imgTextHire = new Image(texTextHire);
        imgTextHire.setSize(texTextHire.getRegionWidth() * scale, texTextHire.getRegionHeight() * scale);
        // The image's bottom sits 30*scale above the top of the required-days label.
        imgTextHire.setPosition(23*scaleX, lblRequiredDays.getY() + lblRequiredDays.getPrefHeight() + (30 * scale));
        grpItem.addActor(imgTextHire);

        int ProgressBar = 0;
        if(info != null){
            float realRequiredDay = info.getRealAllocatedDays();
            float requiredDay = info.getRequireDaysOrigin();
            float percentCompletePlus = realRequiredDay/requiredDay;
            ProgressBar = Math.round(percentCompletePlus * 100);
        }
        Label.LabelStyle progressStyle = new Label.LabelStyle(bmName,Color.BLUE);
        Label lblProcress = new Label(ProgressBar+"%", progressStyle);
        lblProcress.setFontScale(sizeUtils.scale);
        lblProcress.setScale(sizeUtils.scale);
        lblProcress.setSize(lblProcress.getPrefWidth(), lblProcress.getPrefHeight());
        lblProcress.setPosition(cameraWidth - (23 * scaleX) - lblProcress.getPrefWidth(), imgTextHire.getY() + (imgTextHire.getHeight()/2) - lblProcress.getPrefHeight()/2);
        grpItem.addActor(lblProcress);

        // The same height formula as initRow, with the image's height in place of the name
        // label's.
        grpItem.setSize(sizeUtils.cameraWidth, texBg.getHeight() * scale+78*scale+lblAllocatedDays.getPrefHeight()+ lblRequiredDays.getPrefHeight() + + imgTextHire.getHeight());
        grpScroll.addActor(grpItem);
        grpItem.setUserObject(info);
    }

    /**
     * Has three outcomes: below max level with every task done, an upgrade button; below max level
     * with tasks pending, nothing; at max level, a max-level image. Both images are centred 90
     * units below the task-bar strip.
     */
    private void initBtnUpgradeLevel(){
        /*Nut nang cap level*/
        if(taskAssetListModel != null){
            if(taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id())>taskAssetListModel.getLevel()){
                // Same condition as the active header icon: at least one task, and all of them
                // finished.
                if(taskAssetListModel.getTotalTask() <= taskAssetListModel.getTasksFinish() && taskAssetListModel.getTotalTask() > 0){
                    TextureRegion texUpgradeNormalRegion = asset.getImageFromPack("button upgrade level");
                    TextureRegionDrawable iButtonUpgradeMainNormal = new TextureRegionDrawable(new TextureRegion(texUpgradeNormalRegion));
                    iButtonUpgradeMainNormal.setMinHeight(texUpgradeNormalRegion.getRegionHeight() * scale);
                    iButtonUpgradeMainNormal.setMinWidth(texUpgradeNormalRegion.getRegionWidth() * scale);

                    TextureRegion texUpgradeTouchRegion = asset.getImageFromPack("button upgrade level touch");
                    TextureRegionDrawable iButtonUpgradeMainTouch = new TextureRegionDrawable(new TextureRegion(texUpgradeTouchRegion));
                    iButtonUpgradeMainTouch.setMinHeight(texUpgradeTouchRegion.getRegionHeight() * scale);
                    iButtonUpgradeMainTouch.setMinWidth(texUpgradeTouchRegion.getRegionWidth() * scale);
                    imgUpgradeLevelActor = new ImageButton(iButtonUpgradeMainNormal, iButtonUpgradeMainTouch);
                    imgUpgradeLevelActor.setPosition(cameraWidth/2 - imgUpgradeLevelActor.getWidth()/2, imgBusinessDetailTaskActor.getY() - (90*scaleY) - imgUpgradeLevelActor.getHeight());
                    imgUpgradeLevelActor.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            //upgrade
                            try {
                                // Repeats the header icon's check and flow, and uses the header
                                // icon's parent, grpHeaderAvatar, both for the level and as
                                // selectGroup. Both buttons therefore end in the same ConfirmActor
                                // branch.
                                if(taskAssetListModel.getTasksFinish() >= taskAssetListModel.getTotalTask() && (taskAssetListModel != null ? taskAssetServices.getMaxLevelAsset(taskAssetListModel.getAsset_id()) : 0) > (imgBtnUpgradeActor.getParent().getUserObject() != null? ((TaskAssetListModel) imgBtnUpgradeActor.getParent().getUserObject()).getLevel() : 0)){
                                    isUpgrade = true;
                                    if(!playActor.getIsNextMonth()){
                                        if(pref == null){
                                            pref = Gdx.app.getPreferences("My Preferences");
                                        }
                                        isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                        if(isPlayMusic == true){
                                            soundClick.play();
                                        }
                                        selectGroup = imgBtnUpgradeActor.getParent();
                                        levelUpDlgActor = new LevelUpDlgActor(asset,sizeUtils);
                                        levelUpDlgActor.setIClickActorListener(BusinessDetailActor.this);
                                        levelUpDlgActor.setTaskAssetListModel(taskAssetListModel);
                                        levelUpDlgActor.addAction(Actions.fadeOut(0f));
                                        levelUpDlgActor.show();
                                        // Shown over the play area by adding it to the play
                                        // actor's parent.
                                        playActor.getParent().addActor(levelUpDlgActor);
                                    }
                                    else {
                                        imgBtnUpgradeActor.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                                            @Override
                                            public boolean act(float delta) {
                                                isUpgrade = false;
                                                return true;
                                            }
                                        }));
                                    }
                                }
                            }
                            catch (Exception ex){
                                isUpgrade = false;
                            }
                        }
                    });
                    addActor(imgUpgradeLevelActor);
                }
            }
            else {
                // At max level a static image takes the button's place.
                Texture imrIconMaxLevel = asset.getImages(BgMaxLevel);
                Image imgMaxLevel = new Image(imrIconMaxLevel);
                imgMaxLevel.setSize(imrIconMaxLevel.getWidth()*sizeUtils.scale, imrIconMaxLevel.getHeight()*sizeUtils.scale);
                imgMaxLevel.setPosition(cameraWidth/2 - imgMaxLevel.getWidth()/2, imgBusinessDetailTaskActor.getY() - (90*scaleY) - imgMaxLevel.getHeight());
                addActor(imgMaxLevel);
            }
        }
    }

    /**
     * Fills grpBottom with a bar 166*scaleY high (the scroll pane starts at that height), the sell
     * button in the centre, hire manager to its left and finance to its right, each 60 units
     * apart.
     */
    private void initBottom(){
        /*Bottom bar*/
        Texture imgBottomBar = asset.getImages(BGBusinessDetailBottom);
        Image imgBottom = new Image(imgBottomBar);
        imgBottom.setSize(cameraWidth, 166*scaleY);
        imgBottom.setPosition(0,0);
        grpBottom.addActor(imgBottom);

        TextureRegion imgSellNormal = asset.getImageFromPack(MainAssetName.BUTTON_SELL);
        TextureRegion imgSellTouch = asset.getImageFromPack(MainAssetName.BUTTON_SELL_TOUCH);
        TextureRegionDrawable iButtonUpgradeMainNormal = new TextureRegionDrawable(imgSellNormal);
        iButtonUpgradeMainNormal.setMinWidth(imgSellNormal.getRegionWidth() * scale);
        iButtonUpgradeMainNormal.setMinHeight(imgSellNormal.getRegionHeight() * scale);
        TextureRegionDrawable iButtonUpgradeMainTouch = new TextureRegionDrawable(imgSellTouch);
        iButtonUpgradeMainTouch.setMinWidth(imgSellTouch.getRegionWidth() * scale);
        iButtonUpgradeMainTouch.setMinHeight(imgSellTouch.getRegionHeight() * scale);
        ImageButton imgButtonSellActor = new ImageButton(iButtonUpgradeMainNormal, iButtonUpgradeMainTouch);
        // Centred horizontally on the screen and vertically on the bar.
        imgButtonSellActor.setPosition(cameraWidth/2 - imgButtonSellActor.getWidth()/2, imgBottom.getHeight()/2 - imgButtonSellActor.getHeight()/2);
        grpBottom.addActor(imgButtonSellActor);
        imgButtonSellActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                 try {
                     if(pref == null){
                         pref = Gdx.app.getPreferences("My Preferences");
                     }
                     isPlayMusic = pref.getBoolean("isPlayMusic", true);
                     if(isPlayMusic == true){
                         soundClick.play();
                     }
                     // IsSelling is set before the next-month check; in the next-month phase no
                     // dialog opens and the flag is cleared after 1 s.
                     IsSelling = true;
                     if(!playActor.getIsNextMonth()){
                         // grpBottom becomes selectGroup; its user object, the model, is set at
                         // the end of initBottom.
                         selectGroup = imgButtonSellActor.getParent();
                         businessDetailSellDlgActor = new BusinessDetailSellDlgActor(asset,sizeUtils);
                         businessDetailSellDlgActor.setiClickActorListener(BusinessDetailActor.this);
                         businessDetailSellDlgActor.setTaskAssetListModel(taskAssetListModel);
                         businessDetailSellDlgActor.addAction(Actions.fadeOut(0f));
                         businessDetailSellDlgActor.show();
                         playActor.getParent().addActor(businessDetailSellDlgActor);
                     }
                     else {
                         imgButtonSellActor.addAction(Actions.sequence(Actions.delay(1f), new Action() {
                             @Override
                             public boolean act(float delta) {
                                 IsSelling = false;
                                 return true;
                             }
                         }));
                     }
                 }
                 catch (Exception ex){
                     IsSelling = false;
                 }
            }
        });

        TextureRegion imgHireNormal = asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER);
        TextureRegion imgHireTouch = asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_TOUCH);
        TextureRegionDrawable iButtonHireMainNormal = new TextureRegionDrawable(imgHireNormal);
        iButtonHireMainNormal.setMinWidth(imgHireNormal.getRegionWidth() * scale);
        iButtonHireMainNormal.setMinHeight(imgHireNormal.getRegionHeight() * scale);
        TextureRegionDrawable iButtonHireMainTouch = new TextureRegionDrawable(imgHireTouch);
        iButtonHireMainTouch.setMinWidth(imgHireTouch.getRegionWidth() * scale);
        iButtonHireMainTouch.setMinHeight(imgHireTouch.getRegionHeight() * scale);

        // The hire button has three states: a manager is already hired (checked look, no
        // listener), the manager cost is zero or less (hidden look, no listener), or the manager
        // can be hired (normal look with a click listener).
        if(taskAssetListModel.getManager() > 0){
            ImageButton.ImageButtonStyle styleHire = new ImageButton.ImageButtonStyle();
            styleHire.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_CHECK));
            styleHire.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_CHECK));
            imgAvailableActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.ICON_MANAGER)));
            imgButtonManagerActor = new ImageButton(iButtonHireMainNormal, iButtonHireMainTouch);
            imgButtonManagerActor.setPosition(imgButtonSellActor.getX() - (60*scaleX) - imgButtonManagerActor.getWidth(), imgBottom.getHeight()/2 - imgButtonManagerActor.getHeight()/2);
            imgButtonManagerActor.setStyle(styleHire);
            grpBottom.addActor(imgButtonManagerActor);
        }
        else if(taskAssetListModel.getManager_cost() <= 0){
            ImageButton.ImageButtonStyle styleHire = new ImageButton.ImageButtonStyle();
            styleHire.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_HIDE));
            styleHire.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_HIDE));
            imgButtonManagerActor = new ImageButton(iButtonHireMainNormal, iButtonHireMainTouch);
            imgButtonManagerActor.setPosition(imgButtonSellActor.getX() - (60*scaleX) - imgButtonManagerActor.getWidth(), imgBottom.getHeight()/2 - imgButtonManagerActor.getHeight()/2);
            imgButtonManagerActor.setStyle(styleHire);
            grpBottom.addActor(imgButtonManagerActor);
        }
        else {
            imgButtonManagerActor = new ImageButton(iButtonHireMainNormal, iButtonHireMainTouch);
            imgButtonManagerActor.setPosition(imgButtonSellActor.getX() - (60*scaleX) - imgButtonManagerActor.getWidth(), imgBottom.getHeight()/2 - imgButtonManagerActor.getHeight()/2);
            grpBottom.addActor(imgButtonManagerActor);
            // Refused in the next-month phase. The player needs money of at least the manager
            // cost, and the dialog opens only when isShowHireManager agrees for this user asset.
            imgButtonManagerActor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        if(!playActor.getIsNextMonth()){
                            if(taskAssetListModel != null){
                                // Money 500 against a cost of 600 fails here and shows the alert
                                // instead; equal amounts pass.
                                if(MainScreen.baseUserModel.getMoney() >= taskAssetListModel.getManager_cost()){
                                    if(pref == null){
                                        pref = Gdx.app.getPreferences("My Preferences");
                                    }
                                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                    if(isPlayMusic == true){
                                        soundClick.play();
                                    }
                                    // isHireManager is set only when the dialog actually opens, so
                                    // ConfirmActor refreshes only after a real hire attempt.
                                    if((businessAssetServices.isShowHireManager(taskAssetListModel.getUser_Asset_Id()))){
                                        isHireManager = true;
                                        hireManagerActor = new HireManagerActor(asset);
                                        hireManagerActor.setiClickActorListener(BusinessDetailActor.this);
                                        hireManagerActor.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
                                        hireManagerActor.Show();
                                        hireManagerActor.addAction(Actions.fadeOut(0f));
                                        playActor.getParent().addActor(hireManagerActor);
                                    }
                                }
                                else {
                                    String mess = "Sorry, you don't have enough money to hire manager";
                                    dialogAlert = new DialogAlert(asset,sizeUtils,mess);
                                    playActor.getParent().addActor(dialogAlert);
                                }

                            }
                        }
                    }
                    catch (Exception ex){
                        isHireManager = false;
                    }
                }
            });
        }

        TextureRegion texFinance = asset.getImageFromPack(MainAssetName.BUTTON_FINANCE);
        TextureRegion fnTextureActor = asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_TOUCH);
        TextureRegionDrawable bankIconTouch = new TextureRegionDrawable(texFinance);
        bankIconTouch.setMinWidth(texFinance.getRegionWidth() * scale);
        bankIconTouch.setMinHeight(texFinance.getRegionHeight() * scale);
        TextureRegionDrawable bankIcon = new TextureRegionDrawable(fnTextureActor);
        bankIcon.setMinWidth(fnTextureActor.getRegionWidth() * scale);
        bankIcon.setMinHeight(fnTextureActor.getRegionHeight() * scale);

        // The normal region goes to the variable named bankIconTouch and the touch region to
        // bankIcon, so the button shows the normal image when up and the touch image when pressed.
        imgButtonBankActor = new ImageButton(bankIconTouch, bankIcon);
        imgButtonBankActor.setPosition(imgButtonSellActor.getX() + imgButtonSellActor.getWidth() + (60*scaleX), imgBottom.getHeight()/2 - imgButtonBankActor.getHeight()/2);
        grpBottom.addActor(imgButtonBankActor);
        imgButtonBankActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    if(!playActor.getIsNextMonth()){
                        // The finance dialog opens only outside the next-month phase, when the
                        // business has debt and the player has a positive balance; the sound plays
                        // only in that case.
                        if(taskAssetListModel.getDebt()>0){
                            if(MainScreen.baseUserModel.getMoney()>0){
                                if(pref == null){
                                    pref = Gdx.app.getPreferences("My Preferences");
                                }
                                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                                if(isPlayMusic == true){
                                    soundClick.play();
                                }
                                isPayBank = true;
                                businessDetailFinanceDlgActor = new BusinessDetailFinanceDlgActor(asset,sizeUtils);
                                businessDetailFinanceDlgActor.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
                                businessDetailFinanceDlgActor.setAssetId(taskAssetListModel.getAsset_id());
                                businessDetailFinanceDlgActor.setIClickActorListener(BusinessDetailActor.this);
                                businessDetailFinanceDlgActor.show();
                                // Added to this group, so it sits above the panel's content.
                                addActor(businessDetailFinanceDlgActor);
                            }
                        }
                    }
                }
                catch (Exception ex){
                    isPayBank = false;
                }
            }
        });

        // Any debt shows the normal finance images, and no debt shows the hidden ones. The same
        // choice is made again after a confirmed payment or finance upgrade.
        if(taskAssetListModel.getDebt()>0){
            ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
            styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE));
            styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_TOUCH));
            imgButtonBankActor.setStyle(styleBank);
        }
        else{
            ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
            styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
            styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
            imgButtonBankActor.setStyle(styleBank);
        }
        // Stored so the sell flow finds the model through selectGroup.
        grpBottom.setUserObject(taskAssetListModel);
    }


    /**
     * Called when a dialog closes without confirming. Only the two upgrade flags are handled, and
     * only while selectGroup is set; each flag stays true for 0.5 s before an action clears it,
     * while selectGroup is cleared at once. Any other flag is left as it is.
     */
    @Override
    public void CloseActor() {
        if(isUpgrade){/*Nang cap level*/
            if(selectGroup != null){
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
            if(selectGroup != null){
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
     * Called when a dialog confirms. The first true flag, checked in the order isUpgrade,
     * isUpgradeFinance, IsSelling, isHireManager, isUpkeep, isPayBank, picks which sections are
     * rebuilt.
     */
    @Override
    public void ConfirmActor() {
        if(isUpgrade){/*Nang cap level*/
            if(selectGroup != null){
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // After 0.5 s, reloads the model for the user asset stored in selectGroup.
                        // If it is found, the star label, the task list, the avatar header, the
                        // figures and the upgrade button are rebuilt in turn.
                        TaskAssetListModel info = (TaskAssetListModel) selectGroup.getUserObject();
                        /*Cập nhật lại level*/
                        TaskAssetListModel model = taskAssetServices.getTask(info.getUser_Asset_Id());
                        if(model != null){
                            // toArray takes a copy of the child list, so the loop reads a fixed
                            // snapshot of the children.
                            Actor[] actors = selectGroup.getChildren().toArray();
                            for (Actor actor : actors){
                                if(actor.getUserObject() == "starActor"){
                                    ((Label) actor).setText(String.valueOf(model.getLevel()));
                                    break;
                                }
                            }
                            // Gives the group the new model, so later level checks see the
                            // upgraded level.
                            selectGroup.setUserObject(model);
                            // clear removes the group's actions and listeners as well as its
                            // children before initTaskList fills it again.
                            grpScroll.clearChildren();
                            grpScroll.clear();
                            initTaskList();

                            /*Cập nhật lại avatar*/
                            taskAssetListModel = taskAssetServices.getTask(userAssetId);
                            // The field is reloaded just before this, so initAvatarHeader draws
                            // the new level and progress and stores the new model on the group
                            // again.
                            grpHeaderAvatar.clearChildren();
                            grpHeaderAvatar.clear();
                            initAvatarHeader();

                            /*Cập nhật lại upkeep, avaiable day*/
                            grpAnylitics.clearChildren();
                            // The figures depend on level-related values, so they are recomputed
                            // from the reloaded model.
                            grpAnylitics.clear();
                            initAnylitics();

                            /*Cập nhật lại nút upgrage*/
                            removeActor(imgUpgradeLevelActor);
                            // The old button is removed first; initBtnUpgradeLevel then adds
                            // either a new button or the max-level image for the new level.
                            initBtnUpgradeLevel();
                        }
                        // Cleared even if the model was not found; the run action that follows
                        // sets isRefresh and nulls selectGroup only after this action has finished
                        // reading it.
                        isUpgrade = false;
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // isRefresh is a static field on PlayActor, used here to report that
                        // stored business data has changed.
                        isRefresh = true;
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(isUpgradeFinance){
            if(selectGroup != null){
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        // The same rebuild as the level upgrade, followed by a restyle of the
                        // finance button, because paying for the upgrade can change the debt.
                        TaskAssetListModel info = (TaskAssetListModel) selectGroup.getUserObject();
                        /*Cập nhật lại level*/
                        TaskAssetListModel model = taskAssetServices.getTask(info.getUser_Asset_Id());
                        if(model != null){
                            Actor[] actors = selectGroup.getChildren().toArray();
                            for (Actor actor : actors){
                                if(actor.getUserObject() == "starActor"){
                                    ((Label) actor).setText(String.valueOf(model.getLevel()));
                                    break;
                                }
                            }
                            selectGroup.setUserObject(model);
                            grpScroll.clearChildren();
                            grpScroll.clear();
                            initTaskList();

                            /*Cập nhật lại avatar*/
                            taskAssetListModel = taskAssetServices.getTask(userAssetId);
                            grpHeaderAvatar.clearChildren();
                            grpHeaderAvatar.clear();
                            initAvatarHeader();

                            /*Cập nhật lại upkeep, avaiable day*/
                            grpAnylitics.clearChildren();
                            grpAnylitics.clear();
                            initAnylitics();

                            /*Cập nhật lại nút upgrage*/
                            removeActor(imgUpgradeLevelActor);
                            initBtnUpgradeLevel();
                        }
                        if(taskAssetListModel.getDebt()>0){
                            ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
                            styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE));
                            styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_TOUCH));
                            imgButtonBankActor.setStyle(styleBank);

                        }
                        else{
                            ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
                            styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
                            styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
                            imgButtonBankActor.setStyle(styleBank);
                            // With no debt left there is nothing to pay, so any pending bank flag
                            // is cleared too.
                            isPayBank = false;
                        }
                        isUpgradeFinance = false;
                        return true;
                    }
                },Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        selectGroup = null;
                    }
                })));
            }
        }
        else if(IsSelling){
            // A confirmed sale leaves nothing to show: after 0.5 s the flag is cleared, then the
            // panel fades out over 0.5 s, sets isRefresh, disposes itself and tells its owner
            // through CloseActor.
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    IsSelling = false;
                    return true;
                }
            }, Actions.run(new Runnable() {
                @Override
                public void run() {
                    addAction(Actions.sequence(new Action() {
                        @Override
                        public boolean act(float delta) {
                            addAction(Actions.fadeOut(0.5f));
                            return true;
                        }
                    }, Actions.delay(0.5f), new RunnableAction() {
                        @Override
                        public void run() {
                            isRefresh = true;
                            dispose();
                            iClickActorListener.CloseActor();
                        }
                    }));
                }
            })));
        }
        else if(isHireManager){
            // A confirmed hire acts at once: the button shows its checked look, the model is
            // reloaded, and the list and figures are rebuilt. After 0.5 s the avatar header is
            // rebuilt and isRefresh is set.
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {

                    // Only the look changes here; the click listener attached in initBottom stays
                    // on the button.
                    ImageButton.ImageButtonStyle styleHire = new ImageButton.ImageButtonStyle();
                    styleHire.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_CHECK));
                    styleHire.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_HIRE_MANAGER_CHECK));
                    imgAvailableActor.setDrawable(new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.ICON_MANAGER)));
                    imgButtonManagerActor.setStyle(styleHire);

                    grpScroll.clearChildren();
                    grpScroll.clear();
                    taskAssetListModel = taskAssetServices.getTask(userAssetId);
                    initTaskList();

                    /*Cập nhật lại upkeep, avaiable day*/
                    grpAnylitics.clearChildren();
                    grpAnylitics.clear();
                    initAnylitics();
                    return true;
                }
            }, Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    // The model is reloaded again before the header rebuild, so the header uses
                    // whatever is stored after the delay.
                    taskAssetListModel = taskAssetServices.getTask(userAssetId);
                    grpHeaderAvatar.clearChildren();
                    grpHeaderAvatar.clear();
                    initAvatarHeader();

                    isRefresh = true;
                    isHireManager = false;
                    return true;
                }
            }));
        }
        else if(isUpkeep){
            // A confirmed fix updates the upkeep text, reloads the model, and rebuilds the list
            // and figures; isRefresh is set and the flag cleared after 0.5 s.
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    UpkeepAssetInfo infoUpkeep = businessAssetServices.getUpkeepAssetInfo(userAssetId);
                    if(infoUpkeep != null){
                        // The shown upkeep is the rounded mean of infrastructure and operational
                        // upkeep: 80 and 95 give 87.5, which rounds to 88 and is shown as "88%".
                        float valupkeep = Math.round((infoUpkeep.getInfrastructure_upkeep()+infoUpkeep.getOperational_upkeep())/2f);
                        lblUpkeepActor.setText(Math.round(valupkeep)+"%");
                    }

                    grpScroll.clearChildren();
                    grpScroll.clear();
                    taskAssetListModel = taskAssetServices.getTask(userAssetId);
                    initTaskList();


                    grpAnylitics.clearChildren();
                    grpAnylitics.clear();
                    initAnylitics();
                    return true;
                }
            }, Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isRefresh = true;
                    isUpkeep = false;
                    return true;
                }
            }));
        }
        else if(isPayBank){
            // A confirmed payment reloads the model and rebuilds the figures at once; after 0.5 s
            // the finance button is restyled from the new debt, isRefresh is set and the flag
            // cleared.
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    taskAssetListModel = taskAssetServices.getTask(userAssetId);
                    grpAnylitics.clearChildren();
                    grpAnylitics.clear();
                    initAnylitics();

                    return true;
                }
            }, Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    if(taskAssetListModel.getDebt()>0){
                        ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
                        styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE));
                        styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_TOUCH));
                        imgButtonBankActor.setStyle(styleBank);

                    }
                    else{
                        ImageButton.ImageButtonStyle styleBank = new ImageButton.ImageButtonStyle();
                        styleBank.up = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
                        styleBank.down = new TextureRegionDrawable(asset.getImageFromPack(MainAssetName.BUTTON_FINANCE_HIDE));
                        imgButtonBankActor.setStyle(styleBank);
                    }
                    isRefresh = true;
                    isPayBank = false;
                    return true;
                }
            }));
        }
    }

    /**
     * Called when a dialog is cancelled. The first true flag is cleared 0.5 s later. For the
     * upgrade and sell flags this happens only while selectGroup is set, and selectGroup is then
     * nulled at once; the hire, upkeep and bank flags are cleared without that check.
     */
    @Override
    public void CancelActor() {
        if(isUpgrade){/*Nang cap level*/
            if(selectGroup != null){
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
            if(selectGroup != null){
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
        else if(IsSelling){
            if(selectGroup != null){
                addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        IsSelling = false;
                        return true;
                    }
                }));
                selectGroup = null;
            }

        }
        else if(isHireManager){
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isHireManager = false;
                    return true;
                }
            }));
        }
        else if(isUpkeep){
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpkeep = false;
                    return true;
                }
            }));
        }
        else if(isPayBank){
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isPayBank = false;
                    return true;
                }
            }));
        }
    }

    /**
     * Called when the level-up dialog asks for its finance step. isUpgrade hands over to
     * isUpgradeFinance, so the next Confirm, Close or Cancel takes the finance branch, and
     * selectGroup is kept for that branch.
     */
    @Override
    public void ShowDialogActor() {
        if(isUpgrade){
            isUpgrade = false;
            isUpgradeFinance = true;
            levelUpFinanceDlgActor = new LevelUpFinanceDlgActor(asset,sizeUtils);

            // A separate services instance over the same shared database handle.
            TaskAssetServices services = new TaskAssetServices(iSqliteDatabase);
            TaskAssetListModel info = (TaskAssetListModel) selectGroup.getUserObject();
            // Next-level task data is looked up from the user asset, the asset and the current
            // level in selectGroup's model; current task data needs only the user asset id.
            UpgradeTaskInfo upgradeTaskInfo = services.getNextTaskInfo(info.getUser_Asset_Id(), info.getAsset_id(), info.getLevel());
            UpgradeTaskInfo currentTaskInfo = services.getCurrentTaskInfo(info.getUser_Asset_Id());
            levelUpFinanceDlgActor.setUpgradeTaskInfo(upgradeTaskInfo);
            levelUpFinanceDlgActor.setCurrentUpgradeTaskInfo(currentTaskInfo);
            levelUpFinanceDlgActor.setUserAssetId(info.getUser_Asset_Id());
            levelUpFinanceDlgActor.setUserId((int) MainScreen.baseUserModel.getId());
            levelUpFinanceDlgActor.show();
            levelUpFinanceDlgActor.setiClickActorListener(BusinessDetailActor.this);
            playActor.getParent().addActor(levelUpFinanceDlgActor);
            // The dialog is added to the play actor's parent and then faded in over 0.5 s.
            levelUpFinanceDlgActor.addAction(Actions.fadeIn(0.5f));
        }
    }

    /**
     * Releases what this panel owns and detaches it. The avatar texture is disposed only when it
     * was loaded from file here, the task list is emptied, and clear drops the children, actions
     * and listeners before remove takes the group off its parent.
     */
    private void dispose() {
        if(imgAvatar != null && imgAvatar != asset.getImages(Avatar)){
            imgAvatar.dispose();
        }
        if(arrAssetTask != null){
            arrAssetTask.clear();
            arrAssetTask = null;
        }
        // clearChildren detaches the child actors; clear then also drops this group's own actions
        // and listeners, so no delayed action or click handler outlives the panel.
        this.clearChildren();
        this.clear();
        this.remove();
    }
}
