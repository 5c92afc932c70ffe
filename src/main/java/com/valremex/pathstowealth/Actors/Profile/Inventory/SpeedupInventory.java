/*
 * Shows the user's speed-up items as a scrollable list of rows inside a profile inventory actor.
 * The constructor only attaches this group to its parent. Rows appear once initSpeedup builds the
 * scroll pane, loads the items from a service on the game's SQLite database handle, and adds one
 * row group per item. Each row creates its own avatar texture, which is kept so clearActor or
 * dispose can release it.
 */
package com.valremex.pathstowealth.Actors.Profile.Inventory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.valremex.pathstowealth.Actors.Profile.ProfileInventoryActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.SpeedUpUser;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class SpeedupInventory extends Group {
    private ArrayList<SpeedUpUser> lstSpeedUp;
    /**
     * Avatar textures created per row in initRow; this class owns them and must dispose them.
     */
    private ArrayList<Texture> lstTTR;
    /**
     * Row groups in the same order they were added to grpScroll, kept so clearActor can remove
     * each one.
     */
    private ArrayList<Group> arrayItems;
    private SpeedUpServices speedUpServices;
    private ProfileInventoryActor profileInventoryActor;
    private VerticalGroup grpScroll;
    private ScrollPane scrollPane;
    private Group grpHeaderInfo, grpItem;
    /**
     * Height given to the scroll pane; its width is always the camera width.
     */
    private float heightScroll;
    private Assets assets;

    /**
     * Attaches to the parent right away, but no children exist until initSpeedup is called.
     */
    public SpeedupInventory(ProfileInventoryActor profileInventoryActor, Assets assets, float height) {
        this.profileInventoryActor = profileInventoryActor;
        this.assets = assets;
        this.heightScroll = height;
        this.profileInventoryActor.addActor(this);
    }

    /**
     * init data
     */
    public void initSpeedup() {
        grpScroll = new VerticalGroup();
        grpHeaderInfo = new Group();
        scrollPane = new ScrollPane(grpScroll);
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, heightScroll);
        arrayItems = new ArrayList<>();
        speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
        lstTTR = new ArrayList<>();
        addActor(scrollPane);
        addActor(grpHeaderInfo);
        // The list must be loaded before initListItems, which iterates over it.
        getLstSpeedUp();
        initListItems();
    }

    /**
     * Get list SpeedUp data
     */
    private void getLstSpeedUp() {
        lstSpeedUp = speedUpServices.getLstSpeedUpUser();
    }

    /**
     * Add item speedup to scroll pane
     */
    private void initListItems() {
        // The index starts at 1, so rows 1, 3, 5 count as odd and get the background.
        for (int i = 1; i <= lstSpeedUp.size(); i++) {
            SpeedUpUser user = lstSpeedUp.get(i - 1);
            initRow(user, i);
        }
    }

    /**
     * init row item at the index
     *
     * @param user  info of the row
     * @param index row index
     */
    private void initRow(SpeedUpUser user, int index) {
        grpItem = new Group();

        //create background
        Texture txRow = assets.getImages("ProfileAsset/ProfileInformation/Bg-Odd-Row-Item.png");
        Image bgRow = new Image(txRow);
        bgRow.setSize(txRow.getWidth() * Finance.sizeUtils.scaleX, txRow.getHeight() * Finance.sizeUtils.scaleY);
        bgRow.setPosition(0, 0);
        // Hidden by default but still added, so every row takes its height from this image whether
        // it is shown or not.
        bgRow.setVisible(false);
        //create image avatar
        Texture txAvatar = new Texture(ConvertMoney.getFileHandle(user.getAvatar()));
        txAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        lstTTR.add(txAvatar);
        Image imgAvatar = new Image(txAvatar);
        imgAvatar.setSize(124 * Finance.sizeUtils.scale, 124 * Finance.sizeUtils.scale);
        // Centers the avatar vertically in the row: with a row height of 150 and an avatar height
        // of 124, y = 0 + 75 - 62 = 13.
        imgAvatar.setPosition(180 * Finance.sizeUtils.scaleX, bgRow.getY() + bgRow.getHeight() / 2 - imgAvatar.getHeight() / 2);
        //create name
        BitmapFont bmfName = assets.getFonts(FontNames.KVBold40);
        Label.LabelStyle stName = new Label.LabelStyle(bmfName, Color.valueOf("#622b00"));
        Label lbName = new Label(user.getName(), stName);
        lbName.setFontScale(Finance.sizeUtils.scale);
        lbName.setScale(Finance.sizeUtils.scale);
        lbName.setHeight(lbName.getPrefHeight());
        // Placed 25 scaled pixels right of the avatar and centered on the avatar's middle.
        lbName.setPosition(imgAvatar.getX() + imgAvatar.getWidth() + 25 * Finance.sizeUtils.scaleX,
                imgAvatar.getY() + imgAvatar.getHeight() / 2 - lbName.getPrefHeight() / 2);
        // create total
        Label.LabelStyle stTotal = new Label.LabelStyle(bmfName, Color.valueOf("#f47820"));
        String strTotal = "(X" + user.getTotal() + ")";
        Label lbTotal = new Label(strTotal, stTotal);
        lbTotal.setFontScale(Finance.sizeUtils.scale);
        lbTotal.setScale(Finance.sizeUtils.scale);
        lbTotal.setWrap(true);
        lbTotal.setHeight(lbTotal.getPrefHeight());
        // Follows the name by its preferred width plus 3 scaled pixels, on the same baseline y as
        // the name.
        lbTotal.setPosition(lbName.getX() + lbName.getPrefWidth() + 3 * Finance.sizeUtils.scaleX, lbName.getY());
        // background is shown on odd rows only
        if (index % 2 != 0) {
            bgRow.setVisible(true);
        }
        grpItem.addActor(bgRow);
        grpItem.addActor(imgAvatar);
        grpItem.addActor(lbName);
        grpItem.addActor(lbTotal);
        // The VerticalGroup stacks rows by this size, so each row's spacing equals the background
        // height.
        grpItem.setSize(Finance.sizeUtils.cameraWidth, bgRow.getHeight());
        grpScroll.addActor(grpItem);
        arrayItems.add(grpItem);
    }

    /**
     * clear all actor in class
     */
    public void clearActor() {
        // Empties and detaches each row, then nulls the list so a repeated call skips this block.
        if (arrayItems != null && arrayItems.size() > 0) {
            for (Group temp : arrayItems) {
                temp.clearChildren();
                temp.clear();
                grpScroll.removeActor(temp);
            }
            arrayItems.clear();
            arrayItems = null;
        }

        if (grpScroll != null) {
            grpScroll.clearChildren();
            grpScroll.clear();
            scrollPane.removeActor(grpScroll);
        }

        if (lstSpeedUp != null) {
            lstSpeedUp.clear();
            lstSpeedUp = null;
        }

        if (grpScroll != null) {
            scrollPane.clearChildren();
            scrollPane.clear();
            removeActor(grpScroll);
        }

        // Releases the avatar textures created in initRow; the images that show them are removed
        // above.
        if (lstTTR != null && lstTTR.size() > 0) {
            for (Texture ttr : lstTTR) {
                ttr.dispose();
            }
        }

        this.clearChildren();
        this.clear();
    }

    public void dispose() {
        if (lstTTR != null && lstTTR.size() > 0) {
            for (Texture ttr : lstTTR) {
                ttr.dispose();
            }
        }
        this.clearChildren();
        this.clear();
        // Reverses the constructor by detaching this group from the profile inventory actor.
        profileInventoryActor.removeActor(this);
    }
}
