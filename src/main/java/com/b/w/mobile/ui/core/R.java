package com.b.w.mobile.ui.core;

public final class R {
	public static final class dimen {
		public static final int B449fff5fBf = 2131101018;
		public static final int cellSize = 2131101019;
		public static final int cellSpacing = 2131101020;
		public static final int cellTextSize = 2131101021;
		public static final int cover_corner_radius = 2131101022;
		public static final int dialog_height = 2131101023;
		public static final int dialog_min_height = 2131101024;
		public static final int dialog_peek_height = 2131101025;
		public static final int dialog_top_margin = 2131101026;
		public static final int dialog_width = 2131101027;
		public static final int first_item_top_margin = 2131101028;
		public static final int float_ad_width = 2131101029;
		public static final int grid_item_spacing = 2131101030;
		public static final int grid_item_width = 2131101031;
		public static final int grid_padding = 2131101032;
		public static final int grid_spacing = 2131101033;
		public static final int item_top_margin = 2131101034;
		public static final int progress_corner_radius = 2131101035;
		public static final int progress_padding = 2131101036;
	}

	public static final class id {
		public static final int cancellation_button = 2131233628;
		public static final int dismiss_button = 2131233629;
	}

	public static final class mipmap {
		public static final int A3566aAaaaa = 2131492867;
	}

	public static final class raw {
		public static final int restart_media = 2131623937;
		public static final int setup_media = 2131623938;
		public static final int soundTimeUp = 2131623939;
		public static final int soundWrong = 2131623940;
		public static final int task_complete = 2131623941;
		public static final int task_progress = 2131623942;
		public static final int task_receive = 2131623943;
	}

	public static final class string {
		public static final int app_name = 2131690407;
		public static final int A6zzzAzz319 = 2131690414;
		public static final int bugly_app_id = 2131690415;
		public static final int ad_loading = 2131690416;
		public static final int cancellation_notice = 2131690417;
		public static final int main_dialog_text = 2131690418;
		public static final int main_dialog_button = 2131690419;
	}
}
