/*
 * Converts a screen size into a virtual camera size and scale factors, using a base of 720 by 1280
 * for portrait or 1280 by 720 for landscape. The short side of the camera keeps the base length,
 * and the long side is stretched to match the screen's aspect ratio. scale is the smaller of
 * scaleX and scaleY. The scaleOriginal values compare the raw screen pixels with the base size.
 */
package com.valremex.pathstowealth.Commons;

public class SizeUtils {
    public float cameraWidth = 0, cameraHeight = 0;
    public float scaleX = 1, scaleY  = 1, scale = 1;
    private boolean isPortrait = false;
    public float width, height;
    public float scaleOriginalX, scaleOriginalY, scaleOriginal;

    public SizeUtils(double width, double height, boolean isPortrait) {
        this.width = (float)width;
        this.height = (float)height;
        float widthOriginal = this.width, heightOriginal = this.height;
        // Swaps the sides when needed so width is the short side before the camera height is
        // derived from the ratio.
        if (isPortrait){
            this.cameraWidth = 720.0F;
            this.cameraHeight = 1280.0F;
            if (this.width > this.height){
                float temp =  this.width;
                this.width = this.height;
                this.height = temp;

                widthOriginal = this.height;
                heightOriginal = this.width;
            }
            // Example: 1080 by 2340 gives (int)(720 * 2340 / 1080) = 1560, so scaleY = 1560 / 1280
            // = 1.21875 and scale stays 1.
            this.cameraHeight = (int) (this.cameraWidth * this.height / this.width);
            this.scaleX = 1;
            this.scaleY = this.cameraHeight / 1280.0F;

            scaleOriginalX = widthOriginal / 720.0F;
            scaleOriginalY = heightOriginal / 1280.0F;
        }else{
            this.cameraWidth = 1280.0F;
            this.cameraHeight = 720.0F;
            if (this.width < this.height){
                float temp =  this.width;
                this.width = this.height;
                this.height = temp;

                widthOriginal = this.width;
                heightOriginal = this.height;
            }
            // Example: 2048 by 1536 gives 720 * 2048 / 1536 = 960, so scaleX = 0.75 and scale =
            // 0.75.
            this.cameraWidth = (int) (this.cameraHeight * this.width / this.height);
            this.scaleY = 1;
            this.scaleX = this.cameraWidth / 1280.0F;

            scaleOriginalX = widthOriginal / 1280.0F;
            scaleOriginalY = heightOriginal / 720.0F;
        }
        this.scale = this.scaleX < this.scaleY ? this.scaleX : this.scaleY;
        // Example: a 1920 by 1080 landscape screen gives 1.5 on both axes, so scaleOriginal is
        // 1.5.
        scaleOriginal = scaleOriginalX < scaleOriginalY ? scaleOriginalX : scaleOriginalY;
    }

    /**
     * Works on the double arguments directly; in landscape, the original sides are swapped
     * together with width and height when the screen is taller than wide.
     */
    public SizeUtils(double width, double height, boolean isPortrait, boolean showDetail) {
        float widthOriginal = (float) width, heightOriginal = (float) height;
        if (isPortrait){
            this.cameraWidth = 720.0F;
            this.cameraHeight = 1280.0F;
            // Put the larger side first so the ratio is always long side over short side
            if (!(width > height)){
                double temp = width;
                width = height;
                height = temp;
            }
            this.cameraHeight = (int) (this.cameraWidth * width / height);
            this.scaleX = 1;
            this.scaleY = this.cameraHeight / 1280.0F;

            scaleOriginalX = widthOriginal / 720.0F;
            scaleOriginalY = heightOriginal / 1280.0F;
        }else{
            this.cameraWidth = 1280.0F;
            this.cameraHeight = 720.0F;
            // After the swap, width is the long side, so cameraWidth is 720 stretched by the
            // screen ratio.
            if (width < height){
                float tempOriginal = heightOriginal;
                heightOriginal = widthOriginal;
                widthOriginal = tempOriginal;

                double temp = width;
                width = height;
                height = temp;
            }
            this.cameraWidth = (int) (this.cameraHeight * width / height);
            this.scaleY = 1;
            this.scaleX = this.cameraWidth / 1280.0F;

            scaleOriginalX = widthOriginal / 1280.0F;
            scaleOriginalY = heightOriginal / 720.0F;
        }
        this.scale = this.scaleX < this.scaleY ? this.scaleX : this.scaleY;
        scaleOriginal = scaleOriginalX < scaleOriginalY ? scaleOriginalX : scaleOriginalY;
    }
}
