package com.b.w.mobile.monkey;

public final class R {
	public static final class color {
		public static final int dark_gray = 2131099392;
		public static final int language_bg = 2131099393;
		public static final int material_grey_100 = 2131034893;
	}
	public static final class drawable {
		public static final int bg_yuan_normal = 2131230464;
		public static final int border_color = 2131230465;
		public static final int card_design = 2131230466;
		public static final int cj_story_play_frames = 2131230467;
		public static final int copy_fresco = 2131230468;
		public static final int default_ptr_rotate = 2131230469;
		public static final int drop_down_textview_black_arrow_up = 2131230470;
		public static final int facebook = 2131230471;
		public static final int ic_action_copy = 2131230472;
		public static final int ic_action_deeplink = 2131230473;
		public static final int ic_action_deeplnk_fresco_exists = 2131230474;
		public static final int ic_action_deeplnk_fresco_original = 2131230475;
		public static final int ic_action_download = 2131230476;
		public static final int ic_action_loading = 2131230477;
		public static final int ic_action_loadingerror = 2131230478;
		public static final int ic_action_postlist = 2131230479;
		public static final int ic_off_line = 2131230480;
		public static final int ic_pin_end_foreground = 2131230481;
		public static final int ic_pin_start_foreground = 2131230482;
		public static final int ic_stat_firebase_crashlytics = 2131230483;
		public static final int ic_tip = 2131230484;
		public static final int ic_tran_1 = 2131230485;
		public static final int ic_tran_2 = 2131230486;
		public static final int ic_tran_3 = 2131230487;
		public static final int ic_tran_4 = 2131230488;
		public static final int ic_tran_5 = 2131230489;
		public static final int ic_tran_6 = 2131230490;
		public static final int item_select_btn = 2131230491;
		public static final int lock_black = 2131230492;
		public static final int mapquest_navicon_new = 2131230493;
		public static final int posting = 2131230494;
		public static final int posting_replay = 2131230495;
		public static final int postshare = 2131230496;
		public static final int simple = 2131230497;
		public static final int taiwan = 2131230498;
	}
	public static final class id {
		public static final int always = 2131233643;
		public static final int auto_view = 2131296001;
		public static final int bg_view = 2131296002;
		public static final int btn_cancel = 2131296003;
		public static final int btn_send = 2131296004;
		public static final int centered = 2131296005;
		public static final int images = 2131296006;
		public static final int img_view_picture = 2131296007;
		public static final int male_tv = 2131296008;
		public static final int message_item = 2131296009;
		public static final int message_photo = 2131296010;
		public static final int message_post = 2131296011;
		public static final int message_text = 2131296012;
		public static final int randomImg = 2131296013;
		public static final int randomText = 2131296014;
		public static final int relativeBlur = 2131296015;
		public static final int relativeBlurView = 2131296016;
		public static final int rgbImg = 2131296017;
		public static final int switch_btn = 2131296018;
		public static final int switch_user_center = 2131296019;
		public static final int text1 = 2131296020;
		public static final int text2 = 2131233644;
		public static final int text_view_part1 = 2131296022;
		public static final int urls = 2131296023;
		public static final int user_info = 2131296024;
		public static final int username = 2131296025;
	}
	public static final class layout {
		public static final int item = 2131492608;
		public static final int login = 2131492609;
		public static final int popmenu = 2131492610;
	}
	public static final class string {
		public static final int book_num = 2131754752;
		public static final int change_language = 2131754753;
		public static final int city_name = 2131754754;
		public static final int custom_android_keyboard = 2131754755;
		public static final int follow_num = 2131754756;
		public static final int login_pwd = 2131754757;
	}
}
