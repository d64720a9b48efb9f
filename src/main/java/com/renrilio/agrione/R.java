package com.renrilio.agrione;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int blue = 0x7f050022;

    public static final int completed = 0x7f05003e;

    public static final int darkgreybackground = 0x7f05003f;

    public static final int darkprimary = 0x7f050040;

    public static final int green = 0x7f05006f;

    public static final int grey = 0x7f050070;

    public static final int greybackground = 0x7f050071;

    public static final int greytext = 0x7f050072;

    public static final int ic_launcher_background = 0x7f050075;

    public static final int inprogress = 0x7f050076;

    public static final int mapIcons = 0x7f0501b2;

    public static final int notstarted = 0x7f05024d;

    public static final int primary = 0x7f05024e;

    public static final int purple_200 = 0x7f050257;

    public static final int purple_500 = 0x7f050258;

    public static final int purple_700 = 0x7f050259;

    public static final int red = 0x7f05025b;

    public static final int teal_200 = 0x7f050268;

    public static final int teal_700 = 0x7f050269;

    public static final int white = 0x7f05026f;
  }

  public static final class dimen {
    private dimen() {}

    public static final int fab_margin = 0x7f060092;

    public static final int text_margin = 0x7f060245;
  }

  public static final class drawable {
    private drawable() {}

    public static final int applogo2 = 0x7f070055;

    public static final int background_img = 0x7f070058;

    public static final int btn_background = 0x7f070059;

    public static final int btn_background_neg = 0x7f07005a;

    public static final int edt_background = 0x7f07007b;

    public static final int high_res_logo = 0x7f07007e;

    public static final int ic_add = 0x7f07007f;

    public static final int ic_baseline_check_circle_24 = 0x7f070080;

    public static final int ic_baseline_location_on_24 = 0x7f070081;

    public static final int ic_close = 0x7f070083;

    public static final int ic_delete = 0x7f070084;

    public static final int ic_diseasecheck = 0x7f070085;

    public static final int ic_edit = 0x7f070086;

    public static final int ic_launch_icon = 0x7f070088;

    public static final int ic_more = 0x7f07008c;

    public static final int ic_polyline = 0x7f070091;

    public static final int ic_projects = 0x7f070092;

    public static final int ic_roads = 0x7f070093;

    public static final int ic_satellite = 0x7f070094;

    public static final int ic_settings = 0x7f070095;

    public static final int ic_task_status = 0x7f070096;

    public static final int ic_tasks = 0x7f070097;

    public static final int ic_warning = 0x7f070098;

    public static final int leaf = 0x7f070099;

    public static final int logo = 0x7f07009a;

    public static final int project1 = 0x7f0700c4;

    public static final int project2 = 0x7f0700c5;

    public static final int project3 = 0x7f0700c6;

    public static final int project4 = 0x7f0700c7;

    public static final int project5 = 0x7f0700c8;

    public static final int project6 = 0x7f0700c9;

    public static final int project7 = 0x7f0700ca;

    public static final int project8 = 0x7f0700cb;

    public static final int round_grey = 0x7f0700cc;

    public static final int settings_background = 0x7f0700cd;

    public static final int umvotiaerial = 0x7f0700d2;
  }

  public static final class font {
    private font() {}

    public static final int font_family = 0x7f080000;

    public static final int mulish = 0x7f080001;

    public static final int mulishitalic = 0x7f080002;

    public static final int mulishnorm = 0x7f080003;
  }

  public static final class id {
    private id() {}

    public static final int FirstFragment = 0x7f090005;

    public static final int SecondFragment = 0x7f09000d;

    public static final int action_FirstFragment_to_SecondFragment = 0x7f090036;

    public static final int action_SecondFragment_to_FirstFragment = 0x7f090037;

    public static final int agriOneLogo = 0x7f09004e;

    public static final int app_logo = 0x7f090059;

    public static final int bottom_navigation = 0x7f090068;

    public static final int btnDelete = 0x7f09006d;

    public static final int btnEdit = 0x7f09006e;

    public static final int btnForgot = 0x7f09006f;

    public static final int btnLogin = 0x7f090070;

    public static final int button_first = 0x7f090072;

    public static final int button_second = 0x7f090073;

    public static final int cancelButton = 0x7f090076;

    public static final int capture_button = 0x7f090079;

    public static final int cardView = 0x7f09007a;

    public static final int card_pertanyaan = 0x7f09007b;

    public static final int card_view = 0x7f09007c;

    public static final int choose_file_button = 0x7f09008d;

    public static final int changeToRoad = 0x7f090084;
    public static final int changeToSatellite = 0x7f090085;
    public static final int delete = 0x7f0900ac;

    public static final int deleteLocalCache = 0x7f0900ad;

    public static final int dropdownList = 0x7f0900c5;

    public static final int editText = 0x7f0900cb;

    public static final int edit_text_vew = 0x7f0900cd;

    public static final int edt_email = 0x7f0900ce;

    public static final int edt_password = 0x7f0900cf;

    public static final int fl_wrapper = 0x7f0900e6;

    public static final int fram_map = 0x7f0900eb;

    public static final int ic_projects = 0x7f0900fd;

    public static final int ic_settings = 0x7f0900fe;

    public static final int ic_tasks = 0x7f0900ff;

    public static final int imageCard = 0x7f090107;

    public static final int lastSync = 0x7f090116;

    public static final int lastUpdated = 0x7f090117;

    public static final int lastUpdated3 = 0x7f090118;

    public static final int loader = 0x7f090123;

    public static final int loading_msg = 0x7f090124;

    public static final int mMenus = 0x7f090127;

    public static final int mSubTitle = 0x7f090128;

    public static final int mTitle = 0x7f090129;

    public static final int mainParent = 0x7f09012a;

    public static final int map = 0x7f09012b;

    public static final int name = 0x7f090165;

    public static final int nav_graph = 0x7f090167;

    public static final int numDownloaded = 0x7f09017b;

    public static final int numTasks = 0x7f09017c;

    public static final int numUploaded = 0x7f09017d;

    public static final int polygonLabel = 0x7f090191;

    public static final int popupBtn = 0x7f090192;

    public static final int preview_view = 0x7f090195;

    public static final int projectDesc = 0x7f090198;

    public static final int projectDescTitle = 0x7f090199;

    public static final int projectName = 0x7f09019a;

    public static final int recycler_view = 0x7f09019e;

    public static final int startDate = 0x7f0901dd;

    public static final int startDateTitle = 0x7f0901de;

    public static final int statusRow = 0x7f0901e4;

    public static final int submitButton = 0x7f0901e9;

    public static final int switch_button = 0x7f0901ec;

    public static final int syncButton = 0x7f0901ed;

    public static final int taskDesc = 0x7f0901fc;

    public static final int taskName = 0x7f0901fd;

    public static final int taskStatus = 0x7f0901fe;

    public static final int taskTextView = 0x7f0901ff;

    public static final int textGroup = 0x7f090208;

    public static final int textview_first = 0x7f090216;

    public static final int textview_second = 0x7f090217;

    public static final int tvTitle = 0x7f090228;

    public static final int username = 0x7f09022e;

    public static final int welcomeText = 0x7f090237;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_camera2 = 0x7f0c001c;

    public static final int activity_login = 0x7f0c001d;

    public static final int activity_main = 0x7f0c001e;

    public static final int dropdown = 0x7f0c002f;

    public static final int edit_text = 0x7f0c0030;

    public static final int formlist = 0x7f0c0031;

    public static final int fragment_a_i = 0x7f0c0032;

    public static final int fragment_first = 0x7f0c0033;

    public static final int fragment_maps = 0x7f0c0034;

    public static final int fragment_projects = 0x7f0c0035;

    public static final int fragment_second = 0x7f0c0036;

    public static final int fragment_settings = 0x7f0c0037;

    public static final int fragment_tasks = 0x7f0c0038;

    public static final int fragment_upload_files = 0x7f0c0039;

    public static final int frame_textview = 0x7f0c003a;

    public static final int list_item = 0x7f0c003b;

    public static final int polygon_dialog = 0x7f0c0079;

    public static final int popup_dialog = 0x7f0c007a;

    public static final int preview = 0x7f0c007b;

    public static final int progressbar = 0x7f0c007c;

    public static final int tasks_frame = 0x7f0c0081;

    public static final int tasktext = 0x7f0c0082;

    public static final int upload = 0x7f0c0092;
  }

  public static final class menu {
    private menu() {}

    public static final int nav_menu = 0x7f0d0002;

    public static final int show_menu = 0x7f0d0003;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_background = 0x7f0e0001;

    public static final int ic_launcher_foreground = 0x7f0e0002;

    public static final int ic_launcher_monochrome = 0x7f0e0003;

    public static final int ic_launcher_round = 0x7f0e0004;
  }

  public static final class navigation {
    private navigation() {}

    public static final int nav_graph = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static final int affirmation1 = 0x7f11001b;

    public static final int affirmation10 = 0x7f11001c;

    public static final int affirmation2 = 0x7f11001d;

    public static final int affirmation3 = 0x7f11001e;

    public static final int affirmation4 = 0x7f11001f;

    public static final int affirmation5 = 0x7f110020;

    public static final int affirmation6 = 0x7f110021;

    public static final int affirmation7 = 0x7f110022;

    public static final int affirmation8 = 0x7f110023;

    public static final int affirmation9 = 0x7f110024;

    public static final int app_name = 0x7f110026;

    public static final int default_web_client_id = 0x7f110041;

    public static final int first_fragment_label = 0x7f110046;

    public static final int gcm_defaultSenderId = 0x7f110047;

    public static final int google_api_key = 0x7f110048;

    public static final int google_app_id = 0x7f110049;

    public static final int google_crash_reporting_api_key = 0x7f11004a;

    public static final int google_storage_bucket = 0x7f11004b;

    public static final int hello_blank_fragment = 0x7f11004c;

    public static final int hello_first_fragment = 0x7f11004d;

    public static final int hello_second_fragment = 0x7f11004e;

    public static final int large_text = 0x7f110052;

    public static final int next = 0x7f1100a6;

    public static final int previous = 0x7f1100ac;

    public static final int project_id = 0x7f1100ad;

    public static final int second_fragment_label = 0x7f1100b1;

    public static final int title_activity_camera = 0x7f1100b3;
  }

  public static final class style {
    private style() {}

    public static final int Theme_BriteLor = 0x7f1201de;

    public static final int Theme_BriteLor_AppBarOverlay = 0x7f1201df;

    public static final int Theme_BriteLor_NoActionBar = 0x7f1201e0;

    public static final int Theme_BriteLor_PopupOverlay = 0x7f1201e1;
  }
}
