/*
 * Builds a two-tab header, Business and Investment, at the top of the play area, and keeps exactly
 * one tab's content actor built at a time. A selection marker image slides under the chosen tab's
 * label. Clicks on either tab group or on the tab bar background move the marker, restyle both
 * labels and rebuild the content, with tabIndex recording the current tab. Callers must construct
 * the actor and then call initAssetActor, which attaches it to playActor and builds the header.
 * The class also receives dialog callbacks through IClickActorListener and clears its dialog-state
 * flags half a second after each callback.
 */
package com.valremex.pathstowealth.Actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.valremex.pathstowealth.Actors.Asset.AssetBusinessActor;
import com.valremex.pathstowealth.Actors.Asset.AssetInvestmentActor;
import com.valremex.pathstowealth.Actors.Dialog.LevelUpFinanceDlgActor;
import com.valremex.pathstowealth.Commons.IClickActorListener;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.FontNames;

public class AssetActor extends Group implements IClickActorListener {

    /**
     * Containers for each tab's icon and label; each also serves as that tab's click target.
     */
    private Group grpAssetBusiness, grpAssetInvestment;
    private AssetBusinessActor assetBusinessActor;
    private AssetInvestmentActor assetInvestmentActor;

    /**
     * The tab bar background, which also takes clicks on either half, and the marker that slides
     * under the selected label.
     */
    private Image imgBgTabActor, imgBgTabSelectActor;
    private Label lblBusinessActor, lblInvestmentActor;
    /**
     * posY is the top edge of the tab bar; posX is stored but not read in the layout code.
     */
    private float posX, posY;
    private Assets asset;
    private Sound soundClick;
    private Preferences pref;
    private boolean isPlayMusic;
    private PlayActor playActor;

    /**
     * 0 means the Business tab and 1 means Investment. It starts at 0 and keeps its value if
     * initTopTab runs again.
     */
    private int tabIndex;

    /**
     * Dialog-state flags. The IClickActorListener callbacks clear them after a 0.5 second delay.
     */
    private boolean IsSelling = false;
    private boolean isUpgrade = false;

    private boolean isViewBusinessDetail = false;


    private LevelUpFinanceDlgActor levelUpFinanceDlgActor;
    private boolean isUpgradeFinance = false;

    private boolean isViewBusinessInvestmentDetail = false;

    /**
     * Only stores references; nothing is built until initAssetActor runs.
     */
    public AssetActor(PlayActor playActor, Assets asset, float posX, float posY) {
        this.playActor = playActor;
        this.asset = asset;
        this.posX = posX;
        this.posY = posY;
    }

    public void initAssetActor() {
        // Reads the shared preference for whether sounds play, defaulting to true when the key is
        // absent.
        pref = Gdx.app.getPreferences("My Preferences");
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        soundClick = asset.getSounds("Musics/Sound/tapsound.wav");

        // Attaches to playActor before any child is created, so the layout below lives under
        // playActor.
        playActor.addActor(this);
        initTopTab();
    }

    private void initTopTab() {
        grpAssetBusiness = new Group();
        grpAssetInvestment = new Group();
        BitmapFont fonts = asset.getFonts(FontNames.RammettoOne24);
        Label.LabelStyle styleDefault = new Label.LabelStyle(fonts, Color.BLACK);
        Label.LabelStyle styleSelect = new Label.LabelStyle(fonts, Color.valueOf("#803b00"));


        Texture bgTabTexture = asset.getImages("ProfileAsset/ProfileInformation/Bg-Tab-Inventory.png");
        imgBgTabActor = new Image(bgTabTexture);
        // Spans the full camera width; only the height is scaled, using scaleY.
        imgBgTabActor.setSize(Finance.sizeUtils.cameraWidth, bgTabTexture.getHeight() * Finance.sizeUtils.scaleY);
        // Placed so the bar's top edge sits exactly at posY.
        imgBgTabActor.setPosition(0, posY - imgBgTabActor.getHeight());
        addActor(imgBgTabActor);


        TextureRegion businessIcon = asset.getImageFromPack("5.icon assets business");
        Image imageBusiness = new Image(businessIcon);
        imageBusiness.setSize(businessIcon.getRegionWidth() * Finance.sizeUtils.scale, imageBusiness.getHeight() * Finance.sizeUtils.scale);
        // The icon sits 140 scaled units from the left edge, with its top 2 scaled units below the
        // top of the tab bar.
        imageBusiness.setPosition(Finance.sizeUtils.scaleX * 140, imgBgTabActor.getY() + imgBgTabActor.getHeight() - imageBusiness.getHeight() - Finance.sizeUtils.scale * 2);
        grpAssetBusiness.addActor(imageBusiness);

        lblBusinessActor = new Label("Business", styleSelect);

        lblBusinessActor.setFontScale(Finance.sizeUtils.scale);
        lblBusinessActor.setScale(Finance.sizeUtils.scale);
        lblBusinessActor.setSize(lblBusinessActor.getPrefWidth(), lblBusinessActor.getPrefHeight());
        // Centres the label horizontally under the icon: its X is the icon's centre minus half the
        // label's preferred width.
        lblBusinessActor.setPosition(imageBusiness.getX() + imageBusiness.getWidth() / 2 - lblBusinessActor.getPrefWidth() / 2, imageBusiness.getY() - lblBusinessActor.getPrefHeight());
        grpAssetBusiness.addActor(lblBusinessActor);

        grpAssetBusiness.setSize(lblBusinessActor.getPrefWidth(), lblBusinessActor.getHeight() + imageBusiness.getHeight());

        TextureRegion investmentIcon = asset.getImageFromPack("5.icon assets investment");
        Image imageInvestment = new Image(investmentIcon);
        imageInvestment.setSize(investmentIcon.getRegionWidth() * Finance.sizeUtils.scale, investmentIcon.getRegionHeight() * Finance.sizeUtils.scale);
        // Mirrors the Business icon: right-aligned 168 scaled units in from the right edge, at the
        // same height.
        imageInvestment.setPosition(Finance.sizeUtils.cameraWidth - Finance.sizeUtils.scaleX * 168 - imageInvestment.getWidth(), imageBusiness.getY());
        grpAssetInvestment.addActor(imageInvestment);


        lblInvestmentActor = new Label("Investment", styleDefault);

        lblInvestmentActor.setFontScale(Finance.sizeUtils.scale);
        lblInvestmentActor.setScale(Finance.sizeUtils.scale);
        lblInvestmentActor.setSize(lblInvestmentActor.getPrefWidth(), lblInvestmentActor.getPrefHeight());
        // Reuses the Business label's Y so both labels share one baseline.
        lblInvestmentActor.setPosition(imageInvestment.getX() + imageInvestment.getWidth() / 2 - lblInvestmentActor.getPrefWidth() / 2, lblBusinessActor.getY());
        grpAssetInvestment.addActor(lblInvestmentActor);

        grpAssetInvestment.setSize(lblInvestmentActor.getPrefWidth(), imageInvestment.getHeight() + lblInvestmentActor.getHeight());

        Texture bgAfterTabTexture = asset.getImages("ProfileAsset/ProfileInformation/Bg-After-Tab-Inventory.png");
        Image imgBgAfterTabActor = new Image(bgAfterTabTexture);
        imgBgAfterTabActor.setSize(Finance.sizeUtils.cameraWidth, imgBgAfterTabActor.getHeight() * Finance.sizeUtils.scale);
        // This strip sits directly below the tab bar, and the marker and content area are placed
        // from its Y.
        imgBgAfterTabActor.setPosition(0, imgBgTabActor.getY() - imgBgAfterTabActor.getHeight());
        addActor(imgBgAfterTabActor);

        Texture bgTabSelectTexture = asset.getImages("ProfileAsset/ProfileInformation/Bg-Tab-Select.png");
        imgBgTabSelectActor = new Image(bgTabSelectTexture);
        imgBgTabSelectActor.setSize(bgTabSelectTexture.getWidth() * Finance.sizeUtils.scale, imgBgTabSelectActor.getHeight() * Finance.sizeUtils.scale);
        // The marker starts centred under the Business label, matching the initial tabIndex of 0,
        // at the strip's Y.
        imgBgTabSelectActor.setPosition(lblBusinessActor.getX() + lblBusinessActor.getWidth() / 2 - imgBgTabSelectActor.getWidth() / 2, imgBgAfterTabActor.getY());
        addActor(imgBgTabSelectActor);

        // The tab groups are added after the backgrounds and marker, so icons and labels are drawn
        // on top and take touches first.
        addActor(grpAssetBusiness);
        addActor(grpAssetInvestment);

        grpAssetBusiness.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Tapping the tab that is already selected does nothing, so its content is not
                // rebuilt and no sound plays.
                if (tabIndex == 0)
                    return;
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                // Re-reads the sound setting on every tap, so a change made elsewhere takes effect
                // without rebuilding this actor.
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                // Cancels any marker move still running. Because moveTabSelect measures from the
                // marker's current X, the new move still ends centred even if the old one was
                // interrupted.
                imgBgTabSelectActor.clearActions();
                float moveDistance = moveTabSelect(tabIndex, 0);
                imgBgTabSelectActor.addAction(Actions.moveBy(moveDistance, 0, 0.3f));
                lblBusinessActor.setStyle(styleSelect);
                lblInvestmentActor.setStyle(styleDefault);
                // Builds the Business content and clears the Investment content, so only one tab's
                // content exists at a time.
                assetBusinessActor.initBusiness();


                assetInvestmentActor.clearActor();
                tabIndex = 0;
            }
        });
        grpAssetInvestment.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (tabIndex == 1)
                    return;
                if (pref == null) {
                    pref = Gdx.app.getPreferences("My Preferences");
                }
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic) {
                    soundClick.play();
                }
                imgBgTabSelectActor.clearActions();
                float moveDistance = moveTabSelect(tabIndex, 1);
                imgBgTabSelectActor.addAction(Actions.moveBy(moveDistance, 0, 0.3f));
                lblBusinessActor.setStyle(styleDefault);
                lblInvestmentActor.setStyle(styleSelect);
                assetBusinessActor.clearActor();
                assetInvestmentActor.initInvestment();
                tabIndex = 1;
            }
        });
        imgBgTabActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // x is in the bar's local coordinates. A tap on the left half selects Business and
                // a tap on the right half selects Investment, each only if that tab is not already
                // selected. Unlike the tab groups, this path plays no click sound.
                if (tabIndex != 0 && x <= imgBgTabActor.getX() + imgBgTabActor.getWidth() * 0.5f) {
                    imgBgTabSelectActor.clearActions();
                    float moveDistance = moveTabSelect(tabIndex, 0);
                    imgBgTabSelectActor.addAction(Actions.moveBy(moveDistance, 0, 0.3f));
                    lblBusinessActor.setStyle(styleSelect);
                    lblInvestmentActor.setStyle(styleDefault);
                    assetBusinessActor.initBusiness();
                    assetInvestmentActor.clearActor();
                    tabIndex = 0;
                } else if (tabIndex != 1 && x > imgBgTabActor.getX() + imgBgTabActor.getWidth() * 0.5f) {
                    imgBgTabSelectActor.clearActions();
                    float moveDistance = moveTabSelect(tabIndex, 1);
                    imgBgTabSelectActor.addAction(Actions.moveBy(moveDistance, 0, 0.3f));
                    lblBusinessActor.setStyle(styleDefault);
                    lblInvestmentActor.setStyle(styleSelect);
                    assetBusinessActor.clearActor();
                    assetInvestmentActor.initInvestment();
                    tabIndex = 1;
                }
            }
        });


        // Both content actors are anchored at the marker's Y, the top of the area below the tabs.
        // The listeners above only run on later input events, and by then these fields are set.
        assetBusinessActor = new AssetBusinessActor(this, asset, playActor, imgBgTabSelectActor.getY());
        assetInvestmentActor = new AssetInvestmentActor(this, asset, playActor, imgBgTabSelectActor.getY());

        // When tabIndex is already 1 (a rebuild after switching tabs), the marker jumps without
        // animation from its Business position to Investment.
        if (tabIndex != 0) {
            int previous = 0;
            float moveTabSelect = moveTabSelect(previous, tabIndex);
            imgBgTabSelectActor.addAction(Actions.moveBy(moveTabSelect, 0));
        }
        // Builds only the content for the current tab. Any other value of tabIndex builds none.
        switch (tabIndex) {
            case 0:
                assetBusinessActor.initBusiness();
                break;
            case 1:
                assetInvestmentActor.initInvestment();
                break;
        }
        addActor(grpAssetBusiness);
        addActor(grpAssetInvestment);
    }

    // Horizontal distance that moves the selection marker away from the previous tab onto the other one.
    private float moveTabSelect(int previous, int current) {
        float moveX = 0;
        switch (previous) {
            case 0:
                moveX = (lblInvestmentActor.getX() + lblInvestmentActor.getPrefWidth() / 2 - imgBgTabSelectActor.getWidth() / 2) - imgBgTabSelectActor.getX();
                break;
            case 1:
                moveX = (lblBusinessActor.getX() + lblBusinessActor.getPrefWidth() / 2 - imgBgTabSelectActor.getWidth() / 2) - imgBgTabSelectActor.getX();
                break;
        }
        return moveX;
    }


    /**
     * Detaches all children, actions and listeners from this group. Unlike dispose, it neither
     * disposes the content actors nor removes this actor from playActor.
     */
    public void clearAsset() {

        clearChildren();
        clear();
    }

    /**
     * Empties this group, disposes whichever content actors were created, and finally detaches
     * this actor from playActor.
     */
    public void dispose() {
        clearChildren();
        clear();
        if (assetInvestmentActor != null) {
            assetInvestmentActor.dispose();
        }

        if (assetBusinessActor != null) {
            assetBusinessActor.dispose();
        }
        playActor.removeActor(this);
    }

    /**
     * Clears only the first flag that is true, in this order: business detail view, upgrade,
     * finance upgrade, selling, investment detail view. The flag stays true for 0.5 seconds, and
     * the one-shot action returns true so it finishes after running once.
     */
    @Override
    public void CloseActor() {
        if (isViewBusinessDetail) {
            // Actions.sequence runs the delay first, then the inner action, which resets the flag
            // and reports itself finished.
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isViewBusinessDetail = false;
                    return true;
                }
            }));
        }
        else if (isUpgrade) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgrade = false;
                    return true;
                }
            }));
        } else if (isUpgradeFinance) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgradeFinance = false;
                    return true;
                }
            }));
        } else if (IsSelling) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    IsSelling = false;
                    return true;
                }
            }));
        } else if (isViewBusinessInvestmentDetail) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isViewBusinessInvestmentDetail = false;
                    return true;
                }
            }));
        }

    }

    @Override
    public void ConfirmActor() {
        if (isUpgrade) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgrade = false;
                    return true;
                }
            }));
        } else if (isUpgradeFinance) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgradeFinance = false;
                    return true;
                }
            }));
        } else if (IsSelling) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    IsSelling = false;
                    return true;
                }
            }));
        } else if (isViewBusinessInvestmentDetail) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isViewBusinessInvestmentDetail = false;
                    return true;
                }
            }));
        }
    }

    @Override
    public void CancelActor() {
        if (isUpgrade) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgrade = false;
                    return true;
                }
            }));
        } else if (isUpgradeFinance) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isUpgradeFinance = false;
                    return true;
                }
            }));
        } else if (IsSelling) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    IsSelling = false;
                    return true;
                }
            }));
        } else if (isViewBusinessInvestmentDetail) {
            addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
                @Override
                public boolean act(float delta) {
                    isViewBusinessInvestmentDetail = false;
                    return true;
                }
            }));
        }
    }

    @Override
    public void ShowDialogActor() {
        if (isUpgrade) {
            isUpgrade = false;
            isUpgradeFinance = true;
            //show dialog
            levelUpFinanceDlgActor = new LevelUpFinanceDlgActor(asset, Finance.sizeUtils);
            // Registers this actor as the dialog's listener, so the dialog's button callbacks come
            // back to the methods above.
            levelUpFinanceDlgActor.setiClickActorListener(this);
            // Added to playActor's parent rather than to playActor, so the dialog sits above
            // playActor and everything this actor placed inside it.
            playActor.getParent().addActor(levelUpFinanceDlgActor);
            levelUpFinanceDlgActor.addAction(Actions.fadeIn(0.5f));
        }
    }
}
