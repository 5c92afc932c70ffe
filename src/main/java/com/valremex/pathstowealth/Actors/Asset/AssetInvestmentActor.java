/*
 * Builds a scrolling list of investment cells for the current user inside an AssetActor, and opens
 * the sell/detail dialog for them. The constructor only attaches the group. initInvestment must
 * run next: it loads preferences, the click sound and the rows, then builds one cell per row
 * through initListItems, initCellItemInvestment and initCellItemDetailInvestment. A click opens an
 * AssetInvestmentDetailDlgActor that calls back through IClickActorListener, and the IsSelling,
 * isViewBusinessInvestmentDetail and selectGroup fields carry the active cell and mode between
 * click and callback. Each frame, act fades the sell buttons with PlayActor's next-month state and
 * rebuilds the list when the static isRefresh is set.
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
import com.valremex.pathstowealth.Actors.Dialog.AssetInvestmentDetailDlgActor;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.text.NumberFormat;
import java.util.ArrayList;

public class AssetInvestmentActor extends Group implements IClickActorListener {
    private ScrollPane scrollPane;
    private VerticalGroup grpScroll;
    /**
     * Set as soon as a sell button is clicked, so the same click bubbling up to the cell's own
     * listener does not open a second dialog. It is cleared after a delay by the dialog callbacks
     * or by the next-month branch.
     */
    private boolean IsSelling=false;
    /**
     * Marks that the open dialog came from a plain cell click. ConfirmActor and CloseActor test
     * IsSelling and this flag to pick how to react.
     */
    private boolean isViewBusinessInvestmentDetail = false;
    /**
     * The cell group whose dialog is open. ConfirmActor removes it from the scroll list, and the
     * callbacks reset it to null.
     */
    private Group selectGroup;
    /**
     * Tracks whether the sell buttons are currently shown at full alpha, so act starts a fade only
     * when the next-month state flips, not on every frame.
     */
    private boolean isEnable = true;
    private TaskAssetServices taskAssetServices;
    private ArrayList<TaskAssetListModel> arrayItems;
    private Group grpItem;
    private ArrayList<ImageButton> arrayBtnSell;
    private ArrayList<Group> arrayGrpItem;
    /**
     * Public and static, so it is shared by every instance. Other code sets it, and act consumes
     * it only when PlayActor is not in next-month mode.
     */
    public static boolean isRefresh = false;
    /**
     * Holds only textures this class loaded from avatar files, never the shared asset textures, so
     * disposing every entry leaves the Assets cache intact.
     */
    private ArrayList<Texture> arrAvatar;
    private PlayActor playActor;
    private AssetActor assetActor;
    private NumberFormat formatter ;
    private Assets asset;
    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;
    private AssetInvestmentDetailDlgActor assetInvestmentDetailDlgActor;
    /**
     * Top edge for the scroll pane; initInvestment sizes the list so it fits below this value.
     */
    private float posY;
    /**
     * Adds itself to assetActor at once but builds nothing. Until initInvestment runs,
     * taskAssetServices is null, so act's refresh branch is skipped. With isEnable starting true,
     * act reaches the button loops only through the null-checked next-month branch.
     */
    public AssetInvestmentActor(AssetActor assetActor, Assets asset, PlayActor playActor, float posY){
        this.assetActor = assetActor;
        this.asset = asset;
        this.playActor = playActor;
        this.posY = posY;
        this.assetActor.addActor(this);
    }

    /**
     * Must be called once after construction. It reads the sound preference, creates the
     * containers, then queries the user's asset rows. A null or empty result leaves the scroll
     * list empty.
     */
    public void initInvestment(){
        pref  = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic",true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");
        isRefresh = false;
        arrAvatar = new ArrayList<>();
        // Currency formatter with grouping on and no forced fraction digits.
        formatter = NumberFormat.getCurrencyInstance();
        formatter.setGroupingUsed(true);
        formatter.setMinimumFractionDigits(0);

        arrayGrpItem = new ArrayList<>();
        arrayBtnSell = new ArrayList<>();
        grpScroll = new VerticalGroup();
        grpScroll.space(8 * Finance.sizeUtils.scaleY);
        scrollPane = new ScrollPane(grpScroll);
        // Height is posY minus 110 scaled units, with the bottom at 105, so the top sits 5 units
        // under posY. For example, posY 1000 with scaleY 1 gives height 890, bottom 105 and top
        // 995.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, posY - (110 * Finance.sizeUtils.scaleY));
        scrollPane.setPosition(0, 105 * Finance.sizeUtils.scaleY);
        addActor(scrollPane);

        arrayItems = new ArrayList<>();

        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // The user id from the static MainScreen model is narrowed to int for the query.
        arrayItems = taskAssetServices.getListAsset((int) MainScreen.baseUserModel.getId(), 2);
        if(arrayItems != null && arrayItems.size() > 0){
            initListItems(arrayItems);
        }
    }

    /**
     * Appends cells in list order, so the VerticalGroup shows rows in the order the service
     * returned them.
     */
    public void initListItems(ArrayList<TaskAssetListModel> arrayItems){
        for (int i = 0; i < arrayItems.size(); i++) {
            initCellItemInvestment(arrayItems.get(i));
        }
    }

    /**
     * Builds one cell: a background offset 10 units right, an avatar frame at its left edge, the
     * avatar centred in that frame and a sell button under it. The detail labels go to the right.
     * The new group is recorded in arrayGrpItem and its button in arrayBtnSell, so act and the
     * clear methods can reach them later.
     */
    public void initCellItemInvestment(TaskAssetListModel taskAssetListModel){
        // grpItem is a field that is overwritten for each cell, so the listeners below use their
        // own captured locals, not this field.
        grpItem = new Group();
        Texture texture;
        Image image;
        texture = asset.getImages(TaskAsset.BGAssetCell);
        image = new Image(texture);
        image.setSize(texture.getWidth() * Finance.sizeUtils.scaleX, texture.getHeight() * Finance.sizeUtils.scaleY);
        image.setPosition(10 * Finance.sizeUtils.scaleX, 0);
        grpItem.addActor(image);

        Texture avatarTexture = asset.getImages(TaskAsset.BGAvatarAssetCell);
        Image avatarBack = new Image(avatarTexture);
        avatarBack.setSize(avatarTexture.getWidth() * Finance.sizeUtils.scaleX, avatarTexture.getHeight() * Finance.sizeUtils.scaleY);
        avatarBack.setPosition(image.getX(), 0);
        grpItem.addActor(avatarBack);

        // A non-empty avatar path loads a new Texture from file, which goes into arrAvatar, which
        // clearActor and dispose walk to call dispose(). Otherwise the asset's default avatar is
        // used.
        Texture texAva = null;
        if(taskAssetListModel != null){
            if(!taskAssetListModel.getAvatar().equals("")){
                texAva = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
                arrAvatar.add(texAva);
            }else {
                texAva = asset.getImages(TaskAsset.Avatar);
            }
        }else {
            texAva = asset.getImages(TaskAsset.Avatar);
        }
        // Linear filtering smooths the avatar when it is drawn at the scaled 178-unit square
        // below.
        texAva.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        Image avatarAct = new Image(texAva);
        avatarAct.setSize(178 * Finance.sizeUtils.scale, 178 * Finance.sizeUtils.scale);
        // Centres the avatar in its frame: frame x plus half its width minus half the avatar's
        // width, and the same for y.
        avatarAct.setPosition(avatarBack.getX() + avatarBack.getWidth() / 2 - avatarAct.getWidth() / 2, avatarBack.getY() + avatarBack.getHeight() / 2 - avatarAct.getHeight() / 2);
        grpItem.addActor(avatarAct);

        TextureRegion textureRegion = asset.getImageFromPack(MainAssetName.BUTTON_SELL_ASSETS);
        TextureRegion textureRegion2 = asset.getImageFromPack(MainAssetName.BUTTON_SELL_ASSETS_TOUCH);
        TextureRegionDrawable imgBtnTexReg = new TextureRegionDrawable(textureRegion);
        imgBtnTexReg.setMinHeight(textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnTexReg.setMinWidth(textureRegion.getRegionWidth() * Finance.sizeUtils.scale);

        TextureRegionDrawable imgBtnTexReg2 = new TextureRegionDrawable(textureRegion2);
        imgBtnTexReg2.setMinHeight(textureRegion2.getRegionHeight() * Finance.sizeUtils.scale);
        imgBtnTexReg2.setMinWidth(textureRegion2.getRegionWidth() * Finance.sizeUtils.scale);

        ImageButton imgBtnSellActor = new ImageButton(imgBtnTexReg,imgBtnTexReg2);
        imgBtnSellActor.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale, textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        // Centred horizontally under the avatar frame and kept 10 scaled units above the cell's
        // bottom.
        imgBtnSellActor.setPosition(avatarBack.getX() + avatarBack.getWidth() / 2 - imgBtnSellActor.getWidth() / 2 ,  10 * Finance.sizeUtils.scaleY);
        grpItem.addActor(imgBtnSellActor);

        // A cell built during next-month mode starts faded to 0.3 alpha, matching what act does to
        // existing buttons.
        if(playActor.getIsNextMonth()){
            imgBtnSellActor.addAction(Actions.alpha(0.3f, 0.5f));
        }

        imgBtnSellActor.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // Set before anything else, because the click event then bubbles to the cell's
                    // listener, which checks this flag and opens no second dialog.
                    IsSelling = true;
                    if(!playActor.getIsNextMonth()){
                        // pref may still be null if the listener fires before initInvestment has
                        // read it, so it is fetched lazily here.
                        if (pref == null)
                            pref = Gdx.app.getPreferences("My Preferences");
                        isPlayMusic = pref.getBoolean("isPlayMusic", true);
                        if(isPlayMusic)
                            soundClick.play();
                        // The button's parent is this cell's group, which ConfirmActor later
                        // removes from the scroll list.
                        selectGroup = imgBtnSellActor.getParent();
                        assetInvestmentDetailDlgActor = new AssetInvestmentDetailDlgActor(asset, Finance.sizeUtils);
                        assetInvestmentDetailDlgActor.setiClickActorListener(AssetInvestmentActor.this);
                        assetInvestmentDetailDlgActor.setTaskAssetListModel(taskAssetListModel);
                        assetInvestmentDetailDlgActor.show();
                        // The dialog goes on PlayActor's parent rather than this group, so it is
                        // drawn outside the scroll pane's bounds.
                        playActor.getParent().addActor(assetInvestmentDetailDlgActor);
                        assetInvestmentDetailDlgActor.addAction(Actions.fadeIn(0.5f));
                    }else {
                        // In next-month mode no dialog opens. The flag clears one second later, so
                        // the bubbled click and any quick repeat clicks on the cell are ignored
                        // for that time.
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
                }catch (Exception e){
                    // Any failure while opening the dialog clears the flag, so later cell clicks
                    // are not blocked forever.
                    IsSelling = false;
                }
            }
        });

        // Item Detail
        initCellItemDetailInvestment(taskAssetListModel, grpItem, (avatarBack.getX() + avatarBack.getWidth()));
        // Sets an explicit size because a plain Group reports no preferred size. VerticalGroup
        // places the rows by this width and height, and the extra 10 units cover the background's
        // x offset.
        grpItem.setSize(image.getWidth() + 10 * Finance.sizeUtils.scaleX, image.getHeight());
        grpItem.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Skips when a sell click is in progress, since that click also reaches this
                // listener.
                if(!IsSelling){
                    isViewBusinessInvestmentDetail = true;
                    selectGroup = imgBtnSellActor.getParent();
                    assetInvestmentDetailDlgActor = new AssetInvestmentDetailDlgActor(asset, Finance.sizeUtils);
                    assetInvestmentDetailDlgActor.setiClickActorListener(AssetInvestmentActor.this);
                    assetInvestmentDetailDlgActor.setTaskAssetListModel(taskAssetListModel);
                    assetInvestmentDetailDlgActor.show();
                    playActor.getParent().addActor(assetInvestmentDetailDlgActor);
                    assetInvestmentDetailDlgActor.addAction(Actions.fadeIn(0.5f));
                }
            }
        });

        grpScroll.addActor(grpItem);
        arrayGrpItem.add(grpItem);
        arrayBtnSell.add(imgBtnSellActor);
    }

    /**
     * Lays out the text column from the bottom up: the profit row sits 10 units high, then the
     * increase, duration and buy rows each 7 units above the previous one. Sell shares the buy
     * row, 235 units further right, and the name sits 8 units above that row. A null model leaves
     * every value zero or empty.
     */
    private void initCellItemDetailInvestment(TaskAssetListModel taskAssetListModel, Group grpItem, float posXItem){
        String str = "";
        String nameBusiness = "";
        long invest_time = 0;
        long buy = 0;
        long sell = 0;
        long profit = 0;
        if(taskAssetListModel != null){
            nameBusiness = taskAssetListModel.getName();
            invest_time = taskAssetListModel.getInvest_time();
            // Buy and sell are scaled by the user's share. For example, a 1000 buy at 50 percent
            // gives 500, and a 1600 sell gives 800.
            buy = Math.round(taskAssetListModel.getBuy() * taskAssetListModel.getUser_asset_investment_percent() / 100);
            sell = Math.round(taskAssetListModel.getSell() * taskAssetListModel.getUser_asset_investment_percent() / 100);
            // With no investment time left, sell also gets the fixed increase. Continuing the
            // example, 800 with a 25 percent increase becomes 800 × 125 / 100 = 1000, so profit is
            // 1000 − 500 = 500.
            if(invest_time == 0){
                sell = Math.round(sell * (taskAssetListModel.getIncrease() + 100) / 100);
            }
            // A finished investment shows its single increase, such as "25%". One still running
            // shows the range, such as "5% -> 15%".
            str = invest_time == 0 ? taskAssetListModel.getIncrease() + "%" : taskAssetListModel.getIncrease_min() + "% -> " + taskAssetListModel.getIncrease_max() + "%";
            profit = sell - buy;
        }
        TextureRegion textureRegion = asset.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image image = new Image(textureRegion);
        image.setSize(textureRegion.getRegionWidth() * Finance.sizeUtils.scale, textureRegion.getRegionHeight() * Finance.sizeUtils.scale);
        image.setPosition(posXItem + Finance.sizeUtils.scale * 15, 10 * Finance.sizeUtils.scaleY);
        grpItem.addActor(image);

        BitmapFont font = asset.getFonts(FontNames.KVBold26);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.WHITE);
        Label label = new Label(ConvertMoney.formatK(profit), labelStyle);
        label.setFontScale(Finance.sizeUtils.scale);
        label.setScale(Finance.sizeUtils.scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(image.getX() + image.getWidth() + 5 * Finance.sizeUtils.scale, image.getY() + image.getHeight() / 2 - label.getPrefHeight() / 2);
        // A zero profit takes the same colour as a gain; only a negative value uses the second
        // colour.
        if(profit >= 0){
            label.setColor(Color.valueOf("#00c4d7"));
        }else {
            label.setColor(Color.valueOf("#ff737d"));
        }
        grpItem.addActor(label);

        TextureRegion textureRegion2 = asset.getImageFromPack(MainAssetName.ICON_INCREASE);
        Image image2 = new Image(textureRegion2);
        image2.setSize(textureRegion2.getRegionWidth() * Finance.sizeUtils.scale, textureRegion2.getRegionHeight() * Finance.sizeUtils.scale);
        image2.setPosition(image.getX(), image.getY() + image.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(image2);

        Label.LabelStyle labelStyle2 = new Label.LabelStyle(font, Color.valueOf("#1ee7f7"));
        Label label2 = new Label(str, labelStyle2);
        label2.setFontScale(Finance.sizeUtils.scale);
        label2.setScale(Finance.sizeUtils.scale);
        label2.setSize(label2.getPrefWidth(), label2.getPrefHeight());
        label2.setPosition(image2.getX() + image2.getWidth() + 5 * Finance.sizeUtils.scale, image2.getY() + image2.getHeight() / 2 - label2.getPrefHeight() / 2);
        grpItem.addActor(label2);

        TextureRegion textureRegion3 = asset.getImageFromPack(MainAssetName.ICON_INVEST);
        Image image3 = new Image(textureRegion3);
        image3.setSize(textureRegion3.getRegionWidth() * Finance.sizeUtils.scale, textureRegion3.getRegionHeight() * Finance.sizeUtils.scale);
        image3.setPosition(image2.getX(), image2.getY() + image2.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(image3);

        // Plural only above one, so 0 and 1 both read "month" and 3 reads "3 months".
        String sTmp = invest_time > 1 ? String.valueOf(invest_time) + " months" : String.valueOf(invest_time) + " month";
        Label label3 = new Label(sTmp, labelStyle);
        label3.setFontScale(Finance.sizeUtils.scale);
        label3.setScale(Finance.sizeUtils.scale);
        label3.setSize(label3.getPrefWidth(), label3.getPrefHeight());
        label3.setPosition(image3.getX() + image3.getWidth() + 5 * Finance.sizeUtils.scale, image3.getY() + image3.getHeight() / 2 - label3.getPrefHeight() / 2);
        grpItem.addActor(label3);

        TextureRegion textureRegion4 = asset.getImageFromPack(MainAssetName.ICON_BUY);
        Image image4 = new Image(textureRegion4);
        image4.setSize(textureRegion4.getRegionWidth() * Finance.sizeUtils.scale, textureRegion4.getRegionHeight() * Finance.sizeUtils.scale);
        image4.setPosition(image3.getX(), image3.getY() + image3.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpItem.addActor(image4);

        Label label4 = new Label(ConvertMoney.formatK(buy), labelStyle);
        label4.setFontScale(Finance.sizeUtils.scale);
        label4.setScale(Finance.sizeUtils.scale);
        label4.setSize(label4.getPrefWidth(), label4.getPrefHeight());
        label4.setPosition(image4.getX() + image4.getWidth() + 5 * Finance.sizeUtils.scale, image4.getY() + image4.getHeight() / 2 - label4.getPrefHeight() / 2);
        grpItem.addActor(label4);

        TextureRegion textureRegion5 = asset.getImageFromPack(MainAssetName.ICON_SELL);
        Image image5 = new Image(textureRegion5);
        image5.setSize(textureRegion5.getRegionWidth() * Finance.sizeUtils.scale, textureRegion5.getRegionHeight() * Finance.sizeUtils.scale);
        image5.setPosition(posXItem + 235 * Finance.sizeUtils.scaleX, image4.getY());
        grpItem.addActor(image5);

        Label label5 = new Label(ConvertMoney.formatK(sell), labelStyle);
        label5.setFontScale(Finance.sizeUtils.scale);
        label5.setScale(Finance.sizeUtils.scale);
        label5.setSize(label5.getPrefWidth(), label5.getPrefHeight());
        label5.setPosition(image5.getX() + image5.getWidth() + 5 * Finance.sizeUtils.scale, image5.getY() + image5.getHeight() / 2 - label5.getPrefHeight() / 2);
        grpItem.addActor(label5);

        BitmapFont fontTitle = asset.getFonts(FontNames.KVBold34);
        Label.LabelStyle labelStyleTitle = new Label.LabelStyle(fontTitle, Color.valueOf("#fbe029"));
        Label labelTitle = new Label(nameBusiness, labelStyleTitle);
        labelTitle.setFontScale(Finance.sizeUtils.scale);
        labelTitle.setScale(Finance.sizeUtils.scale);
        labelTitle.setSize(labelTitle.getPrefWidth(), labelTitle.getPrefHeight());
        labelTitle.setPosition(image4.getX(), image4.getY() + image4.getHeight() + 8 * Finance.sizeUtils.scaleY);
        grpItem.addActor(labelTitle);
    }

    /**
     * Empties every cell, the scroll list and the loaded avatar textures, then strips this group's
     * own children, including the scroll pane. The lists stay allocated, and this group stays
     * attached to assetActor.
     */
    public void clearActor(){
        if(arrayGrpItem != null){
            for (Group group:arrayGrpItem){
                group.clearChildren();
                group.clear();
                group.remove();
                grpScroll.removeActor(group);
            }
            if(arrayBtnSell != null)
                arrayBtnSell.clear();
            arrayGrpItem.clear();
        }
        if(grpScroll != null){
            grpScroll.clearChildren();
            grpScroll.clear();
            scrollPane.removeActor(grpScroll);
        }
        if(arrAvatar != null){
            // Only file-loaded avatars are disposed here; shared asset textures are left to
            // Assets.
            for (Texture texture:arrAvatar){
                texture.dispose();
            }
            arrAvatar.clear();
        }
        clearChildren();
        clear();
    }

    /**
     * Full teardown: frees file-loaded avatars, empties and nulls the item lists, then detaches
     * from assetActor. Unlike clearActor, the nulled lists mean initInvestment must run again
     * before this group can be reused.
     */
    public void dispose(){
        if(arrAvatar != null){
            for (Texture texture:arrAvatar){
                texture.dispose();
            }
            arrAvatar.clear();
            arrAvatar = null;
        }
        if(arrayGrpItem != null){
            for (Group group:arrayGrpItem){
                group.clearChildren();
                group.clear();
                group.remove();
                // grpScroll must still be non-null here, since initInvestment created it before
                // any item was recorded.
                grpScroll.removeActor(group);
            }
            if(arrayBtnSell != null) {
                arrayBtnSell.clear();
                arrayBtnSell = null;
            }
            arrayGrpItem.clear();
            arrayGrpItem = null;
        }
        if(arrayItems != null){
            arrayItems.clear();
            arrayItems = null;
        }
        clearChildren();
        clear();
        assetActor.removeActor(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Fades the buttons back to full alpha once next-month mode ends, and to 0.3 alpha when it
        // starts. isEnable makes each fade run once per state change.
        if(!playActor.getIsNextMonth()){
            if(!isEnable){
                for (ImageButton imageButton:arrayBtnSell){
                    imageButton.addAction(Actions.alpha(1f, 0.5f));
                }
                isEnable = true;
            }
        }else {
            if(isEnable && arrayBtnSell != null && arrayBtnSell.size() > 0){
                for (ImageButton imageButton:arrayBtnSell){
                    imageButton.addAction(Actions.alpha(0.3f, 0.5f));
                }
                isEnable = false;
            }
        }

        // The refresh waits until next-month mode is over. The flag is reset before the query, so
        // a failure does not retry on every frame.
        if(playActor != null && isRefresh && !playActor.getIsNextMonth() && taskAssetServices != null){
            isRefresh = false;
            arrayItems = taskAssetServices.getListAsset((int) MainScreen.baseUserModel.getId(), 2);
            try {
                // Only a non-empty result rebuilds the list; otherwise the current cells are left
                // as they are.
                if(arrayItems != null && arrayItems.size() > 0){
                    grpScroll.clearChildren();
                    grpScroll.clear();
                    for (Group group:arrayGrpItem){
                        group.clearChildren();
                        group.clear();
                    }
                    // The sell buttons are Groups too, so the same clear calls apply to them.
                    for (Group group:arrayBtnSell){
                        group.clearChildren();
                        group.clear();
                    }
                    arrayGrpItem.clear();
                    arrayBtnSell.clear();
                    // Old file-loaded avatars are freed before initListItems loads new ones for
                    // the fresh rows.
                    for (Texture texture:arrAvatar){
                        texture.dispose();
                    }
                    arrAvatar.clear();
                    initListItems(arrayItems);
                }
            }catch (Exception e){
                System.out.println("AssetInvestmentActor isRefresh error :" + e);
            }
        }
    }

    @Override
    public void ShowDialogActor() {

    }

    /**
     * Keeps the active mode flag set for 0.5 s after the dialog closes. For a sell, the cell
     * listener ignores clicks during that time. Detail mode takes priority when both flags are
     * set.
     */
    @Override
    public void CloseActor() {
        if(isViewBusinessInvestmentDetail){
            addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            isViewBusinessInvestmentDetail = false;
                            return true;
                        }
                    }
            ));
        }else if(IsSelling){
            addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            IsSelling = false;
                            return true;
                        }
                    }
            ));
            // Cleared at once, unlike the flag, so a later confirm cannot remove this cell.
            selectGroup = null;
        }
    }

    /**
     * Confirming removes the chosen cell at once, and PlayActor is asked to refresh 0.5 s later,
     * when the flag clears.
     */
    @Override
    public void ConfirmActor() {
        // Sell mode is checked first, so a sell confirm never takes the detail branch even if both
        // flags are set.
        if(IsSelling){
            if(selectGroup != null){
                // Removes the cell from the visible list only. The group stays in arrayGrpItem
                // until the next rebuild or clear.
                grpScroll.removeActor(selectGroup);
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Raises PlayActor's static refresh flag, not this class's own
                                // isRefresh.
                                PlayActor.isRefresh = true;
                                IsSelling = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }else if(isViewBusinessInvestmentDetail){
            // Confirming from detail mode also removes the cell and requests a refresh.
            if(selectGroup != null){
                grpScroll.removeActor(selectGroup);
                addAction(Actions.sequence(
                        Actions.delay(0.5f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                PlayActor.isRefresh = true;
                                isViewBusinessInvestmentDetail = false;
                                return true;
                            }
                        }
                ));
                selectGroup = null;
            }
        }
    }

    /**
     * Only sell mode reacts to cancel: after 0.5 s the flag is cleared so cells are clickable
     * again, and the chosen cell is forgotten at once. A cancel in detail mode changes nothing
     * here.
     */
    @Override
    public void CancelActor() {
        if(IsSelling){
            if(selectGroup != null){
                addAction(Actions.sequence(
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
}
