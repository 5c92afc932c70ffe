/*
 * Builds and maintains a vertical scrolling list of the user's business assets, one row per
 * TaskAssetListModel loaded through TaskAssetServices. Each row shows the asset's image, level,
 * upgrade progress or max-level bar, and money figures, and has sell, upgrade and effect controls.
 * The constructor only attaches this group to the AssetActor, so initBusiness must run before any
 * row exists. Tapping a control sets one of the shared flags (isUpgrade, IsSelling,
 * isUpgradeFinance, isViewBusinessDetail, isEffectTouch) and opens a dialog or panel. The dialog
 * reports back through the IClickActorListener callbacks, which branch on those flags and may
 * rebuild the list. act also rebuilds the list when the static isRefresh is set outside the
 * next-month state.
 */
package com.valremex.pathstowealth.Actors.Asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.valremex.pathstowealth.Actors.AssetActor;
import com.valremex.pathstowealth.Actors.Business.BusinessDetailActor;
import com.valremex.pathstowealth.Actors.Dialog.BusinessDetailSellDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpFinanceDlgActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Models.ClassNotMapping.UpgradeTaskInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Implements IClickActorListener so each dialog or panel it opens can pass itself this instance as
 * listener and call back into CloseActor, ConfirmActor, CancelActor or ShowDialogActor.
 */
public class AssetBusinessActor extends Group implements IClickActorListener {
    private AssetActor assetActor;
    private PlayActor playActor;
    private Assets asset;
    private Sound soundClick;
    /**
     * Re-read from preferences on every click, so a change to the sound setting takes effect
     * without rebuilding the list.
     */
    private boolean isPlayMusic;
    private Preferences pref;
    private LevelUpDlgActor levelUpDlgActor;
    private LevelUpFinanceDlgActor levelUpFinanceDlgActor;
    private BusinessDetailSellDlgActor businessDetailSellDlgActor;
    /**
     * Row group whose button opened the current dialog; its user object is that row's
     * TaskAssetListModel, which ShowDialogActor casts and reads.
     */
    private Group selectGroup;
    /**
     * Interaction flags. The callbacks test them in the order isViewBusinessDetail (CloseActor
     * only), isUpgrade, isUpgradeFinance, IsSelling, and a row tap opens the detail panel only
     * while IsSelling, isUpgradeFinance, isUpgrade and isEffectTouch are all false.
     */
    private boolean isUpgrade = false;
    private boolean IsSelling = false;
    private boolean isUpgradeFinance = false;
    private boolean isViewBusinessDetail = false;
    /**
     * Records whether the sell buttons were last set to full alpha, so act queues a fade only when
     * the next-month state changes instead of on every frame.
     */
    private boolean isEnable = true;
    /**
     * Held true for one second after the effect icon is tapped, which keeps the same tap from also
     * opening the detail panel through the row's listener.
     */
    private boolean isEffectTouch = false;
    /**
     * Vertical bound used to size the scroll pane in initBusiness.
     */
    private float posY;
    private ScrollPane scrollPane;
    private VerticalGroup grpScroll;
    private Group grpItem;
    /**
     * arrayGrpItem and arrayBtnSell hold one entry per built row, in the order of arrayItems.
     */
    private ArrayList<Group> arrayGrpItem;
    private ArrayList<ImageButton> arrayBtnSell;
    private ArrayList<TaskAssetListModel> arrayItems;
    /**
     * Static, so code outside this class can request a rebuild; act performs it on a later frame
     * once the next-month state is off.
     */
    public static boolean isRefresh;
    private BusinessDetailActor businessDetailActor;
    /**
     * Textures created from avatar files for the current rows. This actor owns them and disposes
     * them before every rebuild and in clearActor.
     */
    private ArrayList<Texture> arrAvatar;

    private TaskAssetServices taskAssetServices;
    private NumberFormat formatter;
    /**
     * Attaches to assetActor immediately; the scroll pane, list and service object are created
     * later by initBusiness.
     */
    public AssetBusinessActor(AssetActor assetActor, Assets asset, PlayActor playActor, float posY){
        this.assetActor = assetActor;
        this.asset = asset;
        this.playActor = playActor;
        this.posY = posY;
        this.assetActor.addActor(this);
    }

    /**
     * Loads settings and the business list and builds a new scroll pane holding one row per item.
     * CloseActor and ConfirmActor call it again after clearing this group, so it must cope with
     * leftover avatar textures from an earlier build.
     */
    public void initBusiness(){
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic",true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
        // Reset here because the list is loaded fresh below, so a refresh requested earlier would
        // only repeat the same rebuild.
        isRefresh = false;
        // Disposes the avatar textures of a previous build before the list is replaced, since
        // nothing else keeps a reference to them.
        if (arrAvatar != null) {
            for (Texture texture : arrAvatar) {
                texture.dispose();
            }
        }
        arrAvatar = new ArrayList<>();
        formatter = NumberFormat.getCurrencyInstance();
        formatter.setGroupingUsed(true);
        formatter.setMinimumFractionDigits(0);

        arrayItems = new ArrayList<>();
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // The user id is narrowed to int for the query; the returned list replaces the empty list
        // created above.
        arrayItems = taskAssetServices.getListAsset((int)MainScreen.baseUserModel.getId(), 1);
        arrayGrpItem = new ArrayList<>();
        arrayBtnSell = new ArrayList<>();
        grpScroll = new VerticalGroup();
        grpScroll.space(8*Finance.sizeUtils.scaleY);
        scrollPane = new ScrollPane(grpScroll);
        // The pane runs from 105 scaled units up to about posY minus 5. Example: posY 1000 and
        // scaleY 1 give height 890, so the top edge is at 995.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth,posY-110*Finance.sizeUtils.scaleY);
        scrollPane.setPosition(0, 105*Finance.sizeUtils.scaleY);
        addActor(scrollPane);

        // A null or empty result leaves the pane empty, and no rows or sell buttons are recorded.
        if (arrayItems != null && arrayItems.size()>0){
            initListItems(arrayItems);
        }
    }

    /**
     * Rows are appended in list order and the VerticalGroup stacks them with 8 scaled units of
     * spacing.
     */
    public void initListItems(ArrayList<TaskAssetListModel> items){
        for (int i=0; i<items.size();i++){
            initCellItem(items.get(i));
        }
    }

    /**
     * Builds one row group, adds it to the scroll list and records it with its sell button.
     * Listeners reach their row through getParent() or the captured item, because the grpItem
     * field is overwritten by the next call.
     */
    public void initCellItem(TaskAssetListModel item){
        grpItem = new Group();

        Texture textureBGCell = asset.getImages(TaskAsset.BGAssetCell);
        Image imageBGCell = new Image(textureBGCell);
        // Texture pixel sizes are multiplied by the screen scale factors, so the layout keeps its
        // proportions on every resolution.
        imageBGCell.setSize(textureBGCell.getWidth() * Finance.sizeUtils.scaleX , textureBGCell.getHeight() * Finance.sizeUtils.scaleY);
        imageBGCell.setPosition(10 * Finance.sizeUtils.scaleX, 0);
        grpItem.addActor(imageBGCell);

        Texture textureBGAvatarCell = asset.getImages(TaskAsset.BGAvatarAssetCell);
        Image imageBGAvatarCell = new Image(textureBGAvatarCell);
        imageBGAvatarCell.setSize(textureBGAvatarCell.getWidth() * Finance.sizeUtils.scaleX , textureBGAvatarCell.getHeight() * Finance.sizeUtils.scaleY);
        imageBGAvatarCell.setPosition(imageBGCell.getX(), 0);
        grpItem.addActor(imageBGAvatarCell);

        // A non-empty avatar path loads a new texture from file; a null item or an empty path uses
        // the shared default avatar image.
        Texture textureAvatar = null;
        if (item != null){
            if(!item.getAvatar().equals("")){
                // Created per row, so it is recorded in arrAvatar for later disposal.
                textureAvatar = new Texture(ConvertMoney.getFileHandle(item.getAvatar()));
                arrAvatar.add(textureAvatar);
            }else{
                textureAvatar = asset.getImages(TaskAsset.Avatar);
            }
        }else{
            textureAvatar = asset.getImages(TaskAsset.Avatar);
        }
        // Linear filtering smooths the avatar, which is drawn at 178 scaled units whatever its
        // source size.
        textureAvatar.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Only an avatar texture loaded from file is recorded in arrAvatar. clearActor
        // disposes every entry.
        Image imageAvatar = new Image(textureAvatar);
        // Square avatar centred horizontally on its background and placed 98 scaled units above
        // the background's bottom edge.
        imageAvatar.setSize(178*Finance.sizeUtils.scale, 178*Finance.sizeUtils.scale);
        imageAvatar.setPosition(imageBGAvatarCell.getX() + imageBGAvatarCell.getWidth()/2 - imageAvatar.getWidth()/2,imageBGAvatarCell.getY()+98*Finance.sizeUtils.scale);
        grpItem.addActor(imageAvatar);
         // With a null item both levels stay 0, so the max-level bar branch below is taken.
         int currentLevel=0;
         int maxLevel=0;
        if (item != null) {
            currentLevel=item.getLevel();
            maxLevel= taskAssetServices.getMaxLevelAsset(item.getAsset_id());
        }
        //// cap do max level thi khong xet dieu kien TASK
        if(maxLevel > currentLevel){

            // ve time line upgrade
            TextureRegion texturerRegionTimeLine =  asset.getImageFromPack(MainAssetName.TIMELINE_UPGRADE);
            // Built only when the asset's level is below the maximum from getMaxLevelAsset.
            // Example: level 3 of max 5 shows this progress bar, while level 5 of 5 shows the
            // max-level image in the else branch.
            Image imageTimeLine = new Image(texturerRegionTimeLine);
            // Ratio that fits the bar to the avatar width while keeping its aspect. Example:
            // avatar 178 wide and region 356x40 give 0.5, so the bar is 178x20, centred on the
            // avatar's bottom edge.
            float widthTimeLine = imageAvatar.getWidth()/imageTimeLine.getWidth();
            imageTimeLine.setSize(imageAvatar.getWidth(), imageTimeLine.getHeight()*widthTimeLine);
            imageTimeLine.setPosition(imageAvatar.getX() + imageAvatar.getWidth()/2 - imageTimeLine.getWidth()/2, imageAvatar.getY() - imageTimeLine.getHeight()/2);
            grpItem.addActor(imageTimeLine);

            float widthProgressTimeLine = 0f;
            // Fraction of finished tasks, kept at 0 when either count is 0 so there is no division
            // by zero. Example: 3 of 4 finished gives 0.75, and the fill image is three quarters
            // of the bar width.
            if(item.getTasksFinish() > 0 && item.getTotalTask() > 0){
                widthProgressTimeLine = (float)item.getTasksFinish() / (float)item.getTotalTask();
            }
            TextureRegion texturerRegionTimeLineProgress =  asset.getImageFromPack(MainAssetName.TIMELINE_UPGRADE_1);
            Image imageTimeLineProgress = new Image(texturerRegionTimeLineProgress);
            imageTimeLineProgress.setSize(imageTimeLine.getWidth()*widthProgressTimeLine, imageTimeLine.getHeight());
            imageTimeLineProgress.setPosition(imageTimeLine.getX(), imageTimeLine.getY()+imageTimeLine.getHeight()/2 - imageTimeLineProgress.getHeight()/2);
            grpItem.addActor(imageTimeLineProgress);

            Texture textureUpgrade = null;
            if (item != null) {
                // The active image is used only when every task is finished and at least one task
                // exists. Example: 4/4 shows active, while 3/4 and 0/0 show inactive.
                if (item.getTotalTask() <= item.getTasksFinish() && item.getTotalTask() > 0) {
                    textureUpgrade = asset.getImages(TaskAsset.BtnUpgradeActive);
                } else {
                    textureUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
                }
            } else {
                textureUpgrade = asset.getImages(TaskAsset.BtnUpgradeNotActive);
            }
            textureUpgrade.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imgBtnUpgradeActor = new Image(textureUpgrade);
            imgBtnUpgradeActor.setSize(textureUpgrade.getWidth() * Finance.sizeUtils.scale, textureUpgrade.getHeight() * Finance.sizeUtils.scale);
            // Button sits 3 scaled units left of the bar's start and is centred on the bar
            // vertically.
            imgBtnUpgradeActor.setPosition(imageTimeLine.getX() - 3 * Finance.sizeUtils.scaleX, imageTimeLine.getY() + imageTimeLine.getHeight() / 2 - imgBtnUpgradeActor.getHeight() / 2);
            grpItem.addActor(imgBtnUpgradeActor);

            // The button always receives clicks, so the handler rechecks the same finished-task
            // rule before doing anything.
            imgBtnUpgradeActor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    try {
                        if (item.getTasksFinish() >= item.getTotalTask() && item.getTotalTask() > 0) {
                            // add Sound here
                            if (pref == null) {
                                pref = Gdx.app.getPreferences("My Preferences");
                            }
                            isPlayMusic = pref.getBoolean("isPlayMusic", true);
                            if (isPlayMusic) {
                                soundClick.play();
                            }
                            int maxLevel = 0;
                            // Max level is queried again at click time, and the current level is
                            // taken from the parent row's user object, which initCellItemDetail
                            // sets to this item.
                            maxLevel = item != null ? taskAssetServices.getMaxLevelAsset(item.getAsset_id()) : 0;
                            byte curentLevel = 0;
                            curentLevel = imgBtnUpgradeActor.getParent().getUserObject() != null ? ((TaskAssetListModel) imgBtnUpgradeActor.getParent().getUserObject()).getLevel() : 0;
                            if (maxLevel > curentLevel) {
                                // Set before the next-month check because the click bubbles on to
                                // the row group's listener, which must see the flag and not open
                                // the detail panel.
                                isUpgrade = true;
                                // In the next-month state no dialog opens and the flag is released
                                // after 0.5 s by a one-shot action that returns true.
                                if (!playActor.getIsNextMonth()) {
                                    selectGroup = imgBtnUpgradeActor.getParent();
                                    levelUpDlgActor = new LevelUpDlgActor(asset, Finance.sizeUtils);
                                    levelUpDlgActor.setIClickActorListener(AssetBusinessActor.this);
                                    // Starts the dialog fully transparent before show is called.
                                    levelUpDlgActor.addAction(Actions.fadeOut(0));
                                    levelUpDlgActor.setTaskAssetListModel(item);
                                    levelUpDlgActor.show();
                                    // Added to playActor's parent so the dialog draws above the
                                    // whole play screen rather than inside the scroll list.
                                    playActor.getParent().addActor(levelUpDlgActor);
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
                    } catch (Exception e) {
                        // Any exception releases the flag, so later taps on rows and buttons are
                        // not blocked.
                        isUpgrade = false;
                        System.out.println(" Upgrade :" + e.getMessage());
                    }
                }
            });

            // Draw text number process
            BitmapFont fontUpgrade = asset.getFonts(FontNames.KVBold28);
            Label.LabelStyle labelStyleUpgrade = new Label.LabelStyle(fontUpgrade, Color.WHITE);
            // Shows finished over total tasks, for example "3/4", centred on the progress bar.
            Label labelProcessUpgrade = new Label(item.getTasksFinish()+"/"+item.getTotalTask(), labelStyleUpgrade);
            labelProcessUpgrade.setFontScale(Finance.sizeUtils.scale);
            labelProcessUpgrade.setScale(Finance.sizeUtils.scale);
            labelProcessUpgrade.setSize(labelProcessUpgrade.getPrefWidth(), labelProcessUpgrade.getPrefHeight());
            labelProcessUpgrade.setPosition(imageTimeLine.getX() + imageTimeLine.getWidth() / 2 - labelProcessUpgrade.getPrefWidth() / 2, imageTimeLine.getY() + imageTimeLine.getHeight() / 2 - labelProcessUpgrade.getPrefHeight() / 2);
            grpItem.addActor(labelProcessUpgrade);

        }else {
            /// anh max level
            Texture textureMaxLevel = asset.getImages(TaskAsset.BgMaxLevelBar);
            textureMaxLevel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            Image imageMaxLevel = new Image(textureMaxLevel);
            // Same width fitting as the progress bar: the max-level image is scaled to the avatar
            // width with its aspect kept, and centred on the avatar's bottom edge.
            float widthTimeLine = imageAvatar.getWidth() / textureMaxLevel.getWidth();
            imageMaxLevel.setSize(imageAvatar.getWidth(), textureMaxLevel.getHeight() * widthTimeLine);
            imageMaxLevel.setPosition(imageAvatar.getX() + imageAvatar.getWidth() / 2 - imageMaxLevel.getWidth() / 2, imageAvatar.getY() - imageMaxLevel.getHeight() / 2);
            grpItem.addActor(imageMaxLevel);
        }

        // Add Star Icon
        Texture textureStar = asset.getImages(TaskAsset.IconStar);
        textureStar.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image imageStar = new Image(textureStar);
        imageStar.setSize(textureStar.getWidth() * Finance.sizeUtils.scale, textureStar.getHeight() * Finance.sizeUtils.scale);
        imageStar.setPosition(0, imageBGAvatarCell.getY()+imageBGAvatarCell.getHeight()-imageStar.getHeight()/1.5f);
        grpItem.addActor(imageStar);

        // Draw text number level
        BitmapFont font27 = asset.getFonts(FontNames.KVBold28);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font27, Color.valueOf("#703300"));
        Label labelLevel = new Label((int)item.getLevel()+"", labelStyle);
        labelLevel.setFontScale(Finance.sizeUtils.scale);
        labelLevel.setScale(Finance.sizeUtils.scale);
        labelLevel.setSize(labelLevel.getPrefWidth(), labelLevel.getPrefHeight());
        labelLevel.setPosition(imageStar.getX()+imageStar.getWidth()/2 - labelLevel.getPrefWidth()/2, imageStar.getY()+imageStar.getHeight()/2 - labelLevel.getPrefHeight()/2);
        grpItem.addActor(labelLevel);
        labelLevel.setUserObject("starActor");

        // Add button sell
        TextureRegion textureRegionNormal =  asset.getImageFromPack(MainAssetName.BUTTON_SELL_ASSETS);
        TextureRegion textureRegionTouch =  asset.getImageFromPack(MainAssetName.BUTTON_SELL_ASSETS_TOUCH);
        TextureRegionDrawable textureRegionDrawableNormal = new TextureRegionDrawable(textureRegionNormal);
        textureRegionDrawableNormal.setMinHeight(textureRegionNormal.getRegionHeight() * Finance.sizeUtils.scale);
        textureRegionDrawableNormal.setMinWidth(textureRegionNormal.getRegionWidth() * Finance.sizeUtils.scale);
        TextureRegionDrawable textureRegionDrawableTouch = new TextureRegionDrawable(textureRegionTouch);
        textureRegionDrawableTouch.setMinHeight(textureRegionTouch.getRegionHeight() * Finance.sizeUtils.scale);
        textureRegionDrawableTouch.setMinWidth(textureRegionTouch.getRegionWidth() * Finance.sizeUtils.scale);
        // Up and down drawables get scaled minimum sizes so the button lays out at the scaled
        // region size.
        ImageButton imgBtnSellActor = new ImageButton(textureRegionDrawableNormal, textureRegionDrawableTouch);
        imgBtnSellActor.setSize(textureRegionNormal.getRegionWidth() * Finance.sizeUtils.scale, textureRegionNormal.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnSellActor.setPosition(imageBGAvatarCell.getX() + imageBGAvatarCell.getWidth() / 2 - imgBtnSellActor.getWidth() / 2, 10 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imgBtnSellActor);
        // Dims the sell button when the row is built during the next-month state; act handles
        // later changes of that state.
        if (playActor.getIsNextMonth()) {
            imgBtnSellActor.addAction(Actions.alpha(0.3f, 0.5f));
        }

        imgBtnSellActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try{
                    // Set first for the same bubbling reason as isUpgrade, so the row listener
                    // ignores this tap. In the next-month state it is released after one second
                    // without opening a dialog.
                    IsSelling = true;
                    if(!playActor.getIsNextMonth()) {
                        // add Sound here
                        if (pref == null) {
                            pref = Gdx.app.getPreferences("My Preferences");
                        }
                        isPlayMusic = pref.getBoolean("isPlayMusic", true);
                        if (isPlayMusic) {
                            soundClick.play();
                        }
                        // The row is remembered so ConfirmActor can remove it from the list once
                        // the sale is confirmed.
                        selectGroup = imgBtnSellActor.getParent();
                        businessDetailSellDlgActor = new BusinessDetailSellDlgActor(asset, Finance.sizeUtils);
                        businessDetailSellDlgActor.setiClickActorListener(AssetBusinessActor.this);
                        businessDetailSellDlgActor.setTaskAssetListModel(item);
                        businessDetailSellDlgActor.addAction(Actions.fadeOut(0));
                        businessDetailSellDlgActor.show();
                        playActor.getParent().addActor(businessDetailSellDlgActor);
                    }else{
                        imgBtnSellActor.addAction(Actions.sequence(
                                Actions.delay(1f),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        IsSelling = false;
                                        return true;
                                    }
                                }
                        ));
                    }
                }catch (Exception ex){
                    // Releases the selling flag on any exception so the row does not stay blocked.
                    IsSelling = false;
                    System.out.println(" Delete :"+ ex.getMessage());
                }
            }
        });

        // Add manager icon
        TextureRegion textureRegionManager =  asset.getImageFromPack(MainAssetName.ICON_HIRE_MANAGER_ASSETS);
        Image imageManagerActor = new Image(textureRegionManager);
        imageManagerActor.setSize(textureRegionManager.getRegionWidth() * Finance.sizeUtils.scale, textureRegionManager.getRegionHeight() * Finance.sizeUtils.scale);
        imageManagerActor.setPosition(imageBGAvatarCell.getX()+imageBGAvatarCell.getWidth()-imageManagerActor.getWidth() - 6 * Finance.sizeUtils.scaleX, imageBGAvatarCell.getY()+imageBGAvatarCell.getHeight()-imageManagerActor.getHeight() - 6 * Finance.sizeUtils.scaleX);
        // The icon is always built but is attached only when the row has at least one manager.
        if(item.getManager() > 0) {
            grpItem.addActor(imageManagerActor);
        }

        // Add detail information
        float posXInfo = imageBGAvatarCell.getX() + imageBGAvatarCell.getWidth();
        initCellItemDetail(item, grpItem, posXInfo, imageBGCell);

        // Width adds the 10-unit left offset of the background, and height adds the part of the
        // star that overhangs the top.
        grpItem.setSize(imageBGCell.getWidth()+10*Finance.sizeUtils.scaleX, imageBGCell.getHeight()+imageStar.getHeight()/3);
        // The detail panel is added to assetActor's grandparent and initialised after it has a
        // parent; it fades in over 0.5 s. The click is ignored while any other interaction flag is
        // set.
        grpItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!IsSelling && !isUpgradeFinance && !isUpgrade && !isEffectTouch){
                    isViewBusinessDetail = true;
                    businessDetailActor = new BusinessDetailActor(asset);
                    businessDetailActor.setiClickActorListener(AssetBusinessActor.this);
                    assetActor.getParent().getParent().addActor(businessDetailActor);
                    businessDetailActor.setUserAssetId(item.getUser_Asset_Id());
                    businessDetailActor.setPlayActor(playActor);
                    businessDetailActor.initBusinessDetail();
                    businessDetailActor.addAction(Actions.fadeIn(0.5f));
                }
            }
        });
        // Both parallel lists grow together, so index i in arrayGrpItem and arrayBtnSell refers to
        // the same row.
        grpScroll.addActor(grpItem);
        arrayGrpItem.add(grpItem);
        arrayBtnSell.add(imgBtnSellActor);
    }

    /**
     * Stacks icon and label pairs from the bottom of the cell upward: debt, expenses, profit with
     * percent, and price tag, then the name. Each icon is 7 scaled units above the one before and
     * each label sits 5 units to its right, centred vertically. Ends by storing the item as the
     * row's user object.
     */
    private void initCellItemDetail(TaskAssetListModel item, Group grpItem, float posX, Image imageBGCell){
        BitmapFont font26 = asset.getFonts(FontNames.KVBold26);
        Label.LabelStyle labelStyle26 = new Label.LabelStyle(font26, Color.WHITE);

        // Add icon debt
        TextureRegion textureRegionDebt =  asset.getImageFromPack(MainAssetName.ICON_DEBT);
        Image imageDebtActor = new Image(textureRegionDebt);
        imageDebtActor.setSize(textureRegionDebt.getRegionWidth() * Finance.sizeUtils.scale, textureRegionDebt.getRegionHeight() * Finance.sizeUtils.scale);
        // The bottom icon is 15 scaled units right of the avatar background and 10 units above the
        // row bottom; every icon above it reuses this x.
        imageDebtActor.setPosition(posX + 15 * Finance.sizeUtils.scale, 10 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imageDebtActor);

        // add detail debt text
        long debt = 0;
        if(item != null){
            debt = item.getDebt();
        }
        String debtK = ConvertMoney.formatK(debt);
        Label labelDebt = new Label(debtK, labelStyle26);
        labelDebt.setFontScale(Finance.sizeUtils.scale);
        labelDebt.setScale(Finance.sizeUtils.scale);
        labelDebt.setSize(labelDebt.getPrefWidth(), labelDebt.getPrefHeight());
        labelDebt.setPosition(imageDebtActor.getX() + imageDebtActor.getWidth() + 5 * Finance.sizeUtils.scale, imageDebtActor.getY() + imageDebtActor.getHeight() / 2 - labelDebt.getPrefHeight() / 2);
        grpItem.addActor(labelDebt);
        labelDebt.setUserObject("debt");

        // Add icon expenses
        TextureRegion textureRegionExpenses =  asset.getImageFromPack(MainAssetName.ICON_EXPENSES);
        Image imageExpensesActor = new Image(textureRegionExpenses);
        imageExpensesActor.setSize(textureRegionExpenses.getRegionWidth() * Finance.sizeUtils.scale, textureRegionExpenses.getRegionHeight() * Finance.sizeUtils.scale);
        // Each following icon is placed from the previous icon's top, so changing one height
        // shifts every line above it.
        imageExpensesActor.setPosition(imageDebtActor.getX(), imageDebtActor.getY()+imageDebtActor.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imageExpensesActor);

        // add detail expense text
        long expenses = 0;
        if(item != null){
            // Monthly expenses are the base expenses plus 1% of debt plus manager price times
            // manager count, truncated to long. Example: 5000 + 200000/100 + 1000*2 = 9000.
            expenses = (long)(item.getExpenses() + item.getDebt() / 100f + item.getManager_price() * item.getManager());
        }
        String expensesK = ConvertMoney.formatK(expenses);
        Label labelExpense = new Label(expensesK+"/month", labelStyle26);
        labelExpense.setFontScale(Finance.sizeUtils.scale);
        labelExpense.setScale(Finance.sizeUtils.scale);
        labelExpense.setSize(labelExpense.getPrefWidth(), labelExpense.getPrefHeight());
        labelExpense.setPosition(imageExpensesActor.getX() + imageExpensesActor.getWidth() + 5 * Finance.sizeUtils.scale, imageExpensesActor.getY() + imageExpensesActor.getHeight() / 2 - labelExpense.getPrefHeight() / 2);
        grpItem.addActor(labelExpense);
        labelExpense.setUserObject("expense");

        // Add icon profit
        TextureRegion textureRegionProfit =  asset.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imageProfitActor = new Image(textureRegionProfit);
        imageProfitActor.setSize(textureRegionProfit.getRegionWidth() * Finance.sizeUtils.scale, textureRegionProfit.getRegionHeight() * Finance.sizeUtils.scale);
        imageProfitActor.setPosition(imageExpensesActor.getX(), imageExpensesActor.getY()+imageExpensesActor.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imageProfitActor);

        // add detail profit text
        long profit = 0;
        if(item != null){
            long revenue = 0;
            // When impact values exist, their product is applied as a percentage bonus on revenue.
            long[] effectAsset = taskAssetServices.getEffectImpactAsset(item.getAsset_id());
            if(effectAsset != null && effectAsset.length > 0){
                // Revenue is revenue level times revenue percent/100, times upkeep/100, times
                // (e0*e1/100 + 1). Example: level 10000, percent 100, upkeep 80 and effects {2,
                // 10} give 10000*1*0.8*1.2 = 9600, or 8000 without effects.
                revenue = (long)(item.getRevenue_level() * (item.getUser_asset_revenue_percent()/100f) * (item.getUpkeep() / 100f) * (effectAsset[0] * effectAsset[1] / 100f + 1f));
            }else{
                revenue = (long)(item.getRevenue_level() * (item.getUser_asset_revenue_percent()/100f) * item.getUpkeep() / 100f);
            }
            // Profit can be negative when expenses exceed revenue; the label shows whatever
            // formatK returns for it.
            profit = revenue - expenses;
        }
        String profitK = ConvertMoney.formatK(profit);
        Label labelProfit = new Label(profitK+"/month", labelStyle26);
        labelProfit.setFontScale(Finance.sizeUtils.scale);
        labelProfit.setScale(Finance.sizeUtils.scale);
        labelProfit.setSize(labelProfit.getPrefWidth(), labelProfit.getPrefHeight());
        labelProfit.setPosition(imageProfitActor.getX() + imageProfitActor.getWidth() + 5 * Finance.sizeUtils.scale, imageProfitActor.getY() + imageProfitActor.getHeight() / 2 - labelProfit.getPrefHeight() / 2);
        grpItem.addActor(labelProfit);
        labelProfit.setUserObject("profit");

        // create label style
        Label.LabelStyle labelStylePercent = new Label.LabelStyle(font26, Color.valueOf("#b8f600"));
        // add detail profit percent text
        long profitPercent = 0;
        if(item != null){
            // The percentage shown is the upkeep value, the same factor that scales revenue above.
            // Example: upkeep 80 shows "(80%)".
            profitPercent = item.getUpkeep();
        }
        String profitPercentK = "("+profitPercent+"%)";
        Label labelProfitPercent = new Label(profitPercentK, labelStylePercent);
        labelProfitPercent.setFontScale(Finance.sizeUtils.scale);
        labelProfitPercent.setScale(Finance.sizeUtils.scale);
        labelProfitPercent.setSize(labelProfitPercent.getPrefWidth(), labelProfitPercent.getPrefHeight());
        // Placed 4 scaled units right of the profit label's actual width, so it follows a long
        // profit text.
        labelProfitPercent.setPosition(labelProfit.getX() + labelProfit.getWidth() + 4 * Finance.sizeUtils.scale, labelProfit.getY() + labelProfit.getHeight() / 2 - labelProfitPercent.getPrefHeight() / 2);
        grpItem.addActor(labelProfitPercent);
        labelProfitPercent.setUserObject("profitpercent");

        // Add icon price tag
        TextureRegion textureRegionPriceTag =  asset.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        Image imagePriceTagActor = new Image(textureRegionPriceTag);
        imagePriceTagActor.setSize(textureRegionPriceTag.getRegionWidth() * Finance.sizeUtils.scale, textureRegionPriceTag.getRegionHeight() * Finance.sizeUtils.scale);
        imagePriceTagActor.setPosition(imageProfitActor.getX(), imageProfitActor.getY()+imageProfitActor.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imagePriceTagActor);

        // add detail price tag text
        long price = 0;
        if(item != null){
            price = item.getPrice();
        }
        String priceK = ConvertMoney.formatK(price);
        Label labelPriceTag = new Label(priceK, labelStyle26);
        labelPriceTag.setFontScale(Finance.sizeUtils.scale);
        labelPriceTag.setScale(Finance.sizeUtils.scale);
        labelPriceTag.setSize(labelPriceTag.getPrefWidth(), labelPriceTag.getPrefHeight());
        labelPriceTag.setPosition(imagePriceTagActor.getX() + imagePriceTagActor.getWidth() + 5 * Finance.sizeUtils.scale, imagePriceTagActor.getY() + imagePriceTagActor.getHeight() / 2 - labelPriceTag.getPrefHeight() / 2);
        grpItem.addActor(labelPriceTag);
        labelPriceTag.setUserObject("pricetag");

        // add name of asset
        String name = "";
        if(item != null){
            name = item.getName();
        }

        BitmapFont fontName = asset.getFonts(FontNames.KVBold34);
        Label.LabelStyle labelStyleName = new Label.LabelStyle(fontName, Color.valueOf("#fbe029"));
        Label labelName = new Label(name, labelStyleName);
        labelName.setFontScale(Finance.sizeUtils.scale);
        labelName.setScale(Finance.sizeUtils.scale);
        labelName.setSize(labelName.getPrefWidth(), labelName.getPrefHeight());
        // The name sits above the price-tag icon with an 8-unit gap and uses the larger 34 font.
        labelName.setPosition(imagePriceTagActor.getX(), imagePriceTagActor.getY()+imagePriceTagActor.getHeight() + 8 * Finance.sizeUtils.scaleY);
        grpItem.addActor(labelName);

        // Event Icon
        Texture textureEffectNormal = asset.getImages(TaskAsset.IconEffect);
        Texture textureEffectTouch = asset.getImages(TaskAsset.IconEffectTouch);
        TextureRegionDrawable textureRegionEffectNormal = new TextureRegionDrawable(new TextureRegion(textureEffectNormal));
        textureRegionEffectNormal.setMinHeight(textureEffectNormal.getHeight() * Finance.sizeUtils.scale);
        textureRegionEffectNormal.setMinWidth(textureEffectNormal.getWidth() * Finance.sizeUtils.scale);
        TextureRegionDrawable textureRegionEffectTouch = new TextureRegionDrawable(new TextureRegion(textureEffectTouch));
        textureRegionEffectTouch.setMinHeight(textureEffectTouch.getHeight() * Finance.sizeUtils.scale);
        textureRegionEffectTouch.setMinWidth(textureEffectTouch.getWidth() * Finance.sizeUtils.scale);
        ImageButton imgBtnEffectActor = new ImageButton(textureRegionEffectNormal, textureRegionEffectTouch);
        imgBtnEffectActor.setSize(textureEffectNormal.getWidth() * Finance.sizeUtils.scale, textureEffectNormal.getHeight() * Finance.sizeUtils.scale);
        // Bottom-right corner of the cell background, inset 10 scaled units on each side.
        imgBtnEffectActor.setPosition(imageBGCell.getX() + imageBGCell.getWidth() - imgBtnEffectActor.getWidth() - 10 * Finance.sizeUtils.scale, imageBGCell.getY() + 10 * Finance.sizeUtils.scale);
        imgBtnEffectActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Only blocks the row click for one second; the effect button itself opens
                // nothing.
                isEffectTouch = true;
                imgBtnEffectActor.addAction(Actions.sequence(
                        Actions.delay(1f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                isEffectTouch = false;
                                return true;
                            }
                        }
                ));
            }
        });
        // The effect button is attached only when is_effect is positive.
        if(item.getIs_effect() > 0){
            grpItem.addActor(imgBtnEffectActor);
        }
        // Upgrade clicks and ShowDialogActor read the item back through this user object.
        grpItem.setUserObject(item);
    }

    /**
     * Removes every row and the scroll content, empties the lists, disposes the avatar textures
     * and clears this group. After it, initBusiness must run again before the list shows anything.
     */
    public void clearActor(){
        if(arrayGrpItem != null) {
            for (Group grp : arrayGrpItem) {
                // clear() also drops each row's listeners and actions, so no pending delayed
                // action can change a flag after the row is gone.
                grp.clearChildren();
                grp.clear();
                grp.remove();
                grpScroll.removeActor(grp);
            }

            if(arrayBtnSell != null) {
                arrayBtnSell.clear();
            }
            arrayGrpItem.clear();
        }

        if(grpScroll != null){
            grpScroll.clearChildren();
            grpScroll.clear();
            // Detaches the emptied VerticalGroup from the pane; a later initBusiness creates a new
            // pane and group.
            scrollPane.removeActor(grpScroll);
        }

        if(arrAvatar != null){
            for (Texture texture : arrAvatar){
                texture.dispose();
            }
            arrAvatar.clear();
        }

        // clear() on this group also cancels pending flag-reset actions, and the interaction flags
        // keep whatever value they had.
        clearChildren();
        this.clear();
    }

    /**
     * Empties the lists, sets them to null and detaches this group from assetActor.
     */
    public void dispose(){
        if(arrAvatar != null){
            arrAvatar.clear();
            arrAvatar = null;
        }

        if(arrayGrpItem != null) {
            for (Group grp : arrayGrpItem) {
                grp.clearChildren();
                grp.clear();
                grp.remove();
                grpScroll.removeActor(grp);
            }

            if(arrayBtnSell != null) {
                arrayBtnSell.clear();
                arrayBtnSell = null;
            }
            arrayGrpItem.clear();
            arrayGrpItem = null;
        }

        if(arrayItems != null) {
            arrayItems.clear();
            arrayItems = null;
        }
        clearChildren();
        this.clear();
        // The group is detached from the assetActor it joined in the constructor.
        assetActor.removeActor(this);
    }

    /**
     * Each frame this matches the sell buttons to the next-month state: 0.3 alpha over 0.5 s while
     * it holds, and back to 1.0 when it ends. It then performs any pending refresh.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!playActor.getIsNextMonth()) {
            if (!isEnable) {
                for (ImageButton imgBtnDelete :arrayBtnSell) {
                    imgBtnDelete.addAction(Actions.alpha(1.0f, 0.5f));
                }
                isEnable = true;
            }
        }else{
            if (isEnable){
                // isEnable flips only when buttons exist, so rows built later in the same month
                // are dimmed on a later frame.
                if (arrayBtnSell != null && arrayBtnSell.size()>0){
                    for (ImageButton imgBtnDelete :arrayBtnSell) {
                        imgBtnDelete.addAction(Actions.alpha(0.3f, 0.5f));
                    }
                    isEnable = false;
                }
            }
        }

        // A rebuild needs taskAssetServices, which initBusiness creates. The flag is cleared
        // first, so each request triggers one reload even if that reload fails.
        if (playActor != null && isRefresh && !playActor.getIsNextMonth() && taskAssetServices != null){
            isRefresh = false;
            // A null or empty result skips the block below, so the rows already shown stay in
            // place.
            arrayItems = taskAssetServices.getListAsset((int)MainScreen.baseUserModel.getId(), 1);
            try {
                if(arrayItems != null && arrayItems.size()>0) {
                    if (arrayGrpItem != null){
                        for (Group group : arrayGrpItem){
                            // Old rows and buttons are cleared, and the avatar textures are
                            // disposed before initListItems creates new ones.
                            group.clear();
                        }
                        arrayGrpItem.clear();
                    }
                    if (arrayBtnSell != null){
                        for (Group group : arrayBtnSell){
                            group.clear();
                        }
                        arrayBtnSell.clear();
                    }
                    // Removes the old row groups from the scroll list so the new rows are not
                    // appended after them.
                    grpScroll.clear();
                    if (arrAvatar != null){
                        for (Texture texture : arrAvatar){
                            texture.dispose();
                        }
                        arrAvatar.clear();
                    }
                    // Rebuilds inside the existing scroll pane, unlike initBusiness, which creates
                    // a new pane.
                    initListItems(arrayItems);
                }
            }catch (Exception e){
                // Errors are only printed; because isRefresh is already false, no retry follows.
                System.out.println("AssetBusinessActor isRefresh error :"+e);
            }
        }
    }

    /**
     * Runs when a dialog or the detail panel closes without confirming. It branches on the first
     * flag set and clears that flag after 0.5 s, so row taps stay blocked for that time.
     */
    @Override
    public void CloseActor() {
        if (isViewBusinessDetail){
            if (!playActor.getIsNextMonth()){
                // Outside the next-month state the whole group, scroll pane included, is cleared
                // and rebuilt from the database, so changes made in the detail panel show.
                this.clear();
                this.clearChildren();
                initBusiness();
            }
            // The panel is removed from playActor's parent.
            playActor.getParent().removeActor(businessDetailActor);
            this.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            isViewBusinessDetail = false;
                            return true;
                        }
                    }
            ));
        } else if (isUpgrade){
            // Nothing is scheduled without a selected row, so the flag keeps its value.
            if (selectGroup != null){
                this.addAction(Actions.sequence(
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
        } else if(isUpgradeFinance){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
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
        }else if (IsSelling){
            this.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            IsSelling = false;
                            return true;
                        }
                    }
            ));
            selectGroup = null;
        }
    }

    @Override
    public void ConfirmActor() {
        // On a confirmed upgrade or finance upgrade the whole list is rebuilt from the database
        // after 0.5 s, unless it is the next month, and PlayActor is asked to refresh.
        // selectGroup is cleared only in the following step of the sequence, after that rebuild.
        if (isUpgrade){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                if (!playActor.getIsNextMonth()) {
                                    clear();
                                    clearChildren();
                                    initBusiness();
                                }
                                PlayActor.isRefresh = true;
                                isUpgrade = false;
                                return true;
                            }
                        },
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                selectGroup = null;
                            }
                        })
                ));

            }
        } else if(isUpgradeFinance){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                if (!playActor.getIsNextMonth()) {
                                    clear();
                                    clearChildren();
                                    initBusiness();
                                }
                                PlayActor.isRefresh = true;
                                isUpgradeFinance = false;
                                return true;
                            }
                        },
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                selectGroup = null;
                            }
                        })
                ));

            }
        }else if (IsSelling){
            if (selectGroup != null){
                // A sold row is taken off the scroll list at once, and PlayActor is asked to
                // refresh after the flag is released 0.5 s later.
                grpScroll.removeActor(selectGroup);
                this.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                PlayActor.isRefresh = true;
                                IsSelling = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }
    }

    /**
     * Runs when a dialog is dismissed. It releases the active flag after 0.5 s without rebuilding;
     * each branch needs a selected row.
     */
    @Override
    public void CancelActor() {
        if (isUpgrade){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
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
        } else if(isUpgradeFinance){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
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
        }else if (IsSelling){
            if (selectGroup != null){
                this.addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                IsSelling = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }
    }

    /**
     * Moves from the level-up dialog to the finance dialog: the active flag changes from isUpgrade
     * to isUpgradeFinance, so later callbacks take the finance branches. It does nothing unless
     * isUpgrade is set.
     */
    @Override
    public void ShowDialogActor() {
        if (isUpgrade){
            // Switched before the dialog is built, so any callback from the finance dialog is
            // routed to the isUpgradeFinance branches.
            isUpgrade = false;
            isUpgradeFinance = true;
            levelUpFinanceDlgActor = new LevelUpFinanceDlgActor(asset, Finance.sizeUtils);
            TaskAssetServices taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
            // Needs selectGroup from the upgrade click; its user object supplies the user asset
            // id, asset id and level for both task-info queries.
            TaskAssetListModel taskAssetListModel = (TaskAssetListModel)selectGroup.getUserObject();
            UpgradeTaskInfo upgradeTaskInfo = taskAssetServices.getNextTaskInfo(taskAssetListModel.getUser_Asset_Id(), taskAssetListModel.getAsset_id(), taskAssetListModel.getLevel());
            UpgradeTaskInfo currentUpgradeTaskInfo = taskAssetServices.getCurrentTaskInfo(taskAssetListModel.getUser_Asset_Id());
            levelUpFinanceDlgActor.setUpgradeTaskInfo(upgradeTaskInfo);
            levelUpFinanceDlgActor.setCurrentUpgradeTaskInfo(currentUpgradeTaskInfo);
            levelUpFinanceDlgActor.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
            levelUpFinanceDlgActor.setUserId((int)MainScreen.baseUserModel.getId());
            levelUpFinanceDlgActor.show();
            // The finance dialog reports back to this actor and is added above the play screen,
            // where it fades in over 0.5 s.
            levelUpFinanceDlgActor.setiClickActorListener(AssetBusinessActor.this);
            playActor.getParent().addActor(levelUpFinanceDlgActor);
            levelUpFinanceDlgActor.addAction(Actions.fadeIn(0.5f));
        }
    }
}
