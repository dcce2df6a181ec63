package com.b.w.mobile.ui.bus;

public final class R {
	public static final class drawable {
		public static final int bg_guide = 2131166875;
		public static final int ic_collected = 2131166876;
		public static final int ic_uncollected = 2131166877;
	}
}
