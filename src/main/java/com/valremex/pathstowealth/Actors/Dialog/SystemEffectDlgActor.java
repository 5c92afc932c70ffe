/*
 * Builds a scene2d group that presents one business effect: its title, its description, and up to
 * four solution buttons read from the database for that effect. It then records whichever solution
 * the player taps. Callers set the effect model and an optional click listener, then call show().
 * show() loads the solutions and builds the layers in a fixed order: background, outer border,
 * title, inner content border, then question and answers. Later layers find earlier ones by actor
 * name, so that order cannot change. The first accepted touch writes the user effect through
 * NextMonthServices and sets PlayActor's refresh flag; its release notifies the listener and
 * dispose() removes the dialog.
 */
package com.valremex.pathstowealth.Actors.Dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.BizEffectModel;
import com.valremex.pathstowealth.Models.BizEffectSolutionModel;
import com.valremex.pathstowealth.Models.CRUD.NextMonthServices;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.util.ArrayList;

public class SystemEffectDlgActor extends Group {
    /**
     * Textures loaded once in the constructor at fixed indices: 0 background, 1 outer border, 2
     * content border, 3 answer default, 4 answer touched. Reordering addTexture changes what every
     * builder reads.
     */
    private ArrayList<Texture> lstTTR;

    private IClickActorListener iClickActorListener;
    private Assets assets;

    private SizeUtils sizeUtils;

    /**
     * Created anew by each show(); the click handlers use this same instance to write the chosen
     * solution and rerun the monthly calculations.
     */
    private NextMonthServices nextMonthServices;
    /**
     * Solutions for the current effect, in the order the service returns them. Item 0 goes to the
     * first button, item 1 to the second, and so on.
     */
    private ArrayList<BizEffectSolutionModel> bizEffectSolutionModels;
    /**
     * Shared by all four buttons. The first accepted touchDown sets it, and every later touchDown
     * on any button returns false, so only one solution is recorded per dialog instance. Nothing
     * in the shown code sets it back to false.
     */
    private boolean isAnswerChosen;
    /**
     * Kept as fields because later buttons take their position from earlier ones, and each
     * listener swaps its own button's drawable.
     */
    Image btnAnswer4;
    Image btnAnswer3;
    Image btnAnswer2;
    Image btnAnswer1;

    /**
     * Must be called before show(), which reads the effect id with no null check. addTitle and
     * addQuestion fall back to an empty string for a null model, but show() fails before reaching
     * them in that case.
     */
    public void setEffectModel(BizEffectModel effectModel) {
        this.effectModel = effectModel;
    }

    private BizEffectModel effectModel;

    public void setiClickActorListener(IClickActorListener iClickActorListener) {
        this.iClickActorListener = iClickActorListener;
    }

    /**
     * Only loads textures; nothing is laid out or read from the database until show() runs.
     */
    public SystemEffectDlgActor(Assets assets) {
        this.assets = assets;
        sizeUtils = Finance.sizeUtils;
        addTexture();

    }

    /**
     * Each builder looks up actors named by the ones before it. Calling them out of this order
     * makes findActor return null, and the next getX or getWidth on that result throws.
     */
    public void show() {
        nextMonthServices = new NextMonthServices(Finance.iSqliteDatabase);
        // Solutions must be loaded before addContent, which uses the list size to decide how many
        // buttons to build.
        bizEffectSolutionModels = nextMonthServices.getListEffectSolution(effectModel.getId());

        addBgMain();
        addBorder();
        addTitle();
        addBorderContent();
        addContent();
    }

    private void addContent() {
        // Indices 3 and 4 are the default and touched answer textures added by addTexture.
        Texture btnAnswerDefault = lstTTR.get(3);
        Texture btnAnswerTouched = lstTTR.get(4);
        // One style object is shared. The question label is built with this normal yellow font
        // first, then each addAnswer method overwrites the font and colour in place for the button
        // labels.
        Label.LabelStyle labelStyle = new Label.LabelStyle(assets.getFonts(FontNames.KVNormal30), Color.valueOf("#ffd83a"));

        addQuestion(labelStyle);


        // The drawable named Down is built from the default texture and the one named Up from the
        // touched texture; each listener shows Up while pressed and restores Down on release.
        // Setting the min size to texture size times scale makes each Image take that scaled size,
        // since an Image sizes itself from its drawable's min size when constructed.
        TextureRegionDrawable textureRegionDrawableDown = new TextureRegionDrawable(new TextureRegion(btnAnswerDefault));
        textureRegionDrawableDown.setMinWidth(btnAnswerDefault.getWidth() * sizeUtils.scale);
        textureRegionDrawableDown.setMinHeight(btnAnswerDefault.getHeight() * sizeUtils.scale);

        TextureRegionDrawable textureRegionDrawableUp = new TextureRegionDrawable(new TextureRegion(btnAnswerTouched));
        textureRegionDrawableUp.setMinWidth(btnAnswerTouched.getWidth() * sizeUtils.scale);
        textureRegionDrawableUp.setMinHeight(btnAnswerTouched.getHeight() * sizeUtils.scale);

        // A null or empty list adds no buttons and leaves only the question text.
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 0) {

            // Buttons are added in ascending order because each later one copies its x or y from
            // an earlier one. Button 2 takes 1's row, 3 takes 1's column, and 4 takes 2's column
            // and 3's row, giving a two-by-two grid. A list longer than four falls to default and
            // shows no buttons at all.
            switch (bizEffectSolutionModels.size()) {
                case 1:
                    addAnswer1(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(0));
                    break;
                case 2:
                    addAnswer1(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(0));
                    addAnswer2(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(1));
                    break;
                case 3:
                    addAnswer1(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(0));
                    addAnswer2(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(1));
                    addAnswer3(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(2));
                    break;
                case 4:
                    addAnswer1(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(0));
                    addAnswer2(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(1));
                    addAnswer3(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(2));
                    addAnswer4(textureRegionDrawableDown, textureRegionDrawableUp, labelStyle, bizEffectSolutionModels.get(3));
                    break;
                default:
                    break;
            }
        }
    }

    private void addQuestion(Label.LabelStyle labelStyle) {
        // Named in addBorderContent; the question fills this first and tallest inner section, so
        // addBorderContent must already have run.
        Image imgBorderContentMidle1 = findActor("imgBorderContentMidle1");

        String title = "";
        if (effectModel != null)
            title = effectModel.getDescription();
        Label label = new Label(title, labelStyle);
        label.setFontScale(sizeUtils.scale);

        label.setColor(Color.valueOf("#ffd83a"));
        label.setAlignment(Align.topLeft);
        label.setWrap(true);

        // The wrapped label sits in a scroll pane so long descriptions can scroll; only vertical
        // scrolling is left enabled.
        ScrollPane scrollPane = new ScrollPane(label);
        scrollPane.setScrollingDisabled(true, false);
        // Width is the section width minus 40 scaled units and x is shifted by 20, leaving an
        // equal 20-unit margin on each side. For example, a 560-wide section at scaleX 1 gives a
        // 520-wide pane starting 20 units in.
        scrollPane.setSize(imgBorderContentMidle1.getWidth() - sizeUtils.scaleX * 40, imgBorderContentMidle1.getHeight());
        scrollPane.setPosition(imgBorderContentMidle1.getX() + sizeUtils.scaleX * 20, imgBorderContentMidle1.getY());

        addActor(scrollPane);
    }

    private void addAnswer4(TextureRegionDrawable textureRegionDrawableDown, TextureRegionDrawable textureRegionDrawableUp,
                            Label.LabelStyle labelStyle, BizEffectSolutionModel effectSolutionModel) {

        // Switches the shared style to the bold white button font before this button's label is
        // created from it.
        labelStyle.font = assets.getFonts(FontNames.KVBold26);
        labelStyle.fontColor = Color.WHITE;

        Group groupBtnAnswer4 = new Group();

        btnAnswer4 = new Image(textureRegionDrawableDown);
        // Bottom-right cell: x comes from button 2 and y from button 3, so both must already exist
        // or this throws.
        btnAnswer4.setX(btnAnswer2.getX());
        btnAnswer4.setY(btnAnswer3.getY());

        String text;
        // The switch only calls this method when the list has four items, so index 3 exists; a
        // null item gives a blank label. The text comes from the list, while the click handler
        // uses the passed-in model for the same item.
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 0
                && bizEffectSolutionModels.get(3) != null) {
            text = bizEffectSolutionModels.get(3).getSolution();
        } else
            text = "";
        Label labelTitle = new Label(text, labelStyle);
        labelTitle.setFontScale(sizeUtils.scale);
        // Label width is the button width less 20 scaled units, and x centres that narrower label
        // on the button, leaving 10 units each side. y centres the label's current height on the
        // button.
        labelTitle.setWidth(btnAnswer4.getWidth() - sizeUtils.scaleX * 20);
        labelTitle.setColor(Color.WHITE);
        labelTitle.setWrap(true);
        labelTitle.setAlignment(Align.center);
        labelTitle.setX(btnAnswer4.getX() + btnAnswer4.getWidth() / 2 - labelTitle.getWidth() / 2);
        labelTitle.setY(btnAnswer4.getY() + btnAnswer4.getHeight() / 2 - labelTitle.getHeight() / 2);

        groupBtnAnswer4.addActor(btnAnswer4);
        groupBtnAnswer4.addActor(labelTitle);

        groupBtnAnswer4.setDebug(false);
        groupBtnAnswer4.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // After any answer is chosen this returns false. In scene2d a false touchDown also
                // means this listener gets no touchUp for that press, so the press neither records
                // nor closes anything.
                if (isAnswerChosen)
                    return false;
                isAnswerChosen = true;
                Image imgBgMain = findActor("imgBgMain");
                // x and y are local to the button group. The pressed look is shown only when the
                // point lies inside the background image's width and height, but the solution is
                // recorded either way.
                if (x > 0 && x < imgBgMain.getWidth() &&
                        y > 0 && y < imgBgMain.getHeight())
                    btnAnswer4.setDrawable(textureRegionDrawableUp);


                // record the chosen solution as a user effect
                boolean isCheckInsertEffect = nextMonthServices.insertUserEffect(MainScreen.baseUserModel.getId(), effectSolutionModel.getEffect_id(),
                        effectSolutionModel.getId(), MainScreen.baseUserModel.getCurrent_month(),
                        MainScreen.baseUserModel.getCurrent_month() + (effectModel.getEffect_time() - 1));
                // The insert above runs from the current month to current month + effect_time - 1.
                // With month 5 and effect_time 3 the end month is 7, covering months 5, 6 and 7
                // when both ends count. The writes below run only when that insert reports
                // success.
                if (isCheckInsertEffect) {
                    // Kind 3 effects also store an asset row carrying the solution's value and the
                    // effect duration.
                    if( effectModel.getKind() == 3)
                        nextMonthServices.insertUserEffectAsset(MainScreen.baseUserModel.getId(),
                                effectModel.getId(),effectSolutionModel.getId(),
                                effectSolutionModel.getValue(),effectModel.getEffect_time());

                    // Recalculation for the user runs only after the effect row was inserted.
                    nextMonthServices.calEffectAfterNextMonth(MainScreen.baseUserModel.getId());
                }
                // Runs whether or not the insert succeeded, passing the user's current month.
                nextMonthServices.checkEffectTimeOfUserEffect(MainScreen.baseUserModel.getCurrent_month());
                // Static flag on PlayActor, set on every accepted press whatever the insert
                // result.
                PlayActor.isRefresh = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Restores the default drawable and tells the listener. dispose() then empties and
                // detaches this whole group, so none of the buttons can be pressed again.
                btnAnswer4.setDrawable(textureRegionDrawableDown);
                super.touchUp(event, x, y, pointer, button);
                if (iClickActorListener != null)
                    iClickActorListener.ShowDialogActor();
                dispose();
            }
        });
        addActor(groupBtnAnswer4);
    }

    private void addAnswer3(TextureRegionDrawable textureRegionDrawableDown, TextureRegionDrawable textureRegionDrawableUp,
                            Label.LabelStyle labelStyle, BizEffectSolutionModel effectSolutionModel) {
        // The lowest middle section holds the second row of buttons.
        Image imgBorderContentMidle3 = findActor("imgBorderContentMidle3");
        labelStyle.font = assets.getFonts(FontNames.KVBold26);
        labelStyle.fontColor = Color.WHITE;

        Group groupBtnAnswer3 = new Group();

        btnAnswer3 = new Image(textureRegionDrawableDown);
        btnAnswer3.setX(btnAnswer1.getX());
        // Same column as button 1, vertically centred in the lowest middle section.
        btnAnswer3.setY(imgBorderContentMidle3.getY() + imgBorderContentMidle3.getHeight() / 2 - btnAnswer3.getHeight() / 2);

        String text;
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 0
                && bizEffectSolutionModels.get(2) != null) {
            text = bizEffectSolutionModels.get(2).getSolution();
        } else
            text = "";
        Label labelTitle = new Label(text, labelStyle);

        labelTitle.setFontScale(sizeUtils.scale);
        labelTitle.setColor(Color.valueOf("#ffffff"));
        labelTitle.setWidth(btnAnswer3.getWidth() - sizeUtils.scaleX * 20);
        labelTitle.setWrap(true);
        labelTitle.setAlignment(Align.center);
        labelTitle.setX(btnAnswer3.getX() + btnAnswer3.getWidth() / 2 - labelTitle.getWidth() / 2);
        labelTitle.setY(btnAnswer3.getY() + btnAnswer3.getHeight() / 2 - labelTitle.getHeight() / 2);

        groupBtnAnswer3.addActor(btnAnswer3);
        groupBtnAnswer3.addActor(labelTitle);

        groupBtnAnswer3.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same guard as every other button: a press here after another button was chosen
                // does nothing.
                if (isAnswerChosen)
                    return false;
                isAnswerChosen = true;
                Image imgBgMain = findActor("imgBgMain");
                if (x > 0 && x < imgBgMain.getWidth() &&
                        y > 0 && y < imgBgMain.getHeight())
                    btnAnswer3.setDrawable(textureRegionDrawableUp);

                // record the chosen solution as a user effect
                boolean isCheckInsertEffect = nextMonthServices.insertUserEffect(MainScreen.baseUserModel.getId(), effectSolutionModel.getEffect_id(),
                        effectSolutionModel.getId(), MainScreen.baseUserModel.getCurrent_month(),
                        MainScreen.baseUserModel.getCurrent_month() + (effectModel.getEffect_time() - 1));
                // Same follow-up writes as the other buttons, keyed by this button's solution id
                // and value.
                if (isCheckInsertEffect) {
                    if( effectModel.getKind() == 3)
                        nextMonthServices.insertUserEffectAsset(MainScreen.baseUserModel.getId(),
                                effectModel.getId(),effectSolutionModel.getId(),
                                effectSolutionModel.getValue(),effectModel.getEffect_time());

                    nextMonthServices.calEffectAfterNextMonth(MainScreen.baseUserModel.getId());
                }
                nextMonthServices.checkEffectTimeOfUserEffect(MainScreen.baseUserModel.getCurrent_month());
                PlayActor.isRefresh = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                btnAnswer3.setDrawable(textureRegionDrawableDown);
                super.touchUp(event, x, y, pointer, button);
                if (iClickActorListener != null)
                    iClickActorListener.ShowDialogActor();
                dispose();
            }
        });

        addActor(groupBtnAnswer3);
    }

    private void addAnswer2(TextureRegionDrawable textureRegionDrawableDown, TextureRegionDrawable textureRegionDrawableUp,
                            Label.LabelStyle labelStyle, BizEffectSolutionModel effectSolutionModel) {
        // The second middle section holds the first row of buttons.
        Image imgBorderContentMidle2 = findActor("imgBorderContentMidle2");

        labelStyle.font = assets.getFonts(FontNames.KVBold26);
        labelStyle.fontColor = Color.WHITE;

        Group groupBtnAnswer2 = new Group();

        btnAnswer2 = new Image(textureRegionDrawableDown);
        // Right-aligned: the button's right edge sits 15 scaled units inside the section's right
        // edge, mirroring button 1's 15-unit left inset when there are two or more answers.
        btnAnswer2.setX(imgBorderContentMidle2.getX() + imgBorderContentMidle2.getWidth() - btnAnswer2.getWidth() - sizeUtils.scaleX * 15);
        // Same row as button 1, so button 1 must be built first.
        btnAnswer2.setY(btnAnswer1.getY());

        String text;
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 0
                && bizEffectSolutionModels.get(1) != null) {
            text = bizEffectSolutionModels.get(1).getSolution();
        } else
            text = "";
        Label labelTitle = new Label(text, labelStyle);

        labelTitle.setFontScale(sizeUtils.scale);
        labelTitle.setColor(Color.WHITE);
        labelTitle.setWidth(btnAnswer2.getWidth() - sizeUtils.scaleX * 20);
        labelTitle.setWrap(true);
        labelTitle.setAlignment(Align.center);
        labelTitle.setX(btnAnswer2.getX() + btnAnswer2.getWidth() / 2 - labelTitle.getWidth() / 2);
        labelTitle.setY(btnAnswer2.getY() + btnAnswer2.getHeight() / 2 - labelTitle.getHeight() / 2);

        groupBtnAnswer2.addActor(btnAnswer2);
        groupBtnAnswer2.addActor(labelTitle);

        groupBtnAnswer2.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shares isAnswerChosen with the other three buttons, so only the first press
                // among them is accepted.
                if (isAnswerChosen)
                    return false;
                isAnswerChosen = true;
                Image imgBgMain = findActor("imgBgMain");
                if (x > 0 && x < imgBgMain.getWidth() &&
                        y > 0 && y < imgBgMain.getHeight())
                    btnAnswer2.setDrawable(textureRegionDrawableUp);
                // record the chosen solution as a user effect
                boolean isCheckInsertEffect = nextMonthServices.insertUserEffect(MainScreen.baseUserModel.getId(), effectSolutionModel.getEffect_id(),
                        effectSolutionModel.getId(), MainScreen.baseUserModel.getCurrent_month(),
                        MainScreen.baseUserModel.getCurrent_month() + (effectModel.getEffect_time() - 1));
                if (isCheckInsertEffect) {
                    if( effectModel.getKind() == 3)
                        nextMonthServices.insertUserEffectAsset(MainScreen.baseUserModel.getId(),
                                effectModel.getId(),effectSolutionModel.getId(),
                                effectSolutionModel.getValue(),effectModel.getEffect_time());

                    nextMonthServices.calEffectAfterNextMonth(MainScreen.baseUserModel.getId());
                }
                nextMonthServices.checkEffectTimeOfUserEffect(MainScreen.baseUserModel.getCurrent_month());
                PlayActor.isRefresh = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The same release handling as the other buttons, ending in dispose().
                btnAnswer2.setDrawable(textureRegionDrawableDown);
                super.touchUp(event, x, y, pointer, button);
                if (iClickActorListener != null)
                    iClickActorListener.ShowDialogActor();
                dispose();
            }
        });

        addActor(groupBtnAnswer2);
    }

    private void addAnswer1(TextureRegionDrawable textureRegionDrawableDown, TextureRegionDrawable textureRegionDrawableUp,
                            Label.LabelStyle labelStyle, BizEffectSolutionModel effectSolutionModel) {
        Image imgBorderContentMidle2 = findActor("imgBorderContentMidle2");
        // Every addAnswer method repeats this style change; it must happen before the label below
        // is created from the style.
        labelStyle.font = assets.getFonts(FontNames.KVBold26);
        labelStyle.fontColor = Color.WHITE;

        Group groupBtnAnswer1 = new Group();

        btnAnswer1 = new Image(textureRegionDrawableDown);
        // With more than one solution, button 1 sits 15 scaled units from the section's left edge.
        // With exactly one it is centred: a 560-wide section and a 200-wide button at scale 1 give
        // x = section x + 180.
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 1)
            btnAnswer1.setX(imgBorderContentMidle2.getX() + sizeUtils.scaleX * 15);
        else
            btnAnswer1.setX(imgBorderContentMidle2.getX() + imgBorderContentMidle2.getWidth() / 2 - btnAnswer1.getWidth() / 2);
        // Vertically centred in the second middle section, which sets the first row's height for
        // button 2.
        btnAnswer1.setY(imgBorderContentMidle2.getY() + imgBorderContentMidle2.getHeight() / 2 - btnAnswer1.getHeight() / 2);

        String text;
        if (bizEffectSolutionModels != null && bizEffectSolutionModels.size() > 0
                && bizEffectSolutionModels.get(0) != null) {
            text = bizEffectSolutionModels.get(0).getSolution();
        } else
            text = "";

        Label labelTitle = new Label(text, labelStyle);

        labelTitle.setFontScale(sizeUtils.scale);
        labelTitle.setColor(Color.WHITE);
        labelTitle.setWidth(btnAnswer1.getWidth() - sizeUtils.scaleX * 20);
        labelTitle.setWrap(true);
        labelTitle.setAlignment(Align.center);
        labelTitle.setX(btnAnswer1.getX() + btnAnswer1.getWidth() / 2 - labelTitle.getWidth() / 2);
        labelTitle.setY(btnAnswer1.getY() + btnAnswer1.getHeight() / 2 - labelTitle.getHeight() / 2);

        groupBtnAnswer1.addActor(btnAnswer1);
        groupBtnAnswer1.addActor(labelTitle);

        groupBtnAnswer1.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Shares the same one-press guard; the pressed drawable is applied only for points
                // inside the background's size.
                if (isAnswerChosen)
                    return false;
                isAnswerChosen = true;
                Image imgBgMain = findActor("imgBgMain");
                if (x > 0 && x < imgBgMain.getWidth() &&
                        y > 0 && y < imgBgMain.getHeight()) {

                    btnAnswer1.setDrawable(textureRegionDrawableUp);
                }

                // record the chosen solution as a user effect
                boolean isCheckInsertEffect = nextMonthServices.insertUserEffect(MainScreen.baseUserModel.getId(), effectSolutionModel.getEffect_id(),
                        effectSolutionModel.getId(), MainScreen.baseUserModel.getCurrent_month(),
                        MainScreen.baseUserModel.getCurrent_month() + (effectModel.getEffect_time() - 1));
                if (isCheckInsertEffect) {
                    if( effectModel.getKind() == 3)
                        nextMonthServices.insertUserEffectAsset(MainScreen.baseUserModel.getId(),
                                effectModel.getId(),effectSolutionModel.getId(),
                                effectSolutionModel.getValue(),effectModel.getEffect_time());

                    nextMonthServices.calEffectAfterNextMonth(MainScreen.baseUserModel.getId());
                }
                nextMonthServices.checkEffectTimeOfUserEffect(MainScreen.baseUserModel.getCurrent_month());
                PlayActor.isRefresh = true;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Release handling matches the other buttons: default drawable back, notify the
                // listener, then dispose().
                btnAnswer1.setDrawable(textureRegionDrawableDown);
                super.touchUp(event, x, y, pointer, button);
                if (iClickActorListener != null)
                    iClickActorListener.ShowDialogActor();
                dispose();
            }
        });
        addActor(groupBtnAnswer1);
    }

    private void addTitle() {
        // Top piece of the outer border made by addBorder; the title is centred inside it.
        Image imgBorderTop = findActor("imgBorderTop");

        String title = "";
        if (effectModel != null)
            title = effectModel.getTitle();
        Label label = new Label(title, new Label.LabelStyle(assets.getFonts(FontNames.KVBold42), Color.valueOf("#000000")));
        label.setFontScale(sizeUtils.scale);
        label.setWrap(true);
        // Width minus 40 with an x offset of 20 leaves 20 scaled units on each side, matching the
        // question pane's margins.
        label.setWidth(imgBorderTop.getWidth() - sizeUtils.scaleX * 40);
        label.setAlignment(Align.center);
        label.setX(imgBorderTop.getX() + sizeUtils.scaleX * 20);
        // Vertically centres the label's current height on the top border piece.
        label.setY(imgBorderTop.getY() + imgBorderTop.getHeight() / 2 - label.getHeight() / 2);

        addActor(label);
    }

    private void addBorderContent() {
        // The content border texture is cut into a top edge, three middle sections and a bottom
        // edge.
        Texture texture = lstTTR.get(2);

        Image pnBgBorderTop = findActor("imgBorderTop");
        Image pnBgBorderBot = findActor("imgBorderBot");
        TextureRegion textureRegionTop = new TextureRegion(texture, 0, 0, 560, 441);
        // Source rectangles are in texture pixels. The top edge takes rows 0 to 14, the middles
        // start at row 15 with heights 215, 115 and 115, and the bottom edge takes rows 426 to
        // 440; the two 115-high sections reuse the same rows.
        TextureRegion textureRegionBorderTop = new TextureRegion(texture, 0, 0, 560, 15);
        TextureRegion textureRegionBorderMidle1 = new TextureRegion(texture, 0, 15, 560, 215);
        TextureRegion textureRegionBorderMidle2 = new TextureRegion(texture, 0, 15, 560, 115);
        TextureRegion textureRegionBorderMidle3 = new TextureRegion(texture, 0, 15, 560, 115);
        TextureRegion textureRegionBorderBot = new TextureRegion(texture, 0, 426, 560, 15);

        Image imgBorderTop = new Image(textureRegionBorderTop);
        imgBorderTop.setName("imgBorderContentTop");
        imgBorderTop.setSize(textureRegionBorderTop.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBorderTop.getRegionHeight() * sizeUtils.scaleY);

        // Centred horizontally on the outer top border, with its top aligned to the top of the
        // outer bottom piece.
        imgBorderTop.setX(pnBgBorderTop.getX() + pnBgBorderTop.getWidth() / 2 - imgBorderTop.getWidth() / 2);
        imgBorderTop.setY(pnBgBorderBot.getY() + pnBgBorderBot.getHeight() - imgBorderTop.getHeight());

        Image imgBorderMidle1 = new Image(textureRegionBorderMidle1);
        imgBorderMidle1.setName("imgBorderContentMidle1");
        imgBorderMidle1.setSize(textureRegionBorderMidle1.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBorderMidle1.getRegionHeight() * sizeUtils.scaleY);

        imgBorderMidle1.setX(imgBorderTop.getX());
        // Each section is placed directly under the previous one, so the stack grows downward. At
        // scaleY 1 the heights 15, 215, 115, 115 and 15 make a 475-tall panel.
        imgBorderMidle1.setY(imgBorderTop.getY() - imgBorderMidle1.getHeight());

        Image imgBorderMidle2 = new Image(textureRegionBorderMidle2);
        imgBorderMidle2.setName("imgBorderContentMidle2");
        imgBorderMidle2.setSize(textureRegionBorderMidle2.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBorderMidle2.getRegionHeight() * sizeUtils.scaleY);

        imgBorderMidle2.setX(imgBorderTop.getX());
        imgBorderMidle2.setY(imgBorderMidle1.getY() - imgBorderMidle2.getHeight());

        Image imgBorderMidle3 = new Image(textureRegionBorderMidle3);
        imgBorderMidle3.setName("imgBorderContentMidle3");
        imgBorderMidle3.setSize(textureRegionBorderMidle3.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBorderMidle3.getRegionHeight() * sizeUtils.scaleY);

        imgBorderMidle3.setX(imgBorderTop.getX());
        imgBorderMidle3.setY(imgBorderMidle2.getY() - imgBorderMidle3.getHeight());

        Image imgBorderBot = new Image(textureRegionBorderBot);
        imgBorderBot.setName("imgBorderContentBot");
        imgBorderBot.setSize(textureRegionBorderBot.getRegionWidth() * sizeUtils.scaleX,
                textureRegionBorderBot.getRegionHeight() * sizeUtils.scaleY);

        imgBorderBot.setX(imgBorderTop.getX());
        imgBorderBot.setY(imgBorderMidle3.getY() - imgBorderBot.getHeight());

        // The names set above are what addQuestion and the addAnswer methods look up.
        addActor(imgBorderTop);
        addActor(imgBorderMidle1);
        addActor(imgBorderMidle2);
        addActor(imgBorderMidle3);
        addActor(imgBorderBot);
    }

    private void addBorder() {
        // Outer border texture; it is split into a top piece and a bottom piece that are scaled
        // separately.
        Texture texture = lstTTR.get(1);

        Image pnBgMain = findActor("imgBgMain");

        // The two source regions overlap: the top cut covers rows 0 to 114, while the bottom cut
        // starts at row 77.
        TextureRegion textureRegionTop = new TextureRegion(texture, 0, 0, 639, 115);
        TextureRegion textureRegionBot = new TextureRegion(texture, 0, 77, 639, 582);

        Image pnBgBorderBot = new Image(textureRegionBot);

        pnBgBorderBot.setName("imgBorderBot");
        pnBgBorderBot.setSize(textureRegionBot.getRegionWidth() * sizeUtils.scaleX, textureRegionBot.getRegionHeight() * sizeUtils.scaleY);
        // Centred on half the camera width measured from the background's x, rather than on the
        // background's own width.
        pnBgBorderBot.setX(pnBgMain.getX() + sizeUtils.cameraWidth / 2 - pnBgBorderBot.getWidth() / 2);

        Image pnBgBorderTop = new Image(textureRegionTop);

        pnBgBorderTop.setName("imgBorderTop");
        pnBgBorderTop.setSize(textureRegionTop.getRegionWidth() * sizeUtils.scaleX, textureRegionTop.getRegionHeight() * sizeUtils.scaleY);
        pnBgBorderTop.setX(pnBgBorderBot.getX());

        // Bottom and top pieces together are centred vertically in the background. For example, a
        // background 1000 high with pieces 582 and 115 at scale 1 puts the bottom at 500 - 348.5 =
        // 151.5 and the top at 733.5.
        pnBgBorderBot.setY(pnBgMain.getY() + pnBgMain.getHeight() / 2 - (pnBgBorderBot.getHeight() + pnBgBorderTop.getHeight()) / 2);

        pnBgBorderTop.setY(pnBgBorderBot.getY() + pnBgBorderBot.getHeight());

        // Both pieces were named above so addBorderContent and addTitle can find them.
        addActor(pnBgBorderBot);
        addActor(pnBgBorderTop);
    }

    private void addBgMain() {
        Texture texture = lstTTR.get(0);

        // Sized to the texture scaled on each axis and left at the group's origin; the borders are
        // centred within it.
        Image pnBgMain = new Image(texture);
        // This name is looked up by addBorder and by every button's touchDown.
        pnBgMain.setName("imgBgMain");
        pnBgMain.setSize(texture.getWidth() * sizeUtils.scaleX,
                texture.getHeight() * sizeUtils.scaleY);
        addActor(pnBgMain);
    }

    private void addTexture() {
        // The order of these adds defines the indices read by the builders, from 0 for the
        // background to 4 for the touched answer.
        lstTTR = new ArrayList<>();
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderContentMedium));
        lstTTR.add(assets.getImages(DialogHelpAsset.AnswerEffectDefault));
        lstTTR.add(assets.getImages(DialogHelpAsset.AnswerEffectTouch));

    }

    /**
     * Called from each button's touchUp. It clears the solution and texture lists without calling
     * Texture.dispose on their entries, removes all children, and detaches this group from its
     * parent. After this, show() cannot run again on the same instance, because the texture list
     * is gone.
     */
    public void dispose() {
        if (bizEffectSolutionModels != null) {
            bizEffectSolutionModels.clear();
            bizEffectSolutionModels = null;
        }
        if (lstTTR != null) {
            lstTTR.clear();
            lstTTR = null;
        }
        clear();
        remove();
    }
}
