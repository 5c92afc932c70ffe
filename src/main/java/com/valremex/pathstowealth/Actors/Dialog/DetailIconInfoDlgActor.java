/*
 * Builds a help dialog as a scene2d Group that explains each stat icon used in the game, with a
 * title, an intro paragraph and a scrollable list of icon rows. The constructor loads the textures
 * and the icon entries once; show() then adds the children in a fixed order: background, four
 * outer frame slices, four inner frame slices, labels, scroll pane and close button. Later steps
 * place themselves by child index relative to earlier ones, so the call order in show() and the
 * addActor order inside each method together fix the layout. Clicking close fades the group out,
 * then dispose() empties the list, removes every child and detaches the group.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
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
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

/**
 * Positions are read with getChildren().get(n), so the group must hold no children when show()
 * starts; after dispose() it holds none, because clear() removes them all.
 */
public class DetailIconInfoDlgActor extends Group {
    private SizeUtils sizeUtils;
    private Assets assets;
    /**
     * Seconds used both for the fade-in in show() and for the fade-out after the close button is
     * clicked.
     */
    private float durationAction = 0.2f;
    private Texture ttrBgMain;
    private Texture ttrBorder;
    private Texture ttrBorderContent;
    private Texture ttrIconBorderNumber;
    private Texture ttrBtnOkDefault;
    private Texture ttrBtnOkTouch;
    private Texture ttrBtnClose;
    /**
     * Each entry becomes one row of the scroll list, in list order; addLstIcon() fills it with 19
     * entries.
     */
    private ArrayList<InforIconModel> lstInforIcon;
    private Texture ttrLineTextField;

    /**
     * The textures are fetched here only, and dispose() leaves the texture fields set, so a later
     * show() reuses them without loading again.
     */
    public DetailIconInfoDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;
        addLstIcon();
        addTexture();
    }

    private void addLstIcon() {
        lstInforIcon = new ArrayList<>();
        lstInforIcon.add(new InforIconModel("icon-price-tags", "Price tags","Is the price of an asset and only sell for 80% of the price."));
        lstInforIcon.add(new InforIconModel("icon-expenses", "Expenses","Include asset expense, bank's interest, and the cost to hire manager per month."));
        lstInforIcon.add(new InforIconModel("icon-profit", "Profit","Is revenue minus expenses ( asset's expense, bank interest, and manager cost)."));
        lstInforIcon.add(new InforIconModel("icon-revenue", "Revenue","Is the income an asset earn by doing business activities."));
        lstInforIcon.add(new InforIconModel("icon-level", "Level","Is the level of assets in game, increase revenue by upgrade to higher levels."));
        lstInforIcon.add(new InforIconModel("icon-debt", "Debts","Is the amount you borrow from the bank to buy or upgrade an asset."));
        lstInforIcon.add(new InforIconModel("icon-interest", "Interest","The fee you must pay depend on the amount of the debt."));
        lstInforIcon.add(new InforIconModel("icon-deposit", "Deposit","The cash amount you decide to pay for an asset in combination with a loan."));
        lstInforIcon.add(new InforIconModel("icon-buy", "Buy","The cash amount to buy an investment."));
        lstInforIcon.add(new InforIconModel("icon-sell", "Sell","The cash amount to sell an investment."));
        lstInforIcon.add(new InforIconModel("icon-Invest", "Time horizon","The required hold time of an investmnent before sell."));
        lstInforIcon.add(new InforIconModel("icon-increase", "Investment percent","The increase or decrease percent."));
        lstInforIcon.add(new InforIconModel("icon-upkit", "Upkeep","Maintain upkeep at 100% to maximize revenue."));
        lstInforIcon.add(new InforIconModel("icon-available-day", "Availble days","Days available per month to complete tasks."));
        lstInforIcon.add(new InforIconModel("icon-manager", "Manager","Hire manager to manage your asset in your place, by using the manager's time."));
        lstInforIcon.add(new InforIconModel("icon-working-day", "Operational days","Days required to improve your operational upkeep."));
        lstInforIcon.add(new InforIconModel("icon-cash", "Cash","The available cash available on hand."));
        lstInforIcon.add(new InforIconModel("icon duration", "Duration","Time it takes to complete allocated tasks."));
        lstInforIcon.add(new InforIconModel("icon salary", "Salary","Monthly income from your profession."));

    }

    /**
     * Builds a full set of children on each call. After dispose() the icon list is null, so it is
     * filled again here and the same dialog can be shown again.
     */
    public void show () {
        if (lstInforIcon == null) addLstIcon();
        // Actions run in the order they were added, so this zero-length fade first drops alpha to
        // 0 and the fade-in added at the end then starts from 0 and rises over durationAction.
        addAction(Actions.fadeOut(0, Interpolation.circleOut));
        // Resulting child indices: 0 background, 1 to 4 outer frame (top, upper middle, lower
        // middle, bottom), 5 to 8 inner frame (top, upper middle, lower middle, bottom), 9 title,
        // 10 intro, 11 scroll pane, 12 close button.
        addBgMain();
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnClose();
        addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
    }

    private void addTitle() {
        //region label tittle
        Label.LabelStyle tittleStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVBold42), Color.valueOf("#000000"));
        Label labelTittle = new Label("Paths to wealth", tittleStyle);
        labelTittle.setWrap(true);
        labelTittle.setAlignment(Align.center);
        labelTittle.setFontScale(sizeUtils.scale);
        // Child 1 is the top outer frame slice; the title spans its full width and hangs 55*scaleY
        // below its top edge.
        labelTittle.setWidth(getChildren().get(1).getWidth());
        labelTittle.setX(getChildren().get(1).getX());
        labelTittle.setY(getChildren().get(1).getY() + getChildren().get(1).getHeight() - labelTittle.getHeight() - 55 * sizeUtils.scaleY);
        //endregion
        //region label description
        String text = "One kind of finance game, players use it to learn how to manage their money and develop their finances. The meaning of the symbols in the game:";
        GlyphLayout glyphLayout = new GlyphLayout(assets.getFonts(FontNames.KVNormal30), text, Color.valueOf("#000000"), getChildren().get(2).getWidth() - 80*sizeUtils.scaleX, Align.left, true);
        Label.LabelStyle descriptionStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#000000"));
        Label desLabel = new Label("One kind of finance game, players use it to learn how to manage their money and develop their finances. The meaning of the symbols in the game:", descriptionStyle);
        desLabel.setWrap(true);
        desLabel.setAlignment(Align.left);
        desLabel.setFontScale(sizeUtils.scale);
        // The intro is inset 20*scaleX from each side of the top outer slice and sits 10*scaleY
        // above child 5, the top strip of the inner frame.
        desLabel.setWidth(getChildren().get(1).getWidth() - 40 * sizeUtils.scaleX);
        desLabel.setX(getChildren().get(1).getX() + 20 * sizeUtils.scaleX);
        desLabel.setY(getChildren().get(5).getY() + getChildren().get(5).getHeight() + 10 * sizeUtils.scaleY);
        // Width is set before this call so that, with wrap on, the preferred height counts the
        // wrapped lines at that width.
        desLabel.setHeight(desLabel.getPrefHeight());
        //endregion
        addActor(labelTittle);
        addActor(desLabel);

    }

    private void addBorderContent() {
        // Source rows 0 to 15 give the top strip, 15 to 340 the middle and 426 to 441 the bottom;
        // the middle is drawn twice, so at scale 1 the inner frame is 15+325+325+15 = 680 tall.
        TextureRegion topBorderContent = new TextureRegion(ttrBorderContent, 0, 0, 560, 15);
        TextureRegion middleBorderContent = new TextureRegion(ttrBorderContent, 0, 15, 560, 325);
        TextureRegion bottomBorderContent = new TextureRegion(ttrBorderContent, 0, 426, 560, 15);

        Image bottomBorderContentImage = new Image(bottomBorderContent);
        bottomBorderContentImage.setSize(bottomBorderContent.getRegionWidth() * sizeUtils.scaleX, bottomBorderContent.getRegionHeight() * sizeUtils.scaleY);
        bottomBorderContentImage.setX(getChildren().get(1).getX() + getChildren().get(1).getWidth()/2 - bottomBorderContentImage.getWidth()/2);
        // The inner frame's bottom lines up with the bottom of child 3, the lower middle outer
        // slice, and is centred on the outer frame's width.
        bottomBorderContentImage.setY(getChildren().get(3).getY());

        Image middleBorderContentImage = new Image(middleBorderContent);
        middleBorderContentImage.setSize(middleBorderContent.getRegionWidth() * sizeUtils.scaleX, middleBorderContent.getRegionHeight() * sizeUtils.scaleY);
        middleBorderContentImage.setX(bottomBorderContentImage.getX());
        middleBorderContentImage.setY(bottomBorderContentImage.getY() + bottomBorderContentImage.getHeight());

        Image middleBorderContentImage2 = new Image(middleBorderContent);
        middleBorderContentImage2.setSize(middleBorderContent.getRegionWidth() * sizeUtils.scaleX, middleBorderContent.getRegionHeight() * sizeUtils.scaleY);
        middleBorderContentImage2.setX(middleBorderContentImage.getX());
        middleBorderContentImage2.setY(middleBorderContentImage.getY() + middleBorderContentImage.getHeight());

        Image topBorderContentImage = new Image(topBorderContent);
        topBorderContentImage.setSize(topBorderContent.getRegionWidth() * sizeUtils.scaleX, topBorderContent.getRegionHeight() * sizeUtils.scaleY);
        topBorderContentImage.setX(middleBorderContentImage2.getX());
        topBorderContentImage.setY(middleBorderContentImage2.getY() + middleBorderContentImage2.getHeight());

        // Added top first so they land at indices 5 to 8; addContent() reads 5 for the top strip
        // and 6 and 7 for the two middle pieces.
        addActor(topBorderContentImage);
        addActor(middleBorderContentImage2);
        addActor(middleBorderContentImage);
        addActor(bottomBorderContentImage);

    }

    private void addBgMain() {
        Image bgMainImage = new Image(ttrBgMain);
        // Sized to the texture times the axis scales and left at the group's origin.
        bgMainImage.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);

        addActor(bgMainImage);
    }

    private void addBtnClose() {
        TextureRegionDrawable tttOkUP = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        // ImageButton takes its size from the drawable's minimum size, so the uniform scale set
        // here decides the button size; the same texture is used for up and down.
        tttOkUP.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        tttOkUP.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);
        TextureRegionDrawable tttOkDown = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        tttOkDown.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        tttOkDown.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);
        ImageButton btn = new ImageButton(tttOkUP, tttOkDown);
        // The button's right edge sits 15*scaleX past the top outer slice's right edge and its top
        // 20*scaleY above its top edge, so it overhangs that corner.
        btn.setPosition(getChildren().get(1).getX() + getChildren().get(1).getWidth() - btn.getWidth() + 15 * sizeUtils.scaleX , getChildren().get(1).getY() + getChildren().get(1).getHeight() - btn.getHeight() + 20 * sizeUtils.scaleY);
        btn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A 0.1 s pause and a 0.2 s fade run first. dispose() then clears and detaches the
                // dialog; a later show() rebuilds it.
                addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(durationAction, Interpolation.circleOut) , new RunnableAction() {
                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });
        addActor(btn);
    }


    private void addContent() {
        // Created with no widget; the row group is attached with setActor() only once all rows are
        // built.
        ScrollPane scrollPane = new ScrollPane(null);
        scrollPane.setDebug(false);
        // Horizontal scrolling is turned off and vertical left on.
        scrollPane.setScrollingDisabled(true, false);
        // Height is the two middle inner pieces, 325+325 = 650 at scale 1; with y set to child 5's
        // y minus that height, the pane fills the inner frame between its top and bottom strips.
        scrollPane.setSize(getChildren().get(1).getWidth() - sizeUtils.scaleX * 80, getChildren().get(6).getHeight() + getChildren().get(7).getHeight());
        scrollPane.setX(getChildren().get(5).getX());
        scrollPane.setY(getChildren().get(5).getY() - scrollPane.getHeight());
        VerticalGroup vrtListGroup = new VerticalGroup();
        vrtListGroup.align(Align.topLeft);
        vrtListGroup.setSize(scrollPane.getWidth(), scrollPane.getHeight());

        //region label name, des
        BitmapFont titleFont = assets.getFonts(FontNames.KVNormal30);
        // The flag is stored on the font's data, so it holds for every label drawing with this
        // font object, not only these rows.
        titleFont.getData().markupEnabled = true;
        Label.LabelStyle style = new Label.LabelStyle(titleFont, Color.valueOf("#ffffff"));
        for(InforIconModel icon : lstInforIcon){
            Group contentGroup = new Group();
            contentGroup.setWidth(scrollPane.getWidth());
            // The icon string is used as a key into the texture pack.
            TextureRegion clogo = assets.getImageFromPack(icon.getIcon());
            Image clogoImg = new Image(clogo);
            clogoImg.setSize(clogo.getRegionWidth() * sizeUtils.scale, clogo.getRegionHeight() * sizeUtils.scale);
            clogoImg.setX(contentGroup.getWidth()/2 - clogoImg.getWidth()/2);
            String name = "";
            String color = "[#f7be00]";
            String color2 = "[#ffffff]";
            // Markup tags colour the name and colon in #f7be00 and the description in white.
            name = color + icon.getName() + ": " + color2 + icon.getDescription();
            Label titleLabel = new Label(name, style);
            titleLabel.setFontScale(sizeUtils.scale);
            titleLabel.setWrap(true);
            titleLabel.setWidth(contentGroup.getWidth() - 20 * sizeUtils.scaleX);
            titleLabel.setHeight(titleLabel.getPrefHeight());
            titleLabel.setAlignment(Align.left);
            // A white tint leaves the markup colours as they are.
            titleLabel.setColor(Color.valueOf("#ffffff"));
            titleLabel.setX(20 * sizeUtils.scaleX);
            Image lineImg = new Image(ttrLineTextField);
            lineImg.setSize(ttrLineTextField.getWidth() * sizeUtils.scaleX, ttrLineTextField.getHeight() * sizeUtils.scaleY);
            lineImg.setX(contentGroup.getX() + contentGroup.getWidth()/2 - lineImg.getWidth()/2);
            // Row height = label + icon + line + 110*scaleY; at scale 1 with a 60-high label, an
            // 80-high icon and a 2-high line it is 252, giving icon y = 252-80-20 = 152, label y =
            // 152-60-25 = 67 and line y = 15.
            contentGroup.setHeight(titleLabel.getHeight() + clogoImg.getHeight() + lineImg.getHeight() + 110 * sizeUtils.scaleY);
            clogoImg.setY(contentGroup.getHeight() - clogoImg.getHeight() - 20 * sizeUtils.scaleY);
            titleLabel.setY(clogoImg.getY() - titleLabel.getHeight() - 25 * sizeUtils.scaleY);
            lineImg.setY(15 * sizeUtils.scaleY);
            contentGroup.addActor(lineImg);
            contentGroup.addActor(clogoImg);
            contentGroup.addActor(titleLabel);
            // A plain Group reports no preferred size, so VerticalGroup stacks each row by the
            // width and height set on it above.
            vrtListGroup.addActor(contentGroup);
        }

        //endregion
        scrollPane.setActor(vrtListGroup);
        addActor(scrollPane);
    }

    private void addBorder() {
        // Source rows 0 to 320 give the top slice, 140 to 480 the middle (drawn twice) and 589 to
        // 659 the bottom, all 639 wide.
        TextureRegion topBorder = new TextureRegion(ttrBorder, 0, 0, 639, 320);
        TextureRegion middleBorder = new TextureRegion(ttrBorder, 0, 140, 639, 340);
        TextureRegion bottomBorder = new TextureRegion(ttrBorder, 0, 589, 639, 70);


        Image middleBorderImage = new Image(middleBorder);
        middleBorderImage.setSize(middleBorder.getRegionWidth() * sizeUtils.scaleX, middleBorder.getRegionHeight() * sizeUtils.scaleY);
        // The upper middle slice is centred on the camera and the rest stack from it; at scale 1
        // its top is 170 above the centre, the top slice adds 320 above, and below come 340 of the
        // second middle plus 70 of bottom.
        middleBorderImage.setX(sizeUtils.cameraWidth / 2 - middleBorderImage.getWidth()/2);
        middleBorderImage.setY(sizeUtils.cameraHeight / 2 - middleBorderImage.getHeight()/2);

        Image middleBorderImage2 = new Image(middleBorder);
        middleBorderImage2.setSize(middleBorder.getRegionWidth() * sizeUtils.scaleX, middleBorder.getRegionHeight() * sizeUtils.scaleY);
        middleBorderImage2.setX(middleBorderImage.getX());
        middleBorderImage2.setY(middleBorderImage.getY() - middleBorderImage2.getHeight());

        Image bottomBorderImage = new Image(bottomBorder);
        bottomBorderImage.setSize(bottomBorder.getRegionWidth() * sizeUtils.scaleX, bottomBorder.getRegionHeight() * sizeUtils.scaleY);
        bottomBorderImage.setX(middleBorderImage2.getX());
        bottomBorderImage.setY(middleBorderImage2.getY() - bottomBorderImage.getHeight());


        Image topBorderImage = new Image(topBorder);
        topBorderImage.setSize(topBorder.getRegionWidth() * sizeUtils.scaleX, topBorder.getRegionHeight() * sizeUtils.scaleY);
        topBorderImage.setX(middleBorderImage.getX());
        topBorderImage.setY(middleBorderImage.getY() + middleBorderImage.getHeight());

        // This order gives indices 1 to 4, which every later placement step reads.
        addActor(topBorderImage);
        addActor(middleBorderImage);
        addActor(middleBorderImage2);
        addActor(bottomBorderImage);
    }

    private void addTexture() {
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrIconBorderNumber = assets.getImages(DialogHelpAsset.IconBorderNumber);
        ttrBtnOkDefault = assets.getImages(DialogHelpAsset.BtnOkDefault);
        ttrBtnOkTouch = assets.getImages(DialogHelpAsset.BtnOkTouch);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);
        ttrLineTextField = assets.getImages("ProfileAsset/backgrounds/line-textfield.png");
    }

    public void dispose(){
        // The null check lets dispose() run more than once without touching a cleared list; show()
        // refills it when null.
        if(lstInforIcon != null){
            lstInforIcon.clear();
            lstInforIcon = null;
        }
        // Group.clear() drops the children, actions and listeners of this group.
        clear();
        // Detaches from the parent, so the group is no longer drawn until it is added to a parent
        // again.
        remove();
    }
    /**
     * Inner class holding one row's pack key for its icon, its display name and its description.
     */
    public class InforIconModel {
        String icon;
        String name;
        String description;

        /**
         * Leaves all three fields null.
         */
        public InforIconModel(){

        }

        public InforIconModel(String icon, String name, String description) {
            this.icon = icon;
            this.name = name;
            this.description = description;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
