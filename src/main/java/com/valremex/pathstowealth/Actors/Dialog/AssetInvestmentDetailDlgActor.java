/*
 * A libGDX scene2d dialog that shows the details of one invested asset and lets the player sell it
 * or dismiss it. The constructor only loads textures and hides the group. show() works out the
 * buy, sell, increase and profit values from the task asset model, then builds the layout in a
 * fixed order, because each builder looks up actors that earlier builders added by name. Sell
 * opens a ConfirmDlgActor whose yes-or-no answer reaches Result. Cancel, and a yes whose two
 * database writes both succeed, fade the dialog, call the listener and dispose it after a
 * half-second delay.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.IResultConfirm;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

/**
 * Implements IResultConfirm so that the confirm dialog, handed this instance through SubmitResult,
 * can report the player's answer to Result.
 */
public class AssetInvestmentDetailDlgActor extends Group implements IResultConfirm {
    private Assets assets;

    private SizeUtils sizeUtils;

    private Texture ttrBgMain;
    private Texture ttrBorder;
    private Texture ttrBorderContent;
    private Texture ttrIconGold;
    private Texture ttrBtnClose;

    private TextureRegion ttrBuy;
    private TextureRegion ttrSell;
    private TextureRegion ttrInvest;
    private TextureRegion ttrIncrease;

    private TextureRegion ttrBtnOkDefault;
    private TextureRegion ttrBtnOkTouch;
    private TextureRegion ttrBtnCancel;
    private TextureRegion ttrBtnCancelTouch;
    private TextureRegion ttrProfit;

    /**
     * Reread from preferences on every button click, so a change to the sound setting applies
     * without reopening the dialog.
     */
    private boolean isPlayMusic;
    private Preferences pref;
    private Sound soundClick;
    /**
     * Holds every actor of the detail view. It is faded apart from this outer group, so the
     * confirm dialog, which is added to the outer group, stays visible while the detail is hidden.
     */
    private Group grpInvestmentDetailSell;

    private IClickActorListener iClickActorListener;
    /**
     * A new confirm dialog is created on each Sell click, and Result's no branch fades whichever
     * one was created last.
     */
    private ConfirmDlgActor dlgConfirm;

    /**
     * These values are filled in show() from taskAssetListModel. If no model was set, they keep
     * their zero and empty defaults, and the labels show those.
     */
    private long profit = 0;
    private long sell = 0;
    private long buy = 0;
    /**
     * Investment time in months. A value of zero selects the fixed-increase branch when sell and
     * inc are derived.
     */
    private long invest = 0;
    private String inc = "";
    private String assetName = "";
    private String description = "";

    /**
     * The fade length in seconds used by Result's no branch for both the confirm fade-out and the
     * detail fade-in.
     */
    private float durationAction = 0.5f;

    private TaskAssetServices taskAssetServices;
    /**
     * Must be set before show(), which reads its prices and avatar. Result also reads its user
     * asset id without a null check.
     */
    private TaskAssetListModel taskAssetListModel;

    /**
     * Only loads textures and sets the alpha. No actor exists until show() runs, so the caller has
     * to call show() before the dialog has anything to display.
     */
    public AssetInvestmentDetailDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        this.sizeUtils = sizeUtils;

        addTexture();

        // A zero-length fade takes effect on the next act, so the group starts fully transparent
        // and nothing here fades it back in.
        addAction(Actions.fadeOut(0));
    }

    public void setTaskAssetListModel(TaskAssetListModel taskAssetListModel) {
        this.taskAssetListModel = taskAssetListModel;
    }

    public void setiClickActorListener(IClickActorListener callbackClickActorListener) {
        this.iClickActorListener = callbackClickActorListener;
    }

    /**
     * Needs the model and listener set first. Each call adds another grpInvestmentDetailSell and
     * rebuilds all actors, so it is meant to run once per dialog.
     */
    public void show() {
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");

        // Created here rather than in the constructor, so Result can only write to the database
        // after show() has run.
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);

        if (taskAssetListModel != null) {
            assetName = taskAssetListModel.getName();
            description = taskAssetListModel.getAsset_description();
            invest = taskAssetListModel.getInvest_time();
            // Scales the asset's buy price by the player's investment percent. For example, a buy
            // price of 2000 at 50 percent gives 1000.
            buy = Math.round(taskAssetListModel.getBuy() * taskAssetListModel.getUser_asset_investment_percent() / 100);
            long percent =
                    Math.round(taskAssetListModel.getSell() * taskAssetListModel.getUser_asset_investment_percent() / 100);
            // With no investment time, the scaled sell price is raised by the increase percent.
            // For example, a sell price of 3000 at 50 percent gives 1500, and an increase of 10
            // gives 1500 × 110 / 100 = 1650. With an investment time, the scaled price is used
            // unchanged.
            sell = invest == 0 ? (Math.round(percent * (100 + taskAssetListModel.getIncrease()) / 100)) :
                    percent;
            // Shows a single figure such as "10%" for the fixed case, or the min and max range
            // such as "(5, 12) %" when there is an investment time.
            inc = invest == 0 ? taskAssetListModel.getIncrease() + "%" :
                    "(" + taskAssetListModel.getIncrease_min() + ", "
                            + taskAssetListModel.getIncrease_max() + ") %";
            // Can be negative when the scaled sell price is below the buy price. addProfit picks
            // the label color from the sign.
            profit = sell - buy;
        }

        // The builders below must keep this order because each finds earlier actors by name. For
        // example, addBorder needs imgBgMain and addBorderContent needs imgBorderTop, and a
        // missing name makes findActor return null.
        grpInvestmentDetailSell = new Group();
        addActor(grpInvestmentDetailSell);

        addBgMain();
        addBorder();
        addBorderContent();
        addTitle();
        addContent();
        addBtnOkCancel();
    }

    private void addBtnOkCancel() {
        // Both buttons are placed from the bottom border's width and Y, so addBorder must have run
        // first.
        Image imgBorderBot = grpInvestmentDetailSell.findActor("imgBorderBot");

        TextureRegionDrawable drawableOk = new TextureRegionDrawable(ttrBtnOkDefault);
        drawableOk.setMinWidth(ttrBtnOkDefault.getRegionWidth() * sizeUtils.scale);
        drawableOk.setMinHeight(ttrBtnOkDefault.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableOkTouch = new TextureRegionDrawable(ttrBtnOkTouch);
        drawableOkTouch.setMinWidth(ttrBtnOkTouch.getRegionWidth() * sizeUtils.scale);
        drawableOkTouch.setMinHeight(ttrBtnOkTouch.getRegionHeight() * sizeUtils.scale);

        ImageButton imgBtnOk = new ImageButton(drawableOk, drawableOkTouch);
        // The Sell button sits left of the border's horizontal middle, at two-thirds of its own
        // width plus 30 scaled units, and 95 scaled units above the border's bottom edge. Cancel
        // is then placed 60 scaled units to its right on the same row.
        imgBtnOk.setX(imgBorderBot.getWidth() / 2 - imgBtnOk.getWidth() * 2 / 3 - 30 * sizeUtils.scaleX);
        imgBtnOk.setY(imgBorderBot.getY() + 95 * sizeUtils.scaleY - imgBtnOk.getHeight() / 2);
        imgBtnOk.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reloads preferences only if the field is still unset, then rereads the flag so
                // the tap sound follows the current setting.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // A zero-length fade hides the detail view at once. Result's no branch fades it
                // back in.
                grpInvestmentDetailSell.addAction(Actions.fadeOut(0, Interpolation.circleOut));
                // Wraps this dialog so that the confirm dialog's answer ends up in Result.
                SubmitResult submitResult = new SubmitResult(AssetInvestmentDetailDlgActor.this);
                dlgConfirm = new ConfirmDlgActor(Finance.sizeUtils, assets, "Confirm", "Do you want to sell the item?");
                dlgConfirm.setSubmitResult(submitResult);
                dlgConfirm.show();
                // Added to the outer group after grpInvestmentDetailSell, so it draws on top of
                // the hidden detail view.
                addActor(dlgConfirm);
            }
        });

        TextureRegionDrawable drawableCancel = new TextureRegionDrawable(ttrBtnCancel);
        drawableCancel.setMinWidth(ttrBtnCancel.getRegionWidth() * sizeUtils.scale);
        drawableCancel.setMinHeight(ttrBtnCancel.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableCancelTouch = new TextureRegionDrawable(ttrBtnCancelTouch);
        drawableCancelTouch.setMinWidth(ttrBtnCancelTouch.getRegionWidth() * sizeUtils.scale);
        drawableCancelTouch.setMinHeight(ttrBtnCancelTouch.getRegionHeight() * sizeUtils.scale);

        ImageButton imgBtnCancel = new ImageButton(drawableCancel, drawableCancelTouch);
        imgBtnCancel.setPosition(imgBtnOk.getX() + imgBtnOk.getWidth() + 60 * sizeUtils.scaleX,
                imgBtnOk.getY());
        imgBtnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }

                // The first action returns true, so it runs on one frame only: it starts a
                // half-second fade and calls CancelActor once. The delay matches that fade, and
                // then dispose removes the group.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.fadeOut(0.5f));
                        // The listener must have been set through setiClickActorListener, or this
                        // call fails.
                        iClickActorListener.CancelActor();
                        return true;
                    }
                }, Actions.delay(0.5f), new RunnableAction() {
                    @Override
                    public void run() {
                        dispose();
                    }
                }));
            }
        });

        grpInvestmentDetailSell.addActor(imgBtnOk);
        grpInvestmentDetailSell.addActor(imgBtnCancel);
    }

    private void addContent() {
        // The description fills the upper middle panel, 35 scaled units narrower than the panel,
        // and wraps so it can grow downward.
        Image imgBorderContentMidle1 = grpInvestmentDetailSell.findActor("imgBorderContentMidle1");
        Label lblQuestion = new Label(description, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30),
                Color.valueOf("#ffd83a")));
        lblQuestion.setWidth(imgBorderContentMidle1.getWidth() - 35 * sizeUtils.scaleX);
        lblQuestion.setHeight(lblQuestion.getHeight());
        lblQuestion.setWrap(true);
        // Wrapped text starts at the top left.
        lblQuestion.setAlignment(Align.topLeft);
        lblQuestion.setFontScale(sizeUtils.scale);

        ScrollPane scPaneQuestion = new ScrollPane(lblQuestion);
        scPaneQuestion.setName("scrollPaneQuestion");
        // Horizontal scrolling is off and vertical scrolling is on, so a long description scrolls
        // inside the fixed panel height.
        scPaneQuestion.setScrollingDisabled(true, false);
        scPaneQuestion.setSize(imgBorderContentMidle1.getWidth() - 35 * sizeUtils.scaleX,
                imgBorderContentMidle1.getHeight());
        scPaneQuestion.setX(imgBorderContentMidle1.getX() + 25 * sizeUtils.scaleX);
        // Top-aligns the pane inside the panel with a 10 scaled unit margin: Y is the panel's top
        // minus the pane height minus the margin.
        scPaneQuestion.setY(imgBorderContentMidle1.getY() + imgBorderContentMidle1.getHeight() - scPaneQuestion.getHeight()
                - 10 * sizeUtils.scaleY);

        grpInvestmentDetailSell.addActor(scPaneQuestion);

        Label.LabelStyle stylePrice = new Label.LabelStyle(assets.getFonts(FontNames.KVBold30), Color.valueOf("#ffffff"));

        // Rows stack upward from the profit row, so the call order matters. Sell is placed above
        // imgProfit, Buy above imgSell, Invest takes imgBuy's row, and Increase takes imgInvest's
        // column and imgSell's row.
        addProfit(stylePrice);
        addSell(stylePrice);
        addBuy(stylePrice);
        addInvest(stylePrice);
        addIncrease(stylePrice);
    }

    private void addProfit(Label.LabelStyle style) {
        Image imgBorderContentMidle2 = grpInvestmentDetailSell.findActor("imgBorderContentMidle2");

        // The label width is scaled so that the centering below can use its scaled size.
        Label lblProfit = new Label(ConvertMoney.formatK(profit), style);
        lblProfit.setFontScale(sizeUtils.scale);
        lblProfit.setWidth(lblProfit.getWidth() * sizeUtils.scale);

        Image imgProfit = new Image(ttrProfit);
        imgProfit.setName("imgProfit");
        imgProfit.setSize(ttrProfit.getRegionWidth() * sizeUtils.scale, ttrProfit.getRegionHeight() * sizeUtils.scale);
        // Centers the icon-and-label pair in the lower panel: the panel's center, minus half the
        // icon width, minus half the label width.
        imgProfit.setX(imgBorderContentMidle2.getX() + imgBorderContentMidle2.getWidth() / 2 - imgProfit.getWidth() / 2 -
                lblProfit.getWidth() / 2);
        imgProfit.setY(imgBorderContentMidle2.getY() + 15 * sizeUtils.scaleY);

        // Zero and positive profits share the color used for the other positive figures, and only
        // a loss gets the second color.
        if (profit >= 0) {
            lblProfit.setColor(Color.valueOf("#00c4d7"));
        } else {
            lblProfit.setColor(Color.valueOf("#ff737d"));
        }

        lblProfit.setX(imgProfit.getX() + imgProfit.getWidth() + 10 * sizeUtils.scaleX);
        lblProfit.setY(imgProfit.getY() + imgProfit.getHeight() / 2 - lblProfit.getHeight() / 2);

        grpInvestmentDetailSell.addActor(imgProfit);
        grpInvestmentDetailSell.addActor(lblProfit);
    }

    private void addIncrease(Label.LabelStyle style) {
        Image imgInvest = grpInvestmentDetailSell.findActor("imgInvest");
        Image imgSell = grpInvestmentDetailSell.findActor("imgSell");

        Image imgIncrease = new Image(ttrIncrease);
        imgIncrease.setSize(ttrIncrease.getRegionWidth() * sizeUtils.scale, ttrIncrease.getRegionHeight() * sizeUtils.scale);
        // Puts the increase icon in the invest column on the sell row, so it sits to the right of
        // the sell price.
        imgIncrease.setPosition(imgInvest.getX(), imgSell.getY());

        Label lblIncrease = new Label(inc, style);
        lblIncrease.setFontScale(sizeUtils.scale);
        lblIncrease.setColor(Color.valueOf("#00c4d7"));
        lblIncrease.setX(imgIncrease.getX() + imgIncrease.getWidth() + 10 * sizeUtils.scaleX);
        lblIncrease.setY(imgIncrease.getY() + imgIncrease.getHeight() / 2 - lblIncrease.getHeight() / 2);

        grpInvestmentDetailSell.addActor(imgIncrease);
        grpInvestmentDetailSell.addActor(lblIncrease);
    }

    private void addInvest(Label.LabelStyle style) {
        Image imgBorderContentMidle2 = grpInvestmentDetailSell.findActor("imgBorderContentMidle2");
        Image imgBuy = grpInvestmentDetailSell.findActor("imgBuy");

        Image imgInvest = new Image(ttrInvest);
        imgInvest.setName("imgInvest");
        imgInvest.setSize(ttrInvest.getRegionWidth() * sizeUtils.scale, ttrInvest.getRegionHeight() * sizeUtils.scale);
        // The invest column's icon ends 175 scaled units left of the lower panel's right edge, and
        // its row is the buy row.
        imgInvest.setX(imgBorderContentMidle2.getX() + imgBorderContentMidle2.getWidth() - imgInvest.getWidth() - 175 * sizeUtils.scaleX);
        imgInvest.setY(imgBuy.getY());
        // Only values above 1 take the plural: 1 shows "1 month", 0 shows "0 month", and 3 shows
        // "3 months".
        String inv = invest > 1 ? String.valueOf(invest) + " months" : String.valueOf(invest) + " month";

        Label lblInvest = new Label(inv, style);
        lblInvest.setFontScale(sizeUtils.scale);
        lblInvest.setX(imgInvest.getX() + imgInvest.getWidth() + 10 * sizeUtils.scaleX);
        lblInvest.setY(imgInvest.getY() + imgInvest.getHeight() / 2 - lblInvest.getHeight() / 2);

        grpInvestmentDetailSell.addActor(imgInvest);
        grpInvestmentDetailSell.addActor(lblInvest);
    }

    private void addSell(Label.LabelStyle style) {
        ScrollPane scPaneQuestion = grpInvestmentDetailSell.findActor("scrollPaneQuestion");
        Image imgProfit = grpInvestmentDetailSell.findActor("imgProfit");

        Image imgSell = new Image(ttrSell);
        imgSell.setName("imgSell");
        imgSell.setSize(ttrSell.getRegionWidth() * sizeUtils.scale, ttrSell.getRegionHeight() * sizeUtils.scale);
        imgSell.setX(scPaneQuestion.getX());
        // Left-aligned with the description and placed 20 scaled units above the top of the profit
        // icon.
        imgSell.setY(imgProfit.getY() + imgProfit.getHeight() + 20 * sizeUtils.scaleY);

        Label lblSell = new Label(ConvertMoney.formatK(sell), style);
        lblSell.setFontScale(sizeUtils.scale);
        lblSell.setX(imgSell.getX() + imgSell.getWidth() + 10 * sizeUtils.scaleX);
        lblSell.setY(imgSell.getY() + imgSell.getHeight() / 2 - lblSell.getHeight() / 2);

        grpInvestmentDetailSell.addActor(imgSell);
        grpInvestmentDetailSell.addActor(lblSell);
    }

    private void addBuy(Label.LabelStyle style) {
        ScrollPane scPaneQuestion = grpInvestmentDetailSell.findActor("scrollPaneQuestion");
        Image imgSell = grpInvestmentDetailSell.findActor("imgSell");

        Image imgBuy = new Image(ttrBuy);
        imgBuy.setName("imgBuy");
        imgBuy.setSize(ttrBuy.getRegionWidth() * sizeUtils.scale, ttrBuy.getRegionHeight() * sizeUtils.scale);
        imgBuy.setX(scPaneQuestion.getX());
        imgBuy.setY(imgSell.getY() + imgSell.getHeight() + 20 * sizeUtils.scaleY);

        // A buy value of zero or less is shown as a plain "0" instead of going through formatK.
        Label lblBuy = new Label(buy > 0 ? ConvertMoney.formatK(buy) : String.valueOf(0), style);
        lblBuy.setFontScale(sizeUtils.scale);
        lblBuy.setX(imgBuy.getX() + imgBuy.getWidth() + 10 * sizeUtils.scaleX);
        lblBuy.setY(imgBuy.getY() + imgBuy.getHeight() / 2 - lblBuy.getHeight() / 2);

        grpInvestmentDetailSell.addActor(imgBuy);
        grpInvestmentDetailSell.addActor(lblBuy);
    }

    private void addTitle() {
        Image imgBorderTop = grpInvestmentDetailSell.findActor("imgBorderTop");
        Image imgBorderContentTop = grpInvestmentDetailSell.findActor("imgBorderContentTop");
        Image imgBorderContentMidle1 = grpInvestmentDetailSell.findActor("imgBorderContentMidle1");

        // The avatar is loaded into a new Texture owned by this dialog, which dispose releases.
        // When there is no model or the avatar path is empty, error.png is loaded instead.
        if (taskAssetListModel != null && !taskAssetListModel.getAvatar().equals("")) {
            ttrIconGold = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
        } else ttrIconGold = new Texture("error.png");

        ttrIconGold.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Image imgIconGold = new Image(ttrIconGold);
        // The icon has a fixed size of 110 scaled units and sits on the top edge of the content's
        // top strip, left-inset 62 units from the border.
        imgIconGold.setSize(110 * sizeUtils.scale, 110 * sizeUtils.scale);
        imgIconGold.setX(imgBorderTop.getX() + 62 * sizeUtils.scaleX);
        imgIconGold.setY(imgBorderContentTop.getY() + imgBorderContentTop.getHeight());

        Label lblTitle = new Label(assetName, new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000")));
        lblTitle.setEllipsis(true);
        lblTitle.setFontScale(sizeUtils.scale);
        // The title is as wide as the description panel minus the icon width. Ellipsis cuts off
        // long names instead of letting them run past the border.
        lblTitle.setWidth(imgBorderContentMidle1.getWidth() - imgIconGold.getWidth());
        lblTitle.setAlignment(Align.left);
        lblTitle.setPosition(imgIconGold.getX() + imgIconGold.getWidth() + 20 * sizeUtils.scaleX,
                imgBorderContentTop.getY() + imgBorderContentTop.getHeight() + 27 * sizeUtils.scaleY);

        grpInvestmentDetailSell.addActor(imgIconGold);
        grpInvestmentDetailSell.addActor(lblTitle);
    }

    private void addBorderContent() {
        Image imgBorderTop = grpInvestmentDetailSell.findActor("imgBorderTop");

        TextureRegion ttrBorderContent = new TextureRegion(this.ttrBorderContent, 0, 0, 560, 441);
        // Slices the content texture into a 15-pixel top strip, a 223-pixel middle starting at row
        // 15, and a 15-pixel bottom starting at row 426. The same middle slice is used twice to
        // make the two stacked panels.
        TextureRegion ttrBorderContentTop = new TextureRegion(this.ttrBorderContent, 0, 0, 560, 15);
        TextureRegion ttrBorderContentMidle1 = new TextureRegion(this.ttrBorderContent, 0, 15, 560, 223);
        TextureRegion ttrBorderContentMidle2 = new TextureRegion(this.ttrBorderContent, 0, 15, 560, 223);
        TextureRegion ttrBorderContentBot = new TextureRegion(this.ttrBorderContent, 0, 426, 560, 15);

        Image imgBorderContentTop = new Image(ttrBorderContentTop);
        imgBorderContentTop.setName("imgBorderContentTop");
        imgBorderContentTop.setSize(ttrBorderContentTop.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderContentTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentTop.setX(imgBorderTop.getX() + imgBorderTop.getWidth() / 2 - imgBorderContentTop.getWidth() / 2);
        // Centered horizontally on the top border and placed 155 scaled units below its top edge,
        // which leaves room for the title row.
        imgBorderContentTop.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - imgBorderContentTop.getHeight() - 155 * sizeUtils.scaleY);

        Image imgBorderContentMidle1 = new Image(ttrBorderContentMidle1);
        imgBorderContentMidle1.setName("imgBorderContentMidle1");
        imgBorderContentMidle1.setSize(ttrBorderContentMidle1.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderContentMidle1.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle1.setX(imgBorderContentTop.getX());
        // Each piece is placed directly under the previous one, so the two panels and the bottom
        // strip stack downward from the top strip without gaps.
        imgBorderContentMidle1.setY(imgBorderContentTop.getY() - imgBorderContentMidle1.getHeight());

        Image imgBorderContentMidle2 = new Image(ttrBorderContentMidle2);
        imgBorderContentMidle2.setName("imgBorderContentMidle2");
        imgBorderContentMidle2.setSize(ttrBorderContentMidle2.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderContentMidle2.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentMidle2.setX(imgBorderContentTop.getX());
        imgBorderContentMidle2.setY(imgBorderContentMidle1.getY() - imgBorderContentMidle2.getHeight());

        Image imgBorderContentBot = new Image(ttrBorderContentBot);
        imgBorderContentBot.setName("imgBorderContentBot");
        imgBorderContentBot.setSize(ttrBorderContentBot.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderContentBot.getRegionHeight() * sizeUtils.scaleY);
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        imgBorderContentBot.setY(imgBorderContentMidle2.getY() - imgBorderContentBot.getHeight());

        grpInvestmentDetailSell.addActor(imgBorderContentTop);
        grpInvestmentDetailSell.addActor(imgBorderContentMidle1);
        grpInvestmentDetailSell.addActor(imgBorderContentMidle2);
        grpInvestmentDetailSell.addActor(imgBorderContentBot);
    }

    private void addBorder() {
        Image imgBgMain = grpInvestmentDetailSell.findActor("imgBgMain");

        // Two 639 by 410 regions of the border texture, the second starting at row 249.
        TextureRegion ttrBorderTop = new TextureRegion(this.ttrBorder, 0, 0, 639, 410);
        TextureRegion ttrBorderBot = new TextureRegion(this.ttrBorder, 0, 249, 639, 410);

        Image imgBorderBot = new Image(ttrBorderBot);
        imgBorderBot.setName("imgBorderBot");
        imgBorderBot.setSize(ttrBorderBot.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderBot.getRegionHeight() * sizeUtils.scaleY);
        // Centered horizontally on half the camera width, measured from the background's X.
        imgBorderBot.setX(imgBgMain.getX() + sizeUtils.cameraWidth / 2 - imgBorderBot.getWidth() / 2);

        Image imgBorderTop = new Image(ttrBorderTop);
        imgBorderTop.setName("imgBorderTop");
        imgBorderTop.setSize(ttrBorderTop.getRegionWidth() * sizeUtils.scaleX,
                ttrBorderTop.getRegionHeight() * sizeUtils.scaleY);
        imgBorderTop.setX(imgBorderBot.getX());

        // Centers the combined border height on the background: the bottom piece's Y is the
        // background's middle minus half of both heights, and the top piece sits directly above
        // it.
        imgBorderBot.setY(imgBgMain.getY() + imgBgMain.getHeight() / 2 - (imgBorderBot.getHeight() + imgBorderTop.getHeight()) / 2);
        imgBorderTop.setY(imgBorderBot.getY() + imgBorderBot.getHeight());

        grpInvestmentDetailSell.addActor(imgBorderBot);
        grpInvestmentDetailSell.addActor(imgBorderTop);
    }

    private void addBgMain() {
        Image imgBgMain = new Image(ttrBgMain);
        imgBgMain.setName("imgBgMain");
        // Uses the whole background texture, scaled separately on each axis and left at the
        // group's origin.
        imgBgMain.setSize(ttrBgMain.getWidth() * sizeUtils.scaleX, ttrBgMain.getHeight() * sizeUtils.scaleY);

        grpInvestmentDetailSell.addActor(imgBgMain);
    }

    private void addTexture() {
        // All textures here come from Assets. The only texture this dialog creates itself is the
        // avatar in addTitle.
        ttrBgMain = assets.getImages("CommonAsset/bgmainopportunity2.png");
        ttrBorder = assets.getImages(DialogHelpAsset.BorderMedium);
        ttrBorderContent = assets.getImages(DialogHelpAsset.BorderContentMedium);
        ttrBtnClose = assets.getImages(DialogHelpAsset.BtnClose);

        ttrBuy = assets.getImageFromPack("icon-buy");
        ttrSell = assets.getImageFromPack("icon-sell");
        ttrInvest = assets.getImageFromPack("icon-Invest");
        ttrIncrease = assets.getImageFromPack("icon-increase");

        ttrBtnOkDefault = assets.getImageFromPack("button-sell");
        ttrBtnOkTouch = assets.getImageFromPack("button-sell-touch");
        ttrBtnCancel = assets.getImageFromPack("button-discard");
        ttrBtnCancelTouch = assets.getImageFromPack("button-discard-touch");
        ttrProfit = assets.getImageFromPack("icon-profit");
    }

    /**
     * Disposes only the avatar texture, the one this class creates, then removes all children and
     * detaches the group from its parent.
     */
    public void dispose() {
        if (ttrIconGold != null) {
            ttrIconGold.dispose();
        }
        clear();
        remove();
    }

    @Override
    public void Result(boolean result) {
        if (result) {
            addAction(Actions.sequence(new Action() {
                @Override
                public boolean act(float delta) {
                    MainScreen.baseUserModel.setMoney(MainScreen.baseUserModel.getMoney() + sell);
                    boolean isAfterSell = taskAssetServices.updateUserAfterSellAssetInvestment(MainScreen.baseUserModel, sell);
                    // Sets the state of the sold user asset record to 0.
                    boolean isDeleteSell =
                            taskAssetServices.updateStateUserAsset(taskAssetListModel.getUser_Asset_Id(), 0);
                    if (isAfterSell && isDeleteSell) {
                        addAction(Actions.fadeOut(0.5f));
                        iClickActorListener.ConfirmActor();
                    }
                    return true;
                }
            }, Actions.delay(0.5f), new RunnableAction() {
                @Override
                public void run() {
                    dispose();
                }
            }));
        } else {
            // A no answer fades the confirm dialog out and fades the detail view back in, each
            // over durationAction. The confirm dialog stays in the group, only transparent.
            addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    dlgConfirm.addAction(Actions.fadeOut(durationAction, Interpolation.circleOut));
                }
            }), Actions.run(new Runnable() {
                @Override
                public void run() {
                    grpInvestmentDetailSell.addAction(Actions.fadeIn(durationAction, Interpolation.circleIn));
                }
            })));
        }
    }
}
