package com.b.w.mobile.ui.flop;

public final class R {
    public static final class drawable {
        public static final int drawable2131165573 = 2131165573;
        public static final int drawable2131165975 = 2131165975;
        public static final int drawable2131165976 = 2131165976;
        public static final int drawable2131165977 = 2131165977;
        public static final int img_flopped = 2131166878;
        public static final int img_unflopped = 2131166879;
    }

    public static final class id {
        public static final int flopAdContainer = 2131271700;
        public static final int flopContainer = 2131271696;
        public static final int flopCountText = 2131271699;
        public static final int flopFrame = 2131271695;
        public static final int flopImage = 2131271701;
        public static final int flopList = 2131271697;
        public static final int flopSwitch = 2131271698;
        public static final int id2131231106 = 2131231106;
        public static final int id2131231251 = 2131231251;
        public static final int id2131231410 = 2131231410;
        public static final int id2131231411 = 2131231411;
        public static final int id2131231547 = 2131231547;
        public static final int id2131231548 = 2131231548;
        public static final int id2131232669 = 2131232669;
        public static final int id2131232828 = 2131232828;
        public static final int id2131232960 = 2131232960;
        public static final int id2131232961 = 2131232961;
        public static final int id2131232962 = 2131232962;
        public static final int id2131233550 = 2131233550;
        public static final int fl_flop_content = 2131233630;
    }

    public static final class layout {
        public static final int flop_activity = 2131468291;
        public static final int flop_item = 2131468293;
        public static final int fragment_flop = 2131468292;
        public static final int layout2131427356 = 2131427356;
        public static final int layout2131427618 = 2131427618;
        public static final int layout2131427639 = 2131427639;
    }

    public static final class string {
        public static final int string2131689738 = 2131689738;
    }
}
