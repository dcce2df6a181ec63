package com.b.w.mobile.ui.gchat;

public final class R {
    public static final class color {
        public static final int color2131034193 = 2131034193;
    }

    public static final class drawable {
        public static final int drawable2131165549 = 2131165549;
        public static final int drawable2131165550 = 2131165550;
        public static final int drawable2131165551 = 2131165551;
        public static final int drawable2131165934 = 2131165934;
        public static final int drawable2131165935 = 2131165935;
        public static final int drawable2131165979 = 2131165979;
        public static final int drawable2131166200 = 2131166200;
        public static final int drawable2131166201 = 2131166201;
        public static final int drawable2131166202 = 2131166202;
    }

    public static final class id {
        public static final int id2131231521 = 2131231521;
        public static final int id2131231522 = 2131231522;
        public static final int id2131231523 = 2131231523;
        public static final int id2131231524 = 2131231524;
        public static final int id2131231552 = 2131231552;
        public static final int id2131231553 = 2131231553;
        public static final int id2131232447 = 2131232447;
        public static final int id2131232665 = 2131232665;
        public static final int id2131232670 = 2131232670;
        public static final int id2131232917 = 2131232917;
        public static final int id2131232918 = 2131232918;
        public static final int id2131232919 = 2131232919;
        public static final int id2131232966 = 2131232966;
        public static final int id2131232967 = 2131232967;
        public static final int id2131232968 = 2131232968;
        public static final int id2131233547 = 2131233547;
    }

    public static final class layout {
        public static final int layout2131427380 = 2131427380;
        public static final int layout2131427624 = 2131427624;
        public static final int layout2131427656 = 2131427656;
        public static final int layout2131427657 = 2131427657;
    }

    public static final class string {
        public static final int string2131689716 = 2131689716;
        public static final int string2131689739 = 2131689739;
        public static final int string2131689740 = 2131689740;
        public static final int appName = 2131690420;
        public static final int title_format = 2131690421;
    }
}
