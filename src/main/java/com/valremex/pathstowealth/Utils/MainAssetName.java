/*
 * Holds the string keys that name the game's main UI images: buttons, icons, backgrounds, text
 * art, tutorial controls and timeline pieces. Unlike the other asset holders, these values carry
 * no folder or file extension, so each is a bare name that a lookup must match exactly, including
 * spaces, hyphens and capitals. Most images come as a base key plus state variants ending in
 * touch, active or hide, joined by either a hyphen or a space. Most fields are public static but
 * not final, so any code can reassign a key at runtime and every later reader sees the new value.
 */
package com.valremex.pathstowealth.Utils;

/**
 * Has no methods or instance state; every member is static and read directly off the class.
 */
public class MainAssetName {
    /**
     * Pairs with BUTTON_ASSETS_ACTIVE: the active key is the base key followed by "-active", the
     * same pattern used for energy, goal, inventory, motivation, statement and task.
     */
    public static String BUTTON_ASSETS = "button-assets";
    public static String BUTTON_ASSETS_ACTIVE = "button-assets-active";
    public static String BUTTON_BUY = "button-buy";
    /**
     * The space inside "button-buy shop" is part of the key, so it differs from BUTTON_BUY
     * "button-buy" and from any hyphenated spelling; its variants append "-hide" and "-touch".
     */
    public static String BUTTON_BUY_SHOP = "button-buy shop";
    public static String BUTTON_BUY_SHOP_HIDE = "button-buy shop-hide";
    public static String BUTTON_BUY_SHOP_TOUCH = "button-buy shop-touch";
    public static String BUTTON_BUY_TOUCH = "button-buy-touch";
    public static String BUTTON_CANCEL = "button-cancel";
    public static String BUTTON_CANCEL_TOUCH = "button-cancel-touch";
    public static String BUTTON_CARD = "button-card";
    public static String BUTTON_CARD_TOUCH = "button-card-touch";
    public static String BUTTON_DISCARD = "button-discard";
    public static String BUTTON_DISCARD_TOUCH = "button-discard-touch";
    /**
     * Although the constant is named as a button, the stored key starts with "icon-", and its
     * touch variant joins "touch" with a space rather than a hyphen.
     */
    public static String BUTTON_EDIT = "icon-edit";
    public static String BUTTON_EDIT_TOUCH = "icon-edit touch";
    public static String BUTTON_ENERGY = "button-energy";
    public static String BUTTON_ENERGY_ACTIVE = "button-energy-active";
    public static String BUTTON_FINANCE = "button-finance";
    public static String BUTTON_FINANCE_HIDE = "button-finance hide";
    public static String BUTTON_FINANCE_TOUCH = "button-finance-touch";
    /**
     * The trailing hyphen and capital F are part of the key: BUTTON_FIX_TOUCH equals this value
     * followed by "touch", so "button-Fix-" plus "touch" gives "button-Fix-touch".
     */
    public static String BUTTON_FIX = "button-Fix-";
    public static String BUTTON_FIX_TOUCH = "button-Fix-touch";
    public static String BUTTON_GOAL = "button-goal";
    public static String BUTTON_GOAL_ACTIVE = "button-goal-active";
    public static String BUTTON_INFO_ACTIVE = "button-info-active";
    public static String BUTTON_HIRE_MANAGER = "button-hire-manager";
    /**
     * Besides touch and hide, the hire-manager button has a "-check" variant, the only button key
     * here with that suffix.
     */
    public static String BUTTON_HIRE_MANAGER_CHECK = "button-hire-manager-check";
    public static String BUTTON_HIRE_MANAGER_HIDE = "button-hire-manager-hide";
    public static String BUTTON_HIRE_MANAGER_TOUCH = "button-hire-manager-touch";
    public static String BUTTON_INFO = "button-info";
    public static String BUTTON_INVENTORY = "button-inventory";
    public static String BUTTON_INVENTORY_ACTIVE = "button-inventory-active";
    public static String BUTTON_MOTIVATION = "button-motivation";
    public static String BUTTON_MOTIVATION_ACTIVE = "button-motivation-active";
    public static String BUTTON_NEXT = "button-next";
    public static String BUTTON_NEXT_MONTH = "button-next-month";
    public static String BUTTON_NEXT_MONTH_TOUCH = "button-next-month-touch";
    public static String BUTTON_NEXT_TOUCH = "button-next-touch";
    /**
     * Like BUTTON_FIX, this key ends in a hyphen, and BUTTON_OK_TOUCH is this value followed by
     * "touch".
     */
    public static String BUTTON_OK = "button-ok-";
    public static String BUTTON_OK_TOUCH = "button-ok-touch";
    public static String BUTTON_PAY_WITH_CASH = "button-pay-with-cash";
    public static String BUTTON_PAY_WITH_CASH_TOUCH = "button-pay-with-cash-touch";
    public static String BUTTON_SELL = "button-sell";
    /**
     * Both sell-assets keys separate words with spaces only, while BUTTON_SELL and
     * BUTTON_SELL_TOUCH use hyphens; mixing the two spellings yields a different key.
     */
    public static String BUTTON_SELL_ASSETS = "button-sell assets";
    public static String BUTTON_SELL_ASSETS_TOUCH = "button-sell assets touch";
    public static String BUTTON_SELL_TOUCH = "button-sell-touch";
    /**
     * The spin keys keep a capital S, so "button-Spin" and "button-spin" are different strings.
     */
    public static String BUTTON_SPIN = "button-Spin";
    public static String BUTTON_SPIN_HIDE = "button-Spin-hide";
    public static String BUTTON_SPIN_TOUCH = "button-Spin-touch";
    public static String BUTTON_STATEMENT = "button-statement";
    public static String BUTTON_STATEMENT_ACTIVE = "button-statement-active";
    public static String BUTTON_TASK = "button-task";
    public static String BUTTON_TASK_ACTIVE = "button-task-active";
    public static String BUTTON_UNLOCK = "button-unlock";
    public static String BUTTON_USE = "button-use";
    public static String BUTTON_USE_TOUCH = "button-use-touch";

    /**
     * These four are static final with literal values, so they are compile-time constants that
     * Java copies into every class that uses them; changing one requires recompiling those
     * classes, unlike the non-final fields.
     */
    public static final String BtnAddTasks = "button-add tasks";
    public static final String BtnAddTasksTouch = "button-add tasks touch";
    public static final String BtnUpgradeLevel = "button upgrade level";
    public static final String BtnUpgradeLevelTouch = "button upgrade level touch";
    //Icon Business and Investment
    public static final String IconBusiness = "5.icon assets business";
    public static final String IconInvestment = "5.icon assets investment";
    //Icon avatar
    public static String AVATAR = "avatar";
    public static String AVATAR_ACTIVE = "avatar-active";

    //Main Background
    public static String BG_MENU = "bg-menu";
    /**
     * The three timeline keys share the prefix "timeline%" and differ only in the final digit; the
     * percent sign is stored as an ordinary character of the name.
     */
    public static String BG_TIMELINE = "timeline%1";//Main Background of Timeline
    public static String BG_TIMELINE_PROCESS = "timeline%2";
    public static String BUTTON_TIMELINE = "timeline%3";

    //Text
    public static String TEXT_HIRE_MANAGER = "text hire a manager";
    public static String TEXT_LOGO = "text logo";
    public static String TEXT_OPERATIONAL_MANAGEMENT = "text Operational management";

    //Icon
    public static String ICON_ABOUT = "icon-about";
    public static String ICON_ABOUT_TOUCH = "icon-about-touch";
    /**
     * The add, remove, fb, google, leaderboard, qc, salary, setting, shop and spin icons separate
     * words with spaces, while most other icons use hyphens; ICON_REMOVE_TASKS, for example, is
     * hyphenated although ICON_REMOVE is not.
     */
    public static String ICON_ADD = "icon add";
    public static String ICON_ADD_TOUCH = "icon add touch";
    public static String ICON_AVAILABLE_DAY = "icon-available-day";
    public static String ICON_BACK = "icon-back";
    public static String ICON_BACK_TOUCH = "icon-back-touch";
    public static String ICON_BUY = "icon-buy";
    public static String ICON_BUY_ENERGY = "icon-buy-energy";
    public static String ICON_BUY_MOTIVATION = "icon-buy-motivation";
    public static String ICON_BUY_NOW = "icon-buy now";
    public static String ICON_CASH = "icon-cash";
    /**
     * Ends in a hyphen and has no variant defined here, so the final hyphen must stay in the key
     * when matching.
     */
    public static String ICON_CLOSE = "icon-close-";
    public static String ICON_DEBT = "icon-debt";
    public static String ICON_DEPOSIT = "icon-deposit";
    public static String ICON_EXPENSES = "icon-expenses";
    public static String ICON_FB = "icon fb";
    public static String ICON_FB_TOUCH = "icon fb touch";
    public static String ICON_GOOGLE = "icon google";
    public static String ICON_GOOGLE_TOUCH = "icon google touch";
    public static String ICON_HELP = "icon-help";
    public static String ICON_HELP_TOUCH = "icon-help-touch";
    public static String ICON_HIRE_MANAGER_ASSETS = "icon-hire-manager-assets";
    public static String ICON_INCREASE = "icon-increase";
    public static String ICON_INTEREST = "icon-interest";
    public static String ICON_INVEST = "icon-Invest";
    public static String ICON_LEADERBOARD = "icon leaderboard";
    public static String ICON_LEADERBOARD_ACTIVE = "icon leaderboard active";
    public static String ICON_LEVEL = "icon-level";
    public static String ICON_LEVEL_HIDE_GOAL = "icon-level-hide-goal";
    public static String ICON_MANAGER = "icon-manager";
    public static String ICON_MAX = "icon-max";
    public static String ICON_MAX_TOUCH = "icon-max-touch";
    public static String ICON_MONEY_PROFILE = "icon-money-profile";
    public static String ICON_PLUS = "icon-plus";
    public static String ICON_PLUS_HIDE = "icon-plus-hide";
    /**
     * As with BUTTON_OK, the touch key is this value followed by "touch".
     */
    public static String ICON_PLUS_TIMELINE = "icon-plus-timeline-";
    public static String ICON_PLUS_TIMELINE_TOUCH = "icon-plus-timeline-touch";
    public static String ICON_PLUS_TOUCH = "icon-plus-touch";
    public static String ICON_PRICE_TAGS = "icon-price-tags";
    public static String ICON_PROFIT = "icon-profit";
    public static String ICON_QC = "icon qc";
    public static String ICON_QC_ACTIVE = "icon qc active";
    public static String ICON_REMOVE = "icon remove";
    public static String ICON_REMOVE_TASKS = "icon-remove-tasks";
    public static String ICON_REMOVE_TOUCH = "icon remove touch";
    public static String ICON_RESET = "icon-reset";
    public static String ICON_RESET_TOUCH = "icon-reset-touch";
    public static String ICON_REVENUE = "icon-revenue";
    public static String ICON_SALARY = "icon salary";
    public static String ICON_SELL = "icon-sell";
    public static String ICON_SETTING = "icon setting";
    public static String ICON_SETTING_ACTIVE = "icon setting active";
    public static String ICON_SHOP = "icon shop";
    public static String ICON_SHOP_ACTIVE = "icon shop active";
    public static String ICON_SOUND = "icon-sound";
    public static String ICON_SOUND_OFF = "icon-sound-off";
    public static String ICON_SPIN = "icon spin";
    public static String ICON_SPIN_ACTIVE = "icon spin active";
    /**
     * Works as a prefix: appending "1" gives ICON_STT_LEADERBOARD_1, "icon-stt-leaderboard-1".
     */
    public static String ICON_STT_LEADERBOARD = "icon-stt-leaderboard-";
    public static String ICON_STT_LEADERBOARD_1 = "icon-stt-leaderboard-1";
    public static String ICON_SUBTRACT = "icon-subtract";
    public static String ICON_SUBTRACT_HIDE = "icon-subtract-hide";
    public static String ICON_SUBTRACT_TOUCH = "icon-subtract-touch";
    public static String ICON_TAB_ENERGY = "icon-tab-energy";
    public static String ICON_TAB_MOTIVATION = "icon-tab-motivation";
    public static String ICON_TAB_SPEED_UP = "icon-tab-speed-up";
    public static String ICON_TAB_SPEED_UP_TOUCH = "icon-tab-speed-up-touch";
    public static String ICON_TIMELINE_ENERGY = "icon-timeline-energy";
    public static String ICON_TIMELINE_MOTIVATION = "icon-timeline-motivation";
    public static String ICON_TIME_PROFILE = "icon-time-profile";
    public static String ICON_UP = "icon-up";
    public static String ICON_UPGRADE = "icon-upgrade";
    public static String ICON_UPGRADE_HIDE = "icon-upgrade-hide";
    /**
     * The stored key is "icon-upkit", not a spelling of the constant's name, so image names must
     * use that spelling.
     */
    public static String ICON_UPKEEP = "icon-upkit";
    public static String ICON_WORKING_DAY = "icon-working-day";

    //Tutorial
    public static String BUTTON_TUTORIAL_BACK = "button back";
    /**
     * The tutorial buttons use their hide images as the disabled state, so each DISABLE key ends
     * in " hide"; all nine tutorial keys use spaces, which keeps "button next" distinct from
     * BUTTON_NEXT "button-next".
     */
    public static String BUTTON_TUTORIAL_BACK_DISABLE = "button back hide";
    public static String BUTTON_TUTORIAL_BACK_TOUCH = "button back touch";
    public static String BUTTON_TUTORIAL_NEXT = "button next";
    public static String BUTTON_TUTORIAL_NEXT_DISABLE = "button next hide";
    public static String BUTTON_TUTORIAL_NEXT_TOUCH = "button next touch";
    public static String BUTTON_TUTORIAL_SKIP = "button skip";
    public static String BUTTON_TUTORIAL_SKIP_DISABLE = "button skip hide";
    public static String BUTTON_TUTORIAL_SKIP_TOUCH = "button skip touch";

    // Timeline
    public static String TIMELINE_UPGRADE = "timeline-upgrade";
    public static String TIMELINE_UPGRADE_1 = "timeline-upgrade1";


    public static String TIMELINE_FINANCE_FREEDOM = "timeline-finance-freedom";
    public static String TIMELINE_FINANCE_FREEDOM_1 = "timeline-finance-freedom1";
    public static String TIMELINE_ENERGY = "timeline-energy";
    public static String TIMELINE_ENERGY_1 = "timeline-energy1";
    public static String TIMELINE_MOTIVATION = "timeline-motivation";
    public static String TIMELINE_MOTIVATION_1 = "timeline-motivation1";

    //Button Sign in
    public static String BUTTON_SIGN_IN = "button sign in";
    public static String BUTTON_SIGN_UP = "button sign up";

    /**
     * The submit touch key adds " touch" with a space after a hyphenated base, so it is
     * "button-submit touch", not "button-submit-touch".
     */
    public static String BUTTON_SUBMIT = "button-submit";
    public static String BUTTON_SUBMIT_TOUCH = "button-submit touch";
    /**
     * Touch variants of the sign-in and sign-up keys above; each is the base key plus " touch".
     */
    public static String BUTTON_SIGN_UP_TOUCH = "button sign up touch";
    public static String BUTTON_SIGN_IN_TOUCH = "button sign in touch";
}
