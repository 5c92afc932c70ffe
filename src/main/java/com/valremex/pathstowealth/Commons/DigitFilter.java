package com.valremex.pathstowealth.Commons;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * TextField filter that accepts digits only.
 */
public class DigitFilter extends TextField.TextFieldFilter.DigitsOnlyFilter {
}
