/*
 * Builds the server endpoint addresses once, when the class loads. Sever joins host and port, and
 * each public field appends a path to it, so editing host or port moves every endpoint together.
 */
package com.valremex.pathstowealth.Commons;

public class AppConfigs {

    private static String host = "http://api.example";
    private static String port = "51113";
    /**
     * Static initializers run in declaration order, so host and port must stay above Sever, and
     * Sever above the endpoint fields.
     */
    public static String Sever = host + ":" + port;

    public static String getVersion = Sever + "/loading";
    public static String getGetAll = Sever + "/getData";


    public static String loginNormar = Sever + "/user/login/normal";
    public static String loginOther = Sever + "/user/login/other";
    public static String loginApi = Sever + "/user/login/token";
    public static String registy = Sever + "/user/registry";
    public static String forgotpassword = Sever + "/user/forgotpassword";
    public static String updateInfor = Sever + "/user/update";

}
