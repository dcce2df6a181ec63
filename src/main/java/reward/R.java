package reward;

public final class R {

	public static final class string {
		public static final int reward_dialog_claimed = 2131734542;
		public static final int novice_award_open = 2131734541;
		public static final int novice_task_received = 2131734540;
		public static final int chat_back = 2131734539;
		public static final int withdraw_tier = 2131734538;
		public static final int withdraw_balance = 2131734537;
		public static final int cancel_dialog_dismiss = 2131734536;
		public static final int cancel_dialog_confirm = 2131734535;
		public static final int reward_tip_fallback = 2131734534;
		public static final int reward_tip_primary = 2131734533;
		public static final int reward_dialog_failed = 2131734532;
		public static final int reward_dialog_close = 2131734531;
		public static final int reward_dialog_confirm = 2131734530;
		public static final int reward_dialog_tip = 2131734529;
		public static final int reward_dialog_message = 2131734528;
	}

	public static final class layout {
		public static final int item_function = 2131472400;
		public static final int dialog_function = 2131472399;
		public static final int dialog_novice_intro = 2131472398;
		public static final int item_day_option = 2131472397;
		public static final int dialog_animated_items = 2131472396;
		public static final int dialog_novice_award = 2131472395;
		public static final int item_novice_task = 2131472394;
		public static final int activity_novice_award = 2131472393;
		public static final int item_rp_group = 2131472392;
		public static final int fragment_rp_list = 2131472391;
		public static final int item_rp_message = 2131472390;
		public static final int activity_chat = 2131472389;
		public static final int dialog_withdraw = 2131472388;
		public static final int dialog_rule = 2131472387;
		public static final int dialog_cancel = 2131472386;
		public static final int dialog_reward = 2131472384;
	}

	public static final class id {
		public static final int function_adorn = 2131275827;
		public static final int function_desc = 2131275826;
		public static final int function_title = 2131275825;
		public static final int function_icon = 2131275824;
		public static final int function_card = 2131275823;
		public static final int function_panel = 2131275822;
		public static final int novice_award_button = 2131275821;
		public static final int novice_ray = 2131275820;
		public static final int items_list = 2131275819;
		public static final int items_overlay = 2131275818;
		public static final int items_background = 2131275817;
		public static final int novice_award_tips = 2131275816;
		public static final int task_cut_off = 2131275815;
		public static final int task_received = 2131275814;
		public static final int task_goto = 2131275813;
		public static final int task_reward_text = 2131275812;
		public static final int task_progress_text = 2131275811;
		public static final int task_progress = 2131275810;
		public static final int task_name = 2131275809;
		public static final int task_cut_off_1 = 2131275808;
		public static final int task_status_icon = 2131275807;
		public static final int task_cut_off_0 = 2131275806;
		public static final int novice_ad_container = 2131275805;
		public static final int novice_tasks = 2131275804;
		public static final int novice_banners = 2131275803;
		public static final int novice_marquee = 2131275802;
		public static final int novice_progress = 2131275801;
		public static final int novice_count = 2131275800;
		public static final int novice_nickname = 2131275799;
		public static final int novice_avatar = 2131275798;
		public static final int novice_back = 2131275797;
		public static final int rp_group_message = 2131275796;
		public static final int rp_group_name = 2131275795;
		public static final int rp_group_icon = 2131275794;
		public static final int rp_list = 2131275793;
		public static final int rp_list_title = 2131275792;
		public static final int rp_photo = 2131275791;
		public static final int rp_action = 2131275790;
		public static final int rp_title = 2131275789;
		public static final int rp_text = 2131275788;
		public static final int rp_icon = 2131275787;
		public static final int chat_list = 2131275786;
		public static final int chat_back = 2131275785;
		public static final int chat_title = 2131275784;
		public static final int withdraw_result = 2131275783;
		public static final int withdraw_tiers = 2131275782;
		public static final int withdraw_balance = 2131275781;
		public static final int rule_close = 2131275780;
		public static final int cancel_message = 2131275779;
		public static final int reward_close = 2131275778;
		public static final int reward_confirm = 2131275777;
		public static final int reward_message = 2131275776;
	}
}
