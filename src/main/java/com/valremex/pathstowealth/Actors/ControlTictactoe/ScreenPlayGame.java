/*
 * Builds and runs a 15×15 board game screen as a scene2d group. show lays out a background, a top
 * bar with a back button and turn label, a scrollable, zoomable board, and a bottom bar with undo,
 * new and settings controls. A tap on a square records the mark in arrGrpItem and in CheckWin's
 * grid, then checkGame looks for a win or a full board; against the computer, comTurn then asks
 * AIComputer for a reply using the level and the two score tables chosen in createArrayAD. A win
 * animates a line through the winning cells and then raises the shared win or lost dialog from
 * Finance, whose callbacks either restart through newGame or report to taskActor and tear
 * everything down in removeAndDispose. currentPlayer, playStatus, isCheckingWin and the move list
 * are shared by all these paths, and show must run before any handler because it creates the board
 * and groups they touch.
 */
package com.valremex.pathstowealth.Actors.ControlTictactoe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.valremex.pathstowealth.Actors.TaskActor;
import com.valremex.pathstowealth.Commons.EnumLevel;
import com.valremex.pathstowealth.Commons.EnumPlayer;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;
import java.util.Random;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Screen group that owns a whole match and receives the shared win and lost dialogs' button
 * callbacks through the two listener interfaces, which show registers.
 */
public class ScreenPlayGame extends Group implements IWinActorListenner, ILostActorListenner {


    /**
     * Holds the 15×15 grid of squares (chessBoard) plus the last win's cells (arrWin) and
     * direction (enumWin); created in initTableChess and read by the tap handler, AIComputer,
     * checkGame and initDrawLineWin.
     */
    private CheckWin checkWin;

    private EnumLevel enumLevel;
    /**
     * Starts as com, so show places the computer's opening mark before the player moves; after
     * that it names whose turn it is and, once a win is found, the side that won.
     */
    private EnumPlayer currentPlayer = EnumPlayer.com;
    /**
     * Stays none while the board accepts taps; initDrawLineWin sets a winner value, checkGame sets
     * draw, and only newGame puts it back to none.
     */
    private EnumPlayStatus playStatus = EnumPlayStatus.none;


    /**
     * Score tables handed with enumLevel to AIComputer on every computer move; createArrayAD
     * refills both each time a level is rolled.
     */
    public int[] _MD_TC;

    /**
     * Paired with _MD_TC; at medium level the two arrays trade contents on odd levelDifficult
     * rolls.
     */
    public int[] _MD_PT;


    private Group grpBottom;

    private Group grpTop;



    private Texture imgLightWin;
    private Image imgLightWinActor;


    private TextureRegionDrawable imgUndoUp;
    private TextureRegionDrawable imgUndoDown;

    private Group grpSettingTotal;

    private Group grpContent;


    private ScrollPane scrollContent;

    private VerticalGroup grpPlayArea;



    private Group grpSetting;

    private Image imgSoundActor;

    private Image imgMusicActor;

    private Image imgBgSettingActor;


    private Group grpPlayBoard;

    private Group grpLightWin;


    /**
     * Unscaled board size in pixels, summed square by square in initTableChess; both start at zero
     * and are only added to, so initTableChess must run once per instance.
     */
    private float heightBoard = 0, widthBoard = 0;

    /**
     * Board size after the current pinch zoom factor; seeded from the unscaled size in show and
     * recomputed by the zoom listener.
     */
    private float heightBoardScale = 0, widthBoardScale = 0;
    /**
     * Squares per row and column; it also fixes the opening square (15 / 2 = 7, so [7][7]) and the
     * full-board count 15 × 15 = 225 used for a draw.
     */
    private int lengthRowCol = 15;

    /**
     * Ordered history of marked squares, oldest first. The last entry is the newest move, undo
     * pops from the end, checkGame scans every entry, and its size decides a draw.
     */
    private ArrayList<SquareSpace> arrGrpItem;

    /**
     * Size and running position of the square being laid out, advanced inside initTableChess.
     */
    private float heightImage;
    private float widthImage;
    private float xImage;
    private float yImage;

    private Image imgBottomActor;

    private Image imgBgTopActor;

    private Texture imgBgTop;

    private Texture imgBottom;

    private Texture imgBgSetting;

    private Texture imgSound;

    private Texture imgMusic;

    /**
     * Sound-effect and music switches loaded from preferences in show and flipped by the settings
     * icons, which also write them back.
     */
    private boolean isPlaySound;

    private boolean isPlayMusic;

    private TaskActor taskActor;


    private Preferences prefs;

    private Image imgBgActor;

    private Group grpBg;

    private Texture imgBg;

    private Label lblTurn;

    private Assets assets;

    private Music mTouch;

    private Music mWin;

    private Music mLost;

    private Music mEasy;

    private Music mMedium;

    private Music mDifficult;

    private Music mDrawLine;

    private Sound sCheck;
    private SizeUtils sizeUtils;


    /**
     * True while the settings menu is shown at scale 1; toggled by the settings button.
     */
    private boolean isShowSetting;

    private Image imgPointLightWinActor;
    private Texture imgPointLightWin;


    private Music mPvsP;
    private EnumTypePlay typePlay = EnumTypePlay.pvsc;
    private Texture imgNew;
    private ImageButton imgNewActor;
    /**
     * Set when checkGame finds a win and cleared after the dialog appears 1.5 seconds later; while
     * it is true, back and new are ignored and turn hand-overs are skipped.
     */
    private boolean isCheckingWin;
    private ImageButton imgBackActor;
    private Texture imgBack;
    private Texture imgUndo;
    private ImageButton imgUndoActor;
    private Texture imgSetting;
    private ImageButton imgSettingActor;
    private Group grpMessage;
    /**
     * Random 0–8 roll from createArrayAD; only its parity is read, to choose the medium table
     * orientation.
     */
    private int levelDifficult = 0;
    /**
     * Latched true the first time player1 beats the computer and passed to
     * taskActor.updatePlayGame on leaving; newGame does not reset it.
     */
    private boolean isWin = false;
    /**
     * Undo allowance per side, reset to one at each new game or replay; setVisibleButtonUndo shows
     * the button as pressed at zero.
     */
    private int numUndoPlayer1;
    private int numUndoPlayer2;
    /**
     * Pinch zoom factor applied to grpPlayBoard, moved in 0.1 steps between about 0.9 and 1.5 by
     * the zoom listener.
     */
    private float scaleGroupPlay = 1f;
    private BtnPlayTicTacToeImage btnPlayTicTacToeImage;


    /**
     * Rolls the level and tables before show, so createMusic inside show picks the matching track,
     * and arms one undo per side for the first game.
     */
    public ScreenPlayGame(Assets assets, TaskActor taskActor, BtnPlayTicTacToeImage btnPlayTicTacToeImage) {
        this.assets = assets;
        this.sizeUtils = Finance.sizeUtils;

        this.taskActor = taskActor;
        this.btnPlayTicTacToeImage = btnPlayTicTacToeImage;

        createArrayAD();

        numUndoPlayer1 = 1;
        numUndoPlayer2 = 1;

        // Both fades take zero time and are queued in this order, so the group simply ends fully
        // visible once the stage first acts on it.
        addAction(fadeOut(0.0f, Interpolation.circle));
        show();
        addAction(fadeIn(0.0f, Interpolation.circleIn));

    }

    /**
     * Picks a difficulty with weights set by iar: four of its seven entries are 0, two are 1 and
     * one is 2, so easy comes up 4/7 of the time, medium 2/7 and hard 1/7. It then fills _MD_TC
     * and _MD_PT for that level. Called from the constructor and again from newGame, so each new
     * game can change level and background track.
     */
    private void createArrayAD() {
        Random rand = new Random();
        // Ranges 0 to 8; at medium the five even values (0, 2, 4, 6, 8) keep the easy orientation
        // and the four odd ones swap the arrays.
        levelDifficult = rand.nextInt(9);
        int[] iar = {0, 0, 0, 0, 1, 1, 2};


        int randomElement = iar[rand.nextInt(iar.length)];

        if (randomElement == 0) {
            enumLevel = EnumLevel.easy;
        } else if (randomElement == 1) {
            enumLevel = EnumLevel.medium;
        } else if (randomElement == 2) {
            enumLevel = EnumLevel.hard;
        }


        // randomElement is always 0, 1 or 2, so enumLevel always holds one of the three levels set
        // just above when this switch runs.
        switch (enumLevel) {
            case easy:

                _MD_TC = new int[]{
                        0, 3, 12, 48, 192, 768, 3072
                };
                _MD_PT = new int[]{
                        0, 1, 5, 25, 125, 625, 3125
                };

                break;
            case medium:

                // Odd rolls give _MD_PT the faster-growing sequence and _MD_TC the slower one;
                // even rolls match the easy level.
                if (levelDifficult % 2 == 0) {
                    _MD_TC = new int[]{
                            0, 3, 12, 48, 192, 768, 3072
                    };
                    _MD_PT = new int[]{
                            0, 1, 5, 25, 125, 625, 3125
                    };
                } else {
                    _MD_PT = new int[]{
                            0, 3, 12, 48, 192, 768, 3072
                    };
                    _MD_TC = new int[]{
                            0, 1, 5, 25, 125, 625, 3125
                    };
                }

                break;
            case hard:


                // Each hard-level _MD_TC entry is exactly twice the _MD_PT entry at the same
                // index, for example 162 = 2 × 81.
                _MD_PT = new int[]{
                        0, 1, 9, 81, 729, 6561, 59049
                };
                _MD_TC = new int[]{
                        0, 2, 18, 162, 1458, 13122, 118098
                };
                break;
            default:
                break;
        }


    }

    /**
     * Builds the screen once: loads settings and sounds, starts level music, creates and stacks
     * the groups, lays out the bars and board, places the computer's opening mark and hooks up
     * zoom. The steps depend on earlier ones: the scroll pane is sized from the bar images made in
     * initTop and initBottom, and the board sizes and checkWin exist only after initTableChess.
     */
    public void show() {
        // Both toggles default to true when their keys have never been written.
        prefs = Gdx.app.getPreferences("My Preferences");

        isPlayMusic = prefs.getBoolean("isPlayMusic", true);
        isPlaySound = prefs.getBoolean("isPlaySound", true);
        mTouch = assets.getMusics("Musics/touch.mp3");
        mWin = assets.getMusics("Musics/win.mp3");
        mLost = assets.getMusics("Musics/lost.mp3");
        sCheck = assets.getSounds("Musics/Sound/check.wav");
        mDrawLine = assets.getMusics("Musics/draw_line.mp3");
        mDrawLine.setVolume(1);


        // Needs enumLevel, so it relies on createArrayAD having run in the constructor.
        createMusic();


        // The win and lost dialogs are shared objects on Finance; pointing their listeners here
        // routes their replay and back buttons to this screen's clickReplay, clickBackMenu and the
        // lost variants.
        Finance.winActor.setiWinActorListenner(this);
        Finance.lostActor.setiLostActorListenner(this);


        grpBg = new Group();
        grpTop = new Group();
        grpBottom = new Group();
        grpSetting = new Group();
        grpPlayBoard = new Group();
        grpLightWin = new Group();
        grpSettingTotal = new Group();
        grpMessage = new Group();

        grpPlayArea = new VerticalGroup();


        scrollContent = new ScrollPane(grpPlayArea);
        // Add order is draw order: background first, then the scrolling board, the two bars, the
        // settings layer, and the dialogs on top of everything.
        addActor(grpBg);
        addActor(scrollContent);
        addActor(grpTop);
        addActor(grpBottom);
        addActor(grpSettingTotal);
        grpSettingTotal.addActor(grpSetting);
        addActor(grpMessage);

        initBg();

        initTop();
        initBottom();
        initTableChess();


        // The visible board window is the screen height minus the bottom bar (165 scaled) and the
        // top bar (130 scaled), starting just above the bottom bar.
        scrollContent.setSize(sizeUtils.cameraWidth, (sizeUtils.cameraHeight - imgBottomActor.getHeight()) - imgBgTopActor.getHeight());
        scrollContent.setPosition(0, imgBottomActor.getHeight());
        scrollContent.setFlingTime(0.35f);


        // Adds 100 scaled pixels of headroom above the squares; putting the origin at the centre
        // makes later setScale calls zoom around the middle.
        grpPlayBoard.setSize(widthBoard, heightBoard + 100 * sizeUtils.scale);

        grpPlayBoard.setOrigin(grpPlayBoard.getWidth() / 2, grpPlayBoard.getHeight() / 2);

        grpPlayBoard.addActor(grpLightWin);


        // Centres the board inside grpContent, which is 1.5 times its size. At scale 1 with
        // widthBoard 1378 this gives x = 1378 × 0.75 − 689 = 344.5, and with a padded height of
        // 1374 y = 1030.5 − 687 = 343.5, leaving a margin on each side to scroll into.
        grpPlayBoard.setPosition(widthBoard * 1.5f / 2 - grpPlayBoard.getWidth() / 2, ((heightBoard + 100 * sizeUtils.scale) * 1.5f) / 2 - grpPlayBoard.getHeight() / 2);


        grpContent = new Group();
        grpContent.setSize(widthBoard * 1.5f, 1.5f * (heightBoard + 100 * sizeUtils.scale));

        grpContent.addActor(grpPlayBoard);
        grpPlayArea.addActor(grpContent);

        // currentPlayer is still com on first show, so this always runs: the computer takes the
        // centre square [7][7] and the turn passes to player1.
        if (currentPlayer == EnumPlayer.com) {
            checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].checkSquareSpace(currentPlayer, typePlay);
            checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].setCurrentPlayer(currentPlayer);
            arrGrpItem.add(checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2]);
            currentPlayer = EnumPlayer.player1;
            setTextNamePlayer();
        }

        // Reparents the shared dialogs into this screen's top layer so they draw over the board.
        grpMessage.addActor(Finance.winActor);
        grpMessage.addActor(Finance.lostActor);


        widthBoardScale = widthBoard;
        heightBoardScale = heightBoard;
        grpPlayBoard.addListener(new ActorGestureListener() {


            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {

                // Any pinch whose distance ratio is above 0.9 enlarges, so a slight pinch-in such
                // as 0.95 still zooms in; only ratios at or below 0.9 shrink. Each event moves the
                // factor by 0.1, for example 1.0 to 1.1, and stops growing at 1.5 and shrinking at
                // 0.9.
                if (distance / initialDistance > 0.9f) {
                    if (scaleGroupPlay < 1.5f) {
                        scaleGroupPlay += 0.1f;
                    }
                } else {
                    if (scaleGroupPlay > 0.9f) {
                        scaleGroupPlay -= 0.1f;
                    }
                }


                // Recomputed from the unscaled board each time, so the scaled size tracks the
                // current factor instead of compounding across events.
                widthBoardScale = widthBoard * scaleGroupPlay;
                heightBoardScale = heightBoard * scaleGroupPlay;

                grpPlayBoard.setScale(scaleGroupPlay);
                grpPlayBoard.setSize(widthBoardScale * scaleGroupPlay, heightBoardScale * scaleGroupPlay);


            }
        });
        grpPlayBoard.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        scrollContent.setTransform(true);
        scrollContent.validate();
        // Starts the view near the board's middle: with a padded height of 1374 at scale 1 this
        // scrolls 687 across and 515.25 vertically.
        scrollContent.setScrollX((heightBoard + 100 * sizeUtils.scale) * 2.0f / 4);
        scrollContent.setScrollY(((heightBoard + 100 * sizeUtils.scale) * 1.5f) / 4);


        // Applies the new scroll amounts at once instead of easing toward them over later frames.
        scrollContent.updateVisualScroll();


    }

    /**
     * Stretches the play background over the whole camera area, behind everything else.
     */
    private void initBg() {
        imgBg = assets.getImages("TictactoeAsset/Backgrounds/bg-play.png");

        imgBgActor = new Image(imgBg);
        imgBgActor.setSize(sizeUtils.cameraWidth, sizeUtils.cameraHeight);
        imgBgActor.setPosition(0, 0);
        grpBg.addActor(imgBgActor);


    }

    /**
     * Builds the top bar: a strip 130 scaled pixels tall at the top edge, with the back button at
     * its left and the turn label at its right, both centred on the strip's middle.
     */
    private void initTop() {

        imgBgTop = assets.getImages("TictactoeAsset/Backgrounds/bg-top-bottom.png");
        imgBgTopActor = new Image(imgBgTop);
        imgBgTopActor.setSize(sizeUtils.cameraWidth, 130 * sizeUtils.scale);
        imgBgTopActor.setPosition(0, sizeUtils.cameraHeight - imgBgTopActor.getHeight());
        grpTop.addActor(imgBgTopActor);

        imgBack = assets.getImages("TictactoeAsset/Buttons/btn-back-default.png");

        // Min sizes on both drawables make the button keep the scaled texture size in its pressed
        // and released states alike.
        TextureRegionDrawable imgBackUp = new TextureRegionDrawable(new TextureRegion(imgBack));
        imgBackUp.setMinHeight(imgBack.getHeight() * sizeUtils.scale);
        imgBackUp.setMinWidth(imgBack.getWidth() * sizeUtils.scale);

        TextureRegionDrawable imgBackDown = new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Buttons/btn-back-touch.png")));
        imgBackDown.setMinHeight(imgBack.getHeight() * sizeUtils.scale);
        imgBackDown.setMinWidth(imgBack.getWidth() * sizeUtils.scale);
        imgBackActor = new ImageButton(imgBackUp, imgBackDown);
        imgBackActor.setSize(imgBack.getWidth() * sizeUtils.scale, imgBack.getHeight() * sizeUtils.scale);
        imgBackActor.setPosition(16 * sizeUtils.scaleX, imgBgTopActor.getY() + (imgBgTopActor.getHeight() / 2) - imgBackActor.getHeight() / 2);

        imgBackActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Ignored while a found win is still being animated and announced.
                if (isCheckingWin) return;


                // Fades the screen for half a second, then reports isWin to taskActor, and only
                // then runs removeAndDispose, so the report is made before the groups are emptied.
                addAction(sequence(fadeOut(0.5f), new Action() {
                    @Override
                    public boolean act(float delta) {

                        if (isPlaySound) mTouch.play();
                        Actions.addAction(fadeOut(0.5f, Interpolation.circleOut));

                        taskActor.updatePlayGame(btnPlayTicTacToeImage, isWin);
                        return true;
                    }
                }, new RunnableAction() {
                    @Override
                    public void run() {
                        removeAndDispose();
                    }
                }));


            }
        });


        grpTop.addActor(imgBackActor);

        BitmapFont fontNormal = assets.getFonts(FontNames.BalooThambiRegular72);
        Label.LabelStyle lblNormalStyle = new Label.LabelStyle(fontNormal, Color.WHITE);

        // The label is sized and right-aligned from this text; the later turn texts from
        // setTextNamePlayer have the same length.
        lblTurn = new Label("X 's Turn", lblNormalStyle);
        lblTurn.setFontScale(sizeUtils.scale);
        lblTurn.setScale(sizeUtils.scale);
        lblTurn.setSize(lblTurn.getPrefWidth(), lblTurn.getPrefHeight());

        // Places the label 25 scaled units from the right edge and centres it vertically on the
        // top bar.
        lblTurn.setPosition(sizeUtils.cameraWidth - lblTurn.getWidth() - 25 * sizeUtils.scaleX, imgBgTopActor.getY() + (imgBgTopActor.getHeight() / 2) - lblTurn.getHeight() / 2);

        grpTop.addActor(lblTurn);
        grpTop.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Builds the bottom bar: the new-game button at the centre, undo 55 scaled units to its left
     * and settings 55 to its right, plus the settings menu that opens above the settings button
     * with the sound and music icons stacked 40 scaled units apart.
     */
    private void initBottom() {

        imgBottom = assets.getImages("TictactoeAsset/Backgrounds/bg-top-bottom.png");
        imgBottomActor = new Image(imgBottom);
        imgBottomActor.setSize(sizeUtils.cameraWidth, 165 * sizeUtils.scale);
        imgBottomActor.setPosition(0, 0);
        grpBottom.addActor(imgBottomActor);

        imgNew = assets.getImages("TictactoeAsset/Buttons/btn-new-default.png");
        TextureRegionDrawable imgNewUp = new TextureRegionDrawable(new TextureRegion(imgNew));
        imgNewUp.setMinHeight(imgNew.getHeight() * sizeUtils.scale);
        imgNewUp.setMinWidth(imgNew.getWidth() * sizeUtils.scale);


        TextureRegionDrawable imgNewDown = new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Buttons/btn-new-touch.png")));
        imgNewDown.setMinHeight(imgNew.getHeight() * sizeUtils.scale);
        imgNewDown.setMinWidth(imgNew.getWidth() * sizeUtils.scale);
        imgNewActor = new ImageButton(imgNewUp, imgNewDown);
        imgNewActor.setSize(imgNew.getWidth() * sizeUtils.scale, imgNew.getHeight() * sizeUtils.scale);
        imgNewActor.setPosition((imgBottomActor.getX() + (imgBottomActor.getWidth() / 2)) - imgNewActor.getWidth() / 2, imgBottomActor.getY() + (imgBottomActor.getHeight() / 2) - imgNewActor.getHeight() / 2);
        grpBottom.addActor(imgNewActor);

        imgNewActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // New game is refused while a win is being announced.
                if (isCheckingWin) return;
                if (isPlaySound) mTouch.play();
                newGame();
                // newGame does not place the computer's opening mark, so if the computer was due
                // to move, the empty board is handed to player1 instead.
                if (typePlay == EnumTypePlay.pvsc && currentPlayer == EnumPlayer.com) {
                    currentPlayer = EnumPlayer.player1;
                    setTextNamePlayer();
                    setVisibleButtonUndo();
                }


            }
        });

        imgUndo = assets.getImages("TictactoeAsset/Buttons/btn-undo-default.png");
        imgUndoUp = new TextureRegionDrawable(new TextureRegion(imgUndo));
        imgUndoUp.setMinHeight(imgUndo.getHeight() * sizeUtils.scale);
        imgUndoUp.setMinWidth(imgUndo.getWidth() * sizeUtils.scale);


        imgUndoDown = new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Buttons/btn-undo-touch.png")));
        imgUndoDown.setMinHeight(imgUndo.getHeight() * sizeUtils.scale);
        imgUndoDown.setMinWidth(imgUndo.getWidth() * sizeUtils.scale);


        imgUndoActor = new ImageButton(imgUndoUp, imgUndoDown);

        imgUndoActor.setSize(imgUndo.getWidth() * sizeUtils.scale, imgUndo.getHeight() * sizeUtils.scale);
        imgUndoActor.setPosition(imgNewActor.getX() - imgUndoActor.getWidth() - 55 * sizeUtils.scaleX, imgBottomActor.getY() + (imgBottomActor.getHeight() / 2) - imgUndoActor.getHeight() / 2);

        grpBottom.addActor(imgUndoActor);

        imgUndoActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays even when the undo is then refused.
                if (isPlaySound) mTouch.play();

                if (typePlay == EnumTypePlay.pvsc) {
                    // Against the computer, undo needs player1 on turn, an undo left and at least
                    // three marks, because undoGame removes two and re-marks the one before them.
                    // Example: the centre opening, a player move and the computer's reply make
                    // three marks; undo leaves only the centre.
                    if (numUndoPlayer1 > 0 && currentPlayer == EnumPlayer.player1 && arrGrpItem.size() >= 3) {

                        undoGame();
                        numUndoPlayer1--;

                        setVisibleButtonUndo();
                    }
                } else if (typePlay == EnumTypePlay.pvsp) {


                    // Two-player mode checks a separate allowance for whichever side is on turn,
                    // with the same three-mark minimum.
                    if (currentPlayer == EnumPlayer.player1 && numUndoPlayer1 > 0) {

                        if (arrGrpItem.size() >= 3) {

                            undoGame();
                            numUndoPlayer1--;

                            setVisibleButtonUndo();
                        }

                    } else if (currentPlayer == EnumPlayer.player2 && numUndoPlayer2 > 0) {
                        if (arrGrpItem.size() >= 3) {

                            undoGame();

                            numUndoPlayer2--;
                            setVisibleButtonUndo();
                        }

                    }
                }


            }
        });

        imgSetting = assets.getImages("TictactoeAsset/Buttons/btn-settings-default.png");

        TextureRegionDrawable imgSettingUp = new TextureRegionDrawable(new TextureRegion(imgSetting));
        imgSettingUp.setMinHeight(imgSetting.getHeight() * sizeUtils.scale);
        imgSettingUp.setMinWidth(imgSetting.getWidth() * sizeUtils.scale);


        TextureRegionDrawable imgSettingDownDown = new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Buttons/btn-settings-touch.png")));
        imgSettingDownDown.setMinHeight(imgSetting.getHeight() * sizeUtils.scale);
        imgSettingDownDown.setMinWidth(imgSetting.getWidth() * sizeUtils.scale);


        imgSettingActor = new ImageButton(imgSettingUp, imgSettingDownDown);
        imgSettingActor.setSize(imgSetting.getWidth() * sizeUtils.scale, imgSetting.getHeight() * sizeUtils.scale);
        imgSettingActor.setPosition(imgNewActor.getX() + imgNewActor.getWidth() + 55 * sizeUtils.scaleX, imgBottomActor.getY() + (imgBottomActor.getHeight() / 2) - imgSettingActor.getHeight() / 2);

        imgBgSetting = assets.getImages("TictactoeAsset/Backgrounds/bg-menu-settings.png");
        imgBgSettingActor = new Image(imgBgSetting);
        imgBgSettingActor.setSize(imgBgSetting.getWidth() * sizeUtils.scale, imgBgSetting.getHeight() * sizeUtils.scale);
        // The menu background is centred over the settings button and starts at the button's
        // vertical middle, so it rises above the bar.
        imgBgSettingActor.setPosition((imgSettingActor.getX() + imgSettingActor.getWidth() / 2 - imgBgSettingActor.getWidth() / 2), imgSettingActor.getY() + (imgSettingActor.getHeight() / 2));
        grpSetting.addActor(imgBgSettingActor);

        if (isPlaySound) {
            imgSound = assets.getImages("TictactoeAsset/Icons/icon-sound-enable.png");
        } else {
            imgSound = assets.getImages("TictactoeAsset/Icons/icon-sound-disable.png");
        }


        imgSoundActor = new Image(imgSound);
        imgSoundActor.setSize(imgSound.getWidth() * sizeUtils.scale, imgSound.getHeight() * sizeUtils.scale);
        imgSoundActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgSoundActor.getWidth() / 2, imgSettingActor.getY() + imgSettingActor.getHeight() + (40 * sizeUtils.scale));
        grpSetting.addActor(imgSoundActor);

        imgSoundActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The tap sound uses the old setting, so switching sound off still clicks once and
                // switching it on stays silent.
                if (isPlaySound) mTouch.play();

                isPlaySound = !isPlaySound;

                // flush writes the change to storage right away, so it persists into later
                // sessions.
                prefs.putBoolean("isPlaySound", isPlaySound);
                prefs.flush();


                if (!isPlaySound) {
                    imgSoundActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Icons/icon-sound-disable.png"))));
                } else {
                    imgSoundActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Icons/icon-sound-enable.png"))));
                }
            }
        });
        if (isPlayMusic) {
            imgMusic = assets.getImages("TictactoeAsset/Icons/icon-music-enable.png");
        } else {
            imgMusic = assets.getImages("TictactoeAsset/Icons/icon-music-disable.png");
        }


        imgMusicActor = new Image(imgMusic);
        imgMusicActor.setSize(imgMusic.getWidth() * sizeUtils.scale, imgMusic.getHeight() * sizeUtils.scale);
        imgMusicActor.setPosition(imgBgSettingActor.getX() + imgBgSettingActor.getWidth() / 2 - imgMusicActor.getWidth() / 2, imgSoundActor.getY() + imgSoundActor.getHeight() + 40 * sizeUtils.scale);
        grpSetting.addActor(imgMusicActor);

        imgMusicActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (isPlaySound) mTouch.play();

                isPlayMusic = !isPlayMusic;


                prefs.putBoolean("isPlayMusic", isPlayMusic);
                prefs.flush();


                if (!isPlayMusic) {

                    imgMusicActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Icons/icon-music-disable.png"))));
                    // Only the current level's track is paused or resumed; setPlayMusicBackground
                    // also checks isPlayMusic, which is now true.
                    setPauseMusicBackground();


                } else {
                    imgMusicActor.setDrawable(new TextureRegionDrawable(new TextureRegion(assets.getImages("TictactoeAsset/Icons/icon-music-enable.png"))));
                    setPlayMusicBackground();

                }
            }
        });


        grpSettingTotal.addActor(imgSettingActor);

        imgSettingActor.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isPlaySound) mTouch.play();
                // Hiding sets scale 0 at once, so the menu vanishes straight away while its
                // fade-out runs; showing restores scale 1 and fades in over 0.5 seconds.
                if (isShowSetting) {
                    grpSetting.addAction(fadeOut(0.5f));
                    grpSetting.setScale(0);
                    isShowSetting = false;
                } else {
                    grpSetting.addAction(fadeIn(0.5f));
                    grpSetting.setScale(1);
                    isShowSetting = true;

                }

            }
        });

        // The menu starts hidden, at zero scale and faded out.
        grpSetting.setScale(0);
        grpSetting.addAction(fadeOut(0.5f));


    }

    /**
     * Restyles the undo button for the side on turn: with no undo left, both states use the
     * pressed image so the button looks held down; with one left, the normal pair comes back.
     * Counts above one and turns of the computer match no branch and leave the style unchanged. A
     * fresh style object is built on each call.
     */
    private void setVisibleButtonUndo() {


        ImageButton.ImageButtonStyle imgUndoStyle = new ImageButton.ImageButtonStyle();

        if (typePlay == EnumTypePlay.pvsc) {
            if (numUndoPlayer1 == 0 && currentPlayer == EnumPlayer.player1) {
                imgUndoStyle.up = imgUndoDown;
                imgUndoStyle.down = imgUndoDown;


                imgUndoActor.setStyle(imgUndoStyle);
            } else if (numUndoPlayer1 == 1 && currentPlayer == EnumPlayer.player1) {
                imgUndoStyle.up = imgUndoUp;
                imgUndoStyle.down = imgUndoDown;


                imgUndoActor.setStyle(imgUndoStyle);
            }
        } else if (typePlay == EnumTypePlay.pvsp) {


            if (numUndoPlayer1 == 0 && currentPlayer == EnumPlayer.player1) {

                imgUndoStyle.up = imgUndoDown;
                imgUndoStyle.down = imgUndoDown;


                imgUndoActor.setStyle(imgUndoStyle);
            } else if (numUndoPlayer1 == 1 && currentPlayer == EnumPlayer.player1) {

                imgUndoStyle.up = imgUndoUp;
                imgUndoStyle.down = imgUndoDown;


                imgUndoActor.setStyle(imgUndoStyle);
            } else if (numUndoPlayer2 == 0 && currentPlayer == EnumPlayer.player2) {

                imgUndoStyle.up = imgUndoDown;
                imgUndoStyle.down = imgUndoDown;


                imgUndoActor.setStyle(imgUndoStyle);
            } else if (numUndoPlayer2 == 1 && currentPlayer == EnumPlayer.player2) {

                imgUndoStyle.up = imgUndoUp;
                imgUndoStyle.down = imgUndoDown;

                imgUndoActor.setStyle(imgUndoStyle);
            }
        }

    }

    /**
     * Khởi tạo bảng cờ
     */
    private void initTableChess() {

        // Lays out 15 rows of 15 squares, each 104 scaled pixels, stepping by 104 − 13 = 91 so
        // neighbours overlap by 13. At scale 1 the board is 104 + 14 × 91 = 1378 wide, while
        // heightBoard sums only the 14 row steps, giving 1274. Each square goes into
        // checkWin.chessBoard at [row][col] and into grpPlayBoard, and gets its own tap listener.
        yImage = 0;
        widthImage = 104 * sizeUtils.scale;
        heightImage = 104 * sizeUtils.scale;
        arrGrpItem = new ArrayList<>();


        SquareSpace[][] arr = new SquareSpace[lengthRowCol][lengthRowCol];
        // The loop below fills the grid through checkWin.chessBoard.
        checkWin = new CheckWin(lengthRowCol, arr);


        for (int row = 0; row < lengthRowCol; row++) {
            xImage = 0;
            if (row > 0) {
                // Row 0 sits at y = 0; each later row moves up by 91 scaled pixels, and that step
                // is also added to heightBoard.
                yImage += heightImage - 13 * sizeUtils.scale;
                heightBoard += (heightImage - 13 * sizeUtils.scale);
            }

            for (int col = 0; col < lengthRowCol; col++) {

                final SquareSpace grpItem = new SquareSpace(assets, xImage, yImage, row, col);
                checkWin.chessBoard[row][col] = grpItem;
                grpItem.setCurrentPlayer(EnumPlayer.none);

                grpItem.addListener(new ClickListener() {

                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // The check sound plays on every tap, including taps refused just below.
                        if (isPlaySound) sCheck.play();
                        // A tap counts only while no result is set and the square is still empty.
                        if (playStatus == EnumPlayStatus.none && grpItem.getCurrentPlayer() == EnumPlayer.none) {
                            if (currentPlayer == EnumPlayer.player1) {
                                // Clears the previous last move's newest-move state before this
                                // mark becomes the last one.
                                if (arrGrpItem.size() > 0) {
                                    arrGrpItem.get(arrGrpItem.size() - 1).removeBgNew(typePlay);
                                }
                                // checkSquareSpace returns a boolean; only a true result records
                                // the move.
                                if (grpItem.checkSquareSpace(currentPlayer, typePlay)) {

                                    arrGrpItem.add(grpItem);
                                    checkWin.chessBoard[grpItem.row][grpItem.col].setCurrentPlayer(currentPlayer);
                                    // The steps run in order as the sequence advances: the square
                                    // stops taking touches, checkGame looks for a result, the
                                    // computer replies or the turn passes to player2, and touches
                                    // are turned back on. Because checkGame runs first, a winning
                                    // move never hands the turn over.
                                    grpItem.addAction(sequence(Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            grpItem.setTouchable(Touchable.disabled);

                                        }
                                    }), new Action() {
                                        @Override
                                        public boolean act(float delta) {


                                            checkGame();


                                            return true;
                                        }
                                    }, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (typePlay == EnumTypePlay.pvsc) {
                                                comTurn();
                                            } else {
                                                if (isCheckingWin || playStatus != EnumPlayStatus.none)
                                                    return;
                                                currentPlayer = EnumPlayer.player2;
                                                setTextNamePlayer();

                                                setVisibleButtonUndo();
                                            }
                                        }
                                    }), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            grpItem.setTouchable(Touchable.enabled);

                                        }
                                    })));

                                }
                            } else {


                                // Any turn other than player1's is handled as player2's: the mark
                                // is placed and checked at once, without an action sequence.
                                if (arrGrpItem.size() > 0) {
                                    arrGrpItem.get(arrGrpItem.size() - 1).removeBgNew(typePlay);
                                }
                                if (grpItem.checkSquareSpace(EnumPlayer.player2, typePlay)) {

                                    arrGrpItem.add(grpItem);
                                    checkWin.chessBoard[grpItem.row][grpItem.col].setCurrentPlayer(grpItem.getCurrentPlayer());
                                    checkGame();


                                    // A win leaves the turn with the winner, which the replay
                                    // callbacks rely on to choose who opens the next game.
                                    if (isCheckingWin) {
                                        return;
                                    }

                                    currentPlayer = EnumPlayer.player1;
                                    setTextNamePlayer();

                                    setVisibleButtonUndo();

                                }
                            }

                        }


                    }
                });

                grpPlayBoard.addActor(grpItem);

                // The next column starts 91 scaled pixels to the right; only row 0 adds to
                // widthBoard, the full width for the first square and the overlapped step after
                // it.
                xImage += widthImage - 13 * sizeUtils.scale;


                if (row == 0) {
                    if (col > 0) {
                        widthBoard += widthImage - 13 * sizeUtils.scale;
                    } else {
                        widthBoard += widthImage;
                    }
                }
            }
        }
    }


    /**
     * Pauses the track that createMusic loaded for the current enumLevel; createMusic sets that
     * field whatever the music setting.
     */
    private void setPauseMusicBackground() {

        switch (enumLevel) {
            case easy:

                mEasy.pause();
                break;
            case medium:


                mMedium.pause();
                break;
            case hard:

                mDifficult.pause();
                break;
            case none:
                mPvsP.pause();
                break;
        }

    }

    /**
     * Resumes or starts the current level's track, but only when music is switched on.
     */
    private void setPlayMusicBackground() {

        if (isPlayMusic) {
            switch (enumLevel) {
                case easy:

                    mEasy.play();
                    break;
                case medium:


                    mMedium.play();
                    break;
                case hard:

                    mDifficult.play();
                    break;
                case none:
                    mPvsP.play();
                    break;
            }
        }
    }

    /**
     * Thông tin lượt của com
     */
    private void comTurn() {
        // Computer move, run as three sequenced steps on grpPlayArea: mark the turn as the
        // computer's, ask AIComputer for a cell and place it, then give the turn back to player1.
        // Does nothing once a win is being shown or a result is set.
        if (isCheckingWin || playStatus != EnumPlayStatus.none)
            return;
        grpPlayArea.addAction(sequence(new Action() {
            @Override
            public boolean act(float delta) {

                currentPlayer = EnumPlayer.com;
                setTextNamePlayer();
                return true;
            }
        }, new Action() {
            @Override
            public boolean act(float delta) {


                // A new AIComputer is built for each move from the current board and the level's
                // score tables; getMove returns the chosen row and column.
                int[] move = new AIComputer(currentPlayer, enumLevel, _MD_TC, _MD_PT, lengthRowCol, checkWin).getMove();


                // Same bookkeeping as a player's tap: clear the old newest-move state, mark the
                // square, record it in the grid and the history, then check for a result.
                if (arrGrpItem.size() > 0) {
                    arrGrpItem.get(arrGrpItem.size() - 1).removeBgNew(typePlay);
                }
                checkWin.chessBoard[move[0]][move[1]].checkSquareSpace(currentPlayer, typePlay);
                checkWin.chessBoard[move[0]][move[1]].setCurrentPlayer(currentPlayer);
                arrGrpItem.add(checkWin.chessBoard[move[0]][move[1]]);

                checkGame();
                return true;
            }
        }, new RunnableAction() {
            @Override
            public void run() {
                // Skips the hand-back when this move won or filled the board, leaving
                // currentPlayer on com for the replay logic.
                if (isCheckingWin || playStatus != EnumPlayStatus.none)
                    return;
                currentPlayer = EnumPlayer.player1;

                setTextNamePlayer();


            }
        }));
    }

    /**
     * Turn label text: against the computer, the computer plays X and player1 plays O, while in
     * two-player mode player1 is X and player2 is O. Any other currentPlayer leaves the text
     * unchanged.
     */
    private void setTextNamePlayer() {

        if (currentPlayer == EnumPlayer.com) {
            lblTurn.setText("X 's turn");
        } else if (currentPlayer == EnumPlayer.player1) {
            if (typePlay == EnumTypePlay.pvsc) {
                lblTurn.setText("O 's turn");
            } else {
                lblTurn.setText("X 's turn");
            }
        } else if (currentPlayer == EnumPlayer.player2) {
            lblTurn.setText("O 's turn");
        }
    }

    /**
     * Kiểm tra trạng thái tiếp theo của bàn cờ
     */
    private void checkGame() {


        // 15 × 15 = 225 placed marks with no win found means every square is filled. That counts
        // as a draw and blocks further taps; no dialog is raised here.
        if (arrGrpItem.size() > 0) {

            // Tests every recorded move with checkWin.isWin for the side that just moved and stops
            // at the first hit; a win starts a sequence that draws the win line, waits 1.5 seconds
            // and then shows the matching dialog.
            for (SquareSpace itemCurrent : arrGrpItem) {

                // Stops scanning once a result has been recorded.
                if (playStatus != EnumPlayStatus.none) break;

                if (checkWin.isWin(itemCurrent.row, itemCurrent.col, currentPlayer)) {
                    // Raised at once so the tap and computer steps that follow in the same chain
                    // see the win before initDrawLineWin sets playStatus on a later frame.
                    isCheckingWin = true;
                    grpPlayArea.addAction(sequence(new Action() {
                        @Override
                        public boolean act(float delta) {
                            initDrawLineWin();
                            return true;
                        }
                    }, delay(1.5f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (typePlay == EnumTypePlay.pvsc) {

                                // Against the computer, a player1 win raises the win dialog with
                                // the youWon title and latches isWin; any other winner raises the
                                // lost dialog. Both sounds follow the music setting.
                                if (currentPlayer == EnumPlayer.player1) {
                                    //Player1 win

                                    if (isPlayMusic) mWin.play();
                                    Finance.winActor.setVisible(true);
                                    Finance.winActor.setTitle(EnumTitleDialog.youWon);

                                    Finance.winActor.addAction(fadeIn(0.5f));


                                    if (!isWin) {
                                        isWin = true;
                                    }
                                } else {
                                    //AI Win

                                    if (isPlayMusic) mLost.play();
                                    Finance.lostActor.setVisible(true);
                                    Finance.lostActor.addAction(fadeIn(0.5f));

                                }

                            } else if (typePlay == EnumTypePlay.pvsp) {
                                // In two-player mode both outcomes use the win dialog, titled x
                                // for player1 and o for player2.
                                if (currentPlayer == EnumPlayer.player1) {
                                    //Player1 win

                                    if (isPlayMusic) mWin.play();
                                    Finance.winActor.setVisible(true);
                                    Finance.winActor.setTitle(EnumTitleDialog.x);

                                    Finance.winActor.addAction(fadeIn(0.5f));

                                } else if (currentPlayer == EnumPlayer.player2) {
                                    //Player2 win

                                    if (isPlayMusic) mWin.play();
                                    Finance.winActor.setVisible(true);
                                    Finance.winActor.setTitle(EnumTitleDialog.o);

                                    Finance.winActor.addAction(fadeIn(0.5f));
                                }
                            }
                            // Clearing the flag only after the dialog is up keeps back and new
                            // disabled for the whole line animation and delay.
                            isCheckingWin = false;
                        }
                    })));
                    break;

                }

            }

        }

        // A win found in this call leaves isCheckingWin true, so a winning move on the last empty
        // square counts as a win, not a draw.
        if (!isCheckingWin && arrGrpItem.size() >= lengthRowCol * lengthRowCol) {
            playStatus = EnumPlayStatus.draw;
        }

    }

    /**
     * Khởi tạo hiệu ứng khi có người chiến thắng
     */
    private void initDrawLineWin() {

        // Records the winner in playStatus, then finds the two end cells of checkWin.arrWin and
        // draws a glowing bar between them that grows over one second, adding a point light at one
        // end when it finishes.
        if (currentPlayer == EnumPlayer.com) {
            //ComWin
            playStatus = EnumPlayStatus.comWin;
        } else if (currentPlayer == EnumPlayer.player1) {
            playStatus = EnumPlayStatus.player1Win;
            //Player1Win
        } else if (currentPlayer == EnumPlayer.player2) {
            playStatus = EnumPlayStatus.player2Win;
            //Player2Win
        }


        // Max trackers start at 0 and min trackers at 1000, above any index on a 15-wide board, so
        // the first cell always sets the minimum; the pos values keep the list index where each
        // extreme was seen. If every cell has row 0, posMaxRow stays 0, which still points at a
        // row-0 cell.
        int maxRow = 0;
        int posMaxRow = 0;
        int posMinRow = 0;
        int posMaxCol = 0;
        int posMinCol = 0;
        int maxCol = 0;


        int minRow = 1000;
        int minCol = 1000;

        int countMax = 0;

        for (int[] itemWin : checkWin.arrWin) {

            if (itemWin[0] > maxRow) {
                maxRow = itemWin[0];

                posMaxRow = countMax;
            }
            if (itemWin[0] < minRow) {
                minRow = itemWin[0];
                posMinRow = countMax;
            }

            if (itemWin[1] > maxCol) {
                maxCol = itemWin[1];
                posMaxCol = countMax;
            }
            if (itemWin[1] < minCol) {
                minCol = itemWin[1];
                posMinCol = countMax;
            }

            countMax++;
        }


        int[] point1 = null;
        int[] point2 = null;

        SquareSpace maxPointlineWin = null;
        SquareSpace minPointlineWin = null;
        float widthLine = 0;
        // Chooses which extremes mark the ends in each direction: by row for a column line, by
        // column for a row line, and a mix of row and column for the two diagonals.
        switch (checkWin.enumWin) {
            case col:

                point1 = checkWin.arrWin.get(posMaxRow);
                point2 = checkWin.arrWin.get(posMinRow);
                maxPointlineWin = checkWin.chessBoard[point2[0]][point2[1]];
                minPointlineWin = checkWin.chessBoard[point1[0]][point1[1]];

                // The bar is four square heights long, 5h − h; if heightSquare is 104 at scale 1,
                // that is 416 pixels.
                widthLine = (maxPointlineWin.heightSquare * 5f * sizeUtils.scale - (maxPointlineWin.heightSquare * sizeUtils.scale));
                break;
            case row:

                point1 = checkWin.arrWin.get(posMaxCol);
                minPointlineWin = checkWin.chessBoard[point1[0]][point1[1]];

                point2 = checkWin.arrWin.get(posMinCol);
                maxPointlineWin = checkWin.chessBoard[point2[0]][point2[1]];
                widthLine = (maxPointlineWin.heightSquare * 5f * sizeUtils.scale - (maxPointlineWin.heightSquare * sizeUtils.scale));

                break;
            case crossLeft:


                point1 = checkWin.arrWin.get(posMaxCol);
                minPointlineWin = checkWin.chessBoard[point1[0]][point1[1]];
                point2 = checkWin.arrWin.get(posMaxRow);
                maxPointlineWin = checkWin.chessBoard[point2[0]][point2[1]];
                // The diagonal length uses the square's diagonal √(h² + w²) four times; for a 104
                // × 104 square at scale 1 that is about 147.1 × 4 ≈ 588.3.
                widthLine = (float) Math.sqrt((float) Math.pow(maxPointlineWin.heightSquare, 2) + (float) Math.pow(maxPointlineWin.widthSquare, 2)) * 5f * sizeUtils.scale - (float) Math.sqrt((float) Math.pow(maxPointlineWin.heightSquare, 2) + (float) Math.pow(maxPointlineWin.widthSquare, 2)) * sizeUtils.scale;
                break;
            case crossRight:


                point1 = checkWin.arrWin.get(posMaxRow);
                minPointlineWin = checkWin.chessBoard[point1[0]][point1[1]];
                point2 = checkWin.arrWin.get(posMinCol);
                maxPointlineWin = checkWin.chessBoard[point2[0]][point2[1]];


                // This diagonal is shortened by another quarter of one unscaled square diagonal;
                // for 104 × 104 at scale 1 that gives 588.3 − 36.8 ≈ 551.5.
                widthLine = (float) Math.sqrt((float) Math.pow(maxPointlineWin.heightSquare, 2) + (float) Math.pow(maxPointlineWin.widthSquare, 2)) * 5f * sizeUtils.scale - (float) Math.sqrt((float) Math.pow(maxPointlineWin.heightSquare, 2) + (float) Math.pow(maxPointlineWin.widthSquare, 2)) * sizeUtils.scale - ((float) Math.sqrt((float) Math.pow(maxPointlineWin.heightSquare, 2) + (float) Math.pow(maxPointlineWin.widthSquare, 2)) / 4);
                break;
        }

        imgPointLightWin = assets.getImages("TictactoeAsset/Backgrounds/btn-point-light-win.png");
        imgPointLightWinActor = new Image(imgPointLightWin);
        imgPointLightWinActor.setSize(imgPointLightWin.getWidth() * sizeUtils.scale, imgPointLightWin.getHeight() * sizeUtils.scale);
        // Centres the point light on the centre of minPointlineWin's square.
        imgPointLightWinActor.setPosition(minPointlineWin.xImage + (minPointlineWin.widthSquare * sizeUtils.scale) / 2 - imgPointLightWinActor.getWidth() / 2, minPointlineWin.yImage + (minPointlineWin.heightSquare * sizeUtils.scale) / 2 - imgPointLightWinActor.getHeight() / 2);


        imgLightWin = assets.getImages("TictactoeAsset/Backgrounds/btn-line-light-win.png");
        imgLightWinActor = new Image(imgLightWin);

        // Length is widthLine and thickness is the texture height scaled.
        imgLightWinActor.setSize(widthLine, imgLightWinActor.getHeight() * sizeUtils.scale);


        switch (checkWin.enumWin) {
            case col:
                // Image rotation is counter-clockwise about the origin, by default the bottom-left
                // corner, so a 90° turn makes the bar run upward from maxPointlineWin with its
                // thickness to the left of x; adding half the height moves it back over the column
                // centre.
                imgLightWinActor.setRotation(90);


                imgLightWinActor.setPosition((maxPointlineWin.xImage + (maxPointlineWin.widthSquare * sizeUtils.scale) / 2 + imgLightWinActor.getHeight() / 2), maxPointlineWin.yImage);

                break;
            case row:


                imgLightWinActor.setPosition((maxPointlineWin.xImage), maxPointlineWin.yImage + (maxPointlineWin.heightSquare * sizeUtils.scale) / 2 - imgLightWinActor.getHeight() / 2);

                break;
            case crossLeft:


                // The diagonals turn the bar just off 45°, downward for crossLeft and upward for
                // crossRight, starting from maxPointlineWin.
                imgLightWinActor.setRotation(-45.5f);
                imgLightWinActor.setPosition(maxPointlineWin.xImage, maxPointlineWin.yImage + maxPointlineWin.heightSquare * sizeUtils.scale - imgLightWinActor.getHeight() / 2);

                break;
            case crossRight:
                imgLightWinActor.setRotation(44.5f);


                imgLightWinActor.setPosition(maxPointlineWin.xImage + (maxPointlineWin.heightSquare * sizeUtils.scale) / 2, maxPointlineWin.yImage + imgLightWinActor.getHeight() / 2);
                break;

        }
        grpLightWin.addActor(imgLightWinActor);

        // Starts at a tenth of its length and scales to full size over one second, so the bar
        // grows out from its start point; the parallel step pauses the level music and plays the
        // line sound as it begins.
        imgLightWinActor.setScaleX(0.1f);
        imgLightWinActor.addAction(sequence(parallel(scaleTo(1, 1, 1), new Action() {
            @Override
            public boolean act(float delta) {

                setPauseMusicBackground();

                if (isPlaySound) mDrawLine.play();
                return true;
            }
        }), new RunnableAction() {
            @Override
            public void run() {

                // The point light appears only after the bar has finished growing.
                grpLightWin.addActor(imgPointLightWinActor);
            }
        }));


    }

    /**
     * Khởi tạo bàn mới khi đạt được điều kiện win hoặc draw
     */
    private void newGame() {
        // Clears the board for another game: wipes each marked square and its grid cell, empties
        // the history and the win line, resets the status and undo allowances, then re-rolls the
        // level and music and recentres the view. It neither places the computer's opening mark
        // nor chooses who starts; the caller does.
        if (arrGrpItem.size() > 0) {
            for (SquareSpace itemCurrent : arrGrpItem) {
                if (itemCurrent.getCurrentPlayer() == EnumPlayer.none) {
                    continue;
                }
                itemCurrent.setCurrentPlayer(EnumPlayer.none);

                // Removes the child actors added above index 0 when the square was marked, one or
                // two depending on the length of the children's backing array, taking the higher
                // index first so the lower one does not shift.
                if(itemCurrent.getChildren().items.length<3){
                    itemCurrent.removeActor(itemCurrent.getChildren().items[1]);
                }else{
                itemCurrent.removeActor(itemCurrent.getChildren().items[2]);
                    itemCurrent.removeActor(itemCurrent.getChildren().items[1]);}

                checkWin.chessBoard[itemCurrent.row][itemCurrent.col].setCurrentPlayer(EnumPlayer.none);

            }
            arrGrpItem.clear();
        }
        grpLightWin.clearChildren();
        grpLightWin.clear();

        playStatus = EnumPlayStatus.none;

        numUndoPlayer1 = 1;
        numUndoPlayer2 = 1;

        setVisibleButtonUndo();
        // Pauses the old level's track before createArrayAD changes enumLevel, because after the
        // change the pause would target the new level's track instead.
        setPauseMusicBackground();
        createArrayAD();
        createMusic();


        scrollContent.validate();
        // Scrolls to 1.5/4 of the padded board height on both axes, 515.25 at scale 1.
        scrollContent.setScrollX((heightBoard + 100 * sizeUtils.scale) * 1.5f / 4);
        scrollContent.setScrollY(((heightBoard + 100 * sizeUtils.scale) * 1.5f) / 4);
        scrollContent.updateVisualScroll();


    }

    /**
     * Loads the track for enumLevel and, only when music is on, starts it looping at volume 0.8;
     * the field is set either way so later pause and stop calls can reach it.
     */
    private void createMusic() {
        switch (enumLevel) {
            case easy:

                mEasy = assets.getMusics("Musics/easy.wav");
                if (isPlayMusic) {
                    mEasy.play();
                    mEasy.setVolume(0.8f);
                    mEasy.setLooping(true);
                }

                break;
            case medium:
                mMedium = assets.getMusics("Musics/medium.mp3");
                if (isPlayMusic) {
                    mMedium.play();
                    mMedium.setVolume(0.8f);
                    mMedium.setLooping(true);
                }
                break;
            case hard:
                mDifficult = assets.getMusics("Musics/difficult.wav");
                if (isPlayMusic) {
                    mDifficult.play();
                    mDifficult.setVolume(0.8f);
                    mDifficult.setLooping(true);
                }
                break;
            case none:
                mPvsP = assets.getMusics("Musics/pvsp.mp3");
                if (isPlayMusic) {
                    mPvsP.play();
                    mPvsP.setVolume(0.8f);
                    mPvsP.setLooping(true);
                }
                break;
        }
    }

    /**
     * Khởi tạo lại bàn cờ trước
     */
    private void undoGame() {
        // Takes back the last two moves in the history, the reply on top and the move before it,
        // and makes the third-last mark the newest again. Callers require at least three entries,
        // so all three lookups are in range.
        SquareSpace lastItem = arrGrpItem.get(arrGrpItem.size() - 1);
        SquareSpace secondLastItem = arrGrpItem.get(arrGrpItem.size() - 2);
        SquareSpace thirdLastItem = arrGrpItem.get(arrGrpItem.size() - 3);

        lastItem.setCurrentPlayer(EnumPlayer.none);
        // Removes the mark's child actors: indices 2 and 1 when the children's backing array is
        // longer than 3, otherwise only index 1.
        if(lastItem.getChildren().items.length>3){
            lastItem.removeActor(lastItem.getChildren().items[2]);
            lastItem.removeActor(lastItem.getChildren().items[1]);
        }else{
        lastItem.removeActor(lastItem.getChildren().items[1]);}

        secondLastItem.setCurrentPlayer(EnumPlayer.none);
        if(secondLastItem.getChildren().items.length>3){
            secondLastItem.removeActor(secondLastItem.getChildren().items[2]);
            secondLastItem.removeActor(secondLastItem.getChildren().items[1]);
        }else{
            secondLastItem.removeActor(secondLastItem.getChildren().items[1]);}




        // Removed by object rather than by index, so the order of these two calls does not matter.
        arrGrpItem.remove(lastItem);
        arrGrpItem.remove(secondLastItem);



        // Reapplies the third-last square's mark through checkSquareSpace, as when a move is first
        // placed, since it is once again the last entry in arrGrpItem; its owner is read before
        // being reset to none.
        thirdLastItem.removeActor(thirdLastItem.getChildren().items[1]);
        EnumPlayer previousPlayer = thirdLastItem.getCurrentPlayer();
        thirdLastItem.setCurrentPlayer(EnumPlayer.none);
        thirdLastItem.checkSquareSpace(previousPlayer,typePlay);





        checkWin.chessBoard[lastItem.row][lastItem.col].setCurrentPlayer(EnumPlayer.none);
        checkWin.chessBoard[secondLastItem.row][secondLastItem.col].setCurrentPlayer(EnumPlayer.none);



    }

    /**
     * Xoá dữ liệu mỗi khi thoát khỏi màn chơi để khởi tạo lại màn chơi mới
     */
    public void removeAndDispose() {
        // Tears down the screen: each child group is emptied, stripped of actions and listeners
        // and detached, then the recorded squares, the level music, the scroll pane and this group
        // are cleared, and the group leaves its parent. The shared Finance dialogs are only
        // detached as grpMessage's children.
        grpPlayBoard.clearChildren();
        grpPlayBoard.clear();
        grpPlayBoard.remove();
        grpSetting.clearChildren();
        grpSetting.clear();
        grpSetting.remove();
        grpLightWin.clearChildren();
        grpLightWin.clear();
        grpLightWin.remove();
        grpBottom.clearChildren();
        grpBottom.clear();
        grpBottom.remove();
        grpTop.clearChildren();
        grpTop.clear();
        grpTop.remove();
        grpBg.clearChildren();
        grpBg.clear();
        grpBg.remove();
        grpSettingTotal.clearChildren();
        grpSettingTotal.clear();
        grpSettingTotal.remove();
        grpMessage.clearChildren();
        grpMessage.clear();
        grpMessage.remove();


        // The squares already left grpPlayBoard above; this clears their own children, actions and
        // listeners.
        for (SquareSpace item : arrGrpItem) item.clear();

        // Stops rather than pauses, so the level track plays from its start the next time it is
        // played.
        switch (enumLevel) {
            case easy:
                mEasy.stop();
                break;
            case medium:
                mMedium.stop();
                break;
            case hard:
                mDifficult.stop();
                break;
            case none:
                mPvsP.stop();
                break;
        }



        grpPlayArea.clear();
        grpPlayArea.clear();
        scrollContent.clear();
        clear();
        remove();

    }

    /**
     * Win dialog's back button: after a half-second fade it stops the win sound, hides the dialog,
     * reports isWin to taskActor and finally disposes the screen.
     */
    @Override
    public void clickBackMenu() {
        addAction(sequence(fadeOut(0.5f), new Action() {
            @Override
            public boolean act(float delta) {

                mWin.stop();
                Finance.winActor.setVisible(false);
                Actions.addAction(fadeOut(0.5f, Interpolation.circleOut));

                taskActor.updatePlayGame(btnPlayTicTacToeImage, isWin);
                return true;
            }
        }, new RunnableAction() {
            @Override
            public void run() {
                removeAndDispose();
            }
        }));
    }

    /**
     * Win dialog's replay: resets the board at once and fades the dialog out, clearing the old win
     * cells and line only after the fade. A win leaves currentPlayer on the winner, so the loser
     * opens the next game: after player1 beats the computer the computer takes the centre square
     * first, and in two-player mode the other side starts.
     */
    @Override
    public void clickReplay() {
        mWin.stop();
        newGame();
        if (Finance.winActor != null) {
            Finance.winActor.addAction(sequence(fadeOut(0.5f), new RunnableAction() {
                @Override
                public void run() {
                    checkWin.arrWin.clear();
                    checkWin.enumWin = EnumWin.none;
                    grpLightWin.clearChildren();
                    grpLightWin.clear();
                    Finance.winActor.setVisible(false);

                }
            }));
        }
        if (currentPlayer == EnumPlayer.player1 && typePlay == EnumTypePlay.pvsc) {
            currentPlayer = EnumPlayer.com;
            setTextNamePlayer();

            // Always true right after the assignment above; places the computer's centre opening
            // just as show does.
            if (currentPlayer == EnumPlayer.com) {
                checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].checkSquareSpace(currentPlayer, typePlay);
                checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].setCurrentPlayer(currentPlayer);
                arrGrpItem.add(checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2]);
                currentPlayer = EnumPlayer.player1;
                setTextNamePlayer();
            }
        } else if (currentPlayer == EnumPlayer.com) {
            currentPlayer = EnumPlayer.player1;
            setTextNamePlayer();

        } else if (currentPlayer == EnumPlayer.player1 && typePlay == EnumTypePlay.pvsp) {
            currentPlayer = EnumPlayer.player2;
            setTextNamePlayer();

        } else {
            currentPlayer = EnumPlayer.player1;
            setTextNamePlayer();

        }

        // Reset again after newGame so the undo button style matches the side now on turn, since
        // newGame styled it for the previous player.
        numUndoPlayer1 = 1;
        numUndoPlayer2 = 1;
        setVisibleButtonUndo();
        setPlayMusicBackground();
    }

    /**
     * Lost dialog's counterpart of clickBackMenu: stops the lost sound, hides the lost dialog,
     * reports isWin and disposes the screen.
     */
    @Override
    public void clickLostBackMenu() {
        addAction(sequence(fadeOut(0.5f), new Action() {
            @Override
            public boolean act(float delta) {

                mLost.stop();
                Finance.lostActor.setVisible(false);
                Actions.addAction(fadeOut(0.5f, Interpolation.circleOut));

                taskActor.updatePlayGame(btnPlayTicTacToeImage, isWin);
                return true;
            }
        }, new RunnableAction() {
            @Override
            public void run() {
                removeAndDispose();
            }
        }));
    }

    /**
     * Lost dialog's counterpart of clickReplay with the same turn rules; after a computer win
     * currentPlayer is com, so player1 opens on an empty board.
     */
    @Override
    public void clickLostReplay() {

        mLost.stop();
        newGame();
        if (Finance.lostActor != null) {
            Finance.lostActor.addAction(sequence(fadeOut(0.5f), new RunnableAction() {
                @Override
                public void run() {
                    checkWin.arrWin.clear();
                    checkWin.enumWin = EnumWin.none;
                    grpLightWin.clearChildren();
                    grpLightWin.clear();
                    Finance.lostActor.setVisible(false);

                }
            }));
        }
        if (currentPlayer == EnumPlayer.player1 && typePlay == EnumTypePlay.pvsc) {
            currentPlayer = EnumPlayer.com;
            setTextNamePlayer();

            if (currentPlayer == EnumPlayer.com) {
                checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].checkSquareSpace(currentPlayer, typePlay);
                checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2].setCurrentPlayer(currentPlayer);
                arrGrpItem.add(checkWin.chessBoard[lengthRowCol / 2][lengthRowCol / 2]);
                currentPlayer = EnumPlayer.player1;
                setTextNamePlayer();
            }
        } else if (currentPlayer == EnumPlayer.com) {
            currentPlayer = EnumPlayer.player1;
            setTextNamePlayer();

        } else if (currentPlayer == EnumPlayer.player1 && typePlay == EnumTypePlay.pvsp) {
            currentPlayer = EnumPlayer.player2;
            setTextNamePlayer();

        } else {
            currentPlayer = EnumPlayer.player1;
            setTextNamePlayer();

        }

        numUndoPlayer1 = 1;
        numUndoPlayer2 = 1;
        setVisibleButtonUndo();
        setPlayMusicBackground();

    }


}
