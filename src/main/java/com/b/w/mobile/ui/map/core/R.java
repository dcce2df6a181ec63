package com.b.w.mobile.ui.map.core;

public final class R {
    public static final class drawable {
        public static final int map_icon_01 = com.b.w.mobile.monkey.R.drawable.ic_off_line;
        public static final int map_icon_02 = com.b.w.mobile.monkey.R.drawable.ic_tran_1;
        public static final int map_icon_03 = com.b.w.mobile.monkey.R.drawable.ic_tran_2;
        public static final int map_icon_04 = com.b.w.mobile.monkey.R.drawable.ic_tran_3;
        public static final int map_icon_05 = com.b.w.mobile.monkey.R.drawable.ic_tran_4;
        public static final int map_icon_06 = com.b.w.mobile.monkey.R.drawable.ic_tran_5;
        public static final int map_icon_07 = com.b.w.mobile.monkey.R.drawable.ic_tran_6;
        public static final int map_icon_08 = com.b.w.mobile.monkey.R.drawable.mapquest_navicon_new;
        public static final int map_icon_09 = com.b.w.mobile.monkey.R.drawable.ic_pin_start_foreground;
        public static final int map_icon_10 = com.b.w.mobile.monkey.R.drawable.ic_pin_end_foreground;
        public static final int mapIcon05 = 2131166880;
        public static final int mapIcon06 = 2131166881;
        public static final int mapIcon07 = 2131166882;
        public static final int mapIcon08 = 2131166883;
        public static final int mapIcon09 = 2131166884;
        public static final int mapIcon10 = 2131166885;
    }
}
