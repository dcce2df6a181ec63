package com.mobile.ui.recall;

public final class R {
	public static final class id {
		public static final int A3566aAaaaa = 2131231158;
		public static final int A462dd6dAdd = 2131231159;
		public static final int A580eAe6eee = 2131231160;
		public static final int A612Aoooo6o = 2131231315;
		public static final int imageView = 2131233639;
		public static final int subtitleText = 2131233640;
		public static final int titleText = 2131233641;
	}

	public static final class layout {
		public static final int A462dd6dAdd = 2131427636;
		public static final int A580eAe6eee = 2131427637;
		public static final int recall_frame = 2131428305;
		public static final int recall_image = 2131428306;
		public static final int recall_text_pair = 2131428307;
	}
}
