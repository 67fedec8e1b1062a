package com.velneno.saferbus1;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int opaque_red = 2130968576;
        public static final int sky_blue = 2130968578;
        public static final int translucent_red = 2130968577;
    }

    public static final class drawable {
        public static final int background1 = 2130837504;
        public static final int background2 = 2130837505;
        public static final int basic_1 = 2130837506;
        public static final int basic_1_alert = 2130837507;
        public static final int basic_2 = 2130837508;
        public static final int basic_2_alert = 2130837509;
        public static final int basic_3 = 2130837510;
        public static final int basic_3_alert = 2130837511;
        public static final int basic_4 = 2130837512;
        public static final int basic_4_alert = 2130837513;
        public static final int basic_5 = 2130837514;
        public static final int basic_5_alert = 2130837515;
        public static final int basic_detail_alert = 2130837516;
        public static final int basic_detail_blank = 2130837517;
        public static final int basic_detail_investigation = 2130837518;
        public static final int basic_detail_percent1 = 2130837519;
        public static final int basic_detail_yellow = 2130837520;
        public static final int collapse_minus = 2130837521;
        public static final int delete = 2130837522;
        public static final int edittext_rounded_corners = 2130837523;
        public static final int expand_closed = 2130837524;
        public static final int expand_open = 2130837525;
        public static final int expand_plus = 2130837526;
        public static final int expander_group = 2130837527;
        public static final int expander_max = 2130837528;
        public static final int expander_min = 2130837529;
        public static final int fmcsa_navigation_banner_2_iphone = 2130837530;
        public static final int gradient_basic = 2130837531;
        public static final int gradient_bg = 2130837532;
        public static final int gradient_bg_hover = 2130837533;
        public static final int header_banner = 2130837534;
        public static final int ic_about = 2130837535;
        public static final int ic_action_search = 2130837536;
        public static final int ic_faqs = 2130837537;
        public static final int ic_info = 2130837538;
        public static final int ic_launcher = 2130837539;
        public static final int ic_search = 2130837540;
        public static final int ic_tab_android = 2130837541;
        public static final int ic_tab_apple = 2130837542;
        public static final int ic_tab_windows = 2130837543;
        public static final int just_test = 2130837544;
        public static final int leave_complaint_button = 2130837545;
        public static final int limousine = 2130837546;
        public static final int list_selector = 2130837547;
        public static final int list_selector1 = 2130837548;
        public static final int list_selector2 = 2130837549;
        public static final int minibus = 2130837550;
        public static final int motorcoach = 2130837551;
        public static final int round_button = 2130837552;
        public static final int safebus_front_home_image = 2130837553;
        public static final int safebus_front_home_image_big = 2130837554;
        public static final int safer_footer = 2130837555;
        public static final int safer_footer_1 = 2130837556;
        public static final int safer_footer_2 = 2130837557;
        public static final int saferbus_header_left = 2130837558;
        public static final int saferbus_header_right = 2130837559;
        public static final int schoolbus = 2130837560;
        public static final int search = 2130837561;
        public static final int splash_safer_bus = 2130837562;
        public static final int van = 2130837563;
        public static final int vehicle_filter_button = 2130837564;
    }

    public static final class id {
        public static final int RelativeLayout01 = 2131230776;
        public static final int aboutWebview = 2131230720;
        public static final int btnBasicOK = 2131230739;
        public static final int btnCallCancel = 2131230741;
        public static final int btnCallOK = 2131230742;
        public static final int btnChildComplain = 2131230768;
        public static final int btnGroup1 = 2131230789;
        public static final int btnGroup2 = 2131230790;
        public static final int btnGroup3 = 2131230791;
        public static final int btnGroup4 = 2131230792;
        public static final int btnGroup5 = 2131230793;
        public static final int btnJustInfo = 2131230798;
        public static final int btnOnHeader = 2131230779;
        public static final int btnRegular = 2131230800;
        public static final int btnVechileList = 2131230801;
        public static final int chkLimousine = 2131230746;
        public static final int chkMiniBus = 2131230744;
        public static final int chkMotorcoarch = 2131230743;
        public static final int chkPassengerVan = 2131230747;
        public static final int chkSchoolBus = 2131230745;
        public static final int dotNumber = 2131230786;
        public static final int editTextSearch = 2131230799;
        public static final int explist_indicator = 2131230783;
        public static final int faqWebview = 2131230780;
        public static final int groupname = 2131230784;
        public static final int imgHeaderWheel = 2131230797;
        public static final int layoutBasicStatus = 2131230724;
        public static final int layoutBasicStatus2 = 2131230726;
        public static final int layoutInvestigation = 2131230728;
        public static final int layoutInvestigation2 = 2131230729;
        public static final int layoutPercentitle1 = 2131230731;
        public static final int layoutPercentitle2 = 2131230733;
        public static final int layoutSnapshotDate = 2131230737;
        public static final int leadProgressBar = 2131230778;
        public static final int lineGroupDivision = 2131230795;
        public static final int lineRedPartition = 2131230722;
        public static final int linearJustHeader = 2131230777;
        public static final int menu_settings = 2131230804;
        public static final int tableRow1 = 2131230748;
        public static final int tableRow2 = 2131230752;
        public static final int tableRow3 = 2131230755;
        public static final int tableRow4 = 2131230758;
        public static final int tableRow5 = 2131230761;
        public static final int tableRow6 = 2131230763;
        public static final int tableRow7 = 2131230765;
        public static final int tableRow8 = 2131230767;
        public static final int tblBasicList = 2131230788;
        public static final int thumbnail = 2131230782;
        public static final int txtAllowToOp = 2131230785;
        public static final int txtBasicList = 2131230787;
        public static final int txtBasicStatus = 2131230725;
        public static final int txtCallConfirm = 2131230740;
        public static final int txtChildAddress1 = 2131230764;
        public static final int txtChildAddress2 = 2131230766;
        public static final int txtChildDBAName = 2131230749;
        public static final int txtChildDOTNumber = 2131230750;
        public static final int txtChildFAX = 2131230759;
        public static final int txtChildLimo = 2131230757;
        public static final int txtChildMCNumber = 2131230753;
        public static final int txtChildMiniBus = 2131230760;
        public static final int txtChildMotor = 2131230751;
        public static final int txtChildSchoolBus = 2131230754;
        public static final int txtChildTel = 2131230756;
        public static final int txtChildVan = 2131230762;
        public static final int txtComplain1 = 2131230773;
        public static final int txtComplain2 = 2131230775;
        public static final int txtComplainTel = 2131230774;
        public static final int txtDetailLeagalName = 2131230723;
        public static final int txtFooterText = 2131230781;
        public static final int txtJustView = 2131230802;
        public static final int txtNoCarrier = 2131230803;
        public static final int txtNoOperate = 2131230794;
        public static final int txtOOS = 2131230770;
        public static final int txtOOSDate = 2131230772;
        public static final int txtOOSDateDesc = 2131230771;
        public static final int txtOOSDesc = 2131230769;
        public static final int txtPercentile1 = 2131230734;
        public static final int txtPercentile2 = 2131230730;
        public static final int txtPercentile3 = 2131230727;
        public static final int txtSnapshotDate = 2131230738;
        public static final int txtThresholdDesc1 = 2131230732;
        public static final int txtThresholdDesc2 = 2131230735;
        public static final int webBasicDetailDesc = 2131230736;
        public static final int webBasicHeader = 2131230721;
        public static final int webNotAllowedOPDesc = 2131230796;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int basic_detail = 2130903041;
        public static final int basic_detail_hi = 2130903042;
        public static final int basic_detail_xhi = 2130903043;
        public static final int call_confirm = 2130903044;
        public static final int checkboxpopup = 2130903045;
        public static final int childrow = 2130903046;
        public static final int childrow_xhi = 2130903047;
        public static final int complain_screen = 2130903048;
        public static final int customtitlebar = 2130903049;
        public static final int faq = 2130903050;
        public static final int footer = 2130903051;
        public static final int group_row = 2130903052;
        public static final int group_row_hi = 2130903053;
        public static final int group_row_xhi = 2130903054;
        public static final int main = 2130903055;
        public static final int no_operate = 2130903056;
        public static final int search = 2130903057;
        public static final int search_hi = 2130903058;
        public static final int search_xhi = 2130903059;
        public static final int splashscreen = 2130903060;
    }

    public static final class menu {
        public static final int main = 2131165184;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int hello_world = 2131034113;
        public static final int linkMoreInfo = 2131034119;
        public static final int main_no_items = 2131034116;
        public static final int menu_settings = 2131034114;
        public static final int not_allowed_to_operate = 2131034117;
        public static final int somestring = 2131034118;
        public static final int title_activity_main = 2131034115;
    }

    public static final class style {
        public static final int AppTheme = 2131099652;
        public static final int CustomTheme = 2131099649;
        public static final int CustomThemeHi = 2131099650;
        public static final int CustomThemeXHi = 2131099651;
        public static final int CustomWindowTitleBackground = 2131099648;
    }
}
