package com.b.w.mob.ui.musictimer;

public final class R {
	public static final class id {
		public static final int A462dd6dAdd = 2131231159;
	}

	public static final class layout {
		public static final int music_timer_activity = 2131468295;
	}
}
