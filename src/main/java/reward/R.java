package reward;

public final class R {

	public static final class string {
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
		public static final int dialog_withdraw = 2131472388;
		public static final int dialog_rule = 2131472387;
		public static final int dialog_cancel = 2131472386;
		public static final int dialog_reward = 2131472384;
	}

	public static final class id {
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
