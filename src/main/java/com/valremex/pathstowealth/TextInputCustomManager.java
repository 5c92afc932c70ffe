/*
 * Creates and tracks EditText fields for the game side and lets it address each one by an integer
 * id. createTextInput builds a TextInputCustom, gives it the next id, hands its init to
 * zzahn.runOnUiThread and stores it in a CopyOnWriteArrayList. Every other method scans that list
 * for the id and hands the matching change to the same runOnUiThread call. A call with an unknown
 * id finds no match and does nothing. remove deletes both the entry and its view inside the posted
 * Runnable, so the id stays findable until that Runnable has run.
 */
package com.valremex.pathstowealth;

import android.widget.EditText;

import com.valremex.pathstowealth.Commons.ITextInputManager;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class TextInputCustomManager implements ITextInputManager {
    private AndroidLauncher androidLauncher;
    /**
     * Last id handed out; it starts at 0 and is only ever incremented, so ids run 1, 2, 3 and are
     * not reused after remove.
     */
    private int currentTextInputId;
    // Fields are added and looked up on the game thread and removed on the UI thread.
    private CopyOnWriteArrayList<TextInputCustom> textInputCustoms = new CopyOnWriteArrayList<TextInputCustom>();

    public TextInputCustomManager(AndroidLauncher parent) {
        this.androidLauncher = parent;
        this.currentTextInputId = 0;
    }

    @Override
    public int createTextInput(ITextInputManagerListener textInputManagerListener,
                               int textInputWidth, int textInputHeight, int textInputX, int textInputY) {
        // Incremented before use, so the first field gets id 1 and the second gets 2.
        this.currentTextInputId++;
        EditText editText = new EditText(androidLauncher);
        // All settings are stored before init is posted, because init reads the size, position and
        // launcher when it runs.
        final TextInputCustom textInputCustom = new TextInputCustom(editText);
        textInputCustom.setTextInputId(this.currentTextInputId);
        textInputCustom.setiTextInputManagerListener(textInputManagerListener);
        textInputCustom.setAndroidLauncher(this.androidLauncher);
        textInputCustom.setTextInputHeight(textInputHeight);
        textInputCustom.setTextInputWidth(textInputWidth);
        textInputCustom.setTextInputX(textInputX);
        textInputCustom.setTextInputY(textInputY);
        // init calls addView on the launcher's layout, so it is handed to runOnUiThread rather
        // than run on the calling thread.
        com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textInputCustom.init();
            }
        });
        // Added after init is handed off, so the id can be looked up as soon as this returns,
        // whether or not init has run yet.
        this.textInputCustoms.add(textInputCustom);
        return this.currentTextInputId;
    }

    @Override
    public void setTextSize(final int textInputId, final int textSize) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                // The for-each walks a snapshot of the CopyOnWriteArrayList, so a removal made
                // elsewhere during the scan does not throw. Ids are unique, so the first match is
                // the only one and break ends the scan there.
                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            // The Runnable captures the final textInputCustom and textSize, so it
                            // applies the values passed to this call even if it runs later.
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // setFontSize treats textSize as raw pixels rather than scaled
                                    // pixels.
                                    textInputCustom.setFontSize(textSize);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error setText : " + textInputId);
        }
    }

    @Override
    public void setText(final int textInputId, final String text) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Setting the text fires the field's watcher, so the listener
                                    // gets this text back together with the same id.
                                    textInputCustom.setText(text);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error setText : " + textInputId);
        }
    }

    @Override
    public void setFontColor(final int textInputId, final String color) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // color follows TextInputCustom.setTextColor: an empty string
                                    // gives transparent, and any other string must parse with
                                    // Color.parseColor or the change is dropped.
                                    textInputCustom.setTextColor(color);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error setFontColor : " + textInputId);
        }
    }

    @Override
    public void setBackgroundColor(final int textInputId, final String color) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same color rules as setFontColor, applied to the field's
                                    // background.
                                    textInputCustom.setBackgroundColor(color);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error remove : " + textInputId);
        }
    }

    @Override
    public void setTypePassword(final int textInputId) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // No method here resets the input type, so once a field is
                                    // masked it stays masked for its lifetime.
                                    textInputCustom.setTypePassword();

                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error setText : " + textInputId);
        }
    }


    @Override
    public void setHint(final int textInputId, final String text) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The hint is shown only while the field is empty.
                                    textInputCustom.setHint(text);

                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error remove : " + textInputId);
        }
    }


    @Override
    public void remove(final int textInputId) {
        try {
            if (this.textInputCustoms != null && this.textInputCustoms.size() > 0) {

                for (final TextInputCustom textInputCustom : textInputCustoms) {
                    if (textInputCustom != null) {
                        if (textInputCustom.getTextInputId() == textInputId) {
                            com.google.android.gms.internal.zzahn.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both the list entry and the view are dropped inside this
                                    // Runnable. Until it runs, the id is still found, and further
                                    // changes for it are still posted to the field that is about
                                    // to go.
                                    textInputCustoms.remove(textInputCustom);
                                    androidLauncher.layout.removeView(textInputCustom.editText);
                                }
                            });
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Error remove : " + textInputId);
        }
    }
}
