package brother.of.all.bombs.umbra;

public final class R {
    public static final class anim {
        public static final int alpha_anim=0x7f040000;
    }
    public static final class attr {
        public static final int font=0x7f010000;
        public static final int fontifyStyle=0x7f010001;
    }
    public static final class array {
        public static final int result_finish=0x7f090000;
        public static final int result_move=0x7f090002;
        public static final int result_spider=0x7f090003;
        public static final int result_stand=0x7f090001;
    }
    public static final class color {
        public static final int base_green=0x7f060000;
        public static final int base_yellow=0x7f060001;
        public static final int colors=0x7f060002;
        public static final int main_menu_text_color=0x7f060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int tutorial_padding=0x7f070002;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int big=0x7f020001;
        public static final int big_bottom=0x7f020002;
        public static final int big_left=0x7f020003;
        public static final int big_right=0x7f020004;
        public static final int big_top=0x7f020005;
        public static final int button_bell_hor_back=0x7f020006;
        public static final int button_bell_vert_back=0x7f020007;
        public static final int green_and_black_button=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int left_active=0x7f02000a;
        public static final int left_normal=0x7f02000b;
        public static final int navigation_active=0x7f02000c;
        public static final int right_active=0x7f02000d;
        public static final int right_normal=0x7f02000e;
        public static final int selector_radio_settings=0x7f02000f;
        public static final int selector_settings_button=0x7f020010;
        public static final int settings_button=0x7f020011;
        public static final int transparent=0x7f020012;
    }
    public static final class id {
        public static final int action_settings=0x7f0c000d;
        public static final int btn_load=0x7f0c0006;
        public static final int btn_save=0x7f0c000a;
        public static final int btn_settings=0x7f0c0008;
        public static final int btn_start=0x7f0c0007;
        public static final int btn_tutorial=0x7f0c0005;
        public static final int button_hor=0x7f0c0000;
        public static final int button_vert=0x7f0c0002;
        public static final int controller=0x7f0c0001;
        public static final int spinner_difficulty=0x7f0c000c;
        public static final int spinner_game_type=0x7f0c000b;
        public static final int text_header=0x7f0c0004;
        public static final int text_loading=0x7f0c0003;
        public static final int text_result=0x7f0c0009;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int controller_layout=0x7f030001;
        public static final int loader_activity=0x7f030002;
        public static final int main_menu=0x7f030003;
        public static final int result_activity=0x7f030004;
        public static final int settings_main=0x7f030005;
        public static final int tutorial_arrows=0x7f030006;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int background=0x7f050000;
        public static final int bell=0x7f050001;
        public static final int owl=0x7f050002;
        public static final int owl_tree=0x7f050003;
        public static final int roar=0x7f050004;
        public static final int spider=0x7f050005;
        public static final int walk_short=0x7f050006;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int difficulty_level=0x7f080003;
        public static final int font_five=0x7f080010;
        public static final int game_diff_1=0x7f08000d;
        public static final int game_diff_2=0x7f08000e;
        public static final int game_diff_3=0x7f08000f;
        public static final int game_type=0x7f080004;
        public static final int game_type_chain=0x7f08000c;
        public static final int game_type_one_exit=0x7f08000b;
        public static final int hello_world=0x7f080002;
        public static final int load_game=0x7f080006;
        public static final int loading=0x7f08000a;
        public static final int save=0x7f080009;
        public static final int settings=0x7f080008;
        public static final int start_new_game=0x7f080007;
        public static final int tutorial=0x7f080005;
        public static final int tutorial_arrows=0x7f080011;
        public static final int tutorial_bells=0x7f080012;
        public static final int tutorial_final_bell=0x7f080013;
        public static final int tutorial_final_bell_button=0x7f080017;
        public static final int tutorial_roars=0x7f080015;
        public static final int tutorial_roars_button=0x7f080019;
        public static final int tutorial_spiders=0x7f080016;
        public static final int tutorial_spiders_button=0x7f08001a;
        public static final int tutorial_trees=0x7f080014;
        public static final int tutorial_trees_button=0x7f080018;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int TutorialClickText=0x7f0a0003;
        public static final int TutorialMainText=0x7f0a0002;
    }
    public static final class styleable {
        public static final int[] Fontify = {
            0x7f010000
        };
         public static final int Fontify_font = 0;
        public static final int[] FontifyTheme = {
            0x7f010001
        };
         public static final int FontifyTheme_fontifyStyle = 0;
    };
}
