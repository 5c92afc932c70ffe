/*
 * Shows a modal dialog that asks the player to confirm hiring a manager for one owned business
 * asset. Show() loads the hire data for the id given to setUserAssetId, then builds the layers in
 * a fixed order: dimmed background and panels, header, question text, a details block (price,
 * salary, expense, profit), and OK/Cancel buttons. Later steps are positioned from actors built by
 * earlier ones. OK writes the manager status and charges the user through BusinessAssetServices,
 * and only if both calls report success does it fade out, call ConfirmActor and remove itself.
 * Cancel fades out, calls CancelActor and removes itself without touching the database.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.BusinessAssetServices;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.HireManagerInfo;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.HireManagerAsset;
import com.valremex.pathstowealth.Utils.LoginAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;

public class HireManagerActor extends Group {
    private Image imgBgHireManagerActor;
    private Image imgBgHireManagerContentActor;
    private Label lblDescriptionActor;
    private IClickActorListener iClickActorListener;
    private Assets assets;
    private SizeUtils sizeUtils;
    private BusinessAssetServices businessAssetServices;
    /**
     * Loaded in Show and may be null; every value read from it falls back to an empty name or
     * zero, so the dialog still renders.
     */
    private HireManagerInfo hireManagerInfo;
    /**
     * Must be set before Show, because Show loads the hire data for this id, and before OK is
     * clicked, because the status update uses it.
     */
    private long userAssetId;
    /**
     * Computed while building the details and read again by the OK click, so the amounts charged
     * are exactly the ones displayed.
     */
    private long priceTag, salary;

    /**
     * The listener is called only after a button's fade-out finishes, so it must be set before
     * either button can be clicked.
     */
    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    public void setUserAssetId(long userAssetId) {
        this.userAssetId = userAssetId;
    }

    /**
     * Only stores dependencies; no child actors exist until Show is called.
     */
    public HireManagerActor(Assets assets){
        this.assets = assets;
        this.sizeUtils = Finance.sizeUtils;
    }

    public void Show(){
        // Kept in a field because the OK click handler reuses this service for both database
        // updates.
        businessAssetServices = new BusinessAssetServices(Finance.iSqliteDatabase);
        // The result can be null, which the init methods check before every read.
        hireManagerInfo = businessAssetServices.getHireManagerInfo(userAssetId);

        // The order matters: initHeader and initDescription place themselves against the content
        // panel from initBg, initDetail hangs below the description label, and initButton uses
        // both panels.
        initBg();
        initHeader();
        initDescription();
        initDetail();
        initButton();

        // fadeIn animates the group's alpha toward 1 from whatever alpha it has when Show runs,
        // after a 0.1 second delay.
        addAction(Actions.sequence(
                Actions.delay(0.1f),
                Actions.fadeIn(0.5f)
        ));
    }

    private void initBg(){
        Texture bgBlackTransparentTex = assets.getImages(LoginAsset.BGBlackTransparent);
        Image bgBlackTransparentImg = new Image(bgBlackTransparentTex);
        bgBlackTransparentImg.setSize(sizeUtils.cameraWidth, sizeUtils.cameraHeight);
        bgBlackTransparentImg.setPosition(0, 0);
        addActor(bgBlackTransparentImg);

        Texture bgHireManagerTex = assets.getImages(HireManagerAsset.BgHireManager);
        imgBgHireManagerActor = new Image(bgHireManagerTex);
        imgBgHireManagerActor.setSize(bgHireManagerTex.getWidth() * sizeUtils.scaleX, bgHireManagerTex.getHeight() * sizeUtils.scaleY);
        // Centers the panel on the camera, e.g. camera width 1280 and scaled panel width 600 give
        // x = 640 - 300 = 340; the content panel below is centered the same way.
        imgBgHireManagerActor.setPosition(sizeUtils.cameraWidth / 2f - imgBgHireManagerActor.getWidth() / 2, sizeUtils.cameraHeight / 2f - imgBgHireManagerActor.getHeight() / 2);
        addActor(imgBgHireManagerActor);

        Texture bgHireManagerContentTex = assets.getImages(HireManagerAsset.BgHireManagerContent);
        imgBgHireManagerContentActor = new Image(bgHireManagerContentTex);
        imgBgHireManagerContentActor.setSize(bgHireManagerContentTex.getWidth() * sizeUtils.scaleX, bgHireManagerContentTex.getHeight() * sizeUtils.scaleY);
        imgBgHireManagerContentActor.setPosition(sizeUtils.cameraWidth / 2f - imgBgHireManagerContentActor.getWidth() / 2, sizeUtils.cameraHeight / 2f - imgBgHireManagerContentActor.getHeight() / 2);
        addActor(imgBgHireManagerContentActor);
    }

    private void initHeader(){
        BitmapFont bitmapFontHeader = assets.getFonts(FontNames.KVBold42);
        Label.LabelStyle labelStyleHeader = new Label.LabelStyle(bitmapFontHeader, Color.BLACK);
        Label lblHeaderHireManager = new Label("Hire a manager", labelStyleHeader);
        lblHeaderHireManager.setFontScale(Finance.sizeUtils.scale);
        lblHeaderHireManager.setScale(Finance.sizeUtils.scale);
        lblHeaderHireManager.setSize(lblHeaderHireManager.getPrefWidth(), lblHeaderHireManager.getPrefHeight());
        // The header is centered by its preferred width and sits 40 scaled units above the top
        // edge of the content panel.
        lblHeaderHireManager.setPosition(sizeUtils.cameraWidth / 2f - lblHeaderHireManager.getPrefWidth() / 2, imgBgHireManagerContentActor.getY() + imgBgHireManagerContentActor.getHeight() + sizeUtils.scaleY * 40);
        addActor(lblHeaderHireManager);

        Texture iconHireManagerTex = assets.getImages(HireManagerAsset.IconHireManager);
        Image iconHireManagerImg = new Image(iconHireManagerTex);
        iconHireManagerImg.setSize(iconHireManagerTex.getWidth() * sizeUtils.scale, iconHireManagerTex.getHeight() * sizeUtils.scale);
        // The icon sits to the left of the header with a gap of 10 scaled units and is vertically
        // centered on it.
        iconHireManagerImg.setPosition(lblHeaderHireManager.getX() - iconHireManagerImg.getWidth() - sizeUtils.scale * 10, lblHeaderHireManager.getY() + lblHeaderHireManager.getHeight() / 2 - iconHireManagerImg.getHeight() / 2);
        addActor(iconHireManagerImg);
    }

    private void initDescription(){
        BitmapFont bitmapFontDescription = assets.getFonts(FontNames.KVNormal30);
        Label.LabelStyle labelStyleDescription = new Label.LabelStyle(bitmapFontDescription, Color.valueOf("#ffd83a"));
        // Stays empty when no hire data was found, so the question still reads as a full sentence.
        String asset_name = "";
        if(hireManagerInfo != null)
            asset_name = hireManagerInfo.getAsset_name();
        lblDescriptionActor = new Label("Do you want to hire a manager to manage " + asset_name+ "?", labelStyleDescription);
        lblDescriptionActor.setFontScale(Finance.sizeUtils.scale);
        lblDescriptionActor.setScale(Finance.sizeUtils.scale);
        // The size is taken before wrapping is enabled, so the height set here is the single-line
        // preferred height used for positioning below.
        lblDescriptionActor.setSize(lblDescriptionActor.getPrefWidth(), lblDescriptionActor.getPrefHeight());
        lblDescriptionActor.setWrap(true);
        // A fixed width of 520 scaled units makes long asset names wrap inside the content panel.
        lblDescriptionActor.setWidth(sizeUtils.scaleX * 520);
        lblDescriptionActor.setAlignment(Align.top | Align.left);
        // Places the text block 20 scaled units in from the panel's left edge and 10 below its top
        // edge.
        lblDescriptionActor.setPosition(imgBgHireManagerContentActor.getX() + sizeUtils.scaleX * 20, imgBgHireManagerContentActor.getY() + imgBgHireManagerContentActor.getHeight() - lblDescriptionActor.getHeight() - sizeUtils.scaleY * 10);
        addActor(lblDescriptionActor);
    }

    private void initDetail(){
        TextureRegion rgnIconPriceTag = assets.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        Image imgIconPriceTag = new Image(rgnIconPriceTag);
        imgIconPriceTag.setSize(rgnIconPriceTag.getRegionWidth() * sizeUtils.scale, rgnIconPriceTag.getRegionHeight() * sizeUtils.scale);
        // The price icon is centered and placed below the description, using its preferred height,
        // which for a wrapped label follows the width set earlier, plus a 5-unit gap.
        imgIconPriceTag.setPosition(sizeUtils.cameraWidth / 2f - imgIconPriceTag.getWidth() / 2, lblDescriptionActor.getY() - lblDescriptionActor.getPrefHeight() - imgIconPriceTag.getHeight() - sizeUtils.scaleY * 5);
        addActor(imgIconPriceTag);

        BitmapFont bitmapFontPrice = assets.getFonts(FontNames.KVBold30);
        Label.LabelStyle labelStylePrice = new Label.LabelStyle(bitmapFontPrice, Color.WHITE);
        priceTag = 0;
        if(hireManagerInfo != null)
            priceTag = hireManagerInfo.getManager_cost();
        // formatK turns the one-time manager cost into display text; with no hire data it shows
        // zero.
        Label lblPrice = new Label(ConvertMoney.formatK(priceTag), labelStylePrice);
        lblPrice.setFontScale(Finance.sizeUtils.scale);
        lblPrice.setScale(Finance.sizeUtils.scale);
        lblPrice.setSize(lblPrice.getPrefWidth(), lblPrice.getPrefHeight());
        lblPrice.setPosition(imgIconPriceTag.getX() + imgIconPriceTag.getWidth() / 2 - lblPrice.getPrefWidth() / 2, imgIconPriceTag.getY() - lblPrice.getPrefHeight() - sizeUtils.scaleY * 5);
        addActor(lblPrice);

        //get total expense
        long expense = 0;
        // Monthly expense is the asset's level expense plus the user asset interest plus the
        // manager salary, e.g. 2000 + 500 + 1000 = 3500; multiplying by 1L makes the result long.
        if(hireManagerInfo != null) {
            expense = (hireManagerInfo.getAsset_level_expense() + hireManagerInfo.getUser_asset_interest()) * 1L + hireManagerInfo.getManager_price() * 1L;
        }

        //get total revenue
        long revenue = 0;
        if(hireManagerInfo != null) {
            TaskAssetServices taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
            // Returns the effect impact for this asset; when present, indices 0 and 1 are
            // multiplied together and applied as a percentage boost.
            long[] effectImpact = taskAssetServices.getEffectImpactAsset(hireManagerInfo.getAsset_id());
            // With impact: revenue_level × percent/100 × upkeep/100 × (e0 × e1 / 100 + 1), e.g.
            // 10000 × 0.8 × 0.9 × (2 × 10 / 100 + 1) = 8640. The float result is truncated by the
            // cast to long.
            if (effectImpact != null && effectImpact.length > 0) {
                //have impact asset
                revenue = (long) (hireManagerInfo.getRevenue_level() * (hireManagerInfo.getUser_asset_revenue_percent() / 100f) * (hireManagerInfo.getUpkeep() / 100f) * ((effectImpact[0] * effectImpact[1]) / 100f + 1));
            } else {
                // Without impact the same formula runs without the boost factor, e.g. 10000 × 0.8
                // × 90 / 100 = 7200.
                revenue = (long) (hireManagerInfo.getRevenue_level() * (hireManagerInfo.getUser_asset_revenue_percent() / 100f) * hireManagerInfo.getUpkeep() / 100f);
            }
        }

        //get total profit
        long profits = 0;
        // Profit can be negative when expense exceeds revenue, e.g. 7200 - 3500 = 3700, but 3000 -
        // 3500 = -500.
        if(hireManagerInfo != null)
            profits = revenue - expense;
        Label lblProfit = new Label(ConvertMoney.formatK(profits) + "/month", labelStylePrice);
        lblProfit.setFontScale(Finance.sizeUtils.scale);
        lblProfit.setScale(Finance.sizeUtils.scale);
        lblProfit.setSize(lblProfit.getPrefWidth(), lblProfit.getPrefHeight());
        // The profit row is centered and sits 20 scaled units above the bottom of the content
        // panel, anchoring the lower part of the details.
        lblProfit.setPosition(sizeUtils.cameraWidth / 2f - lblProfit.getPrefWidth() / 2, imgBgHireManagerContentActor.getY() + sizeUtils.scaleY * 20);
        lblProfit.setColor(Color.valueOf("#ff737d"));
        addActor(lblProfit);

        TextureRegion rgnIconProfit = assets.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imgIconProfit = new Image(rgnIconProfit);
        imgIconProfit.setSize(rgnIconProfit.getRegionWidth() * sizeUtils.scale, rgnIconProfit.getRegionHeight() * sizeUtils.scale);
        // The profit icon shares the price icon's x and sits 5 units above the profit label.
        imgIconProfit.setPosition(imgIconPriceTag.getX(), lblProfit.getY() + lblProfit.getHeight() + sizeUtils.scaleY * 5);
        addActor(imgIconProfit);

        Texture iconDowngradeTex = assets.getImages(HireManagerAsset.IconDowngrade);
        Image iconDowngradeTImg = new Image(iconDowngradeTex);
        iconDowngradeTImg.setSize(iconDowngradeTex.getWidth() * sizeUtils.scale, iconDowngradeTex.getHeight() * sizeUtils.scale);
        // The downgrade icon sits just to the right of the profit icon, on the same baseline.
        iconDowngradeTImg.setPosition(imgIconProfit.getX() + imgIconProfit.getWidth() + sizeUtils.scaleX * 5, imgIconProfit.getY());
        addActor(iconDowngradeTImg);

        // Half the vertical gap between the price icon and the profit label; the salary and
        // expense rows hang from this midpoint, e.g. icon y 400 and profit y 200 put their tops at
        // 300.
        float distance = (imgIconPriceTag.getY() - lblProfit.getY()) / 2f;

        salary = 0;
        if(hireManagerInfo != null)
            salary = hireManagerInfo.getManager_price();
        Label lblManagerSalary = new Label(ConvertMoney.formatK(salary) + "/month", labelStylePrice);
        lblManagerSalary.setFontScale(Finance.sizeUtils.scale);
        lblManagerSalary.setScale(Finance.sizeUtils.scale);
        lblManagerSalary.setSize(lblManagerSalary.getPrefWidth(), lblManagerSalary.getPrefHeight());
        // The left column is inset 30 scaled units from the content panel's left edge.
        lblManagerSalary.setPosition(imgBgHireManagerContentActor.getX() + sizeUtils.scaleX * 30, lblProfit.getY() + distance - lblManagerSalary.getPrefHeight());
        addActor(lblManagerSalary);

        TextureRegion rgnIconManagerSalary = assets.getImageFromPack(MainAssetName.ICON_SALARY);
        Image imgIconManagerSalary = new Image(rgnIconManagerSalary);
        imgIconManagerSalary.setSize(rgnIconManagerSalary.getRegionWidth() * sizeUtils.scale, rgnIconManagerSalary.getRegionHeight() * sizeUtils.scale);
        // The salary icon is centered over its label and sits 5 units above it.
        imgIconManagerSalary.setPosition(lblManagerSalary.getX() + lblManagerSalary.getPrefWidth() / 2 - imgIconManagerSalary.getWidth() / 2, lblManagerSalary.getY() + lblManagerSalary.getHeight() + sizeUtils.scaleY * 5);
        addActor(imgIconManagerSalary);

        Label lblAssetExpense = new Label(ConvertMoney.formatK(expense) + "/month", labelStylePrice);
        lblAssetExpense.setFontScale(Finance.sizeUtils.scale);
        lblAssetExpense.setScale(Finance.sizeUtils.scale);
        lblAssetExpense.setSize(lblAssetExpense.getPrefWidth(), lblAssetExpense.getPrefHeight());
        // The right column mirrors the left: its right edge is inset 30 scaled units from the
        // panel's right edge, on the salary row's y.
        lblAssetExpense.setPosition(imgBgHireManagerContentActor.getX() + imgBgHireManagerContentActor.getWidth() - lblAssetExpense.getPrefWidth() - sizeUtils.scaleX * 30, lblManagerSalary.getY());
        addActor(lblAssetExpense);

        TextureRegion rgnIconAssetExpense = assets.getImageFromPack(MainAssetName.ICON_EXPENSES);
        Image imgIconAssetExpense = new Image(rgnIconAssetExpense);
        imgIconAssetExpense.setSize(rgnIconAssetExpense.getRegionWidth() * sizeUtils.scale, rgnIconAssetExpense.getRegionHeight() * sizeUtils.scale);
        // The expense icon is centered over the expense label, in the same way as the salary icon.
        imgIconAssetExpense.setPosition(lblAssetExpense.getX() + lblAssetExpense.getPrefWidth() / 2 - imgIconAssetExpense.getWidth() / 2, lblAssetExpense.getY() + lblAssetExpense.getHeight() + sizeUtils.scaleY * 5);
        addActor(imgIconAssetExpense);

        Texture iconUpgradeTex = assets.getImages(HireManagerAsset.IconUpgrade);
        Image iconUpgradeImg = new Image(iconUpgradeTex);
        iconUpgradeImg.setSize(iconUpgradeTex.getWidth() * sizeUtils.scale, iconUpgradeTex.getHeight() * sizeUtils.scale);
        // The upgrade icon sits just to the right of the expense icon.
        iconUpgradeImg.setPosition(imgIconAssetExpense.getX() + imgIconAssetExpense.getWidth() + sizeUtils.scaleX * 5, imgIconAssetExpense.getY());
        addActor(iconUpgradeImg);
    }

    private void initButton(){
        TextureRegion rgnBtnOK = assets.getImageFromPack(MainAssetName.BUTTON_OK);
        TextureRegion rgnBtnOKTouch = assets.getImageFromPack(MainAssetName.BUTTON_OK_TOUCH);

        TextureRegionDrawable trdBtnOK = new TextureRegionDrawable(rgnBtnOK);
        trdBtnOK.setMinWidth(rgnBtnOK.getRegionWidth() * Finance.sizeUtils.scale);
        trdBtnOK.setMinHeight(rgnBtnOK.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable trdBtnOKTouch = new TextureRegionDrawable(rgnBtnOKTouch);
        trdBtnOKTouch.setMinWidth(rgnBtnOKTouch.getRegionWidth() * Finance.sizeUtils.scale);
        trdBtnOKTouch.setMinHeight(rgnBtnOKTouch.getRegionHeight() * Finance.sizeUtils.scale);

        // The height of the strip between the outer panel's bottom and the content panel's bottom;
        // both buttons are vertically centered in it.
        float heightBg = imgBgHireManagerContentActor.getY() - imgBgHireManagerActor.getY();
        ImageButton btnOK = new ImageButton(trdBtnOK, trdBtnOKTouch);
        // The OK button's right edge is 20 scaled units left of the outer panel's center; Cancel
        // mirrors it on the right.
        btnOK.setPosition(imgBgHireManagerActor.getX() + imgBgHireManagerActor.getWidth() / 2 - btnOK.getWidth() - sizeUtils.scaleX * 20, imgBgHireManagerActor.getY() + heightBg / 2 - btnOK.getHeight() / 2);
        addActor(btnOK);
        btnOK.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // The status is written as 1 first, then the current user is charged the price
                    // and salary; both calls must return true before the dialog closes, otherwise
                    // it stays open and clickable.
                    boolean updateStatusManager = businessAssetServices.updateStatusManager(userAssetId, 1);
                    boolean updateUserMoney = businessAssetServices.updateUserAfterHireManager(MainScreen.baseUserModel.getId(), priceTag, salary);
                    if(updateStatusManager && updateUserMoney){
                        // Disabling stops a second click during the 0.5 second fade from running
                        // the updates again.
                        btnOK.setTouchable(Touchable.disabled);
                        addAction(Actions.sequence(
                                Actions.fadeOut(0.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The listener is notified only after the fade completes,
                                        // and the dialog then tears itself down.
                                        iClickActorListener.ConfirmActor();
                                        dispose();
                                    }
                                })
                        ));
                    }
                } catch (Exception e) {
                    // Any exception from the updates is printed and the dialog stays open.
                    System.out.println(e.getMessage());
                }
            }
        });

        TextureRegion rgnBtnCancel = assets.getImageFromPack(MainAssetName.BUTTON_CANCEL);
        TextureRegion rgnBtnCancelTouch = assets.getImageFromPack(MainAssetName.BUTTON_CANCEL_TOUCH);

        TextureRegionDrawable trdBtnCancel = new TextureRegionDrawable(rgnBtnCancel);
        trdBtnCancel.setMinWidth(rgnBtnCancel.getRegionWidth() * Finance.sizeUtils.scale);
        trdBtnCancel.setMinHeight(rgnBtnCancel.getRegionHeight() * Finance.sizeUtils.scale);

        TextureRegionDrawable trdBtnCancelTouch = new TextureRegionDrawable(rgnBtnCancelTouch);
        trdBtnCancelTouch.setMinWidth(rgnBtnCancelTouch.getRegionWidth() * Finance.sizeUtils.scale);
        trdBtnCancelTouch.setMinHeight(rgnBtnCancelTouch.getRegionHeight() * Finance.sizeUtils.scale);

        ImageButton btnCancel = new ImageButton(trdBtnCancel, trdBtnCancelTouch);
        btnCancel.setPosition(imgBgHireManagerActor.getX() + imgBgHireManagerActor.getWidth() / 2 + sizeUtils.scaleX * 20, btnOK.getY());
        btnCancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cancel makes no database calls; it only fades out, notifies the listener and
                // tears the dialog down.
                addAction(Actions.sequence(
                        Actions.fadeOut(0.5f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                iClickActorListener.CancelActor();
                                dispose();
                            }
                        })
                ));
            }
        });
        addActor(btnCancel);
    }

    /**
     * clear drops all children, actions and listeners from this group, and remove detaches it from
     * its parent, so a later Show must rebuild everything.
     */
    private void dispose(){
        clear();
        remove();
    }
}
