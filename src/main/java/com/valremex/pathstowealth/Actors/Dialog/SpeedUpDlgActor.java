/*
 * Shows a scene2d dialog that lists the speed-up items stored in the local SQLite database and
 * lets the player use one. The constructor loads the rows through SpeedUpServices, resolves
 * textures, then builds the children in a fixed order. Later layout steps find earlier actors by
 * child index, so that order matters. Pressing a row's button decrements or deletes that row in
 * the database, fades the dialog out, reports the used id through the result callback and disposes
 * the dialog. The close button fades out and disposes without reporting anything.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IResultUseSpeed;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.SpeedUpServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.SpeedUpUser;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

/**
 * Group whose child indices are fixed by show(): 0 background, 1 lower border, 2 upper border, 3
 * to 6 content strips from top to bottom, 7 close button, 8 title, 9 scroll pane.
 */
public class SpeedUpDlgActor extends Group {
    Texture ttrBgMain;
    Texture ttrBorder;
    Texture ttrBorderContent;
    Texture ttrBtnClose;
    TextureRegion ttrBtnUseDefault;
    TextureRegion ttrBtnUseTouch;
    Assets assets;
    SizeUtils sizeUtils;
    /**
     * Receives UseSpeedUp(true, id) once an item has been written back to the database.
     */
    IResultUseSpeed iResult;
    SpeedUpServices speedUpServices;
    /**
     * Rows are loaded once in the constructor. Totals are changed in place on use, and dispose()
     * clears the list and sets it to null.
     */
    ArrayList<SpeedUpUser> lstSpeedUp;
    private Preferences pref;
    private boolean isPlayMusic;
    private Sound soundClick;
    /**
     * One texture per row, created in addContent. Unlike the textures taken from assets, these
     * belong to this dialog and are released in dispose().
     */
    private ArrayList<Texture> avatarTextures = new ArrayList<Texture>();
    /**
     * Set once a database write succeeds, so further clicks during the fade-out are ignored. It is
     * never reset, because the dialog is disposed at the end of that fade.
     */
    private boolean isUsing;

    public SpeedUpDlgActor(Assets assets, SizeUtils sizeUtils, SubmitResult iResult) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        this.iResult = iResult;
        speedUpServices = new SpeedUpServices(Finance.iSqliteDatabase);
        // Rows must be loaded and textures resolved before show(), which reads both.
        getLstUserSpeed();
        addTexture();
        show();
        // Preferences and the click sound are only read by the row buttons' listeners, so setting
        // them after show() is soon enough.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    private void getLstUserSpeed() {
        lstSpeedUp = speedUpServices.getLstSpeedUpUser();
    }

    /**
     * Each step reads earlier children by index (see the class comment). Reordering these calls or
     * adding an actor in between shifts the indices and misplaces the layout.
     */
    private void show() {
        addBgMain();
        addBorder();
        addBorderContent();
        addBtnClose();
        addTitle();
        addContent();
    }

    private void addContent() {
        BitmapFont fonts = assets.getFonts(FontNames.RammettoOne36);
        // Needed for the [#rrggbb] colour tags in the row labels; without it the tags would be
        // drawn as literal text.
        fonts.getData().markupEnabled = true;
        Label.LabelStyle style = new Label.LabelStyle(fonts, Color.valueOf("#ffffff"));
        ScrollPane pane = new ScrollPane(null);
        // Horizontal scrolling is off and vertical is on, so a long list scrolls only up and down.
        pane.setScrollingDisabled(true, false);
        // Children 4 and 5 are the two middle content strips. The pane spans their combined height
        // and starts at the lower strip's y, so it fills the framed area between the top and
        // bottom edge strips.
        pane.setSize(getChildren().get(4).getWidth(), getChildren().get(4).getHeight() + getChildren().get(5).getHeight());
        pane.setX(getChildren().get(4).getX());
        pane.setY(getChildren().get(5).getY());
        addActor(pane);

        VerticalGroup group = new VerticalGroup();
        group.align(Align.topLeft);
        group.setSize(pane.getWidth(), pane.getHeight());


        // A null or empty list leaves the pane holding an empty group.
        if (lstSpeedUp != null && lstSpeedUp.size() > 0) {
            for (final SpeedUpUser item : lstSpeedUp) {
                Group itemGroup = new Group();
                itemGroup.setWidth(pane.getWidth());
                // Positions below are relative to itemGroup, whose own x and y are still 0 here;
                // VerticalGroup places the row later.
                itemGroup.setHeight(160 * sizeUtils.scaleY);

                Texture texture = new Texture(ConvertMoney.getFileHandle(item.getAvatar()));
                // Kept so dispose() can release the texture, which is created directly here rather
                // than through the asset manager.
                avatarTextures.add(texture);
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                Image image = new Image(texture);
                // The avatar is a square of 82*scale, set 20*scaleX from the row's left edge and
                // centred vertically in the 160*scaleY row.
                image.setSize(82 * sizeUtils.scale, 82 * sizeUtils.scale);
                image.setX(itemGroup.getX() + sizeUtils.scaleX * 20);
                image.setY(itemGroup.getY() + itemGroup.getHeight() / 2 - image.getHeight() / 2);


                // For example, name "Boost" with total 3 renders as white "Boost" followed by
                // orange "(3)".
                Label label = new Label("[#ffffff]" + item.getName() + "[#ffbc3b](" + item.getTotal() + ")", style);
                label.setFontScale(sizeUtils.scale);
                label.setWidth(280 * sizeUtils.scaleX);
                label.setHeight(itemGroup.getHeight());
                label.setAlignment(Align.left);
                label.setWrap(true);
                // Wrap and ellipsis keep long names inside the fixed 280*scaleX width between the
                // avatar and the button.
                label.setEllipsis(true);
                label.setX(image.getX() + image.getWidth() + sizeUtils.scaleX * 10);
                label.setY(itemGroup.getY() + itemGroup.getHeight() / 2 - label.getHeight() / 2);

                final TextureRegion ttrBtnUseDefault = this.ttrBtnUseDefault;
                final TextureRegion ttrBtnUseTouch = this.ttrBtnUseTouch;
                final TextureRegionDrawable drawable = new TextureRegionDrawable(ttrBtnUseDefault);
                final TextureRegionDrawable drawableTouch = new TextureRegionDrawable(ttrBtnUseTouch);
                // Sizes come from the global Finance.sizeUtils, not the sizeUtils passed to the
                // constructor.
                drawable.setMinWidth(ttrBtnUseDefault.getRegionWidth() * Finance.sizeUtils.scale);
                drawable.setMinHeight(ttrBtnUseDefault.getRegionHeight() * Finance.sizeUtils.scale);

                drawableTouch.setMinWidth(ttrBtnUseTouch.getRegionWidth() * Finance.sizeUtils.scale);
                drawableTouch.setMinHeight(ttrBtnUseTouch.getRegionHeight() * Finance.sizeUtils.scale);
                final ImageButton imgBtnActionActor = new ImageButton(drawable, drawableTouch);
                // The item's id travels on the button as its user object and is parsed back to an
                // int in the listener.
                imgBtnActionActor.setUserObject(item.getSpeed_up_id());

                // Right-aligned 10*scaleX from the row's right edge and centred vertically. The
                // ImageButton has already sized itself to its drawable's minimum size, so getWidth
                // is valid here.
                imgBtnActionActor.setPosition(itemGroup.getX() + itemGroup.getWidth() - imgBtnActionActor.getWidth() - sizeUtils.scaleX * 10,
                        itemGroup.getY() + itemGroup.getHeight() / 2 - imgBtnActionActor.getHeight() / 2);
                imgBtnActionActor.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);

                        if (pref == null) {
                            pref = Gdx.app.getPreferences("My Preferences");
                        }
                        // The sound flag is re-read on every click, so a change made elsewhere in
                        // the preferences takes effect without rebuilding the dialog.
                        isPlayMusic = pref.getBoolean("isPlayMusic", true);
                        if (isPlayMusic) {
                            soundClick.play();
                        }

                        updateTotalItemSpeedUp(Integer.parseInt(imgBtnActionActor.getUserObject().toString()));
                    }
                });


                itemGroup.addActor(image);
                itemGroup.addActor(label);
                itemGroup.addActor(imgBtnActionActor);

                group.addActor(itemGroup);
            }
        }

        pane.setActor(group);
    }

    /**
     * Finds the row with the given id, saves its use, and on success starts the closing sequence.
     * A total above 1 is decremented and saved, so 3 becomes 2. A total of 1 or less removes the
     * row instead. If the database call returns false, isUsing stays false and the dialog stays
     * open.
     */
    private void updateTotalItemSpeedUp(int speed_up_id) {
        // Blocks a second use while the 0.6 s closing sequence (0.1 s delay plus 0.5 s fade) of an
        // earlier use is running.
        if (isUsing) {
            return;
        }
        if (lstSpeedUp != null && lstSpeedUp.size() > 0) {
            for (final SpeedUpUser item : lstSpeedUp) {
                if (item.getSpeed_up_id() == speed_up_id) {
                    if (item.getTotal() > 1) {
                        item.setTotal(item.getTotal() - 1);

                        if (speedUpServices.updateItemTotal(item.getSpeed_up_id(), item.getTotal())) {
                            isUsing = true;
                            addAction(Actions.sequence(
                                    Actions.delay(0.1f),
                                    Actions.fadeOut(0.5f),
                                    new RunnableAction() {
                                        @Override
                                        public void run() {
                                            // Runs after the fade. The callback fires before
                                            // dispose(), so the id is read from the live item.
                                            iResult.UseSpeedUp(true, item.getSpeed_up_id());
                                            dispose();
                                        }
                                    }
                            ));
                        }
                    } else {
                        // With a total of 1 or less the last unit is being used, so the row is
                        // deleted rather than stored as 0.
                        if (speedUpServices.deleteItem(item.getSpeed_up_id())) {
                            isUsing = true;
                            addAction(Actions.sequence(
                                    Actions.delay(0.1f),
                                    Actions.fadeOut(0.5f),
                                    new RunnableAction() {
                                        @Override
                                        public void run() {
                                            iResult.UseSpeedUp(true, item.getSpeed_up_id());
                                            dispose();
                                        }
                                    }
                            ));
                        }
                    }
                }
            }
        }
    }

    /**
     * The title is as wide as the lower border (child 1, which has the same width as child 2)
     * minus 20*scaleX on each side. It is placed so its centre sits 75*scaleY below the top of
     * child 2.
     */
    private void addTitle() {
        Label label = new Label("Select Speed Up", new Label.LabelStyle(assets.getFonts(FontNames.KVBold42), Color.valueOf("#000000")));
        label.setFontScale(sizeUtils.scale);
        label.setWrap(true);
        label.setWidth(getChildren().get(1).getWidth() - sizeUtils.scaleX * 40);
        label.setAlignment(Align.center);
        label.setX(getChildren().get(2).getX() + sizeUtils.scaleX * 20);
        label.setY(getChildren().get(2).getY() + getChildren().get(2).getHeight() - sizeUtils.scaleY * 75 - label.getHeight() / 2);
        addActor(label);

    }

    private void addBtnClose() {

        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        drawable.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        drawable.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableTouch = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        drawableTouch.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        drawableTouch.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        final ImageButton btnClose = new ImageButton(drawable, drawableTouch);
        // The close button sits at child 2's top-right corner, moved 15*scaleX right and 20*scaleY
        // up so it overlaps the frame edge.
        btnClose.setPosition(getChildren().get(2).getX() + getChildren().get(2).getWidth() - btnClose.getWidth() + sizeUtils.scaleX * 15,
                getChildren().get(2).getY() + getChildren().get(2).getHeight() - btnClose.getHeight() + sizeUtils.scaleY * 20);
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same delay, fade and dispose as a used item, but no result is reported.
                addAction(Actions.sequence(
                        Actions.delay(0.1f),
                        Actions.fadeOut(0.5f),
                        new RunnableAction() {
                            @Override
                            public void run() {
                                dispose();
                            }
                        }
                ));
            }
        });

        addActor(btnClose);

    }

    /**
     * Builds the content frame from four horizontal slices of one texture, stacked downward: a 15
     * px top edge, rows 15 to 352, rows 15 to 353 again, then the 15 px bottom edge from rows 426
     * to 441. Each slice keeps its own source height scaled by scaleY, so the stack is
     * 15+337+338+15 = 705 source pixels tall.
     */
    private void addBorderContent() {
        TextureRegion ttrFull = new TextureRegion(ttrBorderContent, 0, 0, 560, 441);
        TextureRegion regionTop = new TextureRegion(ttrBorderContent, 0, 0, 560, 15);
        TextureRegion regionMiddle = new TextureRegion(ttrBorderContent, 0, 15, 560, 337);
        TextureRegion regionMiddleLower = new TextureRegion(ttrBorderContent, 0, 15, 560, 338);
        TextureRegion regionBottom = new TextureRegion(ttrBorderContent, 0, 426, 560, 15);

        Image imageTop = new Image(regionTop);
        imageTop.setSize(regionTop.getRegionWidth() * sizeUtils.scaleX, regionTop.getRegionHeight() * sizeUtils.scaleY);
        imageTop.setX(getChildren().get(2).getX() + getChildren().get(2).getWidth() / 2 - imageTop.getWidth() / 2);
        // Centred horizontally on the upper border (child 2), with its top 150*scaleY below that
        // border's top.
        imageTop.setY(getChildren().get(2).getY() + getChildren().get(2).getHeight() - imageTop.getHeight() - sizeUtils.scaleY * 150);

        Image imageMiddle = new Image(regionMiddle);
        imageMiddle.setSize(regionMiddle.getRegionWidth() * sizeUtils.scaleX, regionMiddle.getRegionHeight() * sizeUtils.scaleY);
        imageMiddle.setX(imageTop.getX());
        imageMiddle.setY(imageTop.getY() - imageMiddle.getHeight());

        Image imageMiddleLower = new Image(regionMiddleLower);
        imageMiddleLower.setSize(regionMiddleLower.getRegionWidth() * sizeUtils.scaleX, regionMiddleLower.getRegionHeight() * sizeUtils.scaleY);
        imageMiddleLower.setX(imageTop.getX());
        imageMiddleLower.setY(imageMiddle.getY() - imageMiddleLower.getHeight());


        Image imageBottom = new Image(regionBottom);
        imageBottom.setSize(regionBottom.getRegionWidth() * sizeUtils.scaleX, regionBottom.getRegionHeight() * sizeUtils.scaleY);
        imageBottom.setX(imageTop.getX());
        imageBottom.setY(imageMiddleLower.getY() - imageBottom.getHeight());

        addActor(imageTop);
        addActor(imageMiddle);
        addActor(imageMiddleLower);
        addActor(imageBottom);
    }

    private void addBorder() {
        // Two 639x465 slices of the border texture, one starting at y 194 and one at y 0. The
        // first is placed lower, centred on the camera width and 170*scaleY above the background's
        // origin. The second is stacked directly on top of it.
        TextureRegion ttrFull = new TextureRegion(ttrBorder, 0, 194, 639, 465);
        TextureRegion ttrEmpty = new TextureRegion(ttrBorder, 0, 0, 639, 465);

        Image imageFull = new Image(ttrFull);
        imageFull.setSize(ttrFull.getRegionWidth() * sizeUtils.scaleX, ttrFull.getRegionHeight() * sizeUtils.scaleY);
        imageFull.setX(getChildren().get(0).getX() + sizeUtils.cameraWidth / 2 - imageFull.getWidth() / 2);
        imageFull.setY(getChildren().get(0).getY() + 170 * sizeUtils.scaleY);

        Image imageEmpty = new Image(ttrEmpty);
        imageEmpty.setSize(ttrEmpty.getRegionWidth() * sizeUtils.scaleX, ttrEmpty.getRegionHeight() * sizeUtils.scaleY);
        imageEmpty.setX(imageFull.getX());
        imageEmpty.setY(imageFull.getY() + imageFull.getHeight());

        addActor(imageFull);
        addActor(imageEmpty);
    }

    /**
     * The background becomes child 0, placed at the group's origin and scaled from its texture
     * size by scaleX and scaleY.
     */
    private void addBgMain() {
        Image image = new Image(ttrBgMain);
        image.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);
        addActor(image);
    }


    /**
     * Must run before show(), because the frame and buttons read these fields while building.
     * These textures come from assets and are not disposed by this dialog.
     */
    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.assetManager.get(DialogHelpAsset.BtnClose);
        ttrBtnUseDefault = assets.getImageFromPack("button-use");
        ttrBtnUseTouch = assets.getImageFromPack("button-use-touch");
    }

    /**
     * Tears the dialog down. clear() drops its children, actions and listeners, remove() detaches
     * the group from its parent, and only the avatar textures this dialog created are disposed. It
     * is called from the close button and after a successful use.
     */
    public void dispose() {
        if (lstSpeedUp != null) {
            lstSpeedUp.clear();
            lstSpeedUp = null;
        }
        clear();
        remove();
        for (Texture avatar : avatarTextures) {
            avatar.dispose();
        }
        avatarTextures.clear();
    }
}
