package com.b.w.mob.ui.home;

public final class R {
	public static final class drawable {
		public static final int ic_tab_new = 2131166873;
		public static final int ic_tab_hot = 2131166874;
	}

	public static final class styleable {
		public static final int[] A3566aAaaaa = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982 };
		public static final int AAhhh6hh267 = 0;
		public static final int A580eAe6eee = 1;
		public static final int A6zzzAzz319 = 2;
		public static final int AA6mmmm827m = 3;
		public static final int AA2266rrrrr = 4;
		public static final int AAlllll5546 = 5;
		public static final int A462dd6dAdd = 6;
		public static final int AAoo6ooo355 = 7;
		public static final int A6tttAt430t = 8;
		public static final int A6ddAdd914d = 9;
		public static final int A612Aoooo6o = 10;
		public static final int A6356rrrrAr = 11;
		public static final int A6ppppp902A = 12;
		public static final int progressGradientStartColor = 13;
		public static final int progressGradientEndColor = 14;
	}
}
