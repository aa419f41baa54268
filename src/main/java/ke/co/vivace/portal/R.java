package ke.co.vivace.portal;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int academic_emerald = 0x7f050019;
        public static int academic_error = 0x7f05001a;
        public static int academic_gold = 0x7f05001b;
        public static int academic_navy = 0x7f05001c;
        public static int academic_navy_light = 0x7f05001d;
        public static int academic_success = 0x7f05001e;
        public static int academic_warning = 0x7f05001f;
        public static int bg_app = 0x7f050028;
        public static int bg_card = 0x7f050029;
        public static int black = 0x7f05002a;
        public static int ic_launcher_background = 0x7f050078;
        public static int text_muted = 0x7f05031d;
        public static int text_primary = 0x7f05031e;
        public static int text_secondary = 0x7f05031f;
        public static int white = 0x7f050322;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_badge_blue = 0x7f07007a;
        public static int bg_badge_gray = 0x7f07007b;
        public static int bg_badge_green = 0x7f07007c;
        public static int bg_circle_navy = 0x7f07007d;
        public static int bg_gradient_card = 0x7f07007e;
        public static int gradient_header = 0x7f0700a1;
        public static int ic_launcher_background = 0x7f0700ac;
        public static int ic_launcher_foreground = 0x7f0700ad;
        public static int ic_stat_onesignal_default = 0x7f0700b7;
        public static int loko = 0x7f0700b9;
        public static int vivace_logo = 0x7f070105;
    }

    public static final class id {
        private id() {
        }

        public static int actionButtons = 0x7f080030;
        public static int action_dashboard_to_unitDetail = 0x7f08003d;
        public static int action_login_to_dashboard = 0x7f080040;
        public static int app_bar_main = 0x7f080056;
        public static int brandingContainer = 0x7f080069;
        public static int btnAction = 0x7f08006f;
        public static int btnCloseReceipt = 0x7f080070;
        public static int btnContinueCourse = 0x7f080071;
        public static int btnDocDiploma = 0x7f080072;
        public static int btnDocGrades = 0x7f080073;
        public static int btnDocLetter = 0x7f080074;
        public static int btnDownloadReport = 0x7f080075;
        public static int btnEdit = 0x7f080076;
        public static int btnGenerateID = 0x7f080077;
        public static int btnJoinClass = 0x7f080078;
        public static int btnLogin = 0x7f080079;
        public static int btnOpenWebPortal = 0x7f08007a;
        public static int btnRetryConnection = 0x7f08007b;
        public static int btnStatement = 0x7f08007c;
        public static int btnToggleUnits = 0x7f08007d;
        public static int btnViewReport = 0x7f08007e;
        public static int cardAcademic = 0x7f080083;
        public static int cardAssignments = 0x7f080084;
        public static int cardContact = 0x7f080085;
        public static int cardCourse = 0x7f080086;
        public static int cardCurrent = 0x7f080087;
        public static int cardDetails = 0x7f080088;
        public static int cardPhotoContainer = 0x7f080089;
        public static int dashHeader = 0x7f0800af;
        public static int dateBox = 0x7f0800b0;
        public static int drawer_layout = 0x7f0800cd;
        public static int etEmail = 0x7f0800dd;
        public static int etPassword = 0x7f0800de;
        public static int etPhone = 0x7f0800df;
        public static int feedbackLayout = 0x7f0800e4;
        public static int footerContainer = 0x7f0800f1;
        public static int guidelineHeader = 0x7f0800fe;
        public static int headerBg = 0x7f0800ff;
        public static int headerGradient = 0x7f080100;
        public static int iconBg = 0x7f080109;
        public static int idHeaderGradientBottom = 0x7f08010c;
        public static int idHeaderGradientTop = 0x7f08010d;
        public static int imgAvatar = 0x7f080112;
        public static int imgIdAvatar = 0x7f080113;
        public static int imgNavAvatar = 0x7f080114;
        public static int imgQrCode = 0x7f080115;
        public static int imgSchoolLogo = 0x7f080116;
        public static int layoutDisclaimer = 0x7f080123;
        public static int layoutNoInternet = 0x7f080124;
        public static int layoutSignature = 0x7f080125;
        public static int lblCourse = 0x7f080126;
        public static int llAnnouncements = 0x7f080130;
        public static int llAvailableCourses = 0x7f080131;
        public static int llRequiredFeesContainer = 0x7f080132;
        public static int llUnitsContainer = 0x7f080133;
        public static int loginCard = 0x7f080135;
        public static int mobile_navigation = 0x7f080154;
        public static int nav_announcements = 0x7f080174;
        public static int nav_assessments = 0x7f080175;
        public static int nav_course_enrollment = 0x7f080177;
        public static int nav_coursework = 0x7f080178;
        public static int nav_dashboard = 0x7f080179;
        public static int nav_finance = 0x7f08017a;
        public static int nav_graduation = 0x7f08017b;
        public static int nav_host_fragment_content_main = 0x7f08017d;
        public static int nav_login = 0x7f08017e;
        public static int nav_logout = 0x7f08017f;
        public static int nav_profile = 0x7f080180;
        public static int nav_unit_detail = 0x7f080181;
        public static int nav_view = 0x7f080182;
        public static int nav_virtual_classes = 0x7f080183;
        public static int progressBarCourse = 0x7f0801be;
        public static int progressBarEnrollment = 0x7f0801bf;
        public static int rvAnnouncements = 0x7f0801ce;
        public static int rvAssessments = 0x7f0801cf;
        public static int rvAssignments = 0x7f0801d0;
        public static int rvCourses = 0x7f0801d1;
        public static int rvPayments = 0x7f0801d2;
        public static int rvVirtualClasses = 0x7f0801d3;
        public static int spinnerCohorts = 0x7f0801fe;
        public static int statsContainer = 0x7f08020f;
        public static int tabContainer = 0x7f080215;
        public static int tabLayout = 0x7f080216;
        public static int toolbar = 0x7f08023a;
        public static int tvAdmNo = 0x7f080249;
        public static int tvAmount = 0x7f08024a;
        public static int tvAssignDesc = 0x7f08024b;
        public static int tvAssignTitle = 0x7f08024c;
        public static int tvAssignmentCount = 0x7f08024d;
        public static int tvAvailableTitle = 0x7f08024e;
        public static int tvAvgScore = 0x7f08024f;
        public static int tvCapacity = 0x7f080250;
        public static int tvCategory = 0x7f080251;
        public static int tvClassDesc = 0x7f080252;
        public static int tvClassName = 0x7f080253;
        public static int tvCohort = 0x7f080254;
        public static int tvCourse = 0x7f080255;
        public static int tvCourseDesc = 0x7f080256;
        public static int tvCourseDetails = 0x7f080257;
        public static int tvCourseDuration = 0x7f080258;
        public static int tvCourseLevel = 0x7f080259;
        public static int tvCourseName = 0x7f08025a;
        public static int tvCurrentCourseLevel = 0x7f08025b;
        public static int tvCurrentCourseName = 0x7f08025c;
        public static int tvDate = 0x7f08025d;
        public static int tvDesc = 0x7f08025e;
        public static int tvDueDate = 0x7f08025f;
        public static int tvDuration = 0x7f080260;
        public static int tvDurationBadge = 0x7f080261;
        public static int tvEmptyClasses = 0x7f080262;
        public static int tvFeeAmount = 0x7f080263;
        public static int tvFeeBalance = 0x7f080264;
        public static int tvFeeCourseName = 0x7f080265;
        public static int tvFeedback = 0x7f080266;
        public static int tvForgotPassword = 0x7f080267;
        public static int tvGreeting = 0x7f080268;
        public static int tvIdAdmNo = 0x7f080269;
        public static int tvIdCardLabel = 0x7f08026a;
        public static int tvIdCohort = 0x7f08026b;
        public static int tvIdCourse = 0x7f08026c;
        public static int tvIdExpiry = 0x7f08026d;
        public static int tvIdName = 0x7f08026e;
        public static int tvIdRole = 0x7f08026f;
        public static int tvInstructor = 0x7f080270;
        public static int tvItemTitle = 0x7f080271;
        public static int tvName = 0x7f080272;
        public static int tvNavName = 0x7f080273;
        public static int tvNavRole = 0x7f080274;
        public static int tvNoAnnouncements = 0x7f080275;
        public static int tvObjectives = 0x7f080276;
        public static int tvOutstandingAmount = 0x7f080277;
        public static int tvOverallGrade = 0x7f080278;
        public static int tvPoints = 0x7f080279;
        public static int tvPrivacyPolicy = 0x7f08027a;
        public static int tvProgressText = 0x7f08027b;
        public static int tvReceipt = 0x7f08027c;
        public static int tvReceiptAmount = 0x7f08027d;
        public static int tvReceiptDate = 0x7f08027e;
        public static int tvReceiptNo = 0x7f08027f;
        public static int tvReceiptStatus = 0x7f080280;
        public static int tvReceiptType = 0x7f080281;
        public static int tvRole = 0x7f080282;
        public static int tvSchoolName = 0x7f080283;
        public static int tvScore = 0x7f080284;
        public static int tvSequence = 0x7f080285;
        public static int tvSnippet = 0x7f080286;
        public static int tvStartDate = 0x7f080287;
        public static int tvStatus = 0x7f080288;
        public static int tvStatusBadge = 0x7f080289;
        public static int tvStatusText = 0x7f08028a;
        public static int tvStmtBalance = 0x7f08028b;
        public static int tvStmtPaid = 0x7f08028c;
        public static int tvStmtRequired = 0x7f08028d;
        public static int tvSubtitle = 0x7f08028e;
        public static int tvTerms = 0x7f08028f;
        public static int tvTitle = 0x7f080290;
        public static int tvTotalCount = 0x7f080291;
        public static int tvTotalPaidAmount = 0x7f080292;
        public static int tvType = 0x7f080293;
        public static int tvUnitDescription = 0x7f080294;
        public static int tvUnitTitle = 0x7f080295;
        public static int tvUnitTitleHeader = 0x7f080296;
        public static int tvVerse = 0x7f080297;
        public static int tvWebsite = 0x7f080298;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_main = 0x7f0b001c;
        public static int app_bar_main = 0x7f0b001d;
        public static int content_main = 0x7f0b0020;
        public static int dialog_digital_id = 0x7f0b0031;
        public static int dialog_enroll = 0x7f0b0032;
        public static int dialog_receipt = 0x7f0b0033;
        public static int dialog_statement = 0x7f0b0034;
        public static int fragment_announcements = 0x7f0b0035;
        public static int fragment_assessments = 0x7f0b0036;
        public static int fragment_course_enrollment = 0x7f0b0037;
        public static int fragment_courses = 0x7f0b0038;
        public static int fragment_coursework = 0x7f0b0039;
        public static int fragment_dashboard = 0x7f0b003a;
        public static int fragment_finance = 0x7f0b003b;
        public static int fragment_graduation = 0x7f0b003c;
        public static int fragment_login = 0x7f0b003d;
        public static int fragment_profile = 0x7f0b003e;
        public static int fragment_unit_detail = 0x7f0b003f;
        public static int fragment_virtual_classes = 0x7f0b0040;
        public static int item_announcement = 0x7f0b0043;
        public static int item_assessment = 0x7f0b0044;
        public static int item_assignment = 0x7f0b0045;
        public static int item_course = 0x7f0b0046;
        public static int item_course_card = 0x7f0b0047;
        public static int item_course_card_dynamic = 0x7f0b0048;
        public static int item_fee_row = 0x7f0b0049;
        public static int item_payment = 0x7f0b004a;
        public static int item_unit_row = 0x7f0b004b;
        public static int item_virtual_class = 0x7f0b004c;
        public static int layout_no_internet = 0x7f0b004d;
        public static int nav_header_main = 0x7f0b0081;
    }

    public static final class menu {
        private menu() {
        }

        public static int activity_main_drawer = 0x7f0d0000;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_background = 0x7f0e0001;
        public static int ic_launcher_foreground = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;
    }

    public static final class navigation {
        private navigation() {
        }

        public static int mobile_navigation = 0x7f0f0000;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f12001c;
        public static int gcm_defaultSenderId = 0x7f12004c;
        public static int google_api_key = 0x7f12004d;
        public static int google_app_id = 0x7f12004e;
        public static int google_crash_reporting_api_key = 0x7f12004f;
        public static int google_storage_bucket = 0x7f120050;
        public static int project_id = 0x7f1200c8;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_VivaceKenyaPortal = 0x7f130078;
        public static int Theme_VivaceKenyaPortal = 0x7f130275;
        public static int Theme_VivaceKenyaPortal_AppBarOverlay = 0x7f130276;
        public static int Theme_VivaceKenyaPortal_PopupOverlay = 0x7f130277;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
    }
}
