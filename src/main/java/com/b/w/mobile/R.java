package com.b.w.mobile;

public final class R {
	public static final class dimen {
		public static final int dp_110 = 2131101017;
	}
}
