/*
 * Lists bitmap font files for five families, in several numbered variants under Fonts/.
 * Assets.loadFonts queues every path here, and Assets.getFonts must be given the same string to
 * fetch the loaded font, so each path is both the load key and the lookup key. The fields are
 * public static and not final. If one is changed after loadFonts has queued the old value,
 * getFonts will look up a path that was never loaded.
 */
package com.valremex.pathstowealth.Utils;

public class FontNames {
    /**
     * Each .fnt names its page image, which AssetManager loads as a dependency and resolves
     * relative to the .fnt's folder.
     */
    public static String KVBold24 = "Fonts/KV-Bold-24.fnt";
    public static String KVBold26 = "Fonts/KV-Bold-26.fnt";
    public static String KVBold28 = "Fonts/KV-Bold-28.fnt";
    public static String KVBold30 = "Fonts/KV-Bold-30.fnt";
    public static String KVBold32 = "Fonts/KV-Bold-32.fnt";
    public static String KVBold34 = "Fonts/KV-Bold-34.fnt";
    public static String KVBold36 = "Fonts/KV-Bold-36.fnt";
    public static String KVBold40 = "Fonts/KV-Bold-40.fnt";
    public static String KVBold42 = "Fonts/KV-Bold-42.fnt";
    public static String KVBold45 = "Fonts/KV-Bold-45.fnt";
    public static String KVBold48 = "Fonts/KV-Bold-48.fnt";
    public static String KVBold50 = "Fonts/KV-Bold-50.fnt";
    public static String KVBold60 = "Fonts/KV-Bold-60.fnt";

    /**
     * Variants differ between families, for example 25 exists only here. A caller must choose a
     * field that exists, because no fallback picks the nearest variant.
     */
    public static String KVNormal24 = "Fonts/KV-Normal-24.fnt";
    public static String KVNormal25 = "Fonts/KV-Normal-25.fnt";
    public static String KVNormal26 = "Fonts/KV-Normal-26.fnt";
    public static String KVNormal28 = "Fonts/KV-Normal-28.fnt";
    public static String KVNormal30 = "Fonts/KV-Normal-30.fnt";
    public static String KVNormal36 = "Fonts/KV-Normal-36.fnt";
    public static String KVNormal40 = "Fonts/KV-Normal-40.fnt";

    public static String RammettoOne24 = "Fonts/RammettoOne-Normal-24.fnt";
    public static String RammettoOne26 = "Fonts/RammettoOne-Normal-26.fnt";
    public static String RammettoOne28 = "Fonts/RammettoOne-Normal-28.fnt";
    public static String RammettoOne30 = "Fonts/RammettoOne-Normal-30.fnt";
    public static String RammettoOne34 = "Fonts/RammettoOne-Normal-34.fnt";
    public static String RammettoOne36 = "Fonts/RammettoOne-Normal-36.fnt";
    public static String RammettoOne42 = "Fonts/RammettoOne-Normal-42.fnt";
    public static String RammettoOne45 = "Fonts/RammettoOne-Normal-45.fnt";
    public static String RammettoOne48 = "Fonts/RammettoOne-Normal-48.fnt";

    /**
     * Only two variants are available for this family.
     */
    public static String VFNormal60 = "Fonts/VF-Normal-60.fnt";
    public static String VFNormal100 = "Fonts/VF-Normal-100.fnt";

    public static String BalooThambiRegular26 = "Fonts/Baloo-Thambi-Regular-26.fnt";
    public static String BalooThambiRegular32 = "Fonts/Baloo-Thambi-Regular-32.fnt";
    public static String BalooThambiRegular40 = "Fonts/Baloo-Thambi-Regular-40.fnt";
    public static String BalooThambiRegular72 = "Fonts/Baloo-Thambi-Regular-72.fnt";
}
