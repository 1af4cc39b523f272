package com.example.fnd;

public final class R {

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034302;
        public static final int purple_500 = 2131034303;
        public static final int purple_700 = 2131034304;
        public static final int teal_200 = 2131034318;
        public static final int teal_700 = 2131034319;
        public static final int white = 2131034324;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099793;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int background = 2131165272;
        public static final int bt_selector = 2131165273;
        public static final int busy = 2131165282;
        public static final int button1 = 2131165283;
        public static final int button2 = 2131165284;
        public static final int drug = 2131165290;
        public static final int error20 = 2131165291;
        public static final int facility = 2131165292;
        public static final int false20 = 2131165293;
        public static final int farmland = 2131165294;
        public static final int food = 2131165295;
        public static final int hungry = 2131165296;
        public static final int ic_launcher_background = 2131165299;
        public static final int ic_launcher_foreground = 2131165300;
        public static final int injured = 2131165305;
        public static final int material = 2131165306;
        public static final int money = 2131165317;
        public static final int patient = 2131165341;
        public static final int patient16 = 2131165342;
        public static final int people = 2131165343;
        public static final int population = 2131165344;
        public static final int selector_btn_press = 2131165345;
        public static final int shape = 2131165346;
        public static final int spinner1 = 2131165347;
        public static final int thirsty = 2131165349;
        public static final int title = 2131165350;
        public static final int true20 = 2131165353;
        public static final int wall = 2131165354;
        public static final int water = 2131165355;
        public static final int weapon = 2131165356;
        public static final int well = 2131165357;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FirstFragment = 2131230725;
        public static final int SecondFragment = 2131230733;
        public static final int action_FirstFragment_to_SecondFragment = 2131230770;
        public static final int action_SecondFragment_to_FirstFragment = 2131230771;
        public static final int action_settings = 2131230788;
        public static final int bt_call_me = 2131230813;
        public static final int bt_no = 2131230814;
        public static final int bt_yes = 2131230815;
        public static final int drug = 2131230875;
        public static final int food = 2131230897;
        public static final int im_privacy_policy = 2131230919;
        public static final int l1 = 2131230928;
        public static final int l2 = 2131230929;
        public static final int l3 = 2131230930;
        public static final int l4 = 2131230931;
        public static final int l5 = 2131230932;
        public static final int ll_bts = 2131230942;
        public static final int ll_dialog = 2131230943;
        public static final int ll_ets = 2131230944;
        public static final int ll_facility = 2131230945;
        public static final int ll_fragment = 2131230946;
        public static final int ll_privacy_policy = 2131230947;
        public static final int ll_resource = 2131230948;
        public static final int ll_states = 2131230949;
        public static final int lv_cd = 2131230950;
        public static final int main = 2131230951;
        public static final int material = 2131230953;
        public static final int money = 2131230976;
        public static final int nav_graph = 2131231009;
        public static final int sp_num = 2131231087;
        public static final int sp_num2 = 2131231088;
        public static final int startGame = 2131231101;
        public static final int totalPopulation = 2131231152;
        public static final int tv_content = 2131231162;
        public static final int tv_dscb = 2131231163;
        public static final int tv_fnd_pp = 2131231164;
        public static final int tv_left = 2131231165;
        public static final int tv_middle = 2131231166;
        public static final int tv_pp = 2131231167;
        public static final int tv_time = 2131231168;
        public static final int tv_title = 2131231169;
        public static final int wall_durability = 2131231181;
        public static final int water = 2131231182;
        public static final int weapon = 2131231183;
        public static final int xinxilan = 2131231188;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_call_me = 2131427356;
        public static final int activity_cd = 2131427357;
        public static final int activity_developer = 2131427358;
        public static final int activity_e1999 = 2131427359;
        public static final int activity_event = 2131427360;
        public static final int activity_index = 2131427361;
        public static final int activity_main = 2131427362;
        public static final int activity_privacy_policy = 2131427363;
        public static final int activity_role_choices = 2131427364;
        public static final int activity_statesdialog = 2131427365;
        public static final int fragment_xinxilan = 2131427382;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int bomb = 2131558400;
        public static final int ic_launcher = 2131558401;
        public static final int ic_launcher_foreground = 2131558402;
        public static final int ic_launcher_round = 2131558403;
        public static final int lose = 2131558404;
        public static final int red = 2131558405;
        public static final int ruins = 2131558406;
        public static final int village = 2131558407;
        public static final int village2 = 2131558408;
        public static final int win = 2131558409;
        public static final int win1 = 2131558410;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131623936;

        private navigation() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131755035;
        public static final int app_name = 2131755036;
        public static final int first_fragment_label = 2131755049;
        public static final int hello_blank_fragment = 2131755050;
        public static final int hello_first_fragment = 2131755051;
        public static final int hello_second_fragment = 2131755052;
        public static final int next = 2131755113;
        public static final int previous = 2131755119;
        public static final int second_fragment_label = 2131755121;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820552;
        public static final int ButtonStyle = 2131820773;
        public static final int Theme_Test = 2131821012;
        public static final int Theme_Test_AppBarOverlay = 2131821013;
        public static final int Theme_Test_NoActionBar = 2131821014;
        public static final int Theme_Test_PopupOverlay = 2131821015;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
