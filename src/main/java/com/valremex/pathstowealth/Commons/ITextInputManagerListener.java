/*
 * Callback receiving a text field's text together with the id createTextInput returned.
 */
package com.valremex.pathstowealth.Commons;

public interface ITextInputManagerListener {
    void getText(String text, int id);

}
