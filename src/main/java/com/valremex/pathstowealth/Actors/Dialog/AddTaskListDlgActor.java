/*
 * Builds a full-screen scene2d dialog that lists the user's assets that can still be levelled up,
 * read through the SQLite-backed TaskAssetServices, and lets the player open an allocation dialog
 * for one of them. The caller constructs it with the sizing values, sets the play actor and the
 * outer listener, then calls show(), which builds the backdrop, title and close button before the
 * scroll pane because the pane is placed from the title. initTaskList fetches rows, initListItems
 * filters them, and initCellItem with initCellItemDetail turns each kept row into a Group cell
 * that carries the row as its user object. A clicked cell is kept in selectedGroup and opens
 * AddAllocatedTaskDlg with this dialog as its listener, so CloseActor can rebuild the list and
 * ConfirmActor can pass the confirmation outward. Avatar textures loaded from files are kept in
 * arrAvatar and disposed when the list is rebuilt or the dialog closes.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.TaskAssetServices;
import com.valremex.pathstowealth.Models.ClassNotMapping.TaskAssetListModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.LoginAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.util.ArrayList;

public class AddTaskListDlgActor extends Group implements IClickActorListener {
    public Assets assets;
    /**
     * Copies of the SizeUtils values taken in the constructor; much of the cell layout reads the
     * static Finance.sizeUtils instead, so both sources are used side by side.
     */
    private float scale, scaleX, scaleY, cameraWidth, cameraHeight;
    private PlayActor playActor;
    private Label lblTitle;
    /**
     * The most recently built cell; each call of initCellItem overwrites it, and the click
     * listener takes its cell from the event rather than from this field.
     */
    private Group grpItem;
    /**
     * Cell whose click opened the allocation dialog; CloseActor reads its model to choose the
     * reload argument, then sets it back to null.
     */
    private Group selectedGroup;
    private VerticalGroup grpScroll;
    private ScrollPane scrollPane;
    /**
     * Rows from the last query; dispose clears the list and drops the reference.
     */
    private ArrayList<TaskAssetListModel> taskAssetListModelArrayList;
    private TaskAssetServices taskAssetServices;
    private AddAllocatedTaskDlg addAllocatedTaskDlg;
    private IClickActorListener iClickActorListener;
    /**
     * Created in show() and set to null by dispose(), so it only exists between those two calls.
     */
    private ArrayList<Texture> arrAvatar;

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    public void setPlayActor(PlayActor playActor) {
        this.playActor = playActor;
    }

    /**
     * Sizes the group to the whole camera area at the origin so the dialog covers the screen; no
     * children exist until show() is called.
     */
    public AddTaskListDlgActor(Assets assets, SizeUtils sizeUtils) {
        this.assets = assets;
        scale = sizeUtils.scale;
        scaleX = sizeUtils.scaleX;
        scaleY = sizeUtils.scaleY;
        cameraWidth = sizeUtils.cameraWidth;
        cameraHeight = sizeUtils.cameraHeight;
        setSize(cameraWidth, cameraHeight);
        setPosition(0, 0);
    }

    /**
     * Builds the content in a fixed order: initBg first because the scroll pane is placed relative
     * to lblTitle, and arrAvatar before initTaskList because building cells adds textures to it.
     */
    public void show() {
        taskAssetServices = new TaskAssetServices(Finance.iSqliteDatabase);
        initBg();
        arrAvatar = new ArrayList<>();
        grpScroll = new VerticalGroup();
        grpScroll.space(Finance.sizeUtils.scaleY * 8);
        scrollPane = new ScrollPane(grpScroll);
        // The pane is 890*scaleY tall and its bottom sits 915*scaleY below the title's bottom
        // edge, so its top ends 25*scaleY below the title; e.g. with scaleY 1 and the title at y
        // 1000 the pane spans y 85 to 975.
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, scaleY * 890);
        scrollPane.setPosition(0, lblTitle.getY() - scaleY * 915);
        // The identity lookup keeps the pane from being added to this group twice.
        if (scrollPane != null && getChildren().indexOf(scrollPane, true) < 0)
            addActor(scrollPane);
        // First load, so the query argument becomes 0.
        initTaskList(true, 0);

    }

    private void initBg() {
        // Full-screen translucent backdrop added first, so it draws under the panel and, being
        // touchable, takes touches that miss the panel instead of the actors behind the dialog.
        Texture textureBg = assets.getImages(LoginAsset.BGBlackTransparent);
        Image imageBg = new Image(textureBg);
        imageBg.setSize(cameraWidth, cameraHeight);
        imageBg.setPosition(0, 0);
        addActor(imageBg);

        Texture textureChild = assets.getImages(TaskAsset.BGAddTaskList);
        final Image imgTask = new Image(textureChild);
        imgTask.setSize(textureChild.getWidth() * scaleX, textureChild.getHeight() * scaleY);
        // Centres the panel on the camera area.
        imgTask.setPosition(cameraWidth / 2 - imgTask.getWidth() / 2, cameraHeight / 2 - imgTask.getHeight() / 2);
        addActor(imgTask);
        TextureRegion textureRegionCancel = assets.getImageFromPack(MainAssetName.ICON_CLOSE);
        final Image btnCancel = new Image(textureRegionCancel);
        btnCancel.setSize(textureRegionCancel.getRegionWidth() * scale, textureRegionCancel.getRegionHeight() * scale);
        // Puts the close icon on the panel's top-right corner, moved in by two thirds of its size
        // so one third overhangs the edge.
        btnCancel.setPosition(imgTask.getX() + imgTask.getWidth() - btnCancel.getWidth() / 1.5f, imgTask.getY() + imgTask.getHeight() - btnCancel.getHeight() / 1.5f);
        addActor(btnCancel);
        btnCancel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The first action starts a 0.5 s fade and returns true at once, so the sequence
                // moves straight to the 0.2 s delay and dispose() runs 0.2 s after the click,
                // while the fade is still under way.
                addAction(Actions.sequence(new Action() {
                    @Override
                    public boolean act(float delta) {
                        addAction(Actions.fadeOut(.5f));
                        return true;
                    }
                }, Actions.delay(.2f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        dispose();
                    }
                })));
            }
        });
        BitmapFont font42 = assets.getFonts(FontNames.KVBold42);
        Label.LabelStyle labelStyle42 = new Label.LabelStyle(font42, Color.BLACK);
        lblTitle = new Label("Assets", labelStyle42);
        // The label's size and centring below use the preferred size measured after the font scale
        // is applied.
        lblTitle.setScale(scale);
        lblTitle.setFontScale(scale);
        lblTitle.setSize(lblTitle.getPrefWidth(), lblTitle.getPrefHeight());
        // Centred horizontally in the panel, with its top 60*scaleY below the panel's top edge.
        lblTitle.setPosition(imgTask.getX() + imgTask.getWidth() / 2 - lblTitle.getPrefWidth() / 2, imgTask.getY() + imgTask.getHeight() - scaleY * 60 - lblTitle.getPrefHeight());
        addActor(lblTitle);
    }

    /**
     * Chooses the second argument for getLisAddTask: 0 on the first load, otherwise the user asset
     * id that CloseActor passes in; the returned rows are then filtered in initListItems.
     */
    private void initTaskList(boolean isStart, int iIdAsset) {
        int offsetItem = 0;
        if (!isStart)
            offsetItem = iIdAsset;
        // Queries by the current user's id, so MainScreen.baseUserModel must be set before show()
        // runs.
        taskAssetListModelArrayList = taskAssetServices.getLisAddTask((int) MainScreen.baseUserModel.getId(), offsetItem);
        initListItems(taskAssetListModelArrayList);
    }

    /**
     * Builds a cell only for rows whose level is below the asset's maximum level; e.g. max 5 with
     * level 3 is shown, level 5 is skipped. A null row gets 0 for both values and is skipped, so
     * initCellItem never receives null from this path.
     */
    private void initListItems(ArrayList<TaskAssetListModel> lstTask) {
        for (int i = 0; i < lstTask.size(); i++) {
            int maxlevel = lstTask.get(i) != null ? taskAssetServices.getMaxLevelAsset(lstTask.get(i).getAsset_id()) : 0;
            byte currentLevel = lstTask.get(i) != null ? lstTask.get(i).getLevel() : 0;
            if (maxlevel > currentLevel)
                initCellItem(lstTask.get(i));
        }
    }

    /**
     * Builds one list cell in local coordinates: background, avatar with a star level badge, a
     * progress bar of finished tasks, an optional manager icon, then the text column from
     * initCellItemDetail, and appends the cell to grpScroll.
     */
    public void initCellItem(TaskAssetListModel taskAssetListModel) {
        grpItem = new Group();
        final Texture textureCell = assets.getImages(TaskAsset.BGAssetCell);
        final Image imageBg = new Image(textureCell);
        imageBg.setSize(scaleX * 595, textureCell.getHeight() * Finance.sizeUtils.scaleY);
        imageBg.setPosition(Finance.sizeUtils.scaleX * 8, 0);
        grpItem.addActor(imageBg);

        Texture textureAvatar;
        if (taskAssetListModel != null) {
            // A non-empty avatar string is turned into a file handle by ConvertMoney and loaded
            // into a new texture; an empty string falls back to the shared default avatar.
            if (!taskAssetListModel.getAvatar().equals(""))
                textureAvatar = new Texture(ConvertMoney.getFileHandle(taskAssetListModel.getAvatar()));
            else
                textureAvatar = assets.getImages(TaskAsset.Avatar);
        } else {
            textureAvatar = assets.getImages(TaskAsset.Avatar);
        }
        // Avatars loaded from file are tracked so dispose() and CloseActor() can release them when
        // the list closes or is rebuilt; the shared default avatar is not.
        if (textureAvatar != assets.getImages(TaskAsset.Avatar))
            arrAvatar.add(textureAvatar);
        textureAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        final Image imgAvatar = new Image(textureAvatar);
        imgAvatar.setSize(178 * Finance.sizeUtils.scale, 178 * Finance.sizeUtils.scale);
        imgAvatar.setPosition(imageBg.getX() + 30 * Finance.sizeUtils.scale, imageBg.getY() + imageBg.getHeight() / 2 - imgAvatar.getHeight() / 2);
        grpItem.addActor(imgAvatar);

        Texture textureStar = assets.getImages(TaskAsset.IconStar);
        Image imageStar = new Image(textureStar);
        imageStar.setSize(textureStar.getWidth() * Finance.sizeUtils.scale, textureStar.getHeight() * Finance.sizeUtils.scale);
        // The star badge sits over the avatar's top-left corner, partly outside it, with the level
        // number centred on it.
        imageStar.setPosition(imgAvatar.getX() - imageStar.getWidth() * Finance.sizeUtils.scaleX / 2.5f, imgAvatar.getY() + imgAvatar.getHeight() - imageStar.getHeight() * Finance.sizeUtils.scaleY / 1.5f);
        grpItem.addActor(imageStar);

        BitmapFont font28 = assets.getFonts(FontNames.KVBold28);
        Label.LabelStyle labelStyle28 = new Label.LabelStyle(font28, Color.valueOf("#703300"));
        Label lblStarLevel = new Label(taskAssetListModel.getLevel() + "", labelStyle28);
        lblStarLevel.setFontScale(Finance.sizeUtils.scale);
        lblStarLevel.setScale(Finance.sizeUtils.scale);
        lblStarLevel.setSize(lblStarLevel.getPrefWidth(), lblStarLevel.getPrefHeight());
        lblStarLevel.setPosition(imageStar.getX() + imageStar.getWidth() / 2 - lblStarLevel.getPrefWidth() / 2, imageStar.getY() + imageStar.getHeight() / 2 - lblStarLevel.getPrefHeight() / 2);
        grpItem.addActor(lblStarLevel);
        lblStarLevel.setUserObject("starActor");
        TextureRegion progressBar = assets.getImageFromPack(MainAssetName.TIMELINE_UPGRADE);
        final Image imgBarPercent = new Image(progressBar);
        // Fits the bar track to the avatar's width while keeping its aspect ratio; e.g. a 200-wide
        // track under a 178-wide avatar gives realScale 0.89, and the height shrinks by the same
        // factor.
        float realScale = imgAvatar.getWidth() / imgBarPercent.getWidth();
        imgBarPercent.setSize(imgAvatar.getWidth(), imgBarPercent.getHeight() * realScale);
        // Centred on the avatar's bottom edge, half above and half below it.
        imgBarPercent.setPosition(imgAvatar.getX() + imgAvatar.getWidth() / 2 - imgBarPercent.getWidth() / 2, imgAvatar.getY() - imgBarPercent.getHeight() / 2);
        grpItem.addActor(imgBarPercent);

        float valuePercent = 0;
        // Fraction of tasks done, left at 0 when either count is 0 so there is no division by
        // zero; e.g. 3 finished of 4 gives 0.75.
        if (taskAssetListModel.getTasksFinish() > 0 && taskAssetListModel.getTotalTask() > 0)
            valuePercent = (float) taskAssetListModel.getTasksFinish() / taskAssetListModel.getTotalTask();
        TextureRegion progress = assets.getImageFromPack(MainAssetName.TIMELINE_UPGRADE_1);
        // The fill texture is split into a 10-pixel left cap and the remainder starting at x 11,
        // so the fill can grow from the left edge without stretching the cap.
        final TextureRegion left = new TextureRegion(progress, 0, 0, 10, progress.getRegionHeight());
        TextureRegion right = new TextureRegion(progress, 10 + 1, 0, progress.getRegionWidth() - 10, progress.getRegionHeight());

        final Image imageLeftProgress = new Image(left);
        // Both fill pieces start at zero width and grow through sizeTo actions.
        imageLeftProgress.setSize(0, left.getRegionHeight() * scale);
        imageLeftProgress.setPosition(imgBarPercent.getX(), imgBarPercent.getY() + imgBarPercent.getHeight() / 2 - imageLeftProgress.getHeight() / 2);

        final Image imageRightProgress = new Image(right);
        imageRightProgress.setSize(0, left.getRegionHeight() * scale);
        imageRightProgress.setPosition(imageLeftProgress.getX(), imgBarPercent.getY() + imgBarPercent.getHeight() / 2 - imageRightProgress.getHeight() / 2);

        grpItem.addActor(imageLeftProgress);
        grpItem.addActor(imageRightProgress);
        float endValue = imgBarPercent.getWidth() * valuePercent;
        // Short fills, up to the cap width, animate only the left cap to the target and keep the
        // right piece empty; longer fills show the full cap and animate the right piece to the
        // rest. E.g. a 178-wide bar at 0.75 gives endValue 133.5, and with scaleX 1 the cap is 10
        // wide and the right piece grows to 123.5 over 0.5 s.
        if (endValue <= 10 * scaleX) {
            imageLeftProgress.addAction(Actions.sizeTo(endValue, imageLeftProgress.getHeight(), .5f, Interpolation.linear));
            imageRightProgress.setWidth(0);
            // The cap's width is still 0 here because sizeTo only runs in later frames, so the
            // empty right piece sits at the cap's left edge.
            imageRightProgress.setPosition(imageLeftProgress.getX() + imageLeftProgress.getWidth(), imgBarPercent.getY() + imgBarPercent.getHeight() / 2 - imageRightProgress.getHeight() / 2);
        } else {
            imageLeftProgress.setWidth(left.getRegionWidth() * scaleX);
            imageRightProgress.setPosition(imageLeftProgress.getX() + imageLeftProgress.getWidth(), imgBarPercent.getY() + imgBarPercent.getHeight() / 2 - imageRightProgress.getHeight() / 2);
            imageRightProgress.addAction(Actions.sizeTo(endValue - imageLeftProgress.getWidth(), imageRightProgress.getHeight(), .5f, Interpolation.linear));
        }
        BitmapFont font28White = assets.getFonts(FontNames.KVBold28);
        Label.LabelStyle labelStyle28White = new Label.LabelStyle(font28White, Color.WHITE);
        // Shows the raw counts, e.g. "3/4", centred on the bar.
        Label lblPercent = new Label(taskAssetListModel.getTasksFinish() + "/" + taskAssetListModel.getTotalTask(), labelStyle28White);
        lblPercent.setFontScale(Finance.sizeUtils.scale);
        lblPercent.setScale(Finance.sizeUtils.scale);
        lblPercent.setSize(lblPercent.getPrefWidth(), lblPercent.getPrefHeight());
        lblPercent.setPosition(imgBarPercent.getX() + imgBarPercent.getWidth() / 2 - lblPercent.getPrefWidth() / 2, imgBarPercent.getY() + imgBarPercent.getHeight() / 2 - lblPercent.getPrefHeight() / 2);
        grpItem.addActor(lblPercent);

        TextureRegion textureRegionHiring = assets.getImageFromPack(MainAssetName.ICON_HIRE_MANAGER_ASSETS);
        Image imgHiring = new Image(textureRegionHiring);
        imgHiring.setSize(textureRegionHiring.getRegionWidth() * Finance.sizeUtils.scale, textureRegionHiring.getRegionHeight() * Finance.sizeUtils.scale);
        imgHiring.setPosition(imgAvatar.getX() + imgAvatar.getWidth() - imgHiring.getWidth() - Finance.sizeUtils.scaleX * 6, imgAvatar.getY() + imgAvatar.getHeight() - imgHiring.getHeight() - Finance.sizeUtils.scaleX * 6);
        // The manager icon is added only when the row has at least one manager.
        if (taskAssetListModel.getManager() > 0)
            grpItem.addActor(imgHiring);

        // The text column starts at the avatar's right edge.
        initCellItemDetail(taskAssetListModel, grpItem, imgAvatar.getX() + imgAvatar.getWidth(), imageBg);
        // VerticalGroup lays out plain Groups by their width and height, so this sets the cell's
        // slot: 10*scaleX wider than the background and a third of the star's height taller.
        grpItem.setSize(imageBg.getWidth() + Finance.sizeUtils.scaleX * 10, imageBg.getHeight() + imageStar.getHeight() / 3);
        grpItem.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    // the cell this listener belongs to
                    selectedGroup = (Group) event.getListenerActor();
                    // Each click builds a new allocation dialog for this cell's user asset id and
                    // adds it as a child of this dialog, so it draws above the list; any exception
                    // is only printed.
                    addAllocatedTaskDlg = new AddAllocatedTaskDlg(assets);
                    addAllocatedTaskDlg.setiClickActorListener(AddTaskListDlgActor.this);
                    addAllocatedTaskDlg.setUserAssetId(taskAssetListModel.getUser_Asset_Id());
                    addAllocatedTaskDlg.initAddAllocatedTask();
                    addAllocatedTaskDlg.setPlayActor(playActor);
                    addAllocatedTaskDlg.addAction(Actions.fadeIn(.5f));
                    addActor(addAllocatedTaskDlg);
                } catch (Exception exception) {
                    System.out.println(exception.getMessage());
                }

            }
        });
        // CloseActor reads this model back from selectedGroup to choose the reload argument.
        grpItem.setUserObject(taskAssetListModel);
        grpScroll.addActor(grpItem);
    }

    /**
     * Lays out the text column bottom-up from y 10*scaleY: debt, monthly expenses, monthly profit
     * with the upkeep percent beside it, price, and the name on top; each icon sits 7*scaleY above
     * the one before.
     */
    private void initCellItemDetail(TaskAssetListModel taskAssetListModel, Group grpParrent, float x, Image imgBg) {
        BitmapFont font25 = assets.getFonts(FontNames.KVNormal25);
        Label.LabelStyle labelStyle25 = new Label.LabelStyle(font25, Color.WHITE);

        //debt
        TextureRegion textureDebt = assets.getImageFromPack(MainAssetName.ICON_DEBT);
        Image imgDebt = new Image(textureDebt);
        imgDebt.setSize(textureDebt.getRegionWidth() * Finance.sizeUtils.scale, textureDebt.getRegionHeight() * Finance.sizeUtils.scale);
        imgDebt.setPosition(x + 15 * Finance.sizeUtils.scale, 10 * Finance.sizeUtils.scaleY);
        grpParrent.addActor(imgDebt);
        long debt = taskAssetListModel != null ? taskAssetListModel.getDebt() : 0;
        Label lblDebtValue = new Label(ConvertMoney.formatK(debt), labelStyle25);
        lblDebtValue.setFontScale(Finance.sizeUtils.scale);
        lblDebtValue.setScale(Finance.sizeUtils.scale);
        lblDebtValue.setSize(lblDebtValue.getPrefWidth(), lblDebtValue.getPrefHeight());
        lblDebtValue.setPosition(imgDebt.getX() + imgDebt.getWidth() + 5 * Finance.sizeUtils.scale, imgDebt.getY() + imgDebt.getHeight() / 2 - lblDebtValue.getPrefHeight() / 2);
        grpParrent.addActor(lblDebtValue);
        // String user objects tag the value labels so they can be told apart among the cell's
        // children.
        lblDebtValue.setUserObject("debt");

        //expenses
        TextureRegion textureExpenses = assets.getImageFromPack(MainAssetName.ICON_EXPENSES);
        Image imgExpenses = new Image(textureExpenses);
        imgExpenses.setSize(textureExpenses.getRegionWidth() * Finance.sizeUtils.scale, textureExpenses.getRegionHeight() * Finance.sizeUtils.scale);
        imgExpenses.setPosition(imgDebt.getX(), imgDebt.getY() + imgDebt.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpParrent.addActor(imgExpenses);
        // Monthly expenses are the base expenses plus 1% of the debt plus manager price times
        // manager count, truncated to a long; e.g. expenses 500, debt 20000 and two managers at
        // 100 give 500 + 200 + 200 = 900.
        long expenses = taskAssetListModel != null ? (long) (taskAssetListModel.getExpenses() + taskAssetListModel.getDebt() / 100.0f + taskAssetListModel.getManager_price() * taskAssetListModel.getManager()) : 0;
        Label lblExpensesValue = new Label(ConvertMoney.formatK(expenses) + "/month", labelStyle25);
        lblExpensesValue.setFontScale(Finance.sizeUtils.scale);
        lblExpensesValue.setScale(Finance.sizeUtils.scale);
        lblExpensesValue.setSize(lblExpensesValue.getPrefWidth(), lblExpensesValue.getPrefHeight());
        lblExpensesValue.setPosition(imgExpenses.getX() + imgExpenses.getWidth() + 5 * Finance.sizeUtils.scale, imgExpenses.getY() + imgExpenses.getHeight() / 2 - lblExpensesValue.getPrefHeight() / 2);
        grpParrent.addActor(lblExpensesValue);
        lblExpensesValue.setUserObject("expense");

        //profit
        TextureRegion textureProfit = assets.getImageFromPack(MainAssetName.ICON_PROFIT);
        Image imgProfit = new Image(textureProfit);
        imgProfit.setSize(textureProfit.getRegionWidth() * Finance.sizeUtils.scale, textureProfit.getRegionHeight() * Finance.sizeUtils.scale);
        imgProfit.setPosition(imgExpenses.getX(), imgExpenses.getY() + imgExpenses.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpParrent.addActor(imgProfit);
        long revenue = 0;
        if (taskAssetListModel != null) {
            // When effect data comes back, revenue is level revenue times the revenue percent
            // times the upkeep percent, raised by effectImpact[0]*effectImpact[1] percent; e.g.
            // 1000, 100%, upkeep 80 and effects 2 and 10 give 1000*1*0.8*1.2 = 960. Without effect
            // data the raise is left out, giving 800.
            long[] effectImpact = taskAssetServices.getEffectImpactAsset(taskAssetListModel.getAsset_id());
            if (effectImpact != null && effectImpact.length > 0)
                revenue = (long) (taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent() / 100.0f) * (taskAssetListModel.getUpkeep() / 100.0f) * (1 + (effectImpact[0] * effectImpact[1]) / 100.0f));
            else
                revenue = (long) (taskAssetListModel.getRevenue_level() * (taskAssetListModel.getUser_asset_revenue_percent() / 100.0f) * taskAssetListModel.getUpkeep() / 100.0f);
        }
        // Profit can be negative; with the examples above it is 960 - 900 = 60.
        long profit = taskAssetListModel != null ? revenue - expenses : 0;
        Label lblProfitValue = new Label(ConvertMoney.formatK(profit) + "/month", labelStyle25);
        lblProfitValue.setFontScale(Finance.sizeUtils.scale);
        lblProfitValue.setScale(Finance.sizeUtils.scale);
        lblProfitValue.setSize(lblProfitValue.getPrefWidth(), lblProfitValue.getPrefHeight());
        lblProfitValue.setPosition(imgProfit.getX() + imgProfit.getWidth() + 5 * Finance.sizeUtils.scale, imgProfit.getY() + imgProfit.getHeight() / 2 - lblProfitValue.getPrefHeight() / 2);
        grpParrent.addActor(lblProfitValue);
        lblProfitValue.setUserObject("profit");

        Label.LabelStyle labelStyle25Blue = new Label.LabelStyle(font25, Color.valueOf("#b8f600"));
        long upkeep = taskAssetListModel != null ? taskAssetListModel.getUpkeep() : 0;
        // Shows upkeep as a percent in brackets, e.g. "(80%)", just right of the profit label.
        Label lblUpkeep = new Label("(" + upkeep + "%)", labelStyle25Blue);
        lblUpkeep.setFontScale(Finance.sizeUtils.scale);
        lblUpkeep.setScale(Finance.sizeUtils.scale);
        lblUpkeep.setSize(lblUpkeep.getPrefWidth(), lblUpkeep.getPrefHeight());
        lblUpkeep.setPosition(lblProfitValue.getX() + lblProfitValue.getWidth() + 4 * Finance.sizeUtils.scale, lblProfitValue.getY() + lblProfitValue.getHeight() / 2 - lblUpkeep.getPrefHeight() / 2);
        grpParrent.addActor(lblUpkeep);
        lblUpkeep.setUserObject("profitpercent");
        //pricetag
        TextureRegion textureDollar = assets.getImageFromPack(MainAssetName.ICON_PRICE_TAGS);
        Image imgDollar = new Image(textureDollar);
        imgDollar.setSize(textureDollar.getRegionWidth() * Finance.sizeUtils.scale, textureDollar.getRegionHeight() * Finance.sizeUtils.scale);
        imgDollar.setPosition(imgProfit.getX(), imgProfit.getY() + imgProfit.getHeight() + 7 * Finance.sizeUtils.scaleY);
        grpParrent.addActor(imgDollar);
        long price = taskAssetListModel != null ? taskAssetListModel.getPrice() : 0;
        Label lblDollarValue = new Label(ConvertMoney.formatK(price), labelStyle25);
        lblDollarValue.setFontScale(Finance.sizeUtils.scale);
        lblDollarValue.setScale(Finance.sizeUtils.scale);
        lblDollarValue.setSize(lblDollarValue.getPrefWidth(), lblDollarValue.getPrefHeight());
        lblDollarValue.setPosition(imgDollar.getX() + imgDollar.getWidth() + 5 * Finance.sizeUtils.scale, imgDollar.getY() + imgDollar.getHeight() / 2 - lblDollarValue.getPrefHeight() / 2);
        grpParrent.addActor(lblDollarValue);
        lblDollarValue.setUserObject("pricetag");

        String name = "";
        if (taskAssetListModel != null) {
            name = taskAssetListModel.getName();
            // Names longer than 17 characters are cut to 17 characters plus "...", so a
            // 20-character name shows its first 17 characters and three dots.
            if (name.length() > 17)
                name = name.substring(0, 17) + "...";
        }
        BitmapFont font34 = assets.getFonts(FontNames.KVBold34);
        Label.LabelStyle labelStyle34 = new Label.LabelStyle(font34, Color.valueOf("#fbe029"));
        Label label = new Label(name, labelStyle34);
        label.setFontScale(Finance.sizeUtils.scale);
        label.setScale(Finance.sizeUtils.scale);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(imgDollar.getX(), imgDollar.getY() + imgDollar.getHeight() + 8 * Finance.sizeUtils.scaleY);
        grpParrent.addActor(label);
        // This is the same model that initCellItem then sets on the cell again.
        grpParrent.setUserObject(taskAssetListModel);
    }

    /**
     * Tears down the whole dialog: clears the cells, disposes the file-loaded avatars, drops the
     * row list, empties the scroll pane and this group, and detaches this group from its parent.
     * show() would have to run again to rebuild it.
     */
    private void dispose() {
        grpScroll.clearChildren();
        grpScroll.clear();
        if (arrAvatar != null) {
            for (Texture itemAvatar : arrAvatar)
                itemAvatar.dispose();
            arrAvatar.clear();
            arrAvatar = null;
        }
        if (taskAssetListModelArrayList != null) {
            taskAssetListModelArrayList.clear();
            taskAssetListModelArrayList = null;
        }
        this.scrollPane.removeActor(grpScroll);
        this.scrollPane.clearChildren();
        this.scrollPane.clear();
        this.removeActor(this.scrollPane);
        this.clearChildren();
        this.clear();
        this.remove();
    }

    /**
     * No-op: this dialog does not react to a show request through the listener interface.
     */
    @Override
    public void ShowDialogActor() {

    }

    /**
     * Listener callback used after a cell has opened the allocation dialog: it disposes the
     * file-loaded avatars, empties the list and reloads it with the selected row's user asset id
     * as the query argument. It does nothing when no cell has been selected.
     */
    @Override
    public void CloseActor() {
        try {
            if (selectedGroup != null) {
                TaskAssetListModel taskAssetListModel = (TaskAssetListModel) selectedGroup.getUserObject();
                for (Texture itemAvatar : arrAvatar)
                    itemAvatar.dispose();
                arrAvatar.clear();
                grpScroll.clearChildren();
                grpScroll.clear();
                if (taskAssetListModel != null)
                    initTaskList(false, taskAssetListModel.getUser_Asset_Id());
                selectedGroup = null;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void ConfirmActor() {
        try {
            // Passes the confirmation to the outer listener; if none was set, the exception is
            // caught and only its message printed.
            iClickActorListener.ConfirmActor();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * No-op: cancelling is not handled here.
     */
    @Override
    public void CancelActor() {

    }
}
