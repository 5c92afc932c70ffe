/*
 * Wraps one Android EditText as a single-line plain-text field that a listener can read and style
 * through a numeric id. The constructor fixes single-line text input and installs a TextWatcher
 * that reports every finished edit, with this field's id, to the listener. The setters store
 * listener, launcher, size and position, and init then adds the EditText to the launcher's layout
 * at those coordinates. The style methods turn caller strings and numbers into EditText calls and
 * print any exception instead of throwing it.
 */
package com.valremex.pathstowealth;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.valremex.pathstowealth.Commons.ITextInputManagerListener;

public class TextInputCustom {
    private ITextInputManagerListener iTextInputManagerListener;
    public EditText editText;
    private AndroidLauncher androidLauncher;

    /**
     * Sent back with every text report so one listener can tell several fields apart;
     * TextInputCustomManager assigns it starting at 1.
     */
    private int textInputId;

    public void setTextInputId(int textInputId) {
        this.textInputId = textInputId;
    }

    public int getTextInputId() {
        return textInputId;
    }

    public void setiTextInputManagerListener(ITextInputManagerListener iTextInputManagerListener) {
        this.iTextInputManagerListener = iTextInputManagerListener;
    }

    public ITextInputManagerListener getiTextInputManagerListener() {
        return iTextInputManagerListener;
    }

    public void setAndroidLauncher(AndroidLauncher androidLauncher) {
        this.androidLauncher = androidLauncher;
    }

    public TextInputCustom(EditText editText) {
        this.editText = editText;
        this.editText.setMaxLines(1);
        this.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including text set through setText, and sends the whole
                // current contents rather than the changed range; the listener has to be set
                // before the first edit reaches this point.
                iTextInputManagerListener.getText(s.toString(), textInputId);
            }
        });
    }

    /**
     * Pixel size passed straight to RelativeLayout.LayoutParams; left at 0 the field has no
     * visible area.
     */
    private int textInputWidth = 0, textInputHeight = 0;
    /**
     * Used as left and top margins, so the field sits at (x, y) from the layout's top-left corner.
     */
    private int textInputX, textInputY;

    public void setTextInputWidth(int textInputWidth) {
        this.textInputWidth = textInputWidth;
    }

    public void setTextInputHeight(int textInputHeight) {
        this.textInputHeight = textInputHeight;
    }

    public void setTextInputX(int textInputX) {
        this.textInputX = textInputX;
    }

    public void setTextInputY(int textInputY) {
        this.textInputY = textInputY;
    }

    /**
     * Width, height, position and launcher must all be set before this runs. The 26 uses the
     * default scaled-pixel unit, unlike setFontSize, which uses raw pixels.
     */
    public void init() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.textInputWidth, this.textInputHeight);
        lp.setMargins(this.textInputX, this.textInputY, 0, 0);
        this.editText.setTextSize(26);
        this.androidLauncher.layout.addView(this.editText, lp);
    }

    public void setTextColor(String text) {
        try {
            // An empty string means transparent; anything else goes to Color.parseColor, so
            // "#FF0000" gives opaque red, while an unparsable string throws, is only printed, and
            // leaves the old color in place.
            if ("".equals(text)) {
                this.editText.setTextColor(Color.TRANSPARENT);
            } else {
                this.editText.setTextColor(Color.parseColor(text));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setBackgroundColor(String text) {
        try {
            // Same rule as setTextColor: empty string gives transparent, otherwise the string is
            // parsed as a color.
            if ("".equals(text)) {
                this.editText.setBackgroundColor(Color.TRANSPARENT);
            } else {
                this.editText.setBackgroundColor(Color.parseColor(text));
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setFontSize(int fontSize) {
        try {
            // fontSize is in raw pixels, so 40 draws 40-pixel text whatever the screen density or
            // the user's font scale.
            this.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setText(String text) {
        try {
            // Setting the text triggers the watcher in the constructor, so the listener also hears
            // programmatic changes.
            this.editText.setText(text);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setTypePassword() {
        try {
            // Replaces the whole input type with text plus the password variation, which masks the
            // typed characters.
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public void setHint(String text) {
        try {
            this.editText.setHint(text);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
