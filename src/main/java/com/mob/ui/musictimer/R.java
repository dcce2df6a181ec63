package com.mob.ui.musictimer;

public final class R {
	public static final class string {
		public static final int music_timer_title = 2131690428;
	}
}
