package com.mob.ui.musictimer;

public final class R {
	public static final class string {
		public static final int music_timer_title = 2131690428;
	}

	public static final class layout {
		public static final int fragment_music_timer = 2131468296;
		public static final int music_item = 2131468297;
	}

	public static final class id {
		public static final int musicCover = 2131271707;
		public static final int musicList = 2131271706;
		public static final int musicTime = 2131271709;
		public static final int musicTitle = 2131271708;
		public static final int musicToolbar = 2131271705;
	}
}
