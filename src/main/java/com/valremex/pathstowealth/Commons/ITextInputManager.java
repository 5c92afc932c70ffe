/*
 * Platform hook for native text fields. createTextInput returns an integer id that every other
 * method takes to address that field, and the field's text comes back through the listener passed
 * at creation.
 */
package com.valremex.pathstowealth.Commons;

public interface ITextInputManager {
    int createTextInput(ITextInputManagerListener iTextInputManagerListener, int x, int y, int width, int height);
    void remove(int id);
    void setTextSize(int textInputId, int size);
    void setBackgroundColor(int textInputId, String color);
    void setFontColor(int textInputId, String color);
    void setTypePassword(int textInputId);
    void setText(int textInputId, String text);
    void setHint(int textInputId, String text);
}
