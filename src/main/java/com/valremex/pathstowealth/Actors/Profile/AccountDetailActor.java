/*
 * Builds a scene2d panel where the signed-in user edits their profile: avatar, a read-only email,
 * name, password, gender, birthday and country. The constructor reloads the user from local
 * storage into MainScreen.baseUserModel and loads textures, and show() then builds the layout.
 * Tapping the country row slides the form off screen and fades in a scrolling country list, and
 * the save button then acts as a back button. Saving validates the fields, posts a form-encoded
 * request, and on a "Success" reply writes the edited model back through UserServices. On Android,
 * native inputs from Finance.iTextInputManager stand in for the name and password fields and
 * report their text through getText; they are removed while the list, the calendar or the close
 * action covers the form.
 */
package com.valremex.pathstowealth.Actors.Profile;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.StreamUtils;
import com.valremex.pathstowealth.Actors.Dialog.CalendarDlgActor;
import com.valremex.pathstowealth.Actors.Dialog.DialogAlert;
import com.valremex.pathstowealth.Actors.PlayActor;
import com.valremex.pathstowealth.Commons.AppConfigs;
import com.valremex.pathstowealth.Commons.ConvertMoney;
import com.valremex.pathstowealth.Commons.ICalendarResult;
import com.valremex.pathstowealth.Commons.ITextInputManagerListener;
import com.valremex.pathstowealth.Commons.SizeUtils;
import com.valremex.pathstowealth.Commons.SubmitResult;
import com.valremex.pathstowealth.Finance;
import com.valremex.pathstowealth.Models.CRUD.UserServices;
import com.valremex.pathstowealth.Models.CountryInfoModel;
import com.valremex.pathstowealth.Models.UserTokenModel;
import com.valremex.pathstowealth.Scences.MainScreen;
import com.valremex.pathstowealth.Utils.Assets;
import com.valremex.pathstowealth.Utils.DialogHelpAsset;
import com.valremex.pathstowealth.Utils.FontNames;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Receives birthday picks through ICalendarResult and native text-input changes through
 * ITextInputManagerListener, so both kinds of callback land on this one actor and update its
 * fields.
 */
public class AccountDetailActor extends Group implements ICalendarResult, ITextInputManagerListener {
    private Finance finance;
    private Assets assets;

    /**
     * On Android, txtUserName and txtPass are never added to the stage and only keep a copy of the
     * native inputs' text for validation and saving. txtEmail is disabled, so it only displays the
     * stored email.
     */
    private TextField txtUserName, txtEmail, txtPass;
    private ScrollPane scrollLstCountry;
    private ArrayList<CountryInfoModel> lstCountry;
    /**
     * This is a one-based id, not a list index. Lookups use lstCountry.get(idCountry - 1), which
     * only works while the list holds ids 1..240 in order.
     */
    private int idCountry;

    /**
     * Length in seconds shared by every fade and slide in this panel, including the list open and
     * close animations.
     */
    private float durationAction = 0.5f;

    /**
     * This list is indexed by position through lstTTR.get(n), so the insertion order in addTexture
     * defines what each index means throughout the class.
     */
    private ArrayList<Texture> lstTTR;
    /**
     * Holds the only texture this actor creates itself, from the downloaded avatar or the error
     * image, so dispose() frees it. The other textures belong to Assets.
     */
    private Texture ttrAvatar;

    /**
     * True while the country list is showing. The save button's click handler reads it to decide
     * between closing the list and submitting the form.
     */
    private boolean isSelectCountry;
    /**
     * Mirrors the stored gender byte, where 1 means male. It is sent as "1" or "0" and written
     * back with setGender.
     */
    private boolean isCheckMale;
    private ImageButton btnSave;

    /**
     * grpDetailAccount holds the whole form and is slid horizontally by cameraWidth.
     * grpDetailCountry holds the country list and its title and is faded in and out over the form.
     */
    private Group grpAvatar, grpUserName, grpEmail, grpBirthDay, grpCountry, grpDetailCountry, grpDetailAccount;
    private Group grpGender, grpPass;
    private TextureRegion ttrSave, ttrSaveTouch;

    private SimpleDateFormat formatDate;

    private SizeUtils sizeUtils;
    Image imgBorderAvatar, imgAvatar;
    Image imgIconUsername, imgIconEmail, imgIconGender, imgIconBirdthDay, imgIconCountry, imgIconSelectCountry;
    Image imgIconPassword;
    Image imgCheckMale, imgCheckFemale;
    private Label lblCountry;
    private Label lblBirdthDay;
    private UserServices userServices;
    private UserTokenModel userTokenModel;
    /**
     * These are handles returned by createTextInput. A value of 0 is treated as "no native input",
     * so removal is skipped before any input has been created.
     */
    private int txtNameId, txtPasswordId;

    /**
     * Preferences are re-read in every click handler, so a change to the "isPlayMusic" setting
     * made elsewhere takes effect on the next tap.
     */
    private Preferences pref;
    private boolean isPlayMusic;
    private Music musicOpen_Close;
    private Sound soundClick;

    /**
     * Order matters: the calendar hook is registered first, then the model, the country list and
     * the textures must exist before show() builds widgets that read them.
     */
    public AccountDetailActor(Finance finance, UserTokenModel _userTokenModel) {
        this.finance = finance;
        this.assets = finance.assets;
        this.sizeUtils = finance.sizeUtils;
        this.userTokenModel = _userTokenModel;

        // Routes calendar results through finance.calendarResult back to this actor's
        // resultChooseCalendar.
        this.finance.calendarResult.setSubmitResult(this);

        // This reads the gender from the model as it was before the database reload on the next
        // lines. A gender that differs between the two copies would be shown from the older one.
        this.isCheckMale = (MainScreen.baseUserModel.getGender() == (byte) 1);
        // The display pattern renders a birthday such as 5 March 1990 as "Mar/05/1990". Locale.US
        // keeps the month abbreviations English whatever the device locale is.
        formatDate = new SimpleDateFormat("MMM/dd/yyyy", Locale.US);
        this.userServices = new UserServices(Finance.iSqliteDatabase);
        // Replaces the shared user model with the copy read from SQLite. Every field shown below,
        // and every later save, reads this instance.
        MainScreen.baseUserModel = userServices.getUserInfo();

        // The list must be filled before the default id is chosen and before any country label or
        // list row is built.
        addLstCountry();
        // Falls back to id 229, the "US" entry, when the stored country code matches no entry. For
        // example, an empty stored code leaves 229.
        idCountry = 229;

        // The loop does not break, so the last entry whose two-letter code equals the stored
        // country wins. The codes in the list are distinct, so at most one entry matches.
        for (CountryInfoModel info : lstCountry)
            if (info.getCc2().equals(MainScreen.baseUserModel.getCountry()))
                idCountry = info.getId();

        // Textures must be loaded before show(), because every add* layout method pulls images
        // from lstTTR by index.
        addTexture();
        // The sound fields are assigned after show(), which is fine because they are only read
        // inside click handlers that run later.
        show();

        //for sound
        pref = Gdx.app.getPreferences("My Preferences");
        // Defaults to true, so sounds play until the user turns them off.
        isPlayMusic = pref.getBoolean("isPlayMusic", true);
        musicOpen_Close = assets.getMusics("Musics/open_close.mp3");
        soundClick = assets.getSounds("Musics/Sound/tapsound.wav");
    }

    /**
     * Each entry is (id, two-letter code, three-letter code, name), with ids running 1..240 in
     * list order. The two-letter code is what is stored and sent. New entries must keep each id
     * equal to its position plus one, or idCountry - 1 lookups and check-mark matching break.
     */
    private void addLstCountry() {
        lstCountry = new ArrayList<>();
        lstCountry.add(new CountryInfoModel(1, "AF", "AFG", "Afghanistan"));
        lstCountry.add(new CountryInfoModel(2, "AL", "ALB", "Albania"));
        lstCountry.add(new CountryInfoModel(3, "DZ", "DZA", "Algeria"));
        lstCountry.add(new CountryInfoModel(4, "AS", "ASM", "American Samoa"));
        lstCountry.add(new CountryInfoModel(5, "AD", "AND", "Andorra"));
        lstCountry.add(new CountryInfoModel(6, "AO", "AGO", "Angola"));
        lstCountry.add(new CountryInfoModel(7, "AI", "AIA", "Anguilla"));
        lstCountry.add(new CountryInfoModel(8, "AQ", "ATA", "Antarctica"));
        lstCountry.add(new CountryInfoModel(9, "AG", "ATG", "Antigua and Barbuda"));
        lstCountry.add(new CountryInfoModel(10, "AR", "ARG", "Argentina"));
        lstCountry.add(new CountryInfoModel(11, "AM", "ARM", "Armenia"));
        lstCountry.add(new CountryInfoModel(12, "AW", "ABW", "Aruba"));
        lstCountry.add(new CountryInfoModel(13, "AU", "AUS", "Australia"));
        lstCountry.add(new CountryInfoModel(14, "AT", "AUT", "Austria"));
        lstCountry.add(new CountryInfoModel(15, "AZ", "AZE", "Azerbaijan"));
        lstCountry.add(new CountryInfoModel(16, "BS", "BHS", "Bahamas"));
        lstCountry.add(new CountryInfoModel(17, "BH", "BHR", "Bahrain"));
        lstCountry.add(new CountryInfoModel(18, "BD", "BGD", "Bangladesh"));
        lstCountry.add(new CountryInfoModel(19, "BB", "BRB", "Barbados"));
        lstCountry.add(new CountryInfoModel(20, "BY", "BLR", "Belarus"));
        lstCountry.add(new CountryInfoModel(21, "BE", "BEL", "Belgium"));
        lstCountry.add(new CountryInfoModel(22, "BZ", "BLZ", "Belize"));
        lstCountry.add(new CountryInfoModel(23, "BJ", "BEN", "Benin"));
        lstCountry.add(new CountryInfoModel(24, "BM", "BMU", "Bermuda"));
        lstCountry.add(new CountryInfoModel(25, "BT", "BTN", "Bhutan"));
        lstCountry.add(new CountryInfoModel(26, "BO", "BOL", "Bolivia"));
        lstCountry.add(new CountryInfoModel(27, "BA", "BIH", "Bosnia and Herzegovina"));
        lstCountry.add(new CountryInfoModel(28, "BW", "BWA", "Botswana"));
        lstCountry.add(new CountryInfoModel(29, "BR", "BRA", "Brazil"));
        lstCountry.add(new CountryInfoModel(30, "IO", "IOT", "British Indian Ocean Territory"));
        lstCountry.add(new CountryInfoModel(31, "VG", "VGB", "British Virgin Islands"));
        lstCountry.add(new CountryInfoModel(32, "BN", "BRN", "Brunei"));
        lstCountry.add(new CountryInfoModel(33, "BG", "BGR", "Bulgaria"));
        lstCountry.add(new CountryInfoModel(34, "BF", "BFA", "Burkina Faso"));
        lstCountry.add(new CountryInfoModel(35, "BI", "BDI", "Burundi"));
        lstCountry.add(new CountryInfoModel(36, "KH", "KHM", "Cambodia"));
        lstCountry.add(new CountryInfoModel(37, "CM", "CMR", "Cameroon"));
        lstCountry.add(new CountryInfoModel(38, "CA", "CAN", "Canada"));
        lstCountry.add(new CountryInfoModel(39, "CV", "CPV", "Cape Verde"));
        lstCountry.add(new CountryInfoModel(40, "KY", "CYM", "Cayman Islands"));
        lstCountry.add(new CountryInfoModel(41, "CF", "CAF", "Central African Republic"));
        lstCountry.add(new CountryInfoModel(42, "TD", "TCD", "Chad"));
        lstCountry.add(new CountryInfoModel(43, "CL", "CHL", "Chile"));
        lstCountry.add(new CountryInfoModel(44, "CN", "CHN", "China"));
        lstCountry.add(new CountryInfoModel(45, "CX", "CXR", "Christmas Island"));
        lstCountry.add(new CountryInfoModel(46, "CC", "CCK", "Cocos Islands"));
        lstCountry.add(new CountryInfoModel(47, "CO", "COL", "Colombia"));
        lstCountry.add(new CountryInfoModel(48, "KM", "COM", "Comoros"));
        lstCountry.add(new CountryInfoModel(49, "CK", "COK", "Cook Islands"));
        lstCountry.add(new CountryInfoModel(50, "CR", "CRI", "Costa Rica"));
        lstCountry.add(new CountryInfoModel(51, "HR", "HRV", "Croatia"));
        lstCountry.add(new CountryInfoModel(52, "CU", "CUB", "Cuba"));
        lstCountry.add(new CountryInfoModel(53, "CW", "CUW", "Curacao"));
        lstCountry.add(new CountryInfoModel(54, "CY", "CYP", "Cyprus"));
        lstCountry.add(new CountryInfoModel(55, "CZ", "CZE", "Czech Republic"));
        lstCountry.add(new CountryInfoModel(56, "CD", "COD", "Democratic Republic of the Congo"));
        lstCountry.add(new CountryInfoModel(57, "DK", "DNK", "Denmark"));
        lstCountry.add(new CountryInfoModel(58, "DJ", "DJI", "Djibouti"));
        lstCountry.add(new CountryInfoModel(59, "DM", "DMA", "Dominica"));
        lstCountry.add(new CountryInfoModel(60, "DO", "DOM", "Dominican Republic"));
        lstCountry.add(new CountryInfoModel(61, "TL", "TLS", "East Timor"));
        lstCountry.add(new CountryInfoModel(62, "EC", "ECU", "Ecuador"));
        lstCountry.add(new CountryInfoModel(63, "EG", "EGY", "Egypt"));
        lstCountry.add(new CountryInfoModel(64, "SV", "SLV", "El Salvador"));
        lstCountry.add(new CountryInfoModel(65, "GQ", "GNQ", "Equatorial Guinea"));
        lstCountry.add(new CountryInfoModel(66, "ER", "ERI", "Eritrea"));
        lstCountry.add(new CountryInfoModel(67, "EE", "EST", "Estonia"));
        lstCountry.add(new CountryInfoModel(68, "ET", "ETH", "Ethiopia"));
        lstCountry.add(new CountryInfoModel(69, "FK", "FLK", "Falkland Islands"));
        lstCountry.add(new CountryInfoModel(70, "FO", "FRO", "Faroe Islands"));
        lstCountry.add(new CountryInfoModel(71, "FJ", "FJI", "Fiji"));
        lstCountry.add(new CountryInfoModel(72, "FI", "FIN", "Finland"));
        lstCountry.add(new CountryInfoModel(73, "FR", "FRA", "France"));
        lstCountry.add(new CountryInfoModel(74, "PF", "PYF", "French Polynesia"));
        lstCountry.add(new CountryInfoModel(75, "GA", "GAB", "Gabon"));
        lstCountry.add(new CountryInfoModel(76, "GM", "GMB", "Gambia"));
        lstCountry.add(new CountryInfoModel(77, "GE", "GEO", "Georgia"));
        lstCountry.add(new CountryInfoModel(78, "DE", "DEU", "Germany"));
        lstCountry.add(new CountryInfoModel(79, "GH", "GHA", "Ghana"));
        lstCountry.add(new CountryInfoModel(80, "GI", "GIB", "Gibraltar"));
        lstCountry.add(new CountryInfoModel(81, "GR", "GRC", "Greece"));
        lstCountry.add(new CountryInfoModel(82, "GL", "GRL", "Greenland"));
        lstCountry.add(new CountryInfoModel(83, "GD", "GRD", "Grenada"));
        lstCountry.add(new CountryInfoModel(84, "GU", "GUM", "Guam"));
        lstCountry.add(new CountryInfoModel(85, "GT", "GTM", "Guatemala"));
        lstCountry.add(new CountryInfoModel(86, "GG", "GGY", "Guernsey"));
        lstCountry.add(new CountryInfoModel(87, "GN", "GIN", "Guinea"));
        lstCountry.add(new CountryInfoModel(88, "GW", "GNB", "Guinea-Bissau"));
        lstCountry.add(new CountryInfoModel(89, "GY", "GUY", "Guyana"));
        lstCountry.add(new CountryInfoModel(90, "HT", "HTI", "Haiti"));
        lstCountry.add(new CountryInfoModel(91, "HN", "HND", "Honduras"));
        lstCountry.add(new CountryInfoModel(92, "HK", "HKG", "Hong Kong"));
        lstCountry.add(new CountryInfoModel(93, "HU", "HUN", "Hungary"));
        lstCountry.add(new CountryInfoModel(94, "IS", "ISL", "Iceland"));
        lstCountry.add(new CountryInfoModel(95, "IN", "IND", "India"));
        lstCountry.add(new CountryInfoModel(96, "ID", "IDN", "Indonesia"));
        lstCountry.add(new CountryInfoModel(97, "IR", "IRN", "Iran"));
        lstCountry.add(new CountryInfoModel(98, "IQ", "IRQ", "Iraq"));
        lstCountry.add(new CountryInfoModel(99, "IE", "IRL", "Ireland"));
        lstCountry.add(new CountryInfoModel(100, "IM", "IMN", "Isle of Man"));
        lstCountry.add(new CountryInfoModel(101, "IL", "ISR", "Israel"));
        lstCountry.add(new CountryInfoModel(102, "IT", "ITA", "Italy"));
        lstCountry.add(new CountryInfoModel(103, "CI", "CIV", "Ivory Coast"));
        lstCountry.add(new CountryInfoModel(104, "JM", "JAM", "Jamaica"));
        lstCountry.add(new CountryInfoModel(105, "JP", "JPN", "Japan"));
        lstCountry.add(new CountryInfoModel(106, "JE", "JEY", "Jersey"));
        lstCountry.add(new CountryInfoModel(107, "JO", "JOR", "Jordan"));
        lstCountry.add(new CountryInfoModel(108, "KZ", "KAZ", "Kazakhstan"));
        lstCountry.add(new CountryInfoModel(109, "KE", "KEN", "Kenya"));
        lstCountry.add(new CountryInfoModel(110, "KI", "KIR", "Kiribati"));
        lstCountry.add(new CountryInfoModel(111, "XK", "XKX", "Kosovo"));
        lstCountry.add(new CountryInfoModel(112, "KW", "KWT", "Kuwait"));
        lstCountry.add(new CountryInfoModel(113, "KG", "KGZ", "Kyrgyzstan"));
        lstCountry.add(new CountryInfoModel(114, "LA", "LAO", "Laos"));
        lstCountry.add(new CountryInfoModel(115, "LV", "LVA", "Latvia"));
        lstCountry.add(new CountryInfoModel(116, "LB", "LBN", "Lebanon"));
        lstCountry.add(new CountryInfoModel(117, "LS", "LSO", "Lesotho"));
        lstCountry.add(new CountryInfoModel(118, "LR", "LBR", "Liberia"));
        lstCountry.add(new CountryInfoModel(119, "LY", "LBY", "Libya"));
        lstCountry.add(new CountryInfoModel(120, "LI", "LIE", "Liechtenstein"));
        lstCountry.add(new CountryInfoModel(121, "LT", "LTU", "Lithuania"));
        lstCountry.add(new CountryInfoModel(122, "LU", "LUX", "Luxembourg"));
        lstCountry.add(new CountryInfoModel(123, "MO", "MAC", "Macau"));
        lstCountry.add(new CountryInfoModel(124, "MK", "MKD", "Macedonia"));
        lstCountry.add(new CountryInfoModel(125, "MG", "MDG", "Madagascar"));
        lstCountry.add(new CountryInfoModel(126, "MW", "MWI", "Malawi"));
        lstCountry.add(new CountryInfoModel(127, "MY", "MYS", "Malaysia"));
        lstCountry.add(new CountryInfoModel(128, "MV", "MDV", "Maldives"));
        lstCountry.add(new CountryInfoModel(129, "ML", "MLI", "Mali"));
        lstCountry.add(new CountryInfoModel(130, "MT", "MLT", "Malta"));
        lstCountry.add(new CountryInfoModel(131, "MH", "MHL", "Marshall Islands"));
        lstCountry.add(new CountryInfoModel(132, "MR", "MRT", "Mauritania"));
        lstCountry.add(new CountryInfoModel(133, "MU", "MUS", "Mauritius"));
        lstCountry.add(new CountryInfoModel(134, "YT", "MYT", "Mayotte"));
        lstCountry.add(new CountryInfoModel(135, "MX", "MEX", "Mexico"));
        lstCountry.add(new CountryInfoModel(136, "FM", "FSM", "Micronesia"));
        lstCountry.add(new CountryInfoModel(137, "MD", "MDA", "Moldova"));
        lstCountry.add(new CountryInfoModel(138, "MC", "MCO", "Monaco"));
        lstCountry.add(new CountryInfoModel(139, "MN", "MNG", "Mongolia"));
        lstCountry.add(new CountryInfoModel(140, "ME", "MNE", "Montenegro"));
        lstCountry.add(new CountryInfoModel(141, "MS", "MSR", "Montserrat"));
        lstCountry.add(new CountryInfoModel(142, "MA", "MAR", "Morocco"));
        lstCountry.add(new CountryInfoModel(143, "MZ", "MOZ", "Mozambique"));
        lstCountry.add(new CountryInfoModel(144, "MM", "MMR", "Myanmar"));
        lstCountry.add(new CountryInfoModel(145, "NA", "NAM", "Namibia"));
        lstCountry.add(new CountryInfoModel(146, "NR", "NRU", "Nauru"));
        lstCountry.add(new CountryInfoModel(147, "NP", "NPL", "Nepal"));
        lstCountry.add(new CountryInfoModel(148, "NL", "NLD", "Netherlands"));
        lstCountry.add(new CountryInfoModel(149, "AN", "ANT", "Netherlands Antilles"));
        lstCountry.add(new CountryInfoModel(150, "NC", "NCL", "New Caledonia"));
        lstCountry.add(new CountryInfoModel(151, "NZ", "NZL", "New Zealand"));
        lstCountry.add(new CountryInfoModel(152, "NI", "NIC", "Nicaragua"));
        lstCountry.add(new CountryInfoModel(153, "NE", "NER", "Niger"));
        lstCountry.add(new CountryInfoModel(154, "NG", "NGA", "Nigeria"));
        lstCountry.add(new CountryInfoModel(155, "NU", "NIU", "Niue"));
        lstCountry.add(new CountryInfoModel(156, "KP", "PRK", "North Korea"));
        lstCountry.add(new CountryInfoModel(157, "MP", "MNP", "Northern Mariana Islands"));
        lstCountry.add(new CountryInfoModel(158, "NO", "NOR", "Norway"));
        lstCountry.add(new CountryInfoModel(159, "OM", "OMN", "Oman"));
        lstCountry.add(new CountryInfoModel(160, "PK", "PAK", "Pakistan"));
        lstCountry.add(new CountryInfoModel(161, "PW", "PLW", "Palau"));
        lstCountry.add(new CountryInfoModel(162, "PS", "PSE", "Palestine"));
        lstCountry.add(new CountryInfoModel(163, "PA", "PAN", "Panama"));
        lstCountry.add(new CountryInfoModel(164, "PG", "PNG", "Papua New Guinea"));
        lstCountry.add(new CountryInfoModel(165, "PY", "PRY", "Paraguay"));
        lstCountry.add(new CountryInfoModel(166, "PE", "PER", "Peru"));
        lstCountry.add(new CountryInfoModel(167, "PH", "PHL", "Philippines"));
        lstCountry.add(new CountryInfoModel(168, "PN", "PCN", "Pitcairn"));
        lstCountry.add(new CountryInfoModel(169, "PL", "POL", "Poland"));
        lstCountry.add(new CountryInfoModel(170, "PT", "PRT", "Portugal"));
        lstCountry.add(new CountryInfoModel(171, "PR", "PRI", "Puerto Rico"));
        lstCountry.add(new CountryInfoModel(172, "QA", "QAT", "Qatar"));
        lstCountry.add(new CountryInfoModel(173, "CG", "COG", "Republic of the Congo"));
        lstCountry.add(new CountryInfoModel(174, "RE", "REU", "Reunion"));
        lstCountry.add(new CountryInfoModel(175, "RO", "ROU", "Romania"));
        lstCountry.add(new CountryInfoModel(176, "RU", "RUS", "Russia"));
        lstCountry.add(new CountryInfoModel(177, "RW", "RWA", "Rwanda"));
        lstCountry.add(new CountryInfoModel(178, "BL", "BLM", "Saint Barthelemy"));
        lstCountry.add(new CountryInfoModel(179, "SH", "SHN", "Saint Helena"));
        lstCountry.add(new CountryInfoModel(180, "KN", "KNA", "Saint Kitts and Nevis"));
        lstCountry.add(new CountryInfoModel(181, "LC", "LCA", "Saint Lucia"));
        lstCountry.add(new CountryInfoModel(182, "MF", "MAF", "Saint Martin"));
        lstCountry.add(new CountryInfoModel(183, "PM", "SPM", "Saint Pierre and Miquelon"));
        lstCountry.add(new CountryInfoModel(184, "VC", "VCT", "Saint Vincent and the Grenadines"));
        lstCountry.add(new CountryInfoModel(185, "WS", "WSM", "Samoa"));
        lstCountry.add(new CountryInfoModel(186, "SM", "SMR", "San Marino"));
        lstCountry.add(new CountryInfoModel(187, "ST", "STP", "Sao Tome and Principe"));
        lstCountry.add(new CountryInfoModel(188, "SA", "SAU", "Saudi Arabia"));
        lstCountry.add(new CountryInfoModel(189, "SN", "SEN", "Senegal"));
        lstCountry.add(new CountryInfoModel(190, "RS", "SRB", "Serbia"));
        lstCountry.add(new CountryInfoModel(191, "SC", "SYC", "Seychelles"));
        lstCountry.add(new CountryInfoModel(192, "SL", "SLE", "Sierra Leone"));
        lstCountry.add(new CountryInfoModel(193, "SG", "SGP", "Singapore"));
        lstCountry.add(new CountryInfoModel(194, "SX", "SXM", "Sint Maarten"));
        lstCountry.add(new CountryInfoModel(195, "SK", "SVK", "Slovakia"));
        lstCountry.add(new CountryInfoModel(196, "SI", "SVN", "Slovenia"));
        lstCountry.add(new CountryInfoModel(197, "SB", "SLB", "Solomon Islands"));
        lstCountry.add(new CountryInfoModel(198, "SO", "SOM", "Somalia"));
        lstCountry.add(new CountryInfoModel(199, "ZA", "ZAF", "South Africa"));
        lstCountry.add(new CountryInfoModel(200, "KR", "KOR", "South Korea"));
        lstCountry.add(new CountryInfoModel(201, "SS", "SSD", "South Sudan"));
        lstCountry.add(new CountryInfoModel(202, "ES", "ESP", "Spain"));
        lstCountry.add(new CountryInfoModel(203, "LK", "LKA", "Sri Lanka"));
        lstCountry.add(new CountryInfoModel(204, "SD", "SDN", "Sudan"));
        lstCountry.add(new CountryInfoModel(205, "SR", "SUR", "Suriname"));
        lstCountry.add(new CountryInfoModel(206, "SJ", "SJM", "Svalbard and Jan Mayen"));
        lstCountry.add(new CountryInfoModel(207, "SZ", "SWZ", "Swaziland"));
        lstCountry.add(new CountryInfoModel(208, "SE", "SWE", "Sweden"));
        lstCountry.add(new CountryInfoModel(209, "CH", "CHE", "Switzerland"));
        lstCountry.add(new CountryInfoModel(210, "SY", "SYR", "Syria"));
        lstCountry.add(new CountryInfoModel(211, "TW", "TWN", "Taiwan"));
        lstCountry.add(new CountryInfoModel(212, "TJ", "TJK", "Tajikistan"));
        lstCountry.add(new CountryInfoModel(213, "TZ", "TZA", "Tanzania"));
        lstCountry.add(new CountryInfoModel(214, "TH", "THA", "Thailand"));
        lstCountry.add(new CountryInfoModel(215, "TG", "TGO", "Togo"));
        lstCountry.add(new CountryInfoModel(216, "TK", "TKL", "Tokelau"));
        lstCountry.add(new CountryInfoModel(217, "TO", "TON", "Tonga"));
        lstCountry.add(new CountryInfoModel(218, "TT", "TTO", "Trinidad and Tobago"));
        lstCountry.add(new CountryInfoModel(219, "TN", "TUN", "Tunisia"));
        lstCountry.add(new CountryInfoModel(220, "TR", "TUR", "Turkey"));
        lstCountry.add(new CountryInfoModel(221, "TM", "TKM", "Turkmenistan"));
        lstCountry.add(new CountryInfoModel(222, "TC", "TCA", "Turks and Caicos Islands"));
        lstCountry.add(new CountryInfoModel(223, "TV", "TUV", "Tuvalu"));
        lstCountry.add(new CountryInfoModel(224, "VI", "VIR", "U.S. Virgin Islands"));
        lstCountry.add(new CountryInfoModel(225, "UG", "UGA", "Uganda"));
        lstCountry.add(new CountryInfoModel(226, "UA", "UKR", "Ukraine"));
        lstCountry.add(new CountryInfoModel(227, "AE", "ARE", "United Arab Emirates"));
        lstCountry.add(new CountryInfoModel(228, "GB", "GBR", "United Kingdom"));
        lstCountry.add(new CountryInfoModel(229, "US", "USA", "United States"));
        lstCountry.add(new CountryInfoModel(230, "UY", "URY", "Uruguay"));
        lstCountry.add(new CountryInfoModel(231, "UZ", "UZB", "Uzbekistan"));
        lstCountry.add(new CountryInfoModel(232, "VU", "VUT", "Vanuatu"));
        lstCountry.add(new CountryInfoModel(233, "VA", "VAT", "Vatican"));
        lstCountry.add(new CountryInfoModel(234, "VE", "VEN", "Venezuela"));
        lstCountry.add(new CountryInfoModel(235, "VN", "VNM", "Vietnam"));
        lstCountry.add(new CountryInfoModel(236, "WF", "WLF", "Wallis and Futuna"));
        lstCountry.add(new CountryInfoModel(237, "EH", "ESH", "Western Sahara"));
        lstCountry.add(new CountryInfoModel(238, "YE", "YEM", "Yemen"));
        lstCountry.add(new CountryInfoModel(239, "ZM", "ZMB", "Zambia"));
        lstCountry.add(new CountryInfoModel(240, "ZW", "ZWE", "Zimbabwe"));
    }

    /**
     * Builds the layout with the panel made fully transparent first, then fades it in. Later steps
     * find earlier images by name with findActor: addBgMain names imgBgMain, addBorder uses it and
     * names imgBorderTop and imgBorderBot, and addBorderContent names the middle rows that
     * addContent depends on. Reordering these calls breaks those lookups.
     */
    private void show() {
        // A zero-length fadeOut sets alpha to 0 immediately, so nothing flashes at full opacity
        // before the fadeIn below starts.
        this.addAction(fadeOut(0.0f, Interpolation.circleOut));

        // Both groups must exist before addAvatar, which puts the list title into
        // grpDetailCountry, and before addContent fills them.
        grpDetailCountry = new Group();
        grpDetailAccount = new Group();

        // The background and borders are added directly to this actor, so they stay still while
        // grpDetailAccount slides.
        addBgMain();
        addBorder();
        addBtnClose();
        addAvatar();

        addBorderContent();

        addBtnOkCancel();

        // addContent reads imgBorderContentMidle1..6, which were created by addBorderContent just
        // above.
        addContent();

        // grpDetailCountry is added after grpDetailAccount, so the country list draws and receives
        // touches above the form.
        addActor(grpDetailAccount);
        addActor(grpDetailCountry);

        // This fadeIn queues behind the instant fadeOut above and brings alpha from 0 to 1 over
        // durationAction.
        this.addAction(fadeIn(durationAction, Interpolation.circleIn));
    }

    /**
     * Redraws both radio images from isCheckMale, using index 14 as the checked image and 15 as
     * the unchecked one. When isCheckMale is true the male image shows checked and the female
     * image unchecked, and the reverse when it is false.
     */
    private void setGender() {
        Texture ttr_check = lstTTR.get(14);
        Texture ttr_uncheck = lstTTR.get(15);
        // New drawables are built on each call rather than swapping regions, so the image size set
        // in addGender stays as it was.
        imgCheckMale.setDrawable(new TextureRegionDrawable(new TextureRegion(isCheckMale ? ttr_check : ttr_uncheck)));
        imgCheckFemale.setDrawable(new TextureRegionDrawable(new TextureRegion(isCheckMale ? ttr_uncheck : ttr_check)));
    }

    /**
     * Places a single button whose behaviour depends on isSelectCountry: it closes the country
     * list when the list is open, and otherwise validates and submits the form.
     */
    private void addBtnOkCancel() {
        Image imgBorderBot = (Image) findActor("imgBorderBot");

        // The up and down drawables get scaled minimum sizes, so the ImageButton's preferred size
        // matches the scaled art. The centring maths below reads that size.
        TextureRegionDrawable drawableBtnLogin = new TextureRegionDrawable(ttrSave);
        drawableBtnLogin.setMinWidth(ttrSave.getRegionWidth() * sizeUtils.scale);
        drawableBtnLogin.setMinHeight(ttrSave.getRegionHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableBtnRegister = new TextureRegionDrawable(ttrSaveTouch);
        drawableBtnRegister.setMinWidth(ttrSaveTouch.getRegionWidth() * sizeUtils.scale);
        drawableBtnRegister.setMinHeight(ttrSaveTouch.getRegionHeight() * sizeUtils.scale);

        btnSave = new ImageButton(drawableBtnLogin, drawableBtnRegister);
        // Centres the button horizontally on imgBorderBot and vertically on a point 112 scaled
        // units (224 / 2) above its bottom edge.
        btnSave.setX(imgBorderBot.getX() + (imgBorderBot.getWidth() / 2f) - (btnSave.getWidth() / 2f));
        btnSave.setY((imgBorderBot.getY() + ((sizeUtils.scaleY * 224f) / 2f)) - (btnSave.getHeight() / 2f));
        btnSave.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Hides the soft keyboard first, so it doesn't stay open over the list or over an
                // alert dialog.
                Gdx.input.setOnscreenKeyboardVisible(false);

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if (isPlayMusic)
                    soundClick.play();

                // List-open branch: fades the list out and slides the form back into view.
                if (isSelectCountry) {
                    if (isPlayMusic)
                        musicOpen_Close.play();
                    isSelectCountry = false;
                    // The run step executes at once, hiding the scroll pane and recreating the
                    // native inputs that were removed when the list opened. Only then does the
                    // group fade out.
                    grpDetailCountry.addAction(sequence(run(new Runnable() {
                                @Override
                                public void run() {
                                    scrollLstCountry.setVisible(false);
                                    initEditTextUserEmailPass();
                                }
                            }),
                            fadeOut(durationAction, Interpolation.circleOut)
                    ));
                    // The button is made untouchable while the form slides, so a second tap cannot
                    // queue another move mid-animation. It is re-enabled when the move ends. The
                    // target X is computed at click time: with the form at -cameraWidth it moves
                    // to 0. The Y is grpAvatar's own Y, which the code here never sets.
                    grpDetailAccount.addAction(sequence(run(new Runnable() {
                                @Override
                                public void run() {
                                    btnSave.setTouchable(Touchable.disabled);
                                }
                            }),
                            moveTo(grpDetailAccount.getX() + sizeUtils.cameraWidth, grpAvatar.getY(), durationAction),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    btnSave.setTouchable(Touchable.enabled);
                                }
                            })
                    ));
                } else {
                    // Save branch. Only the name is trimmed before validation; the email and
                    // password are checked as typed. A non-empty result is an error message, shown
                    // in a DialogAlert added to this actor, and nothing is sent.
                    String isValidate = isValidate(txtUserName.getText().trim(), txtEmail.getText(), txtPass.getText());
                    if (isValidate != "") {
                        DialogAlert dialogAlert = new DialogAlert(finance, isValidate);
                        addActor(dialogAlert);
                        return;
                    }

                    // Reaches the network step only after every validation rule has passed.
                    updateInfor();
                }
            }
        });

        addActor(btnSave);
    }

    /**
     * Recreates the Android native inputs for name and password with the same geometry used in
     * addUsername and addPassword. It is called after the country list or the calendar closes,
     * since both remove the inputs. The width is converted from stage units to native units
     * (divide by scaleX, multiply by scaleOriginalX). The native Y counts from the top: for
     * example, height 1280, line Y 400 and both scales 1 give 1280 - 400 - 60 = 820.
     */
    private void initEditTextUserEmailPass() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            //Edit Text UserName
            Image imgLineTxtU = (Image) grpUserName.findActor("imgLineTextField");
            txtNameId = Finance.iTextInputManager.createTextInput(this,
                    Math.round((txtUserName.getWidth() / sizeUtils.scaleX) * sizeUtils.scaleOriginalX),
                    Math.round(sizeUtils.scaleOriginalY * 60f),
                    Math.round((imgLineTxtU.getX() + imgIconUsername.getWidth() + (sizeUtils.scaleOriginalX * 45f))),
                    Math.round(finance.sizeUtils.height) - Math.round(((imgLineTxtU.getY() / sizeUtils.scaleY) * sizeUtils.scaleOriginalY)) - Math.round(sizeUtils.scaleOriginalY * 60f)
            );
            finance.iTextInputManager.setFontColor(txtNameId, "#ffbc3b");
            finance.iTextInputManager.setTextSize(txtNameId, Math.round((sizeUtils.scaleOriginal * 26f)));
            finance.iTextInputManager.setBackgroundColor(txtNameId, "");
            // The recreated input is seeded from the stored model name.
            finance.iTextInputManager.setText(txtNameId, MainScreen.baseUserModel.getName());

            //Edit Text Password
            Image imgLineTxtP = (Image) grpPass.findActor("imgLineTextField");
            // Same geometry rule as the name input, anchored to the password row's underline and
            // icon instead.
            txtPasswordId = Finance.iTextInputManager.createTextInput(this,
                    Math.round((txtPass.getWidth() / sizeUtils.scaleX) * sizeUtils.scaleOriginalX),
                    Math.round(sizeUtils.scaleOriginalY * 60f),
                    Math.round((imgLineTxtP.getX() + imgIconPassword.getWidth() + (sizeUtils.scaleOriginalX * 45f))),
                    Math.round(finance.sizeUtils.height) - Math.round(((imgLineTxtP.getY() / sizeUtils.scaleY) * sizeUtils.scaleOriginalY)) - Math.round(sizeUtils.scaleOriginalY * 60f)
            );
            finance.iTextInputManager.setFontColor(txtPasswordId, "#ffbc3b");
            finance.iTextInputManager.setTextSize(txtPasswordId, Math.round((sizeUtils.scaleOriginal * 26f)));
            finance.iTextInputManager.setBackgroundColor(txtPasswordId, "");
            // Switches the native input to password entry. It is then seeded with the stored
            // password, matching what addPassword does on first build.
            finance.iTextInputManager.setTypePassword(txtPasswordId);
            finance.iTextInputManager.setText(txtPasswordId, MainScreen.baseUserModel.getPassword());
        }
    }

    /**
     * Returns the first failing rule's message, or an empty string when every rule passes. Checks
     * run in order: username empty, username length, password empty, password length, email
     * format. Any exception inside the checks also returns the empty string, which callers treat
     * as passing.
     */
    private String isValidate(String username, String email, String password) {
        try {
            if (username == null || username.equals("")) {
                return "Username cannot be empty!";
            }
            // Accepts 4 to 15 characters, both limits included: "abc" fails and "abcd" passes.
            if (username.length() < 4 || username.length() > 15) {
                return "Username must be contain between 4 to 15 characters!";
            }
            if (password == null || password.equals("")) {
                return "Pasword cannot be empty!";
            }
            // Rejects lengths of 4 or less and 16 or more, so 5 to 15 characters pass: "abcd"
            // fails and "abcde" passes.
            if (password.length() <= 4 || password.length() >= 16) {
                return "Password must contain at least 5 and at most 15 characters!";
            }
            if (!Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\.[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,7}$").matcher(email).matches()) {
                return "Email input incorrect, try again!";
            }
        } catch (Exception ex) {
            return "";
        }

        return "";
    }

    /**
     * Birthday as "yyyy-MM-dd", for example "1990-03-05". It is kept in a field so the
     * asynchronous response handler can parse it back after a successful save.
     */
    String dtpBirthDay;

    /**
     * Converts the displayed birthday to the request format, builds the form parameters, and posts
     * them if a connection check passes. Every failure path ends in a DialogAlert added to this
     * actor.
     */
    private void updateInfor() {
        // The label is parsed with the display pattern. When it still shows the "Birthday"
        // placeholder, parsing fails and today's date is used instead.
        formatDate = new SimpleDateFormat("MMM/dd/yyyy", Locale.US);
        Date date;
        try {
            date = formatDate.parse(lblBirdthDay.getText().toString());
        } catch (ParseException p) {
            date = new Date();
        }
        // From here, formatDate holds the "yyyy-MM-dd" pattern in the default locale, which the
        // success handler reuses to parse dtpBirthDay. resultChooseCalendar switches it back to
        // the display pattern.
        formatDate = new SimpleDateFormat("yyyy-MM-dd");
        try{
            dtpBirthDay = formatDate.format(date);
        }catch (Exception e) {
            dtpBirthDay = formatDate.format(new Date());
        }

        // The request is only built when ConvertMoney.checkInternetConnection() reports a
        // connection. Otherwise the same connection-failed alert as a network error is shown.
        if (ConvertMoney.checkInternetConnection()) {
            try {
                HashMap<String, String> parameters = new HashMap<String, String>();
                parameters.put("name", txtUserName.getText());
                // Sends the two-letter code of the selected country, for example idCountry 229
                // gives "US".
                parameters.put("country", String.valueOf(lstCountry.get(idCountry - 1).getCc2()));
                parameters.put("birthday", String.valueOf(dtpBirthDay));
                // Gender goes out as "1" for male and "0" for female.
                parameters.put("gender", String.valueOf(isCheckMale ? 1 : 0));
                // A blank password field sends the stored password, or an empty string when none
                // is stored, so leaving the field empty keeps the current password.
                String pass = txtPass.getText().trim().equals("") ? (MainScreen.baseUserModel.getPassword() == null ? "" : MainScreen.baseUserModel.getPassword()) : txtPass.getText().trim();
                parameters.put("password", pass);
                // Identifies the account using the token and type from the UserTokenModel passed
                // to the constructor.
                parameters.put("token", userTokenModel.getToken());
                parameters.put("type", String.valueOf(userTokenModel.getType()));

                // A POST with an x-www-form-urlencoded body built from the map, sent to the URL in
                // AppConfigs.updateInfor.
                Net.HttpRequest mHttpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
                mHttpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
                mHttpRequest.setUrl(AppConfigs.updateInfor);
                mHttpRequest.setContent(HttpParametersUtils.convertHttpParameters(parameters));
                // libGDX calls these callbacks off the render thread. Each one reads what it needs
                // there and then posts the actor changes to the render thread with postRunnable.
                Gdx.net.sendHttpRequest(mHttpRequest, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // The status is captured in a final local, and the body is read only for
                        // HTTP 200; any other status leaves an empty string.
                        final int httpStatusCode = httpResponse.getStatus().getStatusCode();
                        final String responseStr = httpStatusCode != HttpStatus.SC_OK ? "" : httpResponse.getResultAsString();
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Any non-200 status is reported as a connection failure, not as a
                                // profile error.
                                if (httpStatusCode != HttpStatus.SC_OK) {
                                    DialogAlert dialogAlert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
                                    addActor(dialogAlert);
                                    return;
                                }

                                // An empty body, a reply whose "code" is neither "Success" nor
                                // "Common_Error_0", a failed local write, or any parse exception
                                // falls through to the generic "could not be updated" alert below.
                                try {
                                    //convert string to json
                                    if (!responseStr.equals("")) {
                                        JsonReader jsonReader = new JsonReader();
                                        JsonValue jv = jsonReader.parse(responseStr);
                                        // Only the "code" field is read, and the reply's other
                                        // fields are ignored.
                                        String status = jv.getString("code");
                                        if (status.equals("Success")) {
                                            MainScreen.baseUserModel.setName(txtUserName.getText());
                                            MainScreen.baseUserModel.setCountry(lstCountry.get(idCountry - 1).getCc2());
                                            // Parses dtpBirthDay with the yyyy-MM-dd pattern, so
                                            // the stored birthday is midnight local time of the
                                            // chosen day.
                                            MainScreen.baseUserModel.setBirthday(formatDate.parse(dtpBirthDay).getTime());
                                            MainScreen.baseUserModel.setGender((byte) (isCheckMale ? 1 : 0));
                                            // As in the request, a blank password field leaves the
                                            // stored password unchanged.
                                            if (!txtPass.getText().trim().equals("")) {
                                                MainScreen.baseUserModel.setPassword(txtPass.getText().trim());
                                            }

                                            // The shared model is mutated before the local write.
                                            // If updateUserInfor returns false, the in-memory
                                            // changes remain even though the failure alert is
                                            // shown.
                                            if (userServices.updateUserInfor(MainScreen.baseUserModel)) {
                                                // Sets the PlayActor.isRefresh flag after a
                                                // successful local save.
                                                PlayActor.isRefresh = true;
                                                DialogAlert dialogAlert = new DialogAlert(finance, "Profile has been updated!");
                                                addActor(dialogAlert);
                                                return;
                                            }
                                        } else if (status.equals("Common_Error_0")) {
                                            DialogAlert dialogAlert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
                                            addActor(dialogAlert);
                                            return;
                                        }
                                    }
                                } catch (Exception ex) {
                                    // Exceptions such as a missing "code" key or a date parse
                                    // error are printed, and the generic failure alert below is
                                    // shown.
                                    System.out.println("Json bị lỗi" + ex);
                                }
                                DialogAlert dialogAlert = new DialogAlert(finance, "Profile could not be updated! Please try again.");
                                addActor(dialogAlert);
                            }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {
                        // Transport failures show the connection alert, added on the render
                        // thread.
                        System.out.println("Method failed");
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                DialogAlert dialogAlert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
                                addActor(dialogAlert);
                            }
                        });
                    }

                    @Override
                    public void cancelled() {
                        // A cancelled request only prints a message and shows no dialog.
                        System.out.println("Method cancelled");
                    }
                });
            } catch (Exception ex) {
                // An exception while building or sending the request is reported as a connection
                // failure.
                DialogAlert dialogAlert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
                addActor(dialogAlert);
            }
        } else {
            DialogAlert dialogAlert = new DialogAlert(finance, "Connection failed! Please check your internet connection and try again.");
            addActor(dialogAlert);
        }
    }

    /**
     * Builds every form row and the country list, then moves the rows into grpDetailAccount so
     * they slide together. addEmail runs first because the other rows centre their icons on
     * imgIconEmail's width. addUsername runs before the rest because they align to txtUserName's
     * X.
     */
    private void addContent() {
        // Index 18 is the cursor image, stretched to a 2-scaled-unit-wide caret.
        Texture ttrLinetextfield = lstTTR.get(18);

        TextField.TextFieldStyle txtFieldStyle = new TextField.TextFieldStyle();
        txtFieldStyle.font = assets.getFonts(FontNames.BalooThambiRegular26);
        txtFieldStyle.fontColor = Color.valueOf("#ffbc3b");
        txtFieldStyle.cursor = new TextureRegionDrawable(new TextureRegion(ttrLinetextfield));
        txtFieldStyle.cursor.setMinWidth(sizeUtils.scale * 2);

        // One label style instance is shared by the gender, birthday and country rows.
        // addScrollLstCountry runs last and replaces this style's font with KVBold30.
        Label.LabelStyle labelStyleUserName = new Label.LabelStyle(assets.getFonts(FontNames.BalooThambiRegular26), Color.valueOf("#ffbc3b"));

        addEmail(txtFieldStyle);
        addUsername(txtFieldStyle);
        addPassword(txtFieldStyle);
        addGender(labelStyleUserName);
        addBirthday(labelStyleUserName);
        addCountry(labelStyleUserName);

        // The list is built after addCountry, because its row click handler writes into the
        // lblCountry field that addCountry creates.
        addScrollLstCountry(labelStyleUserName);

        // addActor moves grpAvatar and grpEmail out of this actor, where addAvatar and addEmail
        // put them, into grpDetailAccount. Each actor has one parent, so this is a reparent, not a
        // copy.
        grpDetailAccount.addActor(grpAvatar);
        grpDetailAccount.addActor(grpEmail);
        grpDetailAccount.addActor(grpUserName);
        grpDetailAccount.addActor(grpPass);
        grpDetailAccount.addActor(grpGender);
        grpDetailAccount.addActor(grpBirthDay);
        grpDetailAccount.addActor(grpCountry);
    }

    /**
     * Builds a vertically scrolling list that covers the six middle content rows. It has one row
     * per country: name, a check mark that is visible only for the current idCountry, and an
     * underline. Tapping a row moves the check mark and updates idCountry and the form's country
     * label.
     */
    private void addScrollLstCountry(Label.LabelStyle labelStyleCountry) {
        Texture ttrLineCountry = lstTTR.get(6);
        Texture ttrCheck = lstTTR.get(17);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid2 = (Image) findActor("imgBorderContentMidle2");
        Image imgBorderMid3 = (Image) findActor("imgBorderContentMidle3");
        Image imgBorderMid4 = (Image) findActor("imgBorderContentMidle4");
        Image imgBorderMid5 = (Image) findActor("imgBorderContentMidle5");
        Image imgBorderMid6 = (Image) findActor("imgBorderContentMidle6");

        // Collects every row's check image so any row's click handler can hide all the others.
        ArrayList<Image> lstTemp = new ArrayList<>();

        // Created empty; the VerticalGroup of rows is set as its content at the end of this
        // method.
        scrollLstCountry = new ScrollPane(null);
        scrollLstCountry.setDebug(false);
        // Horizontal scrolling is disabled and vertical scrolling is allowed.
        scrollLstCountry.setScrollingDisabled(true, false);
        scrollLstCountry.setWidth(imgBorderMid1.getWidth());
        // The height is the sum of the six middle rows (65 + 5 * 95 = 540 texture pixels before
        // scaling), and the pane is anchored at the bottom row's position. This makes it cover
        // exactly the area the form rows occupy.
        scrollLstCountry.setHeight(imgBorderMid1.getHeight() + imgBorderMid2.getHeight() + imgBorderMid3.getHeight() + imgBorderMid4.getHeight() + imgBorderMid5.getHeight() + imgBorderMid6.getHeight());
        scrollLstCountry.setPosition(imgBorderMid6.getX(), imgBorderMid6.getY());
        // Starts hidden and is shown by the country row's click handler.
        scrollLstCountry.setVisible(false);

        VerticalGroup verticalGroup = new VerticalGroup();
        // Rows are packed from the top-left.
        verticalGroup.align(Align.left | Align.top);
        verticalGroup.setSize(scrollLstCountry.getWidth(), scrollLstCountry.getHeight());

        // Changes the shared label style's font before the rows are created, so the country names
        // use KVBold30.
        labelStyleCountry.font = assets.getFonts(FontNames.KVBold30);
        for (CountryInfoModel countryInfo : lstCountry) {
            Group grpSubCountry = new Group();
            grpSubCountry.setWidth(scrollLstCountry.getWidth());
            // Each row is 60 scaled units high, so 240 rows make about 14,400 scaled units of
            // scrollable content.
            grpSubCountry.setHeight(sizeUtils.scaleY * 60f);

            //Scroll pane Country
            Label lblCountry = new Label(countryInfo.getName(), labelStyleCountry);
            lblCountry.setFontScale(sizeUtils.scale);
            // The name leaves 100 scaled units on the right, where the check mark is placed.
            lblCountry.setWidth(grpSubCountry.getWidth() - (sizeUtils.scaleX * 100f));
            lblCountry.setHeight(grpSubCountry.getHeight());
            lblCountry.setAlignment(Align.left);
            lblCountry.setColor(Color.valueOf("#ffffff"));
            lblCountry.setX(sizeUtils.scaleX * 15f);

            Image imgCheck = new Image(ttrCheck);
            imgCheck.setSize((ttrCheck.getWidth() * sizeUtils.scale), ttrCheck.getHeight() * sizeUtils.scale);
            imgCheck.setX(lblCountry.getX() + lblCountry.getWidth());
            // Centres the check mark vertically within the 60-unit row.
            imgCheck.setY((grpSubCountry.getY() + (grpSubCountry.getHeight() / 2f) - imgCheck.getHeight() / 2f));
            // The country id is stored as a string, for example "229". The click handler compares
            // these strings to find the chosen row.
            imgCheck.setUserObject(String.valueOf(countryInfo.getId()));
            // Only the row matching idCountry when the panel was built starts with a visible check
            // mark.
            if (countryInfo.getId() == idCountry)
                imgCheck.setVisible(true);
            else
                imgCheck.setVisible(false);

            Image imgLine = new Image(ttrLineCountry);
            imgLine.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLineCountry.getHeight() * (sizeUtils.scaleY * 1f));
            imgLine.setX(lblCountry.getX());
            // The underline sits one scaled unit above the bottom of the row.
            imgLine.setY(grpSubCountry.getY() + (sizeUtils.scaleY * 1f));

            grpSubCountry.addActor(lblCountry);
            grpSubCountry.addActor(imgCheck);
            grpSubCountry.addActor(imgLine);

            verticalGroup.addActor(grpSubCountry);
            lstTemp.add(imgCheck);

            // The handler closes over this row's imgCheck and its local lblCountry label. The
            // local label shadows the field of the same name, and setTextCountry is what writes
            // into the form's label.
            grpSubCountry.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // An empty list leaves the selection unchanged.
                    if (lstTemp == null || lstTemp.size() <= 0) {
                    } else {
                        // Visits every row's check mark: the one carrying this row's id is shown
                        // and all the others are hidden. For example, tapping "Canada" shows the
                        // mark with user object "38" and sets idCountry to 38.
                        for (int i = 0; i < lstTemp.size(); i++) {
                            String id = (String) imgCheck.getUserObject();
                            if (lstTemp.get(i).getUserObject().equals(id)) {
                                lstTemp.get(i).setVisible(true);
                                idCountry = Integer.valueOf(id);
                                System.out.println(id + ";" + idCountry);
                                // Copies this row's country name into the form's country label, so
                                // the change shows immediately, before any save.
                                setTextCountry(lblCountry.getText().toString());//đặt tên country mới set text ở phần userInfor
                            } else {
                                lstTemp.get(i).setVisible(false);
                            }
                        }
                    }
                }
            });
        }

        // The pane goes into grpDetailCountry, which was made fully transparent by the instant
        // fadeOut in addAvatar, so it stays invisible until that group fades in.
        scrollLstCountry.setActor(verticalGroup);
        grpDetailCountry.addActor(scrollLstCountry);
    }

    /**
     * Writes to the lblCountry field in the form's country row, not to a label inside a list row.
     */
    private void setTextCountry(String name) {
        lblCountry.setText(name);
    }

    /**
     * Builds the country row on the sixth middle content row: icon, current country name, and a
     * right-side selector icon. Tapping anywhere in the row opens the country list.
     */
    private void addCountry(Label.LabelStyle labelStyleCountry) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconCountry = lstTTR.get(12);
        Texture ttrIconSelectCountry = lstTTR.get(13);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid6 = (Image) findActor("imgBorderContentMidle6");

        grpCountry = new Group();

        Image imgLineEmail = new Image(ttrLinetextfield);
        imgLineEmail.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        // The underline is 30 scaled units narrower than the content row and centred on it, the
        // same as every other form row.
        imgLineEmail.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineEmail.getWidth() / 2f));
        imgLineEmail.setY(imgBorderMid6.getY() + (sizeUtils.scaleY * 1f));

        imgIconCountry = new Image(ttrIconCountry);
        imgIconCountry.setSize((ttrIconCountry.getWidth() * sizeUtils.scale), ttrIconCountry.getHeight() * sizeUtils.scale);
        // Icons in every row are centred on imgIconEmail's width, so they share one column. For
        // example, a 40-wide email icon and a 30-wide country icon shift the country icon 5 units
        // right of the line's start.
        imgIconCountry.setPosition((imgLineEmail.getX() + (imgIconEmail.getWidth() / 2f) - (imgIconCountry.getWidth() / 2f)), (imgLineEmail.getY() + imgLineEmail.getHeight() + (sizeUtils.scaleY * 5f)));

        // The initial name comes from idCountry - 1, for example 229 gives "United States".
        lblCountry = new Label(String.valueOf(lstCountry.get(idCountry - 1).getName()), labelStyleCountry);
        lblCountry.setWidth((imgLineEmail.getWidth() - imgIconCountry.getWidth() - (sizeUtils.scaleX * 10f)));
        // Lines up with the name text field, so labels and text fields start in the same column.
        lblCountry.setX(txtUserName.getX());
        lblCountry.setY(imgIconCountry.getY());

        imgIconSelectCountry = new Image(ttrIconSelectCountry);
        imgIconSelectCountry.setSize((ttrIconSelectCountry.getWidth() * sizeUtils.scale), ttrIconSelectCountry.getHeight() * sizeUtils.scale);
        // The selector icon is right-aligned 15 scaled units inside the end of the underline.
        imgIconSelectCountry.setPosition(((imgLineEmail.getX() + imgLineEmail.getWidth()) - imgIconSelectCountry.getWidth() - (sizeUtils.scaleX * 15f)), imgIconCountry.getY());

        grpCountry.addActor(imgLineEmail);
        grpCountry.addActor(imgIconCountry);
        grpCountry.addActor(lblCountry);
        grpCountry.addActor(imgIconSelectCountry);

        grpCountry.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Hides any open soft keyboard before the list covers the form.
                Gdx.input.setOnscreenKeyboardVisible(false);

                if (pref == null)
                    pref = Gdx.app.getPreferences("My Preferences");
                isPlayMusic = pref.getBoolean("isPlayMusic", true);
                if(isPlayMusic)
                    musicOpen_Close.play();

                // From here, the save button acts as a back button for the list.
                isSelectCountry = true;
                // In parallel, the list is made visible and the Android native inputs are removed
                // (they would otherwise float above the list) while the group fades in. The inputs
                // are recreated when the list closes.
                grpDetailCountry.addAction(parallel(run(new Runnable() {
                            @Override
                            public void run() {
                                scrollLstCountry.setVisible(true);
                                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                                    if (txtNameId != 0) {
                                        finance.iTextInputManager.remove(txtNameId);
                                    }
                                    if (txtPasswordId != 0) {
                                        finance.iTextInputManager.remove(txtPasswordId);
                                    }
                                }
                            }
                        }),
                        fadeIn(durationAction, Interpolation.circleIn)
                ));
                // Slides the form to the absolute X of -cameraWidth, one screen to the left. The
                // save button is disabled during the move and re-enabled afterwards.
                grpDetailAccount.addAction(sequence(run(new Runnable() {
                            @Override
                            public void run() {
                                btnSave.setTouchable(Touchable.disabled);
                            }
                        }),
                        moveTo(-sizeUtils.cameraWidth, grpAvatar.getY(), durationAction),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                btnSave.setTouchable(Touchable.enabled);
                            }
                        })
                ));
            }
        });
    }

    /**
     * Builds the birthday row on the fifth middle content row. Its label shows the stored date or
     * a "Birthday" placeholder, and tapping it opens a CalendarDlgActor whose result arrives in
     * resultChooseCalendar.
     */
    private void addBirthday(Label.LabelStyle labelStyleBirthDay) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconBirdthDay = lstTTR.get(11);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid5 = (Image) findActor("imgBorderContentMidle5");

        grpBirthDay = new Group();

        Image imgLineEmail = new Image(ttrLinetextfield);
        imgLineEmail.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        imgLineEmail.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineEmail.getWidth() / 2f));
        // Unlike the rows above and below, this underline has no 1-unit offset and sits exactly on
        // the row's bottom edge.
        imgLineEmail.setY(imgBorderMid5.getY());

        imgIconBirdthDay = new Image(ttrIconBirdthDay);
        imgIconBirdthDay.setSize((ttrIconBirdthDay.getWidth() * sizeUtils.scale), ttrIconBirdthDay.getHeight() * sizeUtils.scale);
        imgIconBirdthDay.setPosition((imgLineEmail.getX() + (imgIconEmail.getWidth() / 2f) - (imgIconBirdthDay.getWidth() / 2f)), (imgLineEmail.getY() + imgLineEmail.getHeight() + (sizeUtils.scaleY * 5f)));

        // A stored birthday of 0 shows the placeholder. Any other value is formatted with the
        // display pattern; DateFormat.format accepts the long millisecond value as a Number.
        lblBirdthDay = new Label(MainScreen.baseUserModel.getBirthday() == 0 ? "Birthday" : String.valueOf(formatDate.format(MainScreen.baseUserModel.getBirthday())), labelStyleBirthDay);
        lblBirdthDay.setWidth((imgLineEmail.getWidth() - imgIconBirdthDay.getWidth() - (sizeUtils.scaleX * 10f)));
        lblBirdthDay.setX(txtUserName.getX());
        lblBirdthDay.setY(imgIconBirdthDay.getY());

        grpBirthDay.addActor(imgLineEmail);
        grpBirthDay.addActor(imgIconBirdthDay);
        grpBirthDay.addActor(lblBirdthDay);

        grpBirthDay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Removes the native inputs so they do not overlap the calendar.
                // resultChooseCalendar recreates them whichever way the calendar closes.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    if (txtNameId != 0) {
                        finance.iTextInputManager.remove(txtNameId);
                    }
                    if (txtPasswordId != 0) {
                        finance.iTextInputManager.remove(txtPasswordId);
                    }
                }

                // The calendar opens on the stored birthday, or on today when none is stored.
                Date yourDate = MainScreen.baseUserModel.getBirthday()!=0 ? new Date(MainScreen.baseUserModel.getBirthday()) : new Date();
                // SubmitResult wraps this actor so the calendar's choice is delivered to
                // resultChooseCalendar.
                SubmitResult submitResult = new SubmitResult(AccountDetailActor.this);
                CalendarDlgActor calendarDlg = new CalendarDlgActor(assets, yourDate, submitResult);
                addActor(calendarDlg);
            }
        });
    }

    /**
     * Builds the gender row on the fourth middle content row as two tappable groups, each holding
     * a check image and a label. Only the selected side shows index 14, the checked image.
     */
    private void addGender(Label.LabelStyle labelStyleGender) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconGender = lstTTR.get(10);
        Texture ttrCheck = lstTTR.get(14);
        Texture ttrUnCheck = lstTTR.get(15);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid4 = (Image) findActor("imgBorderContentMidle4");

        grpGender = new Group();

        Image imgLineEmail = new Image(ttrLinetextfield);
        imgLineEmail.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        imgLineEmail.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineEmail.getWidth() / 2f));
        // Sits one scaled unit above the fourth middle row's bottom edge.
        imgLineEmail.setY(imgBorderMid4.getY() + (sizeUtils.scaleY * 1f));

        Group grpMale = new Group();
        Group grpFemale = new Group();

        imgIconGender = new Image(ttrIconGender);
        imgIconGender.setSize((ttrIconGender.getWidth() * sizeUtils.scale), ttrIconGender.getHeight() * sizeUtils.scale);
        imgIconGender.setPosition((imgLineEmail.getX() + (imgIconEmail.getWidth() / 2f) - (imgIconGender.getWidth() / 2f)), (imgLineEmail.getY() + imgLineEmail.getHeight() + (sizeUtils.scaleY * 5f)));

        // The initial images come straight from isCheckMale. After that, setGender swaps them on
        // each change.
        imgCheckMale = new Image(isCheckMale ? ttrCheck : ttrUnCheck);
        imgCheckMale.setSize((ttrCheck.getWidth() * sizeUtils.scale), ttrCheck.getHeight() * sizeUtils.scale);
        imgCheckMale.setX(txtUserName.getX());
        imgCheckMale.setY(imgIconGender.getY());
        Label lblMale = new Label("Male", labelStyleGender);
        lblMale.setFontScale(sizeUtils.scale);
        lblMale.setWidth(lblMale.getWidth() * sizeUtils.scale);
        lblMale.setAlignment(Align.center);
        // The label starts 10 scaled units after its check image and is vertically centred on it.
        lblMale.setX(imgCheckMale.getX() + imgCheckMale.getWidth() + (sizeUtils.scaleX * 10f));
        lblMale.setY(imgCheckMale.getY() + (imgCheckMale.getHeight() / 2f) - (lblMale.getHeight() / 2f));

        imgCheckFemale = new Image(isCheckMale ? ttrUnCheck : ttrCheck);
        imgCheckFemale.setSize((ttrCheck.getWidth() * sizeUtils.scale), ttrCheck.getHeight() * sizeUtils.scale);
        // The female option starts 100 scaled units after the end of the male label.
        imgCheckFemale.setX(lblMale.getX() + lblMale.getWidth() + (sizeUtils.scaleX * 100f));
        imgCheckFemale.setY(imgIconGender.getY());
        Label lblFemale = new Label("Female", labelStyleGender);
        lblFemale.setFontScale(sizeUtils.scale);
        lblFemale.setWidth(lblFemale.getWidth() * sizeUtils.scale);
        lblFemale.setAlignment(Align.center);
        lblFemale.setX(imgCheckFemale.getX() + imgCheckFemale.getWidth() + (sizeUtils.scaleX * 10f));
        lblFemale.setY(lblMale.getY());

        grpMale.addActor(imgCheckMale);
        grpMale.addActor(lblMale);
        // Tapping the male group selects male. A tap on the option that is already selected
        // returns early and redraws nothing.
        grpMale.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Gdx.input.setOnscreenKeyboardVisible(false);

                if (isCheckMale) return;
                isCheckMale = true;
                setGender();
            }
        });

        grpFemale.addActor(imgCheckFemale);
        grpFemale.addActor(lblFemale);
        grpFemale.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Gdx.input.setOnscreenKeyboardVisible(false);

                // Mirrors the male handler: it only acts when male is currently selected.
                if (!isCheckMale) return;
                isCheckMale = false;
                setGender();
            }
        });

        grpGender.addActor(imgLineEmail);
        grpGender.addActor(imgIconGender);
        grpGender.addActor(grpMale);
        grpGender.addActor(grpFemale);
    }

    /**
     * Builds the password row on the third middle content row. Off Android, a masked scene2d
     * TextField shows the stored password. On Android, a native password input is placed over the
     * row instead, and txtPass is created but never added to the stage.
     */
    private void addPassword(TextField.TextFieldStyle txtFieldStyle) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconPass = lstTTR.get(9);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid3 = (Image) findActor("imgBorderContentMidle3");

        grpPass = new Group();

        Image imgLineTextField = new Image(ttrLinetextfield);
        // The name lets initEditTextUserEmailPass find this underline with findActor when it
        // rebuilds the native input.
        imgLineTextField.setName("imgLineTextField");
        imgLineTextField.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        imgLineTextField.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineTextField.getWidth() / 2f));
        imgLineTextField.setY(imgBorderMid3.getY() + (sizeUtils.scaleY * 1f));

        imgIconPassword = new Image(ttrIconPass);
        imgIconPassword.setSize((ttrIconPass.getWidth() * sizeUtils.scale), ttrIconPass.getHeight() * sizeUtils.scale);
        imgIconPassword.setPosition((imgLineTextField.getX() + (imgIconEmail.getWidth() / 2f) - (imgIconPassword.getWidth() / 2f)), (imgLineTextField.getY() + imgLineTextField.getHeight() + (sizeUtils.scaleY * 5f)));

        // Starts with the stored password, so saving without touching the field resends the same
        // value.
        txtPass = new TextField(MainScreen.baseUserModel.getPassword(), txtFieldStyle);
        txtPass.setWidth(imgLineTextField.getWidth() - imgIconPassword.getWidth() - (sizeUtils.scaleX * 10f));
        // Masks every character with '*'.
        txtPass.setPasswordMode(true);
        txtPass.setPasswordCharacter('*');
        txtPass.setX(txtUserName.getX());
        txtPass.setY(imgIconPassword.getY());
        // Turns off the built-in Tab focus movement; the listener below moves focus on Enter
        // instead.
        txtPass.setFocusTraversal(false);
        txtPass.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                // Enter or Return moves focus to the next text field, or to the previous one while
                // either Shift key is held.
                if (c == '\r' || c == '\n') {
                    textField.next(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT));
                }
            }
        });

        grpPass.addActor(imgLineTextField);
        grpPass.addActor(imgIconPassword);

        // On Android, the native input gets the same geometry as in initEditTextUserEmailPass,
        // with width converted to native units and Y counted from the top of the screen.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            txtPasswordId = Finance.iTextInputManager.createTextInput(this,
                    Math.round((txtPass.getWidth() / sizeUtils.scaleX) * sizeUtils.scaleOriginalX),
                    Math.round(sizeUtils.scaleOriginalY * 60f),
                    Math.round((imgLineTextField.getX() + imgIconPassword.getWidth() + (sizeUtils.scaleOriginalX * 45f))),
                    Math.round(finance.sizeUtils.height) - Math.round(((imgLineTextField.getY() / sizeUtils.scaleY) * sizeUtils.scaleOriginalY)) - Math.round(sizeUtils.scaleOriginalY * 60f)
            );
            finance.iTextInputManager.setFontColor(txtPasswordId, "#ffbc3b");
            finance.iTextInputManager.setTextSize(txtPasswordId, Math.round((sizeUtils.scaleOriginal * 26f)));
            finance.iTextInputManager.setBackgroundColor(txtPasswordId, "");
            finance.iTextInputManager.setTypePassword(txtPasswordId);
            finance.iTextInputManager.setText(txtPasswordId, MainScreen.baseUserModel.getPassword());
        } else
            grpPass.addActor(txtPass);
    }

    /**
     * Builds the email row on the second middle content row. The field is disabled, so the email
     * can be seen but not edited, and its value is not part of the update request. The row is
     * added to this actor here and later reparented into grpDetailAccount by addContent.
     */
    private void addEmail(TextField.TextFieldStyle txtFieldStyle) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconEmail = lstTTR.get(8);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");
        Image imgBorderMid2 = (Image) findActor("imgBorderContentMidle2");

        grpEmail = new Group();

        Image imgLineTextField = new Image(ttrLinetextfield);
        // This underline carries the same name as those in the name and password rows. Lookups are
        // done inside each row's own group, so the shared name does not collide.
        imgLineTextField.setName("imgLineTextField");
        imgLineTextField.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        imgLineTextField.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineTextField.getWidth() / 2f));
        // Sits exactly on the second middle row's bottom edge, with no 1-unit offset.
        imgLineTextField.setY(imgBorderMid2.getY());

        imgIconEmail = new Image(ttrIconEmail);
        imgIconEmail.setSize((ttrIconEmail.getWidth() * sizeUtils.scale), ttrIconEmail.getHeight() * sizeUtils.scale);
        // The email icon starts at the underline's left edge. Every other row centres its icon on
        // this icon's width.
        imgIconEmail.setPosition(imgLineTextField.getX(), (imgLineTextField.getY() + imgLineTextField.getHeight() + (sizeUtils.scaleY * 5f)));

        txtEmail = new TextField(MainScreen.baseUserModel.getEmail(), txtFieldStyle);
        txtEmail.setWidth(imgLineTextField.getWidth() - imgIconEmail.getWidth() - (sizeUtils.scaleX * 10f));
        txtEmail.setX(imgIconEmail.getX() + imgIconEmail.getWidth() + (sizeUtils.scaleX * 10f));
        txtEmail.setY(imgIconEmail.getY());
        txtEmail.setFocusTraversal(false);
        // A disabled TextField ignores input, so the email can only be read here.
        txtEmail.setDisabled(true);

        grpEmail.addActor(imgLineTextField);
        grpEmail.addActor(imgIconEmail);
        grpEmail.addActor(txtEmail);

        addActor(grpEmail);
    }

    /**
     * Builds the name row on the first middle content row. Off Android, the scene2d TextField is
     * added; on Android, a native input is created over the row, and txtUserName only mirrors its
     * text.
     */
    private void addUsername(TextField.TextFieldStyle txtFieldStyle) {
        Texture ttrLinetextfield = lstTTR.get(6);
        Texture ttrIconUser = lstTTR.get(7);

        Image imgBorderMid1 = (Image) findActor("imgBorderContentMidle1");

        grpUserName = new Group();

        Image imgLineTextField = new Image(ttrLinetextfield);
        imgLineTextField.setName("imgLineTextField");
        imgLineTextField.setSize((imgBorderMid1.getWidth() - (sizeUtils.scaleX * 30f)), ttrLinetextfield.getHeight() * (sizeUtils.scaleY * 1f));
        imgLineTextField.setX(imgBorderMid1.getX() + (imgBorderMid1.getWidth() / 2f) - (imgLineTextField.getWidth() / 2f));
        // Sits one scaled unit above the first middle row's bottom edge.
        imgLineTextField.setY(imgBorderMid1.getY() + (sizeUtils.scaleY * 1f));

        imgIconUsername = new Image(ttrIconUser);
        imgIconUsername.setSize((ttrIconUser.getWidth() * sizeUtils.scale), ttrIconUser.getHeight() * sizeUtils.scale);
        imgIconUsername.setPosition((imgLineTextField.getX() + (imgIconEmail.getWidth() / 2f) - (imgIconUsername.getWidth() / 2f)), (imgLineTextField.getY() + imgLineTextField.getHeight() + (sizeUtils.scaleY * 5f)));

        // Starts with the stored name; validation later trims it and requires 4 to 15 characters.
        txtUserName = new TextField(MainScreen.baseUserModel.getName(), txtFieldStyle);
        txtUserName.setWidth(imgLineTextField.getWidth() - imgIconUsername.getWidth() - (sizeUtils.scaleX * 10f));
        txtUserName.setX(imgIconUsername.getX() + imgIconUsername.getWidth() + (sizeUtils.scaleX * 10f));
        txtUserName.setY(imgIconUsername.getY());
        // Tab traversal is off; the listener below moves focus on Enter, the same as in the
        // password row.
        txtUserName.setFocusTraversal(false);
        txtUserName.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                if (c == '\r' || c == '\n') {
                    textField.next(Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Input.Keys.SHIFT_RIGHT));
                }
            }
        });

        grpUserName.addActor(imgLineTextField);
        grpUserName.addActor(imgIconUsername);

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // Creates the native name input. Its id becomes txtNameId, which getText compares to
            // route incoming text into txtUserName.
            txtNameId = Finance.iTextInputManager.createTextInput(this,
                    Math.round((txtUserName.getWidth() / sizeUtils.scaleX) * sizeUtils.scaleOriginalX),
                    Math.round(sizeUtils.scaleOriginalY * 60f),
                    Math.round((imgLineTextField.getX() + imgIconUsername.getWidth() + (sizeUtils.scaleOriginalX * 45f))),
                    Math.round(finance.sizeUtils.height) - Math.round(((imgLineTextField.getY() / sizeUtils.scaleY) * sizeUtils.scaleOriginalY)) - Math.round(sizeUtils.scaleOriginalY * 60f)
            );
            finance.iTextInputManager.setText(txtNameId, MainScreen.baseUserModel.getName());
            finance.iTextInputManager.setFontColor(txtNameId, "#ffbc3b");
            finance.iTextInputManager.setTextSize(txtNameId, Math.round((sizeUtils.scaleOriginal * 26f)));
            finance.iTextInputManager.setBackgroundColor(txtNameId, "");
        } else
            grpUserName.addActor(txtUserName);
    }

    /**
     * Adds a close button at the top-right of the top border. Tapping it hides the keyboard,
     * removes the native inputs and disposes the panel.
     */
    private void addBtnClose() {
        Texture ttrBtnClose = lstTTR.get(5);
        Image imgBorderTop = (Image) findActor("imgBorderTop");

        // Both states use the same texture, so the button looks the same while pressed. Scaled
        // minimum sizes give it the scaled texture size.
        TextureRegionDrawable drawableBtnLogin = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        drawableBtnLogin.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        drawableBtnLogin.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        TextureRegionDrawable drawableBtnRegister = new TextureRegionDrawable(new TextureRegion(ttrBtnClose));
        drawableBtnRegister.setMinWidth(ttrBtnClose.getWidth() * sizeUtils.scale);
        drawableBtnRegister.setMinHeight(ttrBtnClose.getHeight() * sizeUtils.scale);

        ImageButton btnClose = new ImageButton(drawableBtnLogin, drawableBtnRegister);
        // The top-right corner is aligned to imgBorderTop's top-right, then pushed 15 scaled units
        // right and 20 up so it overhangs the border.
        btnClose.setPosition((imgBorderTop.getX() + imgBorderTop.getWidth() - btnClose.getWidth() + (sizeUtils.scaleX * 15f)), (imgBorderTop.getY() + imgBorderTop.getHeight() - btnClose.getHeight() + (sizeUtils.scaleY * 20f)));
        btnClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // The native inputs are removed here before dispose(), which repeats the removal
                // on Android.
                Gdx.input.setOnscreenKeyboardVisible(false);
                if (txtNameId != 0) {
                    finance.iTextInputManager.remove(txtNameId);
                }
                if (txtPasswordId != 0) {
                    finance.iTextInputManager.remove(txtPasswordId);
                }

                dispose();
            }
        });

        addActor(btnClose);
    }

    /**
     * Builds the avatar in its frame at the top of the panel, plus the "Select Country" title for
     * the list view. The avatar comes from a download when the stored value contains "http", and
     * otherwise from the asset pack by name.
     */
    private void addAvatar() {
        // Index 16 is the avatar frame.
        Texture ttr = lstTTR.get(16);
        Image imgBorderTop = (Image) findActor("imgBorderTop");

        grpAvatar = new Group();

        imgBorderAvatar = new Image(ttr);
        imgBorderAvatar.setSize((ttr.getWidth() * sizeUtils.scale), ttr.getHeight() * sizeUtils.scale);
        imgBorderAvatar.setX((imgBorderTop.getX() + (imgBorderTop.getWidth() / 2f)) - (imgBorderAvatar.getWidth() / 2f));
        // The frame is centred horizontally in the top border, with its top 40 scaled units below
        // the border's top edge.
        imgBorderAvatar.setY((imgBorderTop.getY() + imgBorderTop.getHeight()) - imgBorderAvatar.getHeight() - (sizeUtils.scaleY * 40f));

        imgAvatar = new Image();
        // A value containing "http" is treated as a URL and loaded on a background thread. Until
        // the download finishes, imgAvatar has no drawable and shows nothing.
        if (MainScreen.baseUserModel.getAvatar().contains("http")) {
            downImgApp(MainScreen.baseUserModel.getAvatar());
        } else {
            // Any other value is used as a region name in the asset pack.
            imgAvatar.setDrawable(new TextureRegionDrawable(assets.getImageFromPack(MainScreen.baseUserModel.getAvatar())));
        }
        // The picture is 16 scaled units smaller than its frame in each direction and centred in
        // it.
        imgAvatar.setSize((imgBorderAvatar.getWidth() - (sizeUtils.scaleX * 16f)), (imgBorderAvatar.getHeight() - (sizeUtils.scaleY * 16f)));
        imgAvatar.setX(imgBorderAvatar.getX() + (imgBorderAvatar.getWidth() / 2f) - (imgAvatar.getWidth() / 2f));
        imgAvatar.setY(imgBorderAvatar.getY() + (imgBorderAvatar.getHeight() / 2f) - (imgAvatar.getHeight() / 2f));

        // The picture is added before the frame, so the frame draws over its edges.
        grpAvatar.addActor(imgAvatar);
        grpAvatar.addActor(imgBorderAvatar);

        addActor(grpAvatar);


        //tiêu đề
        Label.LabelStyle labelStyleIntroduction = new Label.LabelStyle(assets.getFonts(FontNames.KVBold40), Color.valueOf("#000000"));
        // The title belongs to the list view, not the form, and only appears when grpDetailCountry
        // fades in.
        Label lblIntro = new Label("Select Country", labelStyleIntroduction);
        lblIntro.setFontScale(sizeUtils.scale);
        lblIntro.setWidth(lblIntro.getWidth() * sizeUtils.scale);
        lblIntro.setAlignment(Align.center);
        lblIntro.setX(imgBorderTop.getX() + (imgBorderTop.getWidth() / 2f) - lblIntro.getWidth() / 2f);
        // The title is centred horizontally, with its middle 122 scaled units below the top
        // border's top edge.
        lblIntro.setY((imgBorderTop.getY() + imgBorderTop.getHeight()) - (sizeUtils.scaleY * 122f) - (lblIntro.getHeight() / 2f));

        grpDetailCountry.addActor(lblIntro);

        // Makes the list group transparent at once, so the title and list stay hidden until the
        // country row's handler fades them in.
        grpDetailCountry.addAction(fadeOut(0.0f, Interpolation.circleOut));
    }

    /**
     * Cuts texture 2 into fixed pixel strips and stacks them downward as named images: a 15-pixel
     * top, one 65-pixel first row, five copies of a 95-pixel row, and a 15-pixel bottom. The total
     * is 15 + 65 + 475 + 15 = 570 pixels before scaling. The form rows, the list pane and the save
     * button position themselves from these names.
     */
    private void addBorderContent() {
        Texture ttrTexture = lstTTR.get(2);
        Image imgBorderTop = (Image) findActor("imgBorderTop");

        // The strip rectangles are texture pixel coordinates; the middle rows both start at pixel
        // 15, just below the top strip.
        TextureRegion ttrRegion = new TextureRegion(ttrTexture, 0, 0, 560, 441);
        TextureRegion ttrRegionTop = new TextureRegion(ttrTexture, 0, 0, 560, 15);
        TextureRegion ttrRegionMid1 = new TextureRegion(ttrTexture, 0, 15, 560, 65);
        TextureRegion ttrRegionMid2 = new TextureRegion(ttrTexture, 0, 15, 560, 95);
        TextureRegion ttrRegionBot = new TextureRegion(ttrTexture, 0, 426, 560, 15);

        Image imgBorderContentTop = new Image(ttrRegionTop);
        imgBorderContentTop.setName("imgBorderContentTop");
        imgBorderContentTop.setSize((ttrRegionTop.getRegionWidth() * sizeUtils.scaleX), (ttrRegionTop.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentTop.setX(imgBorderTop.getX() + imgBorderTop.getWidth() / 2f - imgBorderContentTop.getWidth() / 2f);
        // The stack's top edge sits 245 scaled units below the top of imgBorderTop, which leaves
        // room for the avatar above.
        imgBorderContentTop.setY(imgBorderTop.getY() + imgBorderTop.getHeight() - imgBorderContentTop.getHeight() - (sizeUtils.scaleY * 245f));

        // Each row below is placed directly beneath the previous one, so no gap or overlap builds
        // up down the stack.
        Image imgBorderContentMidle1 = new Image(ttrRegionMid1);
        imgBorderContentMidle1.setName("imgBorderContentMidle1");
        imgBorderContentMidle1.setSize((ttrRegionMid1.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid1.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle1.setX(imgBorderContentTop.getX());
        imgBorderContentMidle1.setY(imgBorderContentTop.getY() - imgBorderContentMidle1.getHeight());

        Image imgBorderContentMidle2 = new Image(ttrRegionMid2);
        imgBorderContentMidle2.setName("imgBorderContentMidle2");
        imgBorderContentMidle2.setSize((ttrRegionMid2.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid2.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle2.setX(imgBorderContentTop.getX());
        imgBorderContentMidle2.setY(imgBorderContentMidle1.getY() - imgBorderContentMidle2.getHeight());

        Image imgBorderContentMidle3 = new Image(ttrRegionMid2);
        imgBorderContentMidle3.setName("imgBorderContentMidle3");
        imgBorderContentMidle3.setSize((ttrRegionMid2.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid2.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle3.setX(imgBorderContentTop.getX());
        imgBorderContentMidle3.setY(imgBorderContentMidle2.getY() - imgBorderContentMidle3.getHeight());

        Image imgBorderContentMidle4 = new Image(ttrRegionMid2);
        imgBorderContentMidle4.setName("imgBorderContentMidle4");
        imgBorderContentMidle4.setSize((ttrRegionMid2.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid2.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle4.setX(imgBorderContentTop.getX());
        imgBorderContentMidle4.setY(imgBorderContentMidle3.getY() - imgBorderContentMidle4.getHeight());

        Image imgBorderContentMidle5 = new Image(ttrRegionMid2);
        imgBorderContentMidle5.setName("imgBorderContentMidle5");
        imgBorderContentMidle5.setSize((ttrRegionMid2.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid2.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle5.setX(imgBorderContentTop.getX());
        imgBorderContentMidle5.setY(imgBorderContentMidle4.getY() - imgBorderContentMidle5.getHeight());

        // The sixth row is the lowest content row. The country list pane is anchored at its
        // position.
        Image imgBorderContentMidle6 = new Image(ttrRegionMid2);
        imgBorderContentMidle6.setName("imgBorderContentMidle6");
        imgBorderContentMidle6.setSize((ttrRegionMid2.getRegionWidth() * sizeUtils.scaleX), (ttrRegionMid2.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentMidle6.setX(imgBorderContentTop.getX());
        imgBorderContentMidle6.setY(imgBorderContentMidle5.getY() - imgBorderContentMidle6.getHeight());

        // The bottom cap closes the stack below the sixth row.
        Image imgBorderContentBot = new Image(ttrRegionBot);
        imgBorderContentBot.setName("imgBorderContentBot");
        imgBorderContentBot.setSize((ttrRegionBot.getRegionWidth() * sizeUtils.scaleX), (ttrRegionBot.getRegionHeight() * sizeUtils.scaleY));
        imgBorderContentBot.setX(imgBorderContentTop.getX());
        imgBorderContentBot.setY(imgBorderContentMidle6.getY() - imgBorderContentBot.getHeight());

        // Images are added directly to this actor, not to grpDetailAccount, so the frame stays
        // still while the form slides.
        addActor(imgBorderContentTop);
        addActor(imgBorderContentMidle1);
        addActor(imgBorderContentMidle2);
        addActor(imgBorderContentMidle3);
        addActor(imgBorderContentMidle4);
        addActor(imgBorderContentMidle5);
        addActor(imgBorderContentMidle6);
        addActor(imgBorderContentBot);
    }

    /**
     * Builds the dialog frame from two regions of texture 1, each 639 by 534 pixels, with the
     * lower one starting 125 pixels down the texture. The pair is centred on the background: the
     * bottom image first, with the top image stacked directly on it.
     */
    private void addBorder() {
        Texture ttrTexture = lstTTR.get(1);
        Image imgBgMain = (Image) findActor("imgBgMain");

        TextureRegion ttrRegion = new TextureRegion(ttrTexture, 0, 0, 639, 534);
        // Both regions are the same size but start at different texture rows.
        TextureRegion ttrRegionBot = new TextureRegion(ttrTexture, 0, 125, 639, 534);

        Image imgBorderBot = new Image(ttrRegionBot);
        imgBorderBot.setName("imgBorderBot");
        imgBorderBot.setSize((ttrRegionBot.getRegionWidth() * sizeUtils.scaleX), (ttrRegionBot.getRegionHeight() * sizeUtils.scaleY));
        // Centres the frame horizontally on the camera width, measured from the background's X.
        imgBorderBot.setX(imgBgMain.getX() + (sizeUtils.cameraWidth / 2f) - imgBorderBot.getWidth() / 2f);

        Image imgBorderTop = new Image(ttrRegion);
        imgBorderTop.setName("imgBorderTop");
        imgBorderTop.setSize((ttrRegion.getRegionWidth() * sizeUtils.scaleX), (ttrRegion.getRegionHeight() * sizeUtils.scaleY));
        imgBorderTop.setX(imgBorderBot.getX());
        // The bottom's Y is set only after the top is sized, because centring needs the combined
        // height. For example, a 1280-high background with two 534-high images at scale 1 gives
        // 640 - 1068 / 2 = 106, and the top then sits at 106 + 534 = 640.
        imgBorderBot.setY(imgBgMain.getY() + imgBgMain.getHeight() / 2f - (imgBorderBot.getHeight() + imgBorderTop.getHeight()) / 2f);
        imgBorderTop.setY(imgBorderBot.getY() + imgBorderBot.getHeight());

        addActor(imgBorderBot);
        addActor(imgBorderTop);
    }

    /**
     * Adds the background scaled by scaleX and scaleY at the group's origin, named so addBorder
     * can find it.
     */
    private void addBgMain() {
        Texture ttrTexture = lstTTR.get(0);
        Image imgOverZoom = new Image(ttrTexture);
        imgOverZoom.setName("imgBgMain");
        // X and Y scale separately, so the background fills the scaled area even if that distorts
        // its aspect ratio.
        imgOverZoom.setSize((ttrTexture.getWidth() * sizeUtils.scaleX), (ttrTexture.getHeight() * sizeUtils.scaleY));
        addActor(imgOverZoom);
    }

    /**
     * Insertion order sets the indices read elsewhere: 0 background, 1 frame, 2 content frame, 5
     * close, 6 underline, 7 to 13 the row icons (username, email, password, gender, birthday,
     * country, country selector), 14 check, 15 uncheck, 16 avatar frame, 17 list check mark, and
     * 18 cursor. Positions 3 and 4 also take slots, keeping the later indices where they are.
     */
    private void addTexture() {
        lstTTR = new ArrayList<Texture>();
        lstTTR.add(assets.getImages("CommonAsset/bgmainopportunity2.png"));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderMedium));
        lstTTR.add(assets.getImages(DialogHelpAsset.BorderContentMedium));
        lstTTR.add(assets.getImages(DialogHelpAsset.AnswerEffectDefault));
        lstTTR.add(assets.getImages(DialogHelpAsset.AnswerEffectTouch));
        lstTTR.add(assets.getImages(DialogHelpAsset.BtnClose));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/line-textfield.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-username.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-email.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-password.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-gender.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-birthday.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-country.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-select-country.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-check.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/icon-uncheck.png"));
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/borderavatar.png"));
        // The list check mark, index 17, is used by addScrollLstCountry.
        lstTTR.add(assets.getImages("ProfileAsset/backgrounds/language_check.png"));
        //18
        lstTTR.add(assets.getImages("CommonAsset/bg-cursor.png"));

        // The save button's up and pressed images are regions from the asset pack, not entries in
        // lstTTR.
        ttrSave = assets.getImageFromPack("button save");
        ttrSaveTouch = assets.getImageFromPack("button save touch");
    }

    /**
     * Downloads the avatar on a new thread into a fixed buffer and decodes the bytes into a Pixmap
     * there. Texture creation and the drawable change are posted to the render thread. When the
     * download returns 0 bytes, the internal "error.png" is shown instead. In both cases the new
     * texture is kept in ttrAvatar so dispose() can free it.
     */
    private void downImgApp(final String pathImg) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The cap is 1024 * 1024 * 2 = 2,097,152 bytes; download returns 0 for anything
                // larger.
                final int MAX_IMAGE_SIZE_IN_BYTES = 1024 * 1024 * 2;
                byte[] buffer = new byte[MAX_IMAGE_SIZE_IN_BYTES];
                final int sizeNetworkImageInBytes = download(buffer, pathImg);
                // Zero means failure of any kind: a network error, an exception, or an image over
                // the cap.
                if (sizeNetworkImageInBytes != 0) {
                    //decode the downloaded bytes into a Pixmap
                    final Pixmap bmp = new Pixmap(buffer, 0, sizeNetworkImageInBytes);

                    // The Pixmap is uploaded into a Texture on the render thread and disposed
                    // right after, since the Texture holds its own copy of the pixels.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Texture tx = new Texture(bmp);
                            bmp.dispose();
                            ttrAvatar = tx;
                            tx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatar.setDrawable(new TextureRegionDrawable(new TextureRegion(tx)));
                        }
                    });

                } else {
                    // textures can only be created on the render thread
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The fallback image is created the same way on the render thread and
                            // stored in ttrAvatar, so dispose() frees it too.
                            Texture tx = new Texture("error.png");
                            ttrAvatar = tx;
                            tx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                            imgAvatar.setDrawable(new TextureRegionDrawable(new TextureRegion(tx)));
                        }
                    });
                }
            }

            // Reads the whole response into buffer and returns the number of bytes read. It
            // returns 0 when any exception occurs or when the body is larger than the buffer. The
            // stream is closed on every path.
            private int download(byte[] buffer, String path) {

                InputStream is = null;
                try {
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    // Allows the connection to use a cached response.
                    conn.setUseCaches(true);
                    conn.connect();

                    is = conn.getInputStream();
                    int offset = 0;

                    while (true) {
                        // When the buffer is exactly full, one more byte is read to check for end
                        // of stream. A body of exactly 2,097,152 bytes returns that count, while
                        // 2,097,153 bytes returns 0.
                        if (offset == buffer.length) return is.read() == -1 ? offset : 0;
                        // Each read asks only for the space left, so offset never passes
                        // buffer.length.
                        int read = is.read(buffer, offset, buffer.length - offset);
                        if (read == -1) break;
                        offset += read;
                    }
                    return offset;
                } catch (Exception ex) {
                    return 0;
                } finally {
                    // Closes the stream whether the read succeeded or threw. A connection that
                    // failed before the stream opened leaves it null.
                    StreamUtils.closeQuietly(is);
                }
            }
        }).start();
    }

    /**
     * Tears the panel down: removes the Android native inputs, drops the country and texture
     * lists, frees the one texture created here, then removes all children and detaches from the
     * parent. Textures in lstTTR come from Assets, so the list is cleared without disposing them.
     */
    public void dispose() {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (txtNameId != 0) {
                finance.iTextInputManager.remove(txtNameId);
            }
            if (txtPasswordId != 0) {
                finance.iTextInputManager.remove(txtPasswordId);
            }
        }
        if (lstCountry != null) {
            lstCountry.clear();
            lstCountry = null;
        }
        if (lstTTR != null) {
            lstTTR.clear();
            lstTTR = null;
        }

        // Only ttrAvatar is disposed here; a null value means no download result has arrived yet.
        if (ttrAvatar != null) {
            ttrAvatar.dispose();
            ttrAvatar = null;
        }

        // clear() removes all children, actions and listeners, so pending animations and click
        // handlers stop before the actor leaves its parent.
        clear();
        remove();
    }

    /**
     * The calendar calls this on both confirm and cancel, so the native inputs removed by the
     * birthday click are always recreated here. On confirm, the label shows the chosen date and
     * the stored birthday is set at once, before any save.
     */
    @Override
    public void resultChooseCalendar(boolean isChoose, String dateCalendar) {
        initEditTextUserEmailPass();
        if (isChoose) {
            lblBirdthDay.setText(dateCalendar);
            // Switches formatDate back to the display pattern, because updateInfor may have left
            // it set to "yyyy-MM-dd".
            formatDate = new SimpleDateFormat("MMM/dd/yyyy", Locale.US);
            try {
                // Expects text such as "Jul/14/1992". If parsing fails, the label still changes
                // but the stored birthday keeps its old value.
                long time = formatDate.parse(dateCalendar).getTime();
                MainScreen.baseUserModel.setBirthday(time);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Native inputs report their text with the id returned by createTextInput. It is copied into
     * the matching hidden TextField so isValidate and updateInfor read what the user typed. Ids
     * that match neither input are ignored.
     */
    @Override
    public void getText(String text, int id) {
        try {
            if (id == txtNameId) {
                txtUserName.setText(text);
            } else if(id == txtPasswordId) {
                txtPass.setText(text);
            }
        }catch (Exception e) {
            System.out.println("Lỗi set text : " + e.getMessage());
        }
    }
}
