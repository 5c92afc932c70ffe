/*
 * Builds a libGDX screen where a new player picks a career before the game starts. At the top is a
 * horizontal scrolling row of careers loaded from SQLite. Below it is a vertical scroll pane with
 * the player's avatar and name and the chosen career's age, salary and expenses, and a footer
 * holds a Next button. show() builds the picker, the footer and then the info pane, because the
 * info pane sizes itself from named actors the first two create, and it seeds the user model from
 * the first career. Tapping a career rewrites the labels and the model's starting finances. Next
 * inserts the user and a goal into SQLite, fades to MainScreen and disposes this screen.
 */
package com.valremex.pathstowealth.Scences.profiles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BaseCareerModel;
import com.valremex.pathstowealth.Models.BaseUserModel;
import com.valremex.pathstowealth.Models.BizUserGoalModel;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Scences.BaseScreen;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class JobSetupScreen extends BaseScreen {
    /**
     * Textures fetched from assets in a fixed order by addTexture; the other methods read them by
     * index (0 to 9), so reordering the adds changes which image each method draws.
     */
    private ArrayList<Texture> lstTTR2;
    /**
     * Career avatar textures this screen creates itself with new Texture; removeAndDispose
     * disposes them, unlike the asset textures in lstTTR2.
     */
    private ArrayList<Texture> lstTTR;
    /**
     * Careers read from SQLite; the click handler treats position j as career_id j + 1 and expects
     * each career's id minus one to equal its position.
     */
    private ArrayList<BaseCareerModel> lstCareer;
    /**
     * Kept parallel with lstName: index j in both lists belongs to the j-th career cell built in
     * addJobSetup.
     */
    private ArrayList<Image> arrBorderCharacter;
    private ArrayList<Label> lstName;
    private BaseUserModel userInfoModel;
    private UserServices userServices;
    /**
     * gr_JobSetup holds the career picker, gr_FooterNext the Next footer, and gr_Information the
     * info scroll pane; gr_Profile is the group inside that pane, where the click handler finds
     * the value labels by name.
     */
    private Group gr_JobSetup, gr_Information, gr_FooterNext, gr_Profile;
    private TextureRegion ttrBtnNextDefault, ttrBtnNextSelect;
    private Assets assets;
    private SizeUtils sizeUtils;
    private Sound soundClick;
    private Preferences pref;
    /**
     * Read again from preferences on every Next tap, so a sound setting changed elsewhere takes
     * effect without rebuilding the screen.
     */
    private boolean isPlayMusic;
    /**
     * Set only after a successful user insert, so later Next taps return early instead of
     * inserting the same user twice; a failed insert leaves it false and allows a retry.
     */
    private boolean isUserSaved;

    public JobSetupScreen(Finance finance, BaseUserModel userInfoModel) {
        super(finance);
        this.assets = finance.assets;
        this.sizeUtils = Finance.sizeUtils;
        this.userInfoModel = userInfoModel;
        this.lstTTR = new ArrayList<>();
        // The career list must load before show() runs, because show(), addJobSetup and addInfor
        // all read lstCareer.
        getLstCareer();
        addTexture();
        this.pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        this.soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    private void getLstCareer() {
        this.userServices = new UserServices(Finance.iSqliteDatabase);
        this.lstCareer = this.userServices.getLstCareer();
    }

    /**
     * An avatar string containing "http" is fetched on a background thread and swapped in when it
     * arrives; any other value is looked up as a region name in the asset pack. The caller sizes
     * the image afterwards either way.
     */
    private void addAvatar(Image imgProfile) {
        if (this.userInfoModel.getAvatar().contains("http"))
            this.downImgApp(this.userInfoModel.getAvatar(), imgProfile);
        else {
            TextureRegion ttrAvatar = assets.getImageFromPack(userInfoModel.getAvatar());
            imgProfile.setDrawable(new TextureRegionDrawable(ttrAvatar));
        }
    }

    /**
     * Order matters: index 2 is the profile frame, 4 the info pane background, 5 the footer, 7 the
     * section banner, 8 the plain separator and 9 the highlight separator, as read by addInfor,
     * addBtnNext and addSeperator.
     */
    private void addTexture() {
        this.lstTTR2 = new ArrayList<>();
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/setupbg.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/jobbg.png"));
        this.lstTTR2.add(assets.getImages("CommonAsset/border-avatar.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/borderselectavatar.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/lstavatarbg.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/footerbg.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/btnnext.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/bgincome.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/seperator.png"));
        this.lstTTR2.add(assets.getImages("ProfileAsset/backgrounds/choosejob.png"));
        this.ttrBtnNextDefault = assets.getImageFromPack("button-next");
        this.ttrBtnNextSelect = assets.getImageFromPack("button-next-touch");
    }

    @Override
    public void show() {
        // The three groups are added to baseGroup before they are filled, and the fill order is
        // fixed: addInfor looks up imgJobName, imgSeperator and imgBgFooter, which only
        // addJobSetup and addBtnNext create.
        super.show();
        this.gr_JobSetup = new Group();
        this.gr_JobSetup.setTransform(true);

        this.gr_Information = new Group();
        this.gr_Information.setTransform(true);

        this.gr_FooterNext = new Group();
        this.gr_FooterNext.setTransform(true);

        baseGroup.addActor(gr_JobSetup);
        baseGroup.addActor(gr_Information);
        baseGroup.addActor(gr_FooterNext);

        this.addJobSetup();
        this.addBtnNext();
        this.addInfor();

        // Starts the model on the first career, which the picker also shows as selected. For
        // example, a salary of 3000 and a total expense of 1200 give money, total_profit and
        // cash_follow of 1800 each.
        if (this.lstCareer != null && this.lstCareer.size() > 0) {

            // The career_id is fixed at 1 here, matching the click handler's j + 1 for position 0.
            this.userInfoModel.setCareer_id(1);
            this.userInfoModel.setIsactived((byte) 1);
            this.userInfoModel.setMoney(this.lstCareer.get(0).getSalary() - this.lstCareer.get(0).getTotal_expense());
            this.userInfoModel.setTotal_profit(this.lstCareer.get(0).getSalary() - this.lstCareer.get(0).getTotal_expense());
            this.userInfoModel.setWork_days(10);
            this.userInfoModel.setMotivation(100);
            this.userInfoModel.setEnergy(100);
            this.userInfoModel.setCurrent_month(1);
            this.userInfoModel.setTotal_expense(this.lstCareer.get(0).getTotal_expense());
            this.userInfoModel.setTotal_passive_income(0L);
            this.userInfoModel.setCash_follow(this.lstCareer.get(0).getSalary() - this.lstCareer.get(0).getTotal_expense());
            this.userInfoModel.setCountry("");
            this.userInfoModel.setPhone("");
            this.userInfoModel.setSalary(this.lstCareer.get(0).getSalary());
        }
    }

    /**
     * Places the plain separator and the highlight separator at the same Y, directly under the job
     * background image. Both go on baseGroup by name so that addJobSetup, moveSelectSeperator and
     * addInfor can find them. The highlight's X is set later by addJobSetup and changed by
     * moveSelectSeperator.
     */
    private void addSeperator(Image imgJobName) {
        Texture ttrSeperator = lstTTR2.get(8);
        Texture ttrSelectSeperator = lstTTR2.get(9);
        final Image _imgSeperator = new Image(ttrSeperator);
        _imgSeperator.setName("imgSeperator");
        _imgSeperator.setSize(ttrSeperator.getWidth() * sizeUtils.scaleX, ttrSeperator.getHeight() * sizeUtils.scaleY);
        _imgSeperator.setPosition(0, imgJobName.getY() - _imgSeperator.getHeight());

        final Image _imgSelectSeperator = new Image(ttrSelectSeperator);
        _imgSelectSeperator.setName("imgSelectSeperator");
        _imgSelectSeperator.setSize(ttrSelectSeperator.getWidth() * sizeUtils.scaleX, ttrSelectSeperator.getHeight() * sizeUtils.scaleY);
        // Only Y is copied here; the highlight's horizontal position is left to the first career
        // cell in addJobSetup.
        _imgSelectSeperator.setY(_imgSeperator.getY());

        baseGroup.addActor(_imgSeperator);
        baseGroup.addActor(_imgSelectSeperator);
    }

    /**
     * Slides the highlight bar to _x over 0.5 seconds, keeping it on the plain separator's Y so it
     * never drifts vertically.
     */
    private void moveSelectSeperator(float _x) {
        final Image _imgSeperator = (Image) baseGroup.findActor("imgSeperator");
        final Image _imgSelectSeperator = (Image) baseGroup.findActor("imgSelectSeperator");

        _imgSelectSeperator.addAction(Actions.moveTo(_x, _imgSeperator.getY(), 0.5f));
    }

    /**
     * Lays out the profile and finance panel inside a vertical scroll pane that fills the space
     * between the header area and the footer. Every label and image is placed by absolute
     * coordinates inside gr_Profile, each one measured from the actor above it, so moving one
     * shifts the ones below it.
     */
    private void addInfor() {
        /*
         * Infor background
         * */
        Texture ttrInforBg = lstTTR2.get(2);
        Texture ttrSeperator = lstTTR2.get(7);
        Texture ttrBgLst = lstTTR2.get(4);

        // These three lookups need addJobSetup, addSeperator and addBtnNext to have run already;
        // otherwise findActor returns null and the size calculation below fails.
        final Image _imgJobName = (Image) gr_JobSetup.findActor("imgJobName");
        final Image _imgSeperator = (Image) baseGroup.findActor("imgSeperator");
        final Image _imgJobFooterBg = (Image) gr_FooterNext.findActor("imgBgFooter");

        /*
         * Scroll pane setup
         * */

        ScrollPane sc_pane = new ScrollPane(null);
        // The height is the camera height minus the job image, the separator and the footer, and
        // the pane starts at the footer's top. For example, with a camera height of 1280, a 360
        // job image, a 10 separator and a 133 footer, the pane is 777 tall and starts at y = 133.
        sc_pane.setSize(sizeUtils.cameraWidth * sizeUtils.scaleX,
                sizeUtils.cameraHeight - _imgJobName.getHeight() - _imgSeperator.getHeight() - _imgJobFooterBg.getHeight());
        sc_pane.setY(_imgJobFooterBg.getHeight());
        Table tableUI = new Table();
        tableUI.top();
        tableUI.setTransform(true);

        /*
         * Profile setup
         * */
        Image imgProfileBg = new Image(ttrInforBg);
        // The frame texture is scaled uniformly, and the origin is its centre; the avatar below is
        // centred on this frame.
        imgProfileBg.setSize(ttrInforBg.getWidth() * sizeUtils.scale, ttrInforBg.getHeight() * sizeUtils.scale);
        imgProfileBg.setOrigin(imgProfileBg.getWidth() / 2, imgProfileBg.getHeight() / 2);
        imgProfileBg.setPosition(50.0f * sizeUtils.scaleX, sc_pane.getHeight() - imgProfileBg.getHeight() - 25.0f * sizeUtils.scaleY);

        Image imgProfile = new Image();
        imgProfile.setName("imgProfile");
        this.addAvatar(imgProfile);
        // The avatar is 16 scaled units smaller than the frame on each axis, so 8 units of frame
        // show on every side once it is centred.
        imgProfile.setSize(imgProfileBg.getWidth() - 16 * sizeUtils.scale, imgProfileBg.getHeight() - 16 * sizeUtils.scale);
        imgProfile.setOrigin(imgProfile.getWidth() / 2, imgProfile.getHeight() / 2);
        imgProfile.setPosition(imgProfileBg.getX() + imgProfileBg.getWidth() / 2 - imgProfile.getWidth() / 2,
                imgProfileBg.getY() + imgProfileBg.getHeight() / 2 - imgProfile.getHeight() / 2);

        Label lblTitleName = new Label("Name", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne36), Color.BLACK));
        // Falls back to the literal "Name" only when the model has no name, or the name is only
        // whitespace.
        if (this.userInfoModel != null && this.userInfoModel.getName() != null && this.userInfoModel.getName().trim().length() > 0)
            lblTitleName.setText(this.userInfoModel.getName());
        lblTitleName.setWrap(true);
        lblTitleName.setFontScale(sizeUtils.scale);
        lblTitleName.setWidth(465.0f * sizeUtils.scaleX);
        // The text column starts 80 scaled units past the frame's width. The frame's own X is not
        // added, so this offset assumes the frame sits near the left edge.
        lblTitleName.setX(imgProfileBg.getWidth() + 80.0f * sizeUtils.scaleX);
        lblTitleName.setY(imgProfileBg.getY() + imgProfileBg.getHeight() - lblTitleName.getHeight());
        lblTitleName.setAlignment(Align.left);

        Label lblAge = new Label("Starting Age: ", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne24), Color.valueOf("#c28800")));
        lblAge.setFontScale(sizeUtils.scale);
        lblAge.setWidth(lblAge.getWidth() * sizeUtils.scale);
        lblAge.setX(imgProfileBg.getWidth() + 80.0f * sizeUtils.scaleX);
        lblAge.setY(lblTitleName.getY() - lblAge.getHeight());
        lblAge.setAlignment(Align.left);

        // The value "22" stays only when element 0 of lstCareer is null; otherwise the first
        // career's age is shown, matching the career selected at start.
        String age = "22";
        if (this.lstCareer.get(0) != null)
            age = String.valueOf(this.lstCareer.get(0).getAge());
        Label lblValueAge = new Label(age, new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne24), Color.valueOf("#622b00")));
        // The name "lblAge" belongs to the value label, not the caption; the click handler finds
        // it by this name and rewrites its text.
        lblValueAge.setName("lblAge");
        lblValueAge.setFontScale(sizeUtils.scale);
        lblValueAge.setWidth(lblValueAge.getWidth() * sizeUtils.scale + 20.0f * sizeUtils.scale);
        // Each value label starts where its caption ends, so a longer caption pushes the value to
        // the right.
        lblValueAge.setX(lblAge.getX() + lblAge.getWidth());
        lblValueAge.setY(lblTitleName.getY() - lblValueAge.getHeight());
        lblValueAge.setAlignment(Align.left);

        Label lblJob = new Label("Career: ", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne24), Color.valueOf("#c28800")));
        lblJob.setWidth(lblJob.getWidth() * sizeUtils.scale);
        lblJob.setFontScale(sizeUtils.scale);
        lblJob.setX(imgProfileBg.getWidth() + 80.0f * sizeUtils.scaleX);
        lblJob.setY(lblValueAge.getY() - lblJob.getHeight());
        lblJob.setAlignment(Align.topLeft);

        // Same rule as age: "Teacher" is shown only when the first career entry is null.
        String job = "Teacher";
        if (this.lstCareer.get(0) != null)
            job = String.valueOf(this.lstCareer.get(0).getName());
        Label lblValueJob = new Label(job, new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne24), Color.valueOf("#622b00")));
        lblValueJob.setName("lblJob");
        lblValueJob.setFontScale(sizeUtils.scale);
        lblValueJob.setWidth(lblValueJob.getWidth() * sizeUtils.scale + 20.0f * sizeUtils.scale);
        lblValueJob.setX(lblJob.getX() + lblJob.getWidth());
        lblValueJob.setY(lblValueAge.getY() - lblValueJob.getHeight());
        lblValueJob.setAlignment(Align.topLeft);

        Image imgSeperator2 = new Image(ttrSeperator);
        imgSeperator2.setSize(ttrSeperator.getWidth() * sizeUtils.scaleX, ttrSeperator.getHeight() * sizeUtils.scaleY);
        // The separator sits 43 scaled units below the profile frame and serves as the banner
        // behind the "Income Earn" heading.
        imgSeperator2.setY(imgProfileBg.getY() - imgSeperator2.getHeight() - 43.0f * sizeUtils.scaleY);

        /*
         * Income profile
         * */

        Label lblIncome = new Label("Income Earn", new Label.LabelStyle(assets.getFonts(FontNames.KVBold36), Color.valueOf("#622b00")));
        lblIncome.setWrap(true);
        lblIncome.setFontScale(sizeUtils.scale);
        lblIncome.setWidth(465.0f * sizeUtils.scaleX);
        lblIncome.setX(32.0f * sizeUtils.scaleX);
        // The heading is centred vertically on the banner: banner Y plus half the banner height,
        // minus half the label height.
        lblIncome.setY(imgSeperator2.getY() + imgSeperator2.getHeight() / 2 - lblIncome.getHeight() / 2);

        // The caption text here must match what setSalary produces, because a click replaces this
        // text with setSalary's output.
        String salary = "Salary: " + ConvertMoney.formatK(this.lstCareer.get(0).getSalary()) + "/month";
        Label lblSalary = new Label(salary, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.BLACK));
        lblSalary.setName("lblSalary");
        lblSalary.setWrap(true);
        lblSalary.setFontScale(sizeUtils.scale);
        lblSalary.setWidth(668.0f * sizeUtils.scaleX);
        lblSalary.setX(32.0f * sizeUtils.scaleX);
        lblSalary.setY(imgSeperator2.getY() - lblSalary.getHeight() - 20.0f * sizeUtils.scaleY);
        lblSalary.setAlignment(Align.left);

        Image imgSeperator3 = new Image(ttrSeperator);
        // The height comes from the image's preferred height, which is the texture height, so this
        // sizes the image the same way as imgSeperator2.
        imgSeperator3.setSize(ttrSeperator.getWidth() * sizeUtils.scaleX, imgSeperator3.getHeight() * sizeUtils.scaleY);
        imgSeperator3.setY(lblSalary.getY() - imgSeperator3.getHeight() - 44.0f * sizeUtils.scaleY);

        /*
         * Expense profile
         * */

        Label lblExpense = new Label("Expenses", new Label.LabelStyle(assets.getFonts(FontNames.KVBold36), Color.valueOf("#622b00")));
        lblExpense.setWrap(true);
        lblExpense.setFontScale(sizeUtils.scale);
        lblExpense.setWidth(465.0f * sizeUtils.scaleX);
        lblExpense.setX(32.0f * sizeUtils.scaleX);
        lblExpense.setY(imgSeperator3.getY() + imgSeperator3.getHeight() / 2 - lblExpense.getHeight() / 2);

        // The text is named "pending", but the label shows the mortgage; the click handler finds
        // it as "lblPending" and fills it with setMortgage.
        String pending = "Mortgage: " + ConvertMoney.formatK(this.lstCareer.get(0).getMortgage()) + "/month";
        Label lblPending = new Label(pending, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.BLACK));
        lblPending.setName("lblPending");
        lblPending.setWrap(true);
        lblPending.setFontScale(sizeUtils.scale);
        lblPending.setWidth(688.0f * sizeUtils.scaleX);
        lblPending.setX(32.0f * sizeUtils.scaleX);
        lblPending.setY(imgSeperator3.getY() - lblPending.getHeight() - 20.0f * sizeUtils.scaleY);
        lblPending.setAlignment(Align.left);

        String transport = "Transportation: " + ConvertMoney.formatK(this.lstCareer.get(0).getTransport_expense()) + "/month";
        Label lblTransport = new Label(transport, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.BLACK));
        lblTransport.setName("lblTransport");
        lblTransport.setWrap(true);
        lblTransport.setFontScale(sizeUtils.scale);
        lblTransport.setWidth(688.0f * sizeUtils.scaleX);
        lblTransport.setX(32.0f * sizeUtils.scaleX);
        lblTransport.setY(lblPending.getY() - lblTransport.getHeight() - 15.0f * sizeUtils.scaleY);
        lblTransport.setAlignment(Align.left);

        String insurance = "Insurance: " + ConvertMoney.formatK(this.lstCareer.get(0).getInsurance()) + "/month";
        Label lblInsurance = new Label(insurance, new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.BLACK));
        lblInsurance.setName("lblInsurance");
        lblInsurance.setWrap(true);
        lblInsurance.setFontScale(sizeUtils.scale);
        lblInsurance.setWidth(688.0f * sizeUtils.scaleX);
        lblInsurance.setX(32.0f * sizeUtils.scaleX);
        lblInsurance.setY(lblTransport.getY() - lblInsurance.getHeight() - 15.0f * sizeUtils.scaleY);
        lblInsurance.setAlignment(Align.left);

        gr_Profile = new Group();
        // The width is an unscaled 720, while the children use scaled coordinates; the height
        // equals the pane height, so the content fills the first screen before any scrolling.
        gr_Profile.setSize(720.0f, sc_pane.getHeight());
        gr_Profile.setTransform(true);
        gr_Profile.addActor(imgProfile);

        // The row and expand calls only add empty rows to the table; the visible layout comes from
        // gr_Profile, which is the one cell added below with 110 of bottom padding.
        tableUI.row().expand();
        gr_Profile.addActor(imgProfileBg);
        tableUI.row().expand();
        gr_Profile.addActor(lblTitleName);

        tableUI.row().expand();
        gr_Profile.addActor(lblAge);
        gr_Profile.addActor(lblValueAge);

        tableUI.row().expand();
        gr_Profile.addActor(lblJob);
        gr_Profile.addActor(lblValueJob);

        tableUI.row().expand();
        gr_Profile.addActor(imgSeperator2);

        tableUI.row().expand();
        gr_Profile.addActor(lblIncome);
        tableUI.row().expand();
        gr_Profile.addActor(lblSalary);
        gr_Profile.addActor(imgSeperator3);

        tableUI.row().expand();
        gr_Profile.addActor(lblExpense);
        tableUI.row().expand();
        gr_Profile.addActor(lblPending);
        tableUI.row().expand();
        gr_Profile.addActor(lblTransport);
        tableUI.row().expand();
        gr_Profile.addActor(lblInsurance);

        tableUI.row().expand().padBottom(110);
        tableUI.add(gr_Profile);

        // A new style is built so the pane's background is the list background texture (index 4)
        // stretched behind the table.
        ScrollPane.ScrollPaneStyle stlPane = new ScrollPane.ScrollPaneStyle();
        Drawable draDrawable = new TextureRegionDrawable(new TextureRegion(ttrBgLst));
        stlPane.background = draDrawable;
        sc_pane.setActor(tableUI);
        sc_pane.setStyle(stlPane);

        /*
         * Add to screen
         * */
        sc_pane.setTransform(true);
        // Scrolling is disabled on X and enabled on Y, so the panel only scrolls vertically.
        sc_pane.setScrollingDisabled(true, false);

        gr_Information.addActor(sc_pane);
    }

    /**
     * Builds the footer, a 720 by 133 region cut from x = 13 of the footer texture, with the Next
     * button centred on it. The footer is named "imgBgFooter" so addInfor can size the scroll pane
     * above it.
     */
    private void addBtnNext() {
        Texture ttrBgBtnNext = lstTTR2.get(5);

        TextureRegion ttrRegionBtn = new TextureRegion(ttrBgBtnNext, 13, 0, 720, 133);
        Image imgJobFooterBg = new Image(ttrRegionBtn);
        imgJobFooterBg.setName("imgBgFooter");
        imgJobFooterBg.setSize(ttrRegionBtn.getRegionWidth() * sizeUtils.scaleX, 133.0f * sizeUtils.scaleY);
        // The origin X uses the unscaled region width, while origin Y uses the scaled height. The
        // button's Y below reads origin Y, so it is centred on the footer's scaled height.
        imgJobFooterBg.setOrigin(ttrRegionBtn.getRegionWidth() / 2, imgJobFooterBg.getHeight() / 2);

        // Resize button next
        TextureRegionDrawable trBtnUPDefault = new TextureRegionDrawable(ttrBtnNextDefault);
        // The minimum sizes on the drawables make the ImageButton take the scaled size of the
        // region; without them it would use the raw region size.
        trBtnUPDefault.setMinWidth(ttrBtnNextDefault.getRegionWidth() * sizeUtils.scale);
        trBtnUPDefault.setMinHeight(ttrBtnNextDefault.getRegionHeight() * sizeUtils.scale);
        TextureRegionDrawable trBtnUpSelect = new TextureRegionDrawable(ttrBtnNextSelect);
        trBtnUpSelect.setMinWidth(ttrBtnNextSelect.getRegionWidth() * sizeUtils.scale);
        trBtnUpSelect.setMinHeight(ttrBtnNextSelect.getRegionHeight() * sizeUtils.scale);
        final ImageButton imgBtnNext = new ImageButton(trBtnUPDefault, trBtnUpSelect);
        // Centres the button on x = 360 × scaleX, half of the 720 design width.
        imgBtnNext.setX(360.0f * sizeUtils.scaleX - imgBtnNext.getWidth() / 2);
        imgBtnNext.setY(imgJobFooterBg.getOriginY() - imgBtnNext.getHeight() / 2);

        imgBtnNext.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // x and y are local to the button; the action runs only when the release point
                // lies strictly inside its bounds.
                if (x > 0 && x < imgBtnNext.getWidth() && y > 0 && y < imgBtnNext.getHeight()) {
                    // Fetches the preferences again if they are null, so the sound check that
                    // follows can always read them.
                    if (pref == null)
                        pref = Gdx.app.getPreferences("My Preferences");

                    isPlayMusic = pref.getBoolean("isPlayMusic", true);
                    if (isPlayMusic)
                        soundClick.play();
                    // Saving is also what triggers the screen change, so the click sound plays
                    // before the transition starts.
                    saveUserInfoSqlite();
                }
            }
        });

        gr_FooterNext.addActor(imgJobFooterBg);
        gr_FooterNext.addActor(imgBtnNext);
    }

    /**
     * Inserts the user, then reloads it from SQLite so the model carries the id the database
     * assigned. That id is needed for the goal row. Only when the goal is saved too does the fade
     * to MainScreen start. If the goal insert fails, isUserSaved is already true, so later taps
     * return early.
     */
    private void saveUserInfoSqlite() {
        if (isUserSaved)
            return;
        this.userServices = new UserServices(Finance.iSqliteDatabase);
        boolean isSave = this.userServices.insertUserInfo(this.userInfoModel);
        if (isSave) {
            isUserSaved = true;
            this.userInfoModel = this.userServices.getUserInfo();

            /*
             * Save goal if start game success
             * */
            boolean isSaveGoal = this.userServices.addUserGoal(new BizUserGoalModel(this.userInfoModel.getId(), (byte) 1, 1000000L, (byte) 0));
            if (isSaveGoal) {
                // Runs in sequence: a 0.5 second fade, then an Action whose act returns true,
                // which switches screens and ends that step at once, and finally disposal of this
                // screen's resources.
                baseGroup.addAction(Actions.sequence(Actions.fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {
                        finance.setScreen(new MainScreen(finance, userInfoModel));
                        return true;
                    }
                }, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        removeAndDispose();
                    }
                })));
            }
        } else {
            System.out.println("Save data to sqlite fail!");
        }
    }

    /**
     * Builds the top header with the title, the job background image, and a horizontal scroll pane
     * with one cell per career. Each cell has a frame, an avatar and a name. Each frame's listener
     * selects its career, updates the info labels and rewrites the user model.
     */
    private void addJobSetup() {
        Texture ttrBgJobSetup = lstTTR2.get(0);
        Texture ttrBgJobName = lstTTR2.get(1);

        TextureRegion ttrRegion = new TextureRegion(ttrBgJobSetup, 24, 415, 720, 109);
        Image imgBgJobSetup = new Image(ttrRegion);
        imgBgJobSetup.setOrigin(imgBgJobSetup.getWidth() / 2, imgBgJobSetup.getHeight() / 2);
        imgBgJobSetup.setSize(ttrRegion.getRegionWidth() * sizeUtils.scaleX, ttrRegion.getRegionHeight() * sizeUtils.scaleY);
        // The 720 by 109 header region, cut at (24, 415), is anchored to the top of the camera.
        imgBgJobSetup.setPosition(0.0f, sizeUtils.cameraHeight - ttrRegion.getRegionHeight() * sizeUtils.scaleY);

        Label lblJobBgTitle = new Label("Select a Career", new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne45), Color.WHITE));
        lblJobBgTitle.setWrap(true);
        lblJobBgTitle.setFontScale(sizeUtils.scale);
        lblJobBgTitle.setWidth(640.0f * sizeUtils.scaleX);
        lblJobBgTitle.setX(40.0f * sizeUtils.scaleX);
        // 54.5 is half of the 109-unit header height, so the title is vertically centred on the
        // header.
        lblJobBgTitle.setY(imgBgJobSetup.getY() - lblJobBgTitle.getHeight() / 2 + 54.5f * sizeUtils.scaleY);
        lblJobBgTitle.setAlignment(Align.center);
        /*
         * Select a Job Choose
         * */
        TextureRegion ttrJobBg = new TextureRegion(ttrBgJobName, 9, 0, 720, 360);
        final Image imgJobName = new Image(ttrJobBg);
        imgJobName.setName("imgJobName");
        imgJobName.setOrigin(imgJobName.getWidth() / 2, (imgJobName.getHeight() / 2) * sizeUtils.scaleY);
        imgJobName.setSize(ttrJobBg.getRegionWidth() * sizeUtils.scaleX, ttrJobBg.getRegionHeight() * sizeUtils.scaleY);
        // The job background is also anchored to the top. It is taller than the header, so the
        // career list and the separators sit over its lower part.
        imgJobName.setPosition(0.0f, sizeUtils.cameraHeight - ttrJobBg.getRegionHeight() * sizeUtils.scaleY);

        Table tableUI = new Table();
        tableUI.row().expand();
        tableUI.top();
        tableUI.setTransform(true);
        /*
         * Add character to screen
         * */
        arrBorderCharacter = new ArrayList<Image>();
        lstName = new ArrayList<Label>();

        final ScrollPane sc_pane = new ScrollPane(tableUI);
        sc_pane.setName("scrollLstCharacter");
        sc_pane.setTransform(true);
        sc_pane.setScrollingDisabled(false, true);
        // The width is an unscaled 720 and the height is 265 scaled units. The Y puts the list's
        // top edge right under the header.
        sc_pane.setSize(720, 265.0f * sizeUtils.scaleY);
        sc_pane.setY(sizeUtils.cameraHeight - sc_pane.getHeight() - imgBgJobSetup.getHeight());

        // Must run before the loop, which looks up imgSelectSeperator and sets its X from the
        // first cell.
        this.addSeperator(imgJobName);

        for (int i = 0; i < this.lstCareer.size(); i++) {
            final Image _imgSelectSeperator = (Image) baseGroup.findActor("imgSelectSeperator");
            /*
             * Lst border character
             * */
            final TextureRegion ttrBorderAvatar = assets.getImageFromPack("avatar");
            final TextureRegion ttrBgBorderAvatarSelect = assets.getImageFromPack("avatar-active");

            Group gr_lstCharacter = new Group();
            // Each cell is the frame region's width plus 50, scaled; with the frame at x = 25 that
            // leaves 25 scaled units on each side.
            gr_lstCharacter.setSize((ttrBorderAvatar.getRegionWidth() + 50) * sizeUtils.scale, 265.0f * sizeUtils.scaleY);
            gr_lstCharacter.setTransform(true);

            final Image imgBorderCharacter = new Image(ttrBorderAvatar);
            imgBorderCharacter.setSize(imgBorderCharacter.getWidth() * sizeUtils.scale, imgBorderCharacter.getHeight() * sizeUtils.scale);
            imgBorderCharacter.setOrigin(imgBorderCharacter.getWidth() / 2, imgBorderCharacter.getHeight() / 2);
            imgBorderCharacter.setPosition(25.0f * sizeUtils.scale, gr_lstCharacter.getHeight() - imgBorderCharacter.getHeight() - 20.0f * sizeUtils.scaleY);
            // Position 0 starts with the active frame and the highlight under it, matching the
            // first career that show() writes into the model.
            if (i == 0) {
                imgBorderCharacter.setDrawable(new TextureRegionDrawable(ttrBgBorderAvatarSelect));
                _imgSelectSeperator.setX(imgBorderCharacter.getX());
            }
            // The tag is the career id minus one, as a string; the listener compares tags to find
            // the tapped frame, then compares the tag to j before updating the labels. For
            // example, ids 1, 2 and 3 give "0", "1" and "2".
            imgBorderCharacter.setUserObject(String.valueOf(this.lstCareer.get(i).getId() - 1));

            /*
             * Add image to user interface
             * */
            Texture ttrAvatar = new Texture(ConvertMoney.getFileHandle(this.lstCareer.get(i).getAvatar()));
            // Created here rather than taken from assets, so it is added to lstTTR for
            // removeAndDispose to free.
            ttrAvatar.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            this.lstTTR.add(ttrAvatar);

            Image imgAvatar = new Image(ttrAvatar);
            imgAvatar.setSize(141.0f * sizeUtils.scale, 141.0f * sizeUtils.scale);
            imgAvatar.setOrigin(imgAvatar.getWidth() / 2, imgAvatar.getHeight() / 2);
            // Centres the avatar horizontally on its frame and raises it 13 scaled units. It
            // ignores touches, so taps fall through to the frame that carries the listener.
            imgAvatar.setX(imgBorderCharacter.getX() + imgBorderCharacter.getOriginX() - imgAvatar.getOriginX());
            imgAvatar.setY(imgBorderCharacter.getY() + 13.0f * sizeUtils.scale);
            imgAvatar.setTouchable(Touchable.disabled);

            final Label lblAvatar = new Label(this.lstCareer.get(i).getName(), new Label.LabelStyle(
                    assets.getFonts(FontNames.RammettoOne26), i == 0 ? Color.valueOf("#4f8600") : Color.valueOf("#622b00")));
            lblAvatar.setFontScale(sizeUtils.scale);
            lblAvatar.setWrap(true);
            lblAvatar.setWidth(gr_lstCharacter.getWidth());
            lblAvatar.setX(gr_lstCharacter.getX());
            lblAvatar.setY(imgBorderCharacter.getY() - lblAvatar.getHeight());
            lblAvatar.setAlignment(Align.center);

            // Captured while the listeners are being built, so for every cell this is the X set at
            // position 0: the first frame's X.
            final float xOriginal = _imgSelectSeperator.getX();
            imgBorderCharacter.addListener(
                    new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Walks every cell. The cell whose tag matches the tapped frame gets
                            // the active frame, the green name and the model update; all other
                            // cells go back to the plain frame and the brown name.
                            for (int j = 0; j < arrBorderCharacter.size(); j++) {
                                String userObject = (String) imgBorderCharacter.getUserObject();
                                if (arrBorderCharacter.get(j).getUserObject().equals(userObject)) {
                                    arrBorderCharacter.get(j).setDrawable(new TextureRegionDrawable(new TextureRegion(ttrBgBorderAvatarSelect)));
                                    lstName.get(j).setStyle(new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne26), Color.valueOf("#4f8600")));
                                    // Only positions 0, 1 and 2 move the highlight, to the first
                                    // frame's X, to centred at 360 × scaleX, or to centred at 600
                                    // × scaleX. A tap on a later career leaves the bar where it
                                    // is.
                                    if (j == 0) {
                                        moveSelectSeperator(xOriginal);
                                    } else if (j == 1) {
                                        moveSelectSeperator(360.0f * sizeUtils.scaleX - _imgSelectSeperator.getWidth() / 2);
                                    } else if (j == 2) {
                                        moveSelectSeperator(600.0f * sizeUtils.scaleX - _imgSelectSeperator.getWidth() / 2);
                                    }
                                    // The labels are rewritten only when the tag, id minus one,
                                    // equals the list position j; the lookups use the names given
                                    // in addInfor.
                                    if (arrBorderCharacter.get(j).getUserObject().equals(String.valueOf(j))) {
                                        Label lblAge = (Label) gr_Profile.findActor("lblAge");
                                        Label lblJob = (Label) gr_Profile.findActor("lblJob");
                                        Label lblSalary = (Label) gr_Profile.findActor("lblSalary");
                                        Label lblPending = (Label) gr_Profile.findActor("lblPending");
                                        Label lblTransport = (Label) gr_Profile.findActor("lblTransport");
                                        Label lblInsurance = (Label) gr_Profile.findActor("lblInsurance");

                                        lblAge.setText(setAge(String.valueOf(lstCareer.get(j).getAge())));
                                        lblJob.setText(setCareer(lstCareer.get(j).getName()));
                                        lblSalary.setText(setSalary(lstCareer.get(j).getSalary()));
                                        lblPending.setText(setMortgage(lstCareer.get(j).getMortgage()));
                                        lblTransport.setText(setTransport(lstCareer.get(j).getTransport_expense()));
                                        lblInsurance.setText(setInsurance(lstCareer.get(j).getInsurance()));
                                    }
                                    // Uses the same formulas as show(), but for career j, with
                                    // career_id j + 1.
                                    userInfoModel.setCareer_id(j + 1);
                                    userInfoModel.setIsactived((byte) 1);
                                    userInfoModel.setMoney(lstCareer.get(j).getSalary() - lstCareer.get(j).getTotal_expense());
                                    userInfoModel.setTotal_profit(lstCareer.get(j).getSalary() - lstCareer.get(j).getTotal_expense());
                                    userInfoModel.setWork_days(10);
                                    userInfoModel.setMotivation(100);
                                    userInfoModel.setEnergy(100);
                                    userInfoModel.setCurrent_month(1);
                                    userInfoModel.setTotal_expense(lstCareer.get(j).getTotal_expense());
                                    userInfoModel.setTotal_passive_income(0L);
                                    userInfoModel.setCash_follow(lstCareer.get(j).getSalary() - lstCareer.get(j).getTotal_expense());
                                    userInfoModel.setCountry("");
                                    userInfoModel.setPhone("");
                                    userInfoModel.setSalary(lstCareer.get(j).getSalary());
                                } else {
                                    arrBorderCharacter.get(j).setDrawable(new TextureRegionDrawable(new TextureRegion(ttrBorderAvatar)));
                                    lstName.get(j).setStyle(new Label.LabelStyle(assets.getFonts(FontNames.RammettoOne26), Color.valueOf("#622b00")));
                                }
                            }
                        }
                    });

            gr_lstCharacter.addActor(imgBorderCharacter);
            gr_lstCharacter.addActor(imgAvatar);
            gr_lstCharacter.addActor(lblAvatar);

            arrBorderCharacter.add(imgBorderCharacter);
            lstName.add(lblAvatar);
            tableUI.add(gr_lstCharacter);
        }
        gr_JobSetup.addActor(imgJobName);
        gr_JobSetup.addActor(imgBgJobSetup);
        gr_JobSetup.addActor(lblJobBgTitle);
        gr_JobSetup.addActor(sc_pane);
    }

    /**
     * Returns the age text unchanged; with %1$s the result is simply the argument.
     */
    private String setAge(String age) {
        return String.format("%1$s", age);
    }

    private String setCareer(String career) {
        return String.format("%1$s", career);
    }

    /**
     * Builds the same "Salary: …/month" text as addInfor, with the amount shortened by
     * ConvertMoney.formatK.
     */
    private String setSalary(long salary) {
        return String.format("Salary: %1$s/month", ConvertMoney.formatK(salary));
    }

    private String setMortgage(long mortgage) {
        return String.format("Mortgage: %1$s/month", ConvertMoney.formatK(mortgage));
    }

    private String setTransport(long transport) {
        return String.format("Transportation: %1$s/month", ConvertMoney.formatK(transport));
    }

    private String setInsurance(long insurance) {
        return String.format("Insurance: %1$s/month", ConvertMoney.formatK(insurance));
    }

    /**
     * Disposes only the avatar textures this screen created; the textures from assets stay with
     * their owner. It then empties and nulls the lists, clears baseGroup's children and calls
     * dispose. It runs as the last step of the fade sequence, after the screen has already been
     * switched.
     */
    public void removeAndDispose() {
        if (this.lstTTR != null && this.lstTTR.size() > 0) {
            for (Texture value : this.lstTTR) {
                value.dispose();
            }
            this.lstTTR.clear();
            this.lstTTR = null;
        }

        if (this.arrBorderCharacter != null) {
            this.arrBorderCharacter.clear();
            this.arrBorderCharacter = null;
        }

        if (this.lstName != null) {
            this.lstName.clear();
            this.lstName = null;
        }

        if (lstCareer != null) {
            lstCareer.clear();
            lstCareer = null;
        }

        baseGroup.clearChildren();
        this.dispose();
    }

    /**
     * Downloads the avatar on a new thread into a 2 MB buffer (1024 × 1024 × 2 = 2,097,152 bytes).
     * The Pixmap is decoded on that thread from the first len bytes, but the Texture is built
     * inside postRunnable. If the download reports 0 bytes, error.png is shown instead.
     */
    private void downImgApp(final String pathImg, final Image imgProfile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int len = 0;
                byte[] bs = new byte[1024 * 1024 * 2];
                len = this.download(bs, pathImg);
                if (len != 0) {
                    final Pixmap pixmap = new Pixmap(bs, 0, len);
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            final Texture texture = new Texture(pixmap);
                            // The Pixmap is disposed only after the Texture has been built from it
                            // on the GL thread.
                            pixmap.dispose();
                            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgProfile.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                        }
                    });
                } else {
                    // Textures need the GL thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            final Texture texture = new Texture("error.png");
                            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgProfile.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                        }
                    });
                }
            }

            /**
             * Reads the response body at path into bs.
             *
             * @return the number of bytes read, or 0 on failure
             */
            private int download(byte[] bs, String path) {
                URL url;
                HttpURLConnection httpConnection;
                InputStream is = null;
                int len = 0;
                try {
                    url = new URL(path);
                    httpConnection = (HttpURLConnection) url.openConnection();
                    httpConnection.setDoInput(true);
                    httpConnection.setDoOutput(false);
                    // Allows cached responses, so a repeat request for the same avatar URL may be
                    // served from a cache.
                    httpConnection.setUseCaches(true);
                    httpConnection.connect();
                    is = httpConnection.getInputStream();
                    int next = 0;
                    // Each read appends after the bytes already read, until the stream ends or
                    // the buffer is full. An image that does not fit reports 0 bytes.
                    while (len < bs.length && (next = is.read(bs, len, bs.length - len)) != -1) {
                        // next is the count from the last read; it is added to len so the next
                        // read starts right after the data already received.
                        len += next;
                    }
                    // One extra read tells an exact fit from an overflow. A body of exactly
                    // 2,097,152 bytes gets -1 here and keeps its length; a body one byte larger
                    // comes out as 0.
                    if (len == bs.length && is.read() != -1) {
                        len = 0;
                    }
                } catch (Exception e) {
                    // Any failure, including a partial read, discards the data by reporting 0,
                    // which sends the caller to the error.png branch.
                    len = 0;
                    StreamUtils.closeQuietly(is);
                } finally {
                    StreamUtils.closeQuietly(is);
                }
                return len;
            }
        }).start();
    }
}
