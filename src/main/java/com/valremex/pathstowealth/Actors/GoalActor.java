/*
 * Builds a scrollable list of goal cards for the current user and attaches it to the given
 * PlayActor. initGoalActor loads goal rows through TaskAssetServices and draws an active card for
 * each goal whose is_actived is positive, or a locked card otherwise. An active card shows a
 * progress bar equal to monthly asset revenue as a percentage of monthly expense, taken from
 * MainScreen.baseUserModel. When the database returns null or no rows, a fixed set of one active
 * and two locked cards is drawn instead. clearGoal and dispose tear the list down again.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.GoalStatusInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.text.DecimalFormat;
import java.util.ArrayList;

import static com.valremex.pathstowealth.Finance.sizeUtils;

public class GoalActor extends Group {
    /**
     * Reassigned by every initCellEnable call, so after building it refers only to the explanation
     * pane of the last active card.
     */
    private ScrollPane scrollExplain;
    private TaskAssetServices taskAssetServices;
    private VerticalGroup grpScroll;
    private ScrollPane scrollPane;

    //Model
    private ArrayList<GoalStatusInfo> arrGoalStatusInfo;

    /**
     * Starts false and is set to true once by act; this class never sets it back to false.
     */
    private boolean isShowMessage  =false;
    private PlayActor playActor;
    private Assets asset;
    private float posX,posY;

    /**
     * Only stores its arguments; no actors exist until initGoalActor runs, and posX/posY later
     * place the outer scroll pane inside this group.
     */
    public GoalActor(PlayActor playActor, Assets assets,  float posX, float posY){
        this.playActor = playActor;
        this.asset = assets;
        this.posX = posX;
        this.posY =posY;

    }

    /**
     * Must be called once after construction, because each call creates a new scroll pane and adds
     * this group to playActor again. It lays out the pane first, then fills grpScroll from the
     * goal list.
     */
    public void initGoalActor(){
        grpScroll = new VerticalGroup();
        // Adds a vertical gap of 8 scaled units between cards.
        grpScroll.space(8 * sizeUtils.scaleY);
        scrollPane =new ScrollPane(grpScroll);
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        // The pane is as wide as the camera and 740 scaled units tall; cards taller than this in
        // total scroll vertically.
        scrollPane.setSize(sizeUtils.cameraWidth, 740* sizeUtils.scaleY);
        scrollPane.setPosition(posX,posY);
        addActor(scrollPane);
        playActor.addActor(this);

        // get list goal from database
        arrGoalStatusInfo = taskAssetServices.getListGoal(MainScreen.baseUserModel.getId());

        // Goal rows are used only when the list is non-null and non-empty; null entries inside the
        // list are skipped.
        if (arrGoalStatusInfo!= null && arrGoalStatusInfo.size()>0){
            for(GoalStatusInfo goalStatusInfo: arrGoalStatusInfo){
                if (goalStatusInfo!= null ){
                    // A finished goal always shows 100 percent. Otherwise the percent is revenue *
                    // 100 / expense; for example, revenue 500 and expense 2000 give 25.
                    if (goalStatusInfo.getIs_actived()>0) {
                        initCellEnable(grpScroll, goalStatusInfo.getIs_finish(), goalStatusInfo.getTitle(),goalStatusInfo.getIs_finish()>0? 100 : ((float)MainScreen.baseUserModel.getTotal_asset_revenue()*100f/ (float)MainScreen.baseUserModel.getTotal_expense()), goalStatusInfo.getContent() + "\n - Total asset revenue: " + ConvertMoney.formatK(MainScreen.baseUserModel.getTotal_asset_revenue()) + "/month\n - Expensive (include interest) : " + ConvertMoney.formatK(MainScreen.baseUserModel.getTotal_expense()) + "/month");
                    }
                    else{
                        // An inactive goal gets a locked card that shows only its title and an
                        // unlock image.
                        initCellDisable(grpScroll,goalStatusInfo.getTitle());
                    }
                }
            }
        }
        else {
            // Fallback cards are used when no goal rows exist; the first uses the same
            // revenue-over-expense percent, with finish state 0.
            initCellEnable(grpScroll,0,"FINANCE FREEDOM", (float)MainScreen.baseUserModel.getTotal_asset_revenue()*100f / (float)MainScreen.baseUserModel.getTotal_expense(), "When your extra income money (except salary) is bigger than  your  accrued expenses, you can be  free  from work.\n" +
                    " - Total asset revenue: " + ConvertMoney.formatK(MainScreen.baseUserModel.getTotal_asset_revenue()) + "/month\n" +
                    " - Expensive (include interest) : " + ConvertMoney.formatK(MainScreen.baseUserModel.getTotal_expense()) + "/month");
            initCellDisable(grpScroll,"BUILD WEALTHS");
            initCellDisable(grpScroll,"SELF-ACTUALIZATION");
        }

    }

    /**
     * Builds one active card inside grpGoal. A title sits beside a level icon, and a timeline bar
     * fills to fPercent over 0.5 seconds. A percent label is centred on the bar, and a scrollable
     * explanation appears under it. Each element is placed relative to the one before it, so
     * changing the order of the steps moves the later ones.
     */
    private void initCellEnable(Group grpGoal, int isFinish, String title, float fPercent, String explain){
        Group grpCell = new Group();
        Texture tureCell = asset.getImages(TaskAsset.BGGoalActiveCell);
        Image imgCell = new Image(tureCell);
        imgCell.setSize(tureCell.getWidth() * sizeUtils.scaleX, tureCell.getHeight() * sizeUtils.scaleY);
        imgCell.setPosition(0, 0);
        grpCell.addActor(imgCell);

        //icon level
        TextureRegion trLevel;
        // A positive isFinish selects the level icon; any other value selects the hidden-goal
        // icon.
        if (isFinish > 0)trLevel = asset.getImageFromPack(MainAssetName.ICON_LEVEL);
        else trLevel = asset.getImageFromPack(MainAssetName.ICON_LEVEL_HIDE_GOAL);
        Image imgLevel = new Image(trLevel);
        imgLevel.setSize(trLevel.getRegionWidth() * sizeUtils.scale, trLevel.getRegionHeight() * sizeUtils.scale);
        // Places the icon 30 scaled units from the left, with its top 8 scaled units below the top
        // of the cell background.
        imgLevel.setPosition(30 * sizeUtils.scaleX, imgCell.getX() + imgCell.getHeight() - imgLevel.getHeight() - 8 * sizeUtils.scaleY);
        grpCell.addActor(imgLevel);

        //title
        BitmapFont fontKvBold34 = asset.getFonts(FontNames.KVBold34);
        Label.LabelStyle style = new Label.LabelStyle(fontKvBold34, Color.valueOf("#fbe029"));
        Label lbl = new Label(title, style);
        lbl.setScale(sizeUtils.scale);
        lbl.setFontScale(sizeUtils.scale);
        lbl.setSize(lbl.getPrefWidth(), lbl.getPrefHeight());
        // Centres the title vertically on the level icon, 10 scaled units to its right.
        lbl.setPosition(imgLevel.getX() + imgLevel.getWidth() + 10 * sizeUtils.scaleX, imgLevel.getY() + imgLevel.getHeight() / 2 - lbl.getPrefHeight() / 2);
        grpCell.addActor(lbl);

        //timeline goal
        TextureRegion trTimeline = asset.getImageFromPack(MainAssetName.TIMELINE_FINANCE_FREEDOM);
        Image imgTimeline = new Image(trTimeline);
        imgTimeline.setSize(trTimeline.getRegionWidth() * sizeUtils.scaleX, trTimeline.getRegionHeight() * sizeUtils.scaleX);
        // Puts the timeline 9 scaled units below the level icon.
        imgTimeline.setPosition(30 * sizeUtils.scaleX, imgLevel.getY() - 9 * sizeUtils.scale - imgTimeline.getHeight());
        grpCell.addActor(imgTimeline);

        // Caps the percent at 100, so a larger ratio such as 150 fills the bar completely and is
        // shown as 100.00%.
        if (fPercent >= 100){
            fPercent = 100;
        }
        // The target fill width in pixels; for example, a 600-wide timeline at 25 percent gives
        // 150.
        float fWidthCufen = imgTimeline.getWidth() * fPercent / 100;
        //fill energy
        Texture bgFirstFillEnergy = asset.getImages(TaskAsset.BGFirstEnergyGoal);
        Image imgFirsEnergy = new Image(bgFirstFillEnergy);
        // Both fill images start at zero width and only grow through the size actions below.
        imgFirsEnergy.setSize(0, imgFirsEnergy.getHeight() * sizeUtils.scaleX);
        imgFirsEnergy.setPosition(imgTimeline.getX(), imgTimeline.getY() + imgTimeline.getHeight() / 2 - imgFirsEnergy.getHeight() / 2);
        grpCell.addActor(imgFirsEnergy);
        Texture bgFillEnergy = asset.getImages(TaskAsset.BGFillEnergyGoal);
        Image imgFillEnergy = new Image(bgFillEnergy);
        imgFillEnergy.setSize(0, bgFillEnergy.getHeight() * sizeUtils.scaleX);
        imgFillEnergy.setPosition(imgTimeline.getX(), imgTimeline.getY() + imgTimeline.getHeight() / 2 - bgFillEnergy.getHeight() / 2);
        grpCell.addActor(imgFillEnergy);
        // The fill animation runs only when the target width is zero or more. If revenue and
        // expense are both zero, the percent is NaN, this test is false and the bar stays empty.
        if (fWidthCufen >= 0) {
            // A short fill animates only the rounded first segment. A longer fill sets the first
            // segment to its full scaled width at once and animates the body image to the
            // remaining width.
            if (fWidthCufen <= 10 * sizeUtils.scaleX) {
                imgFirsEnergy.addAction(Actions.sizeTo(fWidthCufen, imgFirsEnergy.getHeight(), 0.5f, Interpolation.linear));
                imgFillEnergy.setWidth(0);
                imgFillEnergy.setPosition(imgFirsEnergy.getX() + imgFirsEnergy.getWidth(), imgTimeline.getY() + imgTimeline.getHeight() / 2 - imgFillEnergy.getHeight() / 2);
            } else {
                imgFirsEnergy.setWidth(bgFirstFillEnergy.getWidth() * sizeUtils.scaleX);
                imgFillEnergy.setPosition(imgFirsEnergy.getX() + imgFirsEnergy.getWidth(), imgTimeline.getY() + imgTimeline.getHeight() / 2 - imgFillEnergy.getHeight() / 2);
                imgFillEnergy.addAction(Actions.sizeTo(fWidthCufen - imgFirsEnergy.getWidth(), imgFillEnergy.getHeight(), 0.5f, Interpolation.linear));
            }
        }

        //bitmap percet
        BitmapFont fontKv30 = asset.getFonts(FontNames.KVNormal30);
        Label.LabelStyle stylePercent =new Label.LabelStyle(fontKv30, Color.WHITE);
        DecimalFormat pattern = new DecimalFormat("##.00");
        // Any value that is not above zero, including NaN, is shown as "0%". Otherwise two
        // decimals are kept, so 25 becomes "25.00%".
        Label lblPerCent = new Label(fPercent > 0 ? pattern.format(fPercent) + "%": "0%", stylePercent);
        lblPerCent.setScale(sizeUtils.scale);
        lblPerCent.setFontScale(sizeUtils.scale);
        lblPerCent.setSize(lblPerCent.getPrefWidth(), lblPerCent.getPrefHeight());
        lblPerCent.setPosition(imgTimeline.getX() + imgTimeline.getWidth() / 2 - lblPerCent.getPrefWidth() / 2, imgTimeline.getY() + imgTimeline.getHeight() / 2 - lblPerCent.getPrefHeight() / 2);
        grpCell.addActor(lblPerCent);

        //Text explode
        BitmapFont fontKv25 = asset.getFonts(FontNames.KVNormal25);
        Label.LabelStyle styleExplode = new Label.LabelStyle(fontKv25, Color.WHITE);
        Label lblExplode = new Label(explain, styleExplode);
        lblExplode.setScale(sizeUtils.scale);
        lblExplode.setFontScale(sizeUtils.scale);
        lblExplode.setWidth(imgTimeline.getWidth());
        lblExplode.setHeight(lblExplode.getPrefHeight());
        // Wrapping at the timeline width lets long explanation text flow onto more lines instead
        // of widening the card.
        lblExplode.setWrap(true);
        lblExplode.setPosition(imgTimeline.getX(), imgTimeline.getY() - 12 * sizeUtils.scale - lblExplode.getPrefHeight());

        //scroll message
        scrollExplain =new ScrollPane(lblExplode);
        // The explanation pane is 175 scaled units tall, so text taller than that scrolls inside
        // the card.
        scrollExplain.setSize(imgTimeline.getWidth(),175 * sizeUtils.scaleY);
        scrollExplain.setPosition(30 * sizeUtils.scaleX,imgTimeline.getY() - 13 * sizeUtils.scaleY - scrollExplain.getHeight());
        grpCell.addActor(scrollExplain);

        // The card takes the background size, which VerticalGroup uses to stack it.
        grpCell.setSize(imgCell.getWidth(), imgCell.getHeight());
        grpGoal.addActor(grpCell);
    }

    /**
     * Builds a locked card with a background, the hidden-goal icon, a title and an unlock image;
     * no input listener is attached here.
     */
    private void initCellDisable(Group grpGoal, String title){
        Group grpCell = new Group();
        Texture tureCell = asset.getImages(TaskAsset.BGGoalNotActiveCell);
        Image imgCell = new Image(tureCell);
        imgCell.setSize(tureCell.getWidth() * sizeUtils.scaleX, tureCell.getHeight() * sizeUtils.scaleY);
        imgCell.setPosition(0, 0);
        grpCell.addActor(imgCell);
        grpCell.setSize(imgCell.getWidth(), imgCell.getHeight());
        // The card is added to the list before its contents, which still appear because the
        // children are added to the same group afterwards.
        grpGoal.addActor(grpCell);

        //imagem icon level
        TextureRegion trLevel = asset.getImageFromPack(MainAssetName.ICON_LEVEL_HIDE_GOAL);
        Image imgLevel = new Image(trLevel);
        imgLevel.setSize(trLevel.getRegionWidth() * sizeUtils.scale, trLevel.getRegionHeight() * sizeUtils.scale);
        imgLevel.setPosition(30 * sizeUtils.scaleX, imgCell.getX() + imgCell.getHeight() - imgLevel.getHeight() - 8 * sizeUtils.scaleY);
        grpCell.addActor(imgLevel);

        //title
        BitmapFont fontKvBold34 = asset.getFonts(FontNames.KVBold34);
        Label.LabelStyle style = new Label.LabelStyle(fontKvBold34, Color.valueOf("#fbe029"));
        Label lbl = new Label(title, style);
        lbl.setScale(sizeUtils.scale);
        lbl.setFontScale(sizeUtils.scale);
        lbl.setSize(lbl.getPrefWidth(), lbl.getPrefHeight());
        lbl.setPosition(imgLevel.getX() + imgLevel.getWidth() + 10 * sizeUtils.scaleX, imgLevel.getY() + imgLevel.getHeight() / 2 - lbl.getPrefHeight() / 2);
        grpCell.addActor(lbl);

        //Unlock button
        TextureRegion trUnlock = asset.getImageFromPack(MainAssetName.BUTTON_UNLOCK);
        Image imgUnlock =new Image(trUnlock);
        imgUnlock.setSize(trUnlock.getRegionWidth() * sizeUtils.scale, trUnlock.getRegionHeight() * sizeUtils.scale);
        // Centres the unlock image horizontally, 18 scaled units above the bottom of the card.
        imgUnlock.setPosition(imgCell.getX() + imgCell.getWidth() / 2 - imgUnlock.getWidth() / 2, 18 * sizeUtils.scaleY);
        grpCell.addActor(imgUnlock);
    }

    /**
     * Drops the goal list and detaches grpScroll and the scroll pane from this group; clear() also
     * removes actions and listeners. Unlike dispose, this group stays attached to playActor.
     */
    public void clearGoal(){
        if(arrGoalStatusInfo!=null){
            arrGoalStatusInfo.clear();
            arrGoalStatusInfo=null;
        }
        if(scrollPane!=null){
            scrollPane.removeActor(grpScroll);
            scrollPane.clearChildren();
            scrollPane.clear();
            removeActor(scrollPane);
        }
        clearChildren();
        clear();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While playActor reports that it is not moving to the next month, the flag is set once;
        // later frames leave it unchanged.
        if (!playActor.getIsNextMonth() && !isShowMessage) {
            isShowMessage =true;
        }
    }

    /**
     * Empties this group and detaches it from playActor; initGoalActor would have to run again to
     * rebuild it.
     */
    public void dispose(){
        clearChildren();
        clear();
        playActor.removeActor(this);
    }
}
