/*
 * Four queueing hooks, one per asset kind, which implementers may leave empty.
 */
package com.valremex.pathstowealth.Utils;

public interface IAsset {
    void loadImages();
    void loadBitmapFonts();
    void loadMusics();
    void loadSounds();
}
