package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {
        public static final int qa_icon_01 = com.b.w.mobile.monkey.R.drawable.item_select_btn;
        public static final int qa_icon_02 = com.b.w.mobile.monkey.R.drawable.cj_story_play_frames;
        public static final int qa_icon_03 = com.b.w.mobile.monkey.R.drawable.bg_yuan_normal;
        public static final int qa_icon_04 = com.b.w.mobile.monkey.R.drawable.ic_stat_firebase_crashlytics;
        public static final int qa_icon_05 = com.b.w.mobile.monkey.R.drawable.ic_action_deeplnk_fresco_exists;
        public static final int qa_icon_06 =
                com.b.w.mobile.monkey.R.drawable.ic_action_deeplnk_fresco_original;
        public static final int qa_icon_07 = com.b.w.mobile.monkey.R.drawable.lock_black;
        public static final int qa_icon_08 = com.b.w.mobile.monkey.R.drawable.simple;
        public static final int qa_icon_09 = com.b.w.mobile.monkey.R.drawable.taiwan;
    }

    public static final class id {
        public static final int qa_id_01 = com.b.w.mobile.monkey.R.id.btn_send;
        public static final int qa_id_02 = com.b.w.mobile.monkey.R.id.btn_cancel;
        public static final int qa_id_03 = com.b.w.mobile.monkey.R.id.bg_view;
        public static final int qa_id_04 = com.b.w.mobile.monkey.R.id.relativeBlur;
        public static final int qa_id_05 = com.b.w.mobile.monkey.R.id.relativeBlurView;
        public static final int qa_id_06 = com.b.w.mobile.monkey.R.id.randomImg;
        public static final int qa_id_07 = com.b.w.mobile.monkey.R.id.randomText;
        public static final int qa_id_08 = com.b.w.mobile.monkey.R.id.rgbImg;
        public static final int btnAnswer0 = 2131233631;
        public static final int btnAnswer1 = 2131233632;
        public static final int ivQaTitle = 2131233633;
        public static final int tvQaHint = 2131233634;
        public static final int tvQuestion = 2131233635;
        public static final int vQuestionBg0 = 2131233636;
        public static final int vQuestionBg1 = 2131233637;
        public static final int vQuestionBg2 = 2131233638;
    }

    public static final class layout {
        public static final int qa_layout_01 = com.b.w.mobile.monkey.R.layout.login;
        public static final int qa_question = 2131428304;
    }

    public static final class string {
        public static final int qa_string_01 = com.b.w.mobile.monkey.R.string.custom_android_keyboard;
    }
}
