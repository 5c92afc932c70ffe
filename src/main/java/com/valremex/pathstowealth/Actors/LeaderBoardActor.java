/*
 * Builds a full-screen leaderboard panel as a scene2d Group with a background, a highlighted row
 * for the first entry, a scroll pane holding the remaining entries as striped rows, and a header
 * with a title and a back button. The caller constructs it with a parent group and an Assets
 * provider, which attaches it to the parent, and then calls initLeaderBoard with the entries.
 * Avatars are either looked up by name in the asset pack or, when the string contains "http",
 * downloaded on a background thread and turned into textures on the rendering thread through
 * Gdx.app.postRunnable. Every texture this class creates itself, whether a download or an
 * error.png fallback, goes into one list that dispose releases, and the disposed flag makes late
 * download callbacks drop their result. The back button fades the panel out and then calls
 * clearActor to empty it.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.ClassNotMapping.LeaderBoardInfo;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;
import com.valremex.pathstowealth.Utils.LeaderboardAsset;
import com.valremex.pathstowealth.Utils.MainAssetName;
import com.valremex.pathstowealth.Utils.TaskAsset;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Scene2d Group that owns the whole leaderboard layout. Its children are added in a fixed order
 * (background, highlighted row, scroll pane, header), and that order is also the drawing order, so
 * later children cover earlier ones where they overlap.
 */
public class LeaderBoardActor extends Group {
    /**
     * Holds the header image, back button and title. It is added last in initLeaderBoard, so it
     * draws above the scroll pane and the highlighted row.
     */
    private Group grpHeader;
    /**
     * Holds every actor of the highlighted row, which is built from element 0 of lstLeaderBoard.
     */
    private Group grpMyRow;
    /**
     * The entries as passed to initLeaderBoard. The reference is stored, not copied. Index 0 feeds
     * the highlighted row and indexes 1 onward become scroll rows.
     */
    ArrayList<LeaderBoardInfo> lstLeaderBoard;
    /**
     * Scrolls grpScroll. Its size is set in initLeaderBoard, and it keeps the default position at
     * the group origin.
     */
    private ScrollPane scrollPane;
    /**
     * Stacks the row groups top to bottom in the order initRow adds them. It uses each row group's
     * own height, which initRow sets to 107 * scaleY.
     */
    private VerticalGroup grpScroll;
    /**
     * Reassigned on every initRow call, so after the build it refers only to the last row.
     * arrayItems keeps all of them.
     */
    private Group grpItem;

    /**
     * Camera size copied once in the constructor from Finance.sizeUtils. Later changes there are
     * not seen by this actor.
     */
    private float cameraWidth;
    private float cameraHeight;
    /**
     * Scale factors also copied in the constructor. In this class, scale sizes art and fonts
     * uniformly, while scaleX and scaleY mostly scale fixed pixel offsets along one axis, such as
     * the 20 * scaleX margins.
     */
    private float scale;
    private float scaleX;
    private float scaleY;

    /**
     * The full-screen background image, added first so everything else draws over it.
     */
    private Image imgBgActor;
    private Image imgBgHeaderActor;

    /**
     * Back button. Its click listener plays the tap sound, fades the panel out and then calls
     * clearActor.
     */
    private ImageButton imgBtnCloseActor;

    /**
     * Parent the actor attaches to in the constructor and detaches from in dispose.
     */
    private Group baseGroup;
    private Assets assets;

    /**
     * Preferences handle and sound flag. Both are read in initLeaderBoard and read again on each
     * back click, so a sound setting changed while the panel is open still applies to the click.
     */
    private Preferences pref;
    private boolean isPlayMusic;
    /**
     * Tap sound loaded in initLeaderBoard and played only when isPlayMusic is true at click time.
     */
    private Sound soundClick;
    /**
     * Every scroll row group in build order. clearActor empties it and sets it to null, so a
     * second clearActor call skips the row loop.
     */
    private ArrayList<Group> arrayItems;
    /**
     * Regions whose textures this class created itself: error.png fallbacks and downloaded
     * avatars. dispose releases each one through getTexture().dispose(). Textures that come from
     * Assets are never added here.
     */
    ArrayList<TextureRegion> lstTTRLeaderBoard;
    /**
     * Set by dispose. The download callbacks posted to the rendering thread check it before they
     * create or attach a texture.
     */
    private boolean disposed;

    /**
     * Only records collaborators and sizes and attaches to baseGroup. The actor has no children
     * until initLeaderBoard runs.
     */
    public LeaderBoardActor(Group baseGroup,Assets assets) {
        this.baseGroup = baseGroup;
        this.assets = assets;
        // Values are copied rather than read live, so all positions are computed against the sizes
        // at construction time.
        cameraWidth = Finance.sizeUtils.cameraWidth;
        cameraHeight = Finance.sizeUtils.cameraHeight;

        scale = Finance.sizeUtils.scale;
        scaleX = Finance.sizeUtils.scaleX;
        scaleY = Finance.sizeUtils.scaleY;

        // After this call the empty actor is already in baseGroup's child list. Any content built
        // later by initLeaderBoard appears under it.
        this.baseGroup.addActor(this);
    }

    /**
     * Builds the whole panel. lstLeaderBoard must hold at least one entry, because initMyRow reads
     * element 0 and would throw on an empty list. Calling it twice would add a second set of
     * children on top of the first. The addActor order below fixes the draw order: background,
     * highlighted row, scroll pane, header.
     */
    public void initLeaderBoard(ArrayList<LeaderBoardInfo> lstLeaderBoard){

        // "My Preferences" is the preference file read here and again in the back-button listener.
        // "isPlayMusic" defaults to true when it has never been stored.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic  = pref.getBoolean("isPlayMusic",true);

        // Loaded before any button exists, so the click listener can rely on soundClick being set.
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");

        this.lstLeaderBoard = lstLeaderBoard;
        // Created here and not at construction, which is why dispose must not run before this
        // method.
        lstTTRLeaderBoard = new ArrayList<>();
        // The header group is created here but filled only in initHeader, which runs after the
        // rows.
        grpHeader = new Group();

        grpMyRow = new Group();

        // Adds the background first so it sits under every later child.
        initBg();

        // The scroll pane is sized to fill from the bottom of the screen up to the top of the
        // highlighted row. For example, with cameraHeight 1920 and scaleY 1 it is 1705 tall, and
        // initMyRow puts the row background at y 1705, so the two meet exactly.
        grpScroll = new VerticalGroup();
        scrollPane = new ScrollPane(grpScroll);
        scrollPane.setSize(Finance.sizeUtils.cameraWidth, cameraHeight - 215*Finance.sizeUtils.scaleY);
        // Must exist before initListItems, because initRow appends every row group to it.
        arrayItems = new ArrayList<>();

        // Reads lstLeaderBoard element 0, so the list must already be assigned, which happens
        // above.
        initMyRow();
        addActor(grpMyRow);

        // Fills grpScroll from index 1 onward. The scroll pane is added to this group only after
        // its content exists.
        initListItems();
        addActor(scrollPane);

        // Built last so the header is the topmost child and covers any scrolled rows that pass
        // under it.
        initHeader();

        // Animates alpha toward 1 over half a second, starting from the actor's current alpha.
        addAction(Actions.fadeIn(0.5f));
    }

    /**
     * Stretches the main background texture to the full camera size at the origin, ignoring its
     * aspect ratio.
     */
    private void initBg(){
        imgBgActor = new Image(assets.getImages(TaskAsset.BGMain));
        imgBgActor.setSize(cameraWidth,cameraHeight);
        imgBgActor.setPosition(0,0);
        addActor(imgBgActor);
    }

    /**
     * Builds the header bar, the back button and the centered title, then adds them as one group.
     * Each position is worked out from the header image placed first.
     */
    private void initHeader(){
        Texture bgHeaderTexture = assets.getImages(LeaderboardAsset.BgHeader);
        imgBgHeaderActor = new Image(bgHeaderTexture);
        // The header is scaled on each axis separately and then pinned to the top edge. For
        // example, a 1080x200 texture with scaleX 1 and scaleY 1 and a cameraHeight of 1920 ends
        // at y 1720.
        imgBgHeaderActor.setSize(bgHeaderTexture.getWidth()*scaleX,bgHeaderTexture.getHeight()*scaleY);
        imgBgHeaderActor.setPosition(0,cameraHeight -  imgBgHeaderActor.getHeight());

        // Normal and pressed looks of the back button, taken from the packed atlas.
        TextureRegion imgBackDefault = assets.getImageFromPack(MainAssetName.ICON_BACK);
        TextureRegion imgBackTouch = assets.getImageFromPack(MainAssetName.ICON_BACK_TOUCH);

        TextureRegionDrawable regionBackDefault = new TextureRegionDrawable(imgBackDefault);
        // Min sizes are set on both drawables so the ImageButton's preferred size follows scale,
        // instead of the raw region size, in both states.
        regionBackDefault.setMinWidth(imgBackDefault.getRegionWidth() * scale);
        regionBackDefault.setMinHeight(imgBackDefault.getRegionHeight() * scale);
        TextureRegionDrawable regionBackTouch = new TextureRegionDrawable(imgBackTouch);
        regionBackTouch.setMinWidth(imgBackTouch.getRegionWidth() * scale);
        regionBackTouch.setMinHeight(imgBackTouch.getRegionHeight() * scale);

        imgBtnCloseActor = new ImageButton(regionBackDefault, regionBackTouch);
        // Explicit size uses the normal region, so the pressed region is expected to be the same
        // size.
        imgBtnCloseActor.setSize(imgBackDefault.getRegionWidth() * scale,
                imgBackDefault.getRegionHeight() * scale);
        // 20 * scaleX from the left edge and vertically centered in the header: header Y plus half
        // its height, minus half the button height.
        imgBtnCloseActor.setPosition(20 * scaleX, imgBgHeaderActor.getY() + imgBgHeaderActor.getHeight() / 2 -
                imgBtnCloseActor.getHeight() / 2);

        // Fires on a full click (press and release over the button), not on touch down alone.
        imgBtnCloseActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // pref is set in initLeaderBoard before this listener exists, so this guard only
                // covers a null handle at click time.
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                // Reads the flag again on each click instead of trusting the value cached at init.
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                // The first action adds a separate fadeOut to this actor and reports itself done
                // at once, so the sequence goes straight on to the delay. The fade and the 0.5 s
                // delay then run side by side, and clearActor runs when both have taken the same
                // time.
                addAction(Actions.sequence(new Action() {
                            @Override
                            public boolean act(float delta) {
                                addAction(Actions.fadeOut(0.5f));
                                // Returning true ends this one-shot action after its first frame,
                                // so fadeOut is added exactly once.
                                return true;
                            }
                        }, Actions.delay(0.5f), new RunnableAction() {
                            @Override
                            public void run() {
                                // Runs after the delay and empties the panel. It does not detach
                                // the actor from baseGroup or dispose textures, which is left to
                                // dispose.
                                clearActor();
                            }
                        })
                );
            }
        });

        // The title uses the 45 font from FontNames under a local name that says 48. Font scale
        // and actor scale are both set to scale.
        BitmapFont fontRammettoOne48 = assets.getFonts(FontNames.RammettoOne45);
        Label.LabelStyle labelStyleRammettoOne48 = new Label.LabelStyle(fontRammettoOne48, Color.WHITE);
        Label lblTitle = new Label("Leaderboard",labelStyleRammettoOne48);
        lblTitle.setFontScale(scale);
        lblTitle.setScale(scale);
        // Size is fixed to the preferred size once, after font scaling, so the centering below
        // uses scaled text metrics.
        lblTitle.setHeight(lblTitle.getPrefHeight());
        lblTitle.setWidth(lblTitle.getPrefWidth());
        // Centered on both axes: half the label width left of mid-screen, and half its height
        // below the header's vertical middle.
        lblTitle.setPosition(cameraWidth/2 - lblTitle.getPrefWidth()/2,  imgBgHeaderActor.getY() + imgBgHeaderActor
                .getHeight()/2 - lblTitle.getPrefHeight()/2);

        grpHeader.addActor(imgBgHeaderActor);
        grpHeader.addActor(imgBtnCloseActor);
        grpHeader.addActor(lblTitle);
        // Gives the group an explicit size. Its children are positioned in stage coordinates
        // around the top edge, not relative to this size.
        grpHeader.setSize(cameraWidth,
                imgBgHeaderActor.getHeight()*scaleY);
        addActor(grpHeader);
    }

    /**
     * Builds the highlighted row from lstLeaderBoard element 0, laid out left to right: rank
     * badge, flag, avatar inside its frame, name, with the score right-aligned. The row is
     * white-text and sits directly above the scroll pane.
     */
    private void initMyRow(){
        Texture myRowTexture = assets.getImages(LeaderboardAsset.BgMyRow);
        Image imageMyRowBgActor = new Image(myRowTexture);
        // Full camera width, with the height taken from the texture times scale.
        imageMyRowBgActor.setSize(cameraWidth, myRowTexture.getHeight()*scale);
        // Same y as the scroll pane's top edge (cameraHeight - 215 * scaleY), so the row starts
        // where the list ends.
        imageMyRowBgActor.setPosition(0, cameraHeight - 215*scaleY);
        grpMyRow.addActor(imageMyRowBgActor);

        TextureRegion BgSTTMyRowTR = assets.getImageFromPack(MainAssetName.ICON_STT_LEADERBOARD);

        Image imageBgSTTActor = new Image(BgSTTMyRowTR);
        imageBgSTTActor.setSize(BgSTTMyRowTR.getRegionWidth() * scale, BgSTTMyRowTR.getRegionHeight() * scale);
        // Centered in a fixed band of 115 * scaleY above the row's bottom edge, not in the texture
        // height. With scaleY 1 and a 60 tall badge the badge starts at rowY + 57.5 - 30 = rowY +
        // 27.5.
        imageBgSTTActor.setPosition(20 * scaleX, imageMyRowBgActor.getY() + 115 * scaleY / 2 -
                imageBgSTTActor.getHeight() / 2);
        grpMyRow.addActor(imageBgSTTActor);

        BitmapFont fontRammettoOne24 = assets.getFonts(FontNames.RammettoOne24);
        Label.LabelStyle labelStyleRammettoOne24 = new Label.LabelStyle(fontRammettoOne24, Color.WHITE);

        // Rank text comes from getRk of element 0 and is centered on the badge using the label's
        // preferred size.
        Label lblMyRowSTT = new Label(String.valueOf(lstLeaderBoard.get(0).getRk()), labelStyleRammettoOne24);

        lblMyRowSTT.setFontScale(Finance.sizeUtils.scale);
        lblMyRowSTT.setScale(Finance.sizeUtils.scale);
        lblMyRowSTT.setPosition(imageBgSTTActor.getX() + imageBgSTTActor.getWidth() / 2 -
                lblMyRowSTT.getPrefWidth() / 2,
                imageBgSTTActor.getY() + imageBgSTTActor.getHeight() / 2 -
                        lblMyRowSTT.getPrefHeight() / 2);
        grpMyRow.addActor(lblMyRowSTT);

        // getFlag falls back to the US flag for any code it does not match. A null country code
        // throws inside getFlag.
        Texture myRowCountryFlagTexture = getFlag(lstLeaderBoard.get(0).getCountry());
        Image imageCountryFlagActor = new Image(myRowCountryFlagTexture);
        imageCountryFlagActor.setSize(myRowCountryFlagTexture.getWidth() * scale,
                myRowCountryFlagTexture.getHeight() * scale);
        // 20 * scaleX right of the badge and vertically centered on it. The avatar frame below
        // chains off the flag the same way.
        imageCountryFlagActor.setPosition(imageBgSTTActor.getX() + imageBgSTTActor.getWidth() + 20 * scaleX,
                imageBgSTTActor.getY() + imageBgSTTActor.getHeight() / 2 - imageCountryFlagActor.getHeight() / 2);
        grpMyRow.addActor(imageCountryFlagActor);

        //Init avatar
        Texture bgAvatarTexture = assets.getImages(LeaderboardAsset.BgAvatar);

        Image imgBgAvatarActor = new Image(bgAvatarTexture);
        imgBgAvatarActor.setSize(bgAvatarTexture.getWidth() * scale, bgAvatarTexture.getHeight() * scale);
        imgBgAvatarActor.setPosition(imageCountryFlagActor.getX() + imageCountryFlagActor.getWidth() + 20 * scaleX,
                imageCountryFlagActor.getY() + imageCountryFlagActor.getHeight() / 2 - imgBgAvatarActor.getHeight() / 2);

        // Starts empty. It gets its drawable either now, from the pack or the fallback, or later
        // from the rendering thread when a download finishes.
        Image imgAvatarActor = new Image();
        try {
            // Any avatar string containing "http" anywhere is treated as a URL. Other strings are
            // used as an atlas region name. A null avatar throws here and ends in the catch.
            if(lstLeaderBoard.get(0).getAvatar().contains("http"))
            {
                // Returns at once after starting a thread, so the image stays empty until the
                // posted callback sets its drawable.
                downImgApp(lstLeaderBoard.get(0).getAvatar(),imgAvatarActor);
            }
            else
            {
                // Wraps the pack region in a new TextureRegion. Textures from the pack are not
                // added to lstTTRLeaderBoard, so dispose leaves them alone.
                TextureRegion textureRegion = assets.getImageFromPack(lstLeaderBoard.get(0).getAvatar());
                imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
            }
        } catch (Exception e) {
            // Fallback for any exception above. A new texture is loaded from error.png and its
            // region is recorded in lstTTRLeaderBoard so dispose frees it.
            TextureRegion errorReplace = new TextureRegion(new Texture("error.png"));

            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(errorReplace)));
            lstTTRLeaderBoard.add(errorReplace);
        }
        // The avatar is 8 * scale smaller than its frame on each axis, leaving 4 * scale on every
        // side once centered. A 100 * scale frame gives a 92 * scale avatar.
        imgAvatarActor.setSize(imgBgAvatarActor.getWidth() - 8 * scale,
                imgBgAvatarActor.getHeight() - 8 * scale);
        imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
        // The avatar is added before its frame here, so the frame draws over the picture's edges.
        grpMyRow.addActor(imgAvatarActor);

        grpMyRow.addActor(imgBgAvatarActor);

        BitmapFont fontBalooThambiRegular32 = assets.getFonts(FontNames.BalooThambiRegular32);
        Label.LabelStyle labelStyleBalooThambiRegular32 = new Label.LabelStyle(fontBalooThambiRegular32, Color.WHITE);
        // Name label in white, placed 20 * scaleX right of the avatar and centered on the frame's
        // vertical middle.
        Label lblMyRowName = new Label(lstLeaderBoard.get(0).getName(), labelStyleBalooThambiRegular32);

        lblMyRowName.setFontScale(Finance.sizeUtils.scale);
        lblMyRowName.setScale(Finance.sizeUtils.scale);
        lblMyRowName.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() + 20 * scaleX,
                imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - lblMyRowName.getPrefHeight() / 2);
        grpMyRow.addActor(lblMyRowName);

        BitmapFont fontKVBold32 = assets.getFonts(FontNames.KVBold32);
        Label.LabelStyle labelStyleKVBold32 = new Label.LabelStyle(fontKVBold32, Color.WHITE);

        // The score is formatted by ConvertMoney.formatK before display.
        Label lblMyRowScorer = new Label(ConvertMoney.formatK(lstLeaderBoard.get(0).getScore()), labelStyleKVBold32);

        lblMyRowScorer.setFontScale(Finance.sizeUtils.scale);
        lblMyRowScorer.setScale(Finance.sizeUtils.scale);
        // Right-aligned: the label's left edge is its preferred width plus a 20 * scaleX margin in
        // from the right edge of the camera.
        lblMyRowScorer.setPosition(cameraWidth - 20*scaleX - lblMyRowScorer.getPrefWidth(),
                imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - lblMyRowScorer.getPrefHeight() / 2);
        grpMyRow.addActor(lblMyRowScorer);
    }

    /**
     * Maps a two-letter country code to a flag texture from Assets by exact, case-sensitive string
     * comparison down one if/else chain, stopping at the first match. Any code not listed, such as
     * lower-case input, keeps the US default. A null code throws a NullPointerException at the
     * first equals call.
     */
    private Texture getFlag(String country){
        // Default returned when no branch below matches.
        Texture flagTexture = assets.getImages(LeaderboardAsset.IconFlagUS);

        if (country.equals("AF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAF);
        }
        else
        if (country.equals("AL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAL);
        }
        else
        if (country.equals("DZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDZ);
        }
        else
        if (country.equals("AS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAS);
        }
        else
        if (country.equals("AD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAD);
        }
        else
        if (country.equals("AO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAO);
        }
        else
        if (country.equals("AI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAI);
        }
        else
        if (country.equals("AQ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAQ);
        }
        else
        if (country.equals("AG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAG);
        }
        else
        if (country.equals("AR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAR);
        }
        else
        if (country.equals("AM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAM);
        }
        else
        if (country.equals("AW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAW);
        }
        else
        if (country.equals("AU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAU);
        }
        else
        if (country.equals("AT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAT);
        }
        else
        if (country.equals("AZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAZ);
        }
        else
        if (country.equals("BS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBS);
        }
        else
        if (country.equals("BH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBH);
        }
        else
        if (country.equals("BD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBD);
        }
        else
        if (country.equals("BB"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBB);
        }
        else
        if (country.equals("BY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBY);
        }
        else
        if (country.equals("BE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBE);
        }
        else
        if (country.equals("BZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBZ);
        }
        else
        if (country.equals("BJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBJ);
        }
        else
        if (country.equals("BM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBM);
        }
        else
        if (country.equals("BT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBT);
        }
        else
        if (country.equals("BO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBO);
        }
        else
        if (country.equals("BA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBA);
        }
        else
        if (country.equals("BW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBW);
        }
        else
        if (country.equals("BR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBR);
        }
        else
        if (country.equals("BY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBY);
        }
        else
        if (country.equals("BE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBE);
        }
        else
        if (country.equals("BZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBZ);
        }
        else
        if (country.equals("BJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBJ);
        }
        else
        if (country.equals("BM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBM);
        }
        else
        if (country.equals("BT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBT);
        }
        else
        if (country.equals("BO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBO);
        }
        else
        if (country.equals("BA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBA);
        }
        else
        if (country.equals("BW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBW);
        }
        else
        if (country.equals("BR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBR);
        }
        else
        if (country.equals("IO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIO);
        }
        else
        if (country.equals("VG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVG);
        }
        else
        if (country.equals("BN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBN);
        }
        else
        if (country.equals("BG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBG);
        }
        else
        if (country.equals("BF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBF);
        }
        else
        if (country.equals("BI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBI);
        }
        else
        if (country.equals("KH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKH);
        }
        else
        if (country.equals("CM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCM);
        }
        else
        if (country.equals("CA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCA);
        }
        else
        if (country.equals("CV"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCV);
        }
        else
        if (country.equals("KY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKY);
        }
        else
        if (country.equals("CF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCF);
        }
        else
        if (country.equals("TD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTD);
        }
        else
        if (country.equals("CL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCL);
        }
        else
        if (country.equals("CN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCN);
        }
        else
        if (country.equals("CX"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCX);
        }
        else
        if (country.equals("CC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCC);
        }
        else
        if (country.equals("CO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCO);
        }
        else
        if (country.equals("KM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKM);
        }
        else
        if (country.equals("CK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCK);
        }
        else
        if (country.equals("CR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCR);
        }
        else
        if (country.equals("HR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagHR);
        }
        else
        if (country.equals("CU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCU);
        }
        else
        if (country.equals("CW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCW);
        }
        else
        if (country.equals("CY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCY);
        }
        else
        if (country.equals("CZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCZ);
        }
        else
        if (country.equals("CD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCD);
        }
        else
        if (country.equals("DK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDK);
        }
        else
        if (country.equals("DJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDJ);
        }
        else
        if (country.equals("DM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDM);
        }
        else
        if (country.equals("DO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDO);
        }
        else
        if (country.equals("TL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTL);
        }
        else
        if (country.equals("EC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagEC);
        }
        else
        if (country.equals("EG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagEG);
        }
        else
        if (country.equals("SV"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSV);
        }
        else
        if (country.equals("GQ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGQ);
        }
        else
        if (country.equals("ER"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagER);
        }
        else
        if (country.equals("EE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagEE);
        }
        else
        if (country.equals("ET"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagET);
        }
        else
        if (country.equals("FK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFK);
        }
        else
        if (country.equals("FO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFO);
        }
        else
        if (country.equals("FJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFJ);
        }
        else
        if (country.equals("FI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFI);
        }
        else
        if (country.equals("FR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFR);
        }
        else
        if (country.equals("PF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPF);
        }
        else
        if (country.equals("GA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGA);
        }
        else
        if (country.equals("GM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGM);
        }
        else
        if (country.equals("GE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGE);
        }
        else
        if (country.equals("DE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagDE);
        }
        else
        if (country.equals("GH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGH);
        }
        else
        if (country.equals("GI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGI);
        }
        else
        if (country.equals("GR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGR);
        }
        else
        if (country.equals("GL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGL);
        }
        else
        if (country.equals("GD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGD);
        }
        else
        if (country.equals("GU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGU);
        }
        else
        if (country.equals("GT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGT);
        }
        else
        if (country.equals("GG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGG);
        }
        else
        if (country.equals("GN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGN);
        }
        else
        if (country.equals("GW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGW);
        }
        else
        if (country.equals("GY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGY);
        }
        else
        if (country.equals("HT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagHT);
        }
        else
        if (country.equals("HN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagHN);
        }
        else
        if (country.equals("HK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagHK);
        }
        else
        if (country.equals("HU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagHU);
        }
        else
        if (country.equals("IS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIS);
        }
        else
        if (country.equals("IN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIN);
        }
        else
        if (country.equals("ID"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagID);
        }
        else
        if (country.equals("IR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIR);
        }
        else
        if (country.equals("IQ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIQ);
        }
        else
        if (country.equals("IE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIE);
        }
        else
        if (country.equals("IM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIM);
        }
        else
        if (country.equals("IL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIL);
        }
        else
        if (country.equals("IT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagIT);
        }
        else
        if (country.equals("CI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCI);
        }
        else
        if (country.equals("JM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagJM);
        }
        else
        if (country.equals("JP"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagJP);
        }
        else
        if (country.equals("JE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagJE);
        }
        else
        if (country.equals("JO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagJO);
        }
        else
        if (country.equals("KZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKZ);
        }
        else
        if (country.equals("KE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKE);
        }
        else
        if (country.equals("KI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKI);
        }
        else
        if (country.equals("XK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagXK);
        }
        else
        if (country.equals("KW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKW);
        }
        else
        if (country.equals("KG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKG);
        }
        else
        if (country.equals("LA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLA);
        }
        else
        if (country.equals("LV"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLV);
        }
        else
        if (country.equals("LB"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLB);
        }
        else
        if (country.equals("LS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLS);
        }
        else
        if (country.equals("LR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLR);
        }
        else
        if (country.equals("LY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLY);
        }
        else
        if (country.equals("LI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLI);
        }
        else
        if (country.equals("LT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLT);
        }
        else
        if (country.equals("LU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLU);
        }
        else
        if (country.equals("MO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMO);
        }
        else
        if (country.equals("MK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMK);
        }
        else
        if (country.equals("MG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMG);
        }
        else
        if (country.equals("MW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMW);
        }
        else
        if (country.equals("MY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMY);
        }
        else
        if (country.equals("MV"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMV);
        }
        else
        if (country.equals("ML"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagML);
        }
        else
        if (country.equals("MT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMT);
        }
        else
        if (country.equals("MH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMH);
        }
        else
        if (country.equals("MR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMR);
        }
        else
        if (country.equals("MU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMU);
        }
        else
        if (country.equals("YT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagYT);
        }
        else
        if (country.equals("MX"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMX);
        }
        else
        if (country.equals("FM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagFM);
        }
        else
        if (country.equals("MD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMD);
        }
        else
        if (country.equals("MC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMC);
        }
        else
        if (country.equals("MN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMN);
        }
        else
        if (country.equals("ME"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagME);
        }
        else
        if (country.equals("MS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMS);
        }
        else
        if (country.equals("MA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMA);
        }
        else
        if (country.equals("MZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMZ);
        }
        else
        if (country.equals("MM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMM);
        }
        else
        if (country.equals("NA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNA);
        }
        else
        if (country.equals("NR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNR);
        }
        else
        if (country.equals("NP"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNP);
        }
        else
        if (country.equals("NL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNL);
        }
        else
        if (country.equals("AN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAN);
        }
        else
        if (country.equals("NC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNC);
        }
        else
        if (country.equals("NZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNZ);
        }
        else
        if (country.equals("NI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNI);
        }
        else
        if (country.equals("NE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNE);
        }
        else
        if (country.equals("NG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNG);
        }
        else
        if (country.equals("NU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNU);
        }
        else
        if (country.equals("KP"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKP);
        }
        else
        if (country.equals("MP"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMP);
        }
        else
        if (country.equals("NO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagNO);
        }
        else
        if (country.equals("OM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagOM);
        }
        else
        if (country.equals("PK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPK);
        }
        else
        if (country.equals("PW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPW);
        }
        else
        if (country.equals("PS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPS);
        }
        else
        if (country.equals("PA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPA);
        }
        else
        if (country.equals("PG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPG);
        }
        else
        if (country.equals("PY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPY);
        }
        else
        if (country.equals("PE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPE);
        }
        else
        if (country.equals("PH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPH);
        }
        else
        if (country.equals("PN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPN);
        }
        else
        if (country.equals("PL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPL);
        }
        else
        if (country.equals("PT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPT);
        }
        else
        if (country.equals("PR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPR);
        }
        else
        if (country.equals("QA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagQA);
        }
        else
        if (country.equals("CG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCG);
        }
        else
        if (country.equals("RE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagRE);
        }
        else
        if (country.equals("RO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagRO);
        }
        else
        if (country.equals("RU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagRU);
        }
        else
        if (country.equals("RW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagRW);
        }
        else
        if (country.equals("BL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagBL);
        }
        else
        if (country.equals("SH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSH);
        }
        else
        if (country.equals("KN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKN);
        }
        else
        if (country.equals("LC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLC);
        }
        else
        if (country.equals("MF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagMF);
        }
        else
        if (country.equals("PM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagPM);
        }
        else
        if (country.equals("VC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVC);
        }
        else
        if (country.equals("WS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagWS);
        }
        else
        if (country.equals("SM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSM);
        }
        else
        if (country.equals("ST"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagST);
        }
        else
        if (country.equals("SA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSA);
        }
        else
        if (country.equals("SN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSN);
        }
        else
        if (country.equals("RS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagRS);
        }
        else
        if (country.equals("SC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSC);
        }
        else
        if (country.equals("SL"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSL);
        }
        else
        if (country.equals("SG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSG);
        }
        else
        if (country.equals("SX"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSX);
        }
        else
        if (country.equals("SK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSK);
        }
        else
        if (country.equals("SI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSI);
        }
        else
        if (country.equals("SB"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSB);
        }
        else
        if (country.equals("SO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSO);
        }
        else
        if (country.equals("ZA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagZA);
        }
        else
        if (country.equals("KR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagKR);
        }
        else
        if (country.equals("SS"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSS);
        }
        else
        if (country.equals("ES"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagES);
        }
        else
        if (country.equals("LK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagLK);
        }
        else
        if (country.equals("SD"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSD);
        }
        else
        if (country.equals("SR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSR);
        }
        else
        if (country.equals("SJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSJ);
        }
        else
        if (country.equals("SZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSZ);
        }
        else
        if (country.equals("SE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSE);
        }
        else
        if (country.equals("CH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagCH);
        }
        else
        if (country.equals("SY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagSY);
        }
        else
        if (country.equals("TW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTW);
        }
        else
        if (country.equals("TJ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTJ);
        }
        else
        if (country.equals("TZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTZ);
        }
        else
        if (country.equals("TH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTH);
        }
        else
        if (country.equals("TG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTG);
        }
        else
        if (country.equals("TK"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTK);
        }
        else
        if (country.equals("TO"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTO);
        }
        else
        if (country.equals("TT"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTT);
        }
        else
        if (country.equals("TN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTN);
        }
        else
        if (country.equals("TR"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTR);
        }
        else
        if (country.equals("TM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTM);
        }
        else
        if (country.equals("TC"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTC);
        }
        else
        if (country.equals("TV"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagTV);
        }
        else
        if (country.equals("VI"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVI);
        }
        else
        if (country.equals("UG"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagUG);
        }
        else
        if (country.equals("UA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagUA);
        }
        else
        if (country.equals("AE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagAE);
        }
        else
        if (country.equals("GB"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagGB);
        }
        else
        if (country.equals("US"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagUS);
        }
        else
        if (country.equals("UY"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagUY);
        }
        else
        if (country.equals("UZ"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagUZ);
        }
        else
        if (country.equals("VU"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVU);
        }
        else
        if (country.equals("VA"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVA);
        }
        else
        if (country.equals("VE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVE);
        }
        else
        if (country.equals("VN"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagVN);
        }
        else
        if (country.equals("WF"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagWF);
        }
        else
        if (country.equals("EH"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagEH);
        }
        else
        if (country.equals("YE"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagYE);
        }
        else
        if (country.equals("ZM"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagZM);
        }
        else
        if (country.equals("ZW"))
        {
            flagTexture = assets.getImages(LeaderboardAsset.IconFlagZW);
        }
        // Returns either the first matching flag or the US default. It never returns null unless
        // Assets itself does.
        return flagTexture;
    }

    /**
     * Starts at 1 because element 0 is already shown in the highlighted row. With a list of size 1
     * no scroll rows are built. The index is passed on so initRow can stripe the rows.
     */
    private void initListItems(){
        for (int i = 1; i < lstLeaderBoard.size(); i++) {
            initRow(lstLeaderBoard.get(i), i);
        }
    }

    /**
     * Builds one scroll row as a Group laid out at local coordinates from (0,0), with the same
     * left-to-right order as the highlighted row. It adds the row to grpScroll and arrayItems.
     * Parameter i is the row's index in lstLeaderBoard and only picks the stripe.
     */
    private void initRow(LeaderBoardInfo leaderBoard,int i){
        // A fresh group per row. The field is overwritten on each call.
        grpItem = new Group();

        Texture rowBgEvenTexture = assets.getImages(LeaderboardAsset.BgEvenRow);
        Image imgRowBgEvenActor = new Image(rowBgEvenTexture);
        // Stripe background spanning the full width at the row's origin. It starts hidden, and
        // visibility is decided near the end of this method from i.
        imgRowBgEvenActor.setSize(cameraWidth, rowBgEvenTexture.getHeight()*scale);
        imgRowBgEvenActor.setPosition(0, 0);
        imgRowBgEvenActor.setVisible(false);
        grpItem.addActor(imgRowBgEvenActor);

        // Uses a different badge region from the highlighted row, sized by scale.
        TextureRegion BgSTTRowTR = assets.getImageFromPack(MainAssetName.ICON_STT_LEADERBOARD_1);
        Image imageBgSTTRowActor = new Image(BgSTTRowTR);
        imageBgSTTRowActor.setSize(BgSTTRowTR.getRegionWidth() * scale, (BgSTTRowTR.getRegionHeight() * scale));
        // Left margin 20 * scaleX, vertically centered on the stripe's height (the texture height
        // times scale).
        imageBgSTTRowActor.setPosition(20 * scaleX,
                imgRowBgEvenActor.getY() + imgRowBgEvenActor.getHeight() / 2 - imageBgSTTRowActor.getHeight() / 2);
        grpItem.addActor(imageBgSTTRowActor);

        BitmapFont fontRammettoOne24 = assets.getFonts(FontNames.RammettoOne24);
        Label.LabelStyle labelStyleRammettoOne24 = new Label.LabelStyle(fontRammettoOne24, Color.WHITE);

        // Rank text comes from the entry's getRk, not from the index i, so gaps or ties in ranks
        // show as given.
        Label lblRowSTT = new Label(String.valueOf(leaderBoard.getRk()), labelStyleRammettoOne24);

        lblRowSTT.setFontScale(Finance.sizeUtils.scale);
        lblRowSTT.setScale(Finance.sizeUtils.scale);
        lblRowSTT.setPosition(imageBgSTTRowActor.getX() + imageBgSTTRowActor.getWidth() / 2 - lblRowSTT.getPrefWidth() / 2,
                imageBgSTTRowActor.getY() + imageBgSTTRowActor.getHeight() / 2 - lblRowSTT.getPrefHeight() / 2);
        grpItem.addActor(lblRowSTT);

        // Same lookup and fallback rules as in initMyRow. An unknown code shows the US flag.
        Texture rowCountryFlagTexture = getFlag(leaderBoard.getCountry());
        Image imgCountryFlagActor = new Image(rowCountryFlagTexture);
        imgCountryFlagActor.setSize(rowCountryFlagTexture.getWidth() * scale,
                rowCountryFlagTexture.getHeight() * scale);
        // Each element is placed 20 * scaleX after the one before and centered on the previous
        // element's vertical middle, so vertical alignment chains from the badge.
        imgCountryFlagActor.setPosition(imageBgSTTRowActor.getX() + imageBgSTTRowActor.getWidth() + 20 * scaleX,
                imageBgSTTRowActor.getY() + imageBgSTTRowActor.getHeight() / 2 - imgCountryFlagActor.getHeight() / 2);
        grpItem.addActor(imgCountryFlagActor);

        //Init avatar
        Texture bgAvatarTexture = assets.getImages(LeaderboardAsset.BgAvatar);

        Image imgBgAvatarActor = new Image(bgAvatarTexture);
        imgBgAvatarActor.setSize(bgAvatarTexture.getWidth() * scale, bgAvatarTexture.getHeight() * scale);
        imgBgAvatarActor.setPosition(imgCountryFlagActor.getX() + imgCountryFlagActor.getWidth() + 20 * scaleX,
                imgCountryFlagActor.getY() + imgCountryFlagActor.getHeight() / 2 - imgBgAvatarActor.getHeight() / 2);
        // Unlike the highlighted row, the frame is added before the avatar, so here the avatar
        // draws on top of the frame.
        grpItem.addActor(imgBgAvatarActor);

        Image imgAvatarActor = new Image();
        try {
            // Same URL test and fallback as the highlighted row. Downloads finish later on the
            // rendering thread.
            if(leaderBoard.getAvatar().contains("http"))
            {
                downImgApp(leaderBoard.getAvatar(),imgAvatarActor);
            }
            else
            {
                TextureRegion textureRegion = assets.getImageFromPack(leaderBoard.getAvatar());
                imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(textureRegion)));
            }
        } catch (Exception e) {
            // Fallback texture recorded in lstTTRLeaderBoard so dispose frees it along with
            // downloaded textures.
            TextureRegion errorReplace = new TextureRegion(new Texture("error.png"));

            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(errorReplace)));
            lstTTRLeaderBoard.add(errorReplace);
        }
        // Fixed 69 * scale square, centered in the frame, not derived from the frame's size as in
        // the highlighted row.
        imgAvatarActor.setSize(69 * scale, 69 * scale);
        imgAvatarActor.setPosition(imgBgAvatarActor.getX() + imgBgAvatarActor.getWidth() / 2 - imgAvatarActor.getWidth() / 2, imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - imgAvatarActor.getHeight() / 2);
        grpItem.addActor(imgAvatarActor);

        BitmapFont fontBalooThambiRegular32 = assets.getFonts(FontNames.BalooThambiRegular32);
        // Row text uses a dark colour given as a hex string and parsed by Color.valueOf, where the
        // highlighted row uses white.
        Label.LabelStyle labelStyleBalooThambiRegular32 = new Label.LabelStyle(fontBalooThambiRegular32, Color.valueOf("#622b00"));
        Label lblRowName = new Label(leaderBoard.getName(), labelStyleBalooThambiRegular32);

        lblRowName.setFontScale(Finance.sizeUtils.scale);
        lblRowName.setScale(Finance.sizeUtils.scale);
        // Width is set to 350 * scaleX before positioning. The vertical centering uses the
        // preferred height.
        lblRowName.setWidth(350 * scaleX);
        lblRowName.setPosition(imgAvatarActor.getX() + imgAvatarActor.getWidth() + 20 * scaleX,
                imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - lblRowName.getPrefHeight() / 2);
        grpItem.addActor(lblRowName);

        BitmapFont fontKVBold32 = assets.getFonts(FontNames.KVBold32);
        // Score colour also comes from a hex string through Color.valueOf.
        Label.LabelStyle labelStyleKVBold32 = new Label.LabelStyle(fontKVBold32, Color.valueOf("#bc1a00"));

        // Formatted the same way as the highlighted row's score.
        Label lblRowScorer = new Label(ConvertMoney.formatK(leaderBoard.getScore()), labelStyleKVBold32);

        lblRowScorer.setFontScale(Finance.sizeUtils.scale);
        lblRowScorer.setScale(Finance.sizeUtils.scale);
        // Right-aligned against the camera width with a 20 * scaleX margin, the same rule as the
        // highlighted row.
        lblRowScorer.setPosition(cameraWidth - 20*scaleX - lblRowScorer.getPrefWidth(),
                imgBgAvatarActor.getY() + imgBgAvatarActor.getHeight() / 2 - lblRowScorer.getPrefHeight() / 2);
        grpItem.addActor(lblRowScorer);

        // Odd indexes keep the stripe hidden and even ones show it. The first scroll row, i = 1,
        // is plain, i = 2 is striped, and so on.
        if (i % 2 != 0) {
            imgRowBgEvenActor.setVisible(false);
        } else {
            imgRowBgEvenActor.setVisible(true);
        }
        // The explicit size is what VerticalGroup uses to stack a plain Group, which has no
        // preferred size of its own. Without it rows would take zero height and overlap. 107 *
        // scaleY is the fixed row pitch.
        grpItem.setSize(Finance.sizeUtils.cameraWidth , 107 * scaleY);
        // Appended at the bottom of the vertical stack, so rows appear in list order.
        grpScroll.addActor(grpItem);
        // Tracked so clearActor can tear every row down.
        arrayItems.add(grpItem);
    }

    /**
     * Empties the panel: each row group loses its children, actions and listeners and leaves
     * grpScroll, then this actor loses its own children, actions and listeners. It keeps this
     * actor attached to baseGroup and disposes no textures, so dispose is still needed to free
     * them. A second call skips the row loop because arrayItems is then null.
     */
    public void clearActor(){
        if (arrayItems != null) {
            for (Group item : arrayItems) {
                // Removes the row's children first, then clear drops the row's actions and
                // listeners as well.
                item.clearChildren();
                item.clear();
                // Detaches the row from its parent. The removeActor call right after finds it
                // already gone.
                item.remove();
                grpScroll.removeActor(item);
            }
            arrayItems.clear();
            // Set to null so later calls skip this block.
            arrayItems = null;
        }
        // Removes background, highlighted row, scroll pane and header, and clear also drops this
        // actor's own actions and listeners.
        clearChildren();
        clear();
    }

    /**
     * Final teardown: it marks the actor disposed, frees every texture this class created, empties
     * it and detaches it from baseGroup.
     */
    public void dispose(){
        // Set before anything is freed, so a download callback that runs on the rendering thread
        // after this sees the flag and stops.
        disposed = true;

        // Every texture collected from fallbacks and downloads is disposed here.
        // This must run on the rendering thread and only after initLeaderBoard, because the list
        // is created there.
        if(lstTTRLeaderBoard.size() > 0)
        {
            for (TextureRegion t : lstTTRLeaderBoard)
            {
                // Each region wraps a texture this class created. Pack and Assets textures are
                // never in this list.
                t.getTexture().dispose();
            }
        }
        clearChildren();
        clear();
        // Detaches from the parent that the constructor attached to.
        baseGroup.removeActor(this);
    }

    /**
     * Fetches one avatar image asynchronously and assigns it to imgAvatarActor on the rendering
     * thread. Network and decoding run on a new background thread. Texture creation and actor
     * updates are posted with Gdx.app.postRunnable, because GL objects and scene2d actors are used
     * from the rendering thread. Each call starts its own thread.
     */
    private void downImgApp(final String pathImg, final Image imgAvatarActor){
        // A new plain thread per avatar, so a list of N URL avatars starts N threads at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fixed 2,097,152-byte buffer (1024 * 1024 * 2). A response longer than that is
                // cut at the buffer size and passed to the decoder as it is.
                byte[] buffer = new byte[1024*1024*2];
                // A return of 0 is the only failure signal from download. Any exception inside
                // download, and also an empty response, comes back as 0 and leads to the error.png
                // branch below, as does a failed decode.
                int downloaded = download(buffer,pathImg);

                Pixmap decoded = null;
                if(downloaded != 0) {
                    try {
                        // Decodes the first `downloaded` bytes of the buffer as an encoded image.
                        // This is CPU work only, so it can run off the rendering thread. Any
                        // decode exception leaves decoded null and falls through to the error.png
                        // branch.
                        decoded = new Pixmap(buffer, 0, downloaded);
                    } catch (Exception e) {
                        decoded = null;
                    }
                }

                if(decoded != null) {
                    // Final copy so the anonymous Runnable can capture the decoded Pixmap.
                    final Pixmap pixmap = decoded;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the rendering thread. If dispose already ran, the Pixmap is
                            // freed and nothing is attached or recorded.
                            if (disposed) {
                                pixmap.dispose();
                                return;
                            }
                            // The texture is uploaded from the Pixmap, which is no longer needed
                            // once the texture exists and is freed right after.
                            Texture texture1 = new Texture(pixmap);
                            pixmap.dispose();
                            // Linear filtering for both minification and magnification, since the
                            // avatar is drawn at a size different from the downloaded image's own
                            // size.
                            texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(texture1)));
                            // A second region over the same texture is recorded, so dispose frees
                            // that texture through getTexture.
                            lstTTRLeaderBoard.add(new TextureRegion(texture1));
                        }
                    });
                }
                else
                {
                    // Textures must be created on the rendering thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Same disposed check as the success path. Nothing has been allocated
                            // yet, so there is nothing to free.
                            if (disposed) {
                                return;
                            }
                            // A new texture is loaded per failed avatar, so several failures
                            // produce several textures, each recorded for dispose.
                            Texture texture1 = new Texture("error.png");

                            texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatarActor.setDrawable(new TextureRegionDrawable(new TextureRegion(texture1)));
                            lstTTRLeaderBoard.add(new TextureRegion(texture1));
                        }
                    });
                }
            }

            // Reads the whole response body for pathImg into buffer and returns the number of
            // bytes stored. It returns 0 on any exception, including a bad URL, a connection
            // failure or an error status that makes getInputStream throw.
            private int download(byte[] buffer ,String pathImg){
                InputStream is = null;
                int count = 0;
                try {
                    // The URL string is used exactly as given in the avatar field.
                    URL url = new URL(pathImg);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    // Allows the URL connection to use a response cache when one is installed.
                    connection.setUseCaches(true);
                    connection.connect();
                    is = connection.getInputStream();
                    int read = 0;
                    // Each read writes at offset `count` into the space left in the buffer, so
                    // successive chunks are stored back to back. The loop ends when the stream
                    // reports end of data with -1 or the buffer is full.
                    while (count < buffer.length && (read = is.read(buffer, count, buffer.length - count)) != -1) {
                        // Advances the write offset by the chunk just read. For example, reads of
                        // 8192 then 4000 bytes leave count at 12192 and the next read starts
                        // there.
                        count += read;
                    }
                    // A body of zero bytes also returns 0 here, which the caller handles like a
                    // failure.
                    return count;
                } catch (Exception e) {
                    StreamUtils.closeQuietly(is);
                } finally {
                    StreamUtils.closeQuietly(is);
                }
                // Reached only when an exception was caught above.
                return 0;
            }
        }).start();
    }
}
