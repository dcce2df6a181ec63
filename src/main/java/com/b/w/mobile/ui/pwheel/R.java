package com.b.w.mobile.ui.pwheel;

public final class R {
    public static final class color {
        public static final int wheel_color_01 = com.b.w.mobile.monkey.R.color.material_grey_100;
        public static final int wheel_color_02 = com.b.w.mobile.monkey.R.color.dark_gray;
        public static final int wheel_color_03 = com.b.w.mobile.monkey.R.color.language_bg;
        public static final int wheelColor01 = 2131034890;
        public static final int wheelColor02 = 2131034891;
        public static final int wheelColor03 = 2131034892;
    }

    public static final class drawable {
        public static final int wheel_icon_01 = com.b.w.mobile.monkey.R.drawable.border_color;
        public static final int wheel_icon_02 = com.b.w.mobile.monkey.R.drawable.card_design;
        public static final int wheel_icon_03 = com.b.w.mobile.monkey.R.drawable.copy_fresco;
        public static final int wheel_icon_04 = com.b.w.mobile.monkey.R.drawable.facebook;
        public static final int wheel_icon_05 = com.b.w.mobile.monkey.R.drawable.ic_action_copy;
        public static final int wheel_icon_06 = com.b.w.mobile.monkey.R.drawable.ic_action_deeplink;
        public static final int wheel_icon_07 = com.b.w.mobile.monkey.R.drawable.ic_action_download;
        public static final int wheel_icon_08 = com.b.w.mobile.monkey.R.drawable.posting;
        public static final int wheel_icon_09 = com.b.w.mobile.monkey.R.drawable.posting_replay;
        public static final int wheel_icon_10 = com.b.w.mobile.monkey.R.drawable.postshare;
        public static final int wheel_icon_11 = com.b.w.mobile.monkey.R.drawable.ic_action_postlist;
        public static final int wheel_icon_12 = com.b.w.mobile.monkey.R.drawable.ic_action_loading;
        public static final int wheel_icon_13 = com.b.w.mobile.monkey.R.drawable.ic_action_loadingerror;
        public static final int wheel_icon_14 = com.b.w.mobile.monkey.R.drawable.ic_tip;
        public static final int wheel_icon_15 =
                com.b.w.mobile.monkey.R.drawable.drop_down_textview_black_arrow_up;
        public static final int wheel_icon_16 = com.b.w.mobile.monkey.R.drawable.default_ptr_rotate;
        public static final int wheelIcon05 = 2131166886;
        public static final int wheelIcon06 = 2131166887;
        public static final int wheelIcon07 = 2131166888;
        public static final int wheelIcon11 = 2131166889;
        public static final int wheelIcon12 = 2131166890;
        public static final int wheelIcon13 = 2131166891;
        public static final int wheelIcon14 = 2131166892;
        public static final int wheelIcon15 = 2131166893;
    }

    public static final class id {
        public static final int wheelBackground = 2131271702;
        public static final int wheelIconEnd = 2131271703;
        public static final int wheelLabel = 2131271704;
        public static final int wheel_id_01 = com.b.w.mobile.monkey.R.id.auto_view;
        public static final int wheel_id_02 = com.b.w.mobile.monkey.R.id.always;
        public static final int wheel_id_03 = com.b.w.mobile.monkey.R.id.centered;
        public static final int wheel_id_04 = com.b.w.mobile.monkey.R.id.male_tv;
        public static final int wheel_id_05 = com.b.w.mobile.monkey.R.id.message_item;
        public static final int wheel_id_06 = com.b.w.mobile.monkey.R.id.message_photo;
        public static final int wheel_id_07 = com.b.w.mobile.monkey.R.id.message_post;
        public static final int wheel_id_08 = com.b.w.mobile.monkey.R.id.message_text;
        public static final int wheel_id_09 = com.b.w.mobile.monkey.R.id.switch_btn;
        public static final int wheel_id_10 = com.b.w.mobile.monkey.R.id.switch_user_center;
        public static final int wheel_id_11 = com.b.w.mobile.monkey.R.id.user_info;
        public static final int wheel_id_12 = com.b.w.mobile.monkey.R.id.username;
        public static final int wheel_id_13 = com.b.w.mobile.monkey.R.id.images;
        public static final int wheel_id_14 = com.b.w.mobile.monkey.R.id.img_view_picture;
        public static final int wheel_id_15 = com.b.w.mobile.monkey.R.id.text1;
        public static final int wheel_id_16 = com.b.w.mobile.monkey.R.id.text2;
        public static final int wheel_id_17 = com.b.w.mobile.monkey.R.id.text_view_part1;
        public static final int wheel_id_18 = com.b.w.mobile.monkey.R.id.urls;
    }

    public static final class layout {
        public static final int wheel_item = 2131468294;
        public static final int wheel_layout_01 = com.b.w.mobile.monkey.R.layout.item;
        public static final int wheel_layout_02 = com.b.w.mobile.monkey.R.layout.popmenu;
    }

    public static final class string {
        public static final int wheel_string_01 = com.b.w.mobile.monkey.R.string.change_language;
        public static final int wheel_string_02 = com.b.w.mobile.monkey.R.string.book_num;
        public static final int wheel_string_03 = com.b.w.mobile.monkey.R.string.follow_num;
        public static final int wheel_string_04 = com.b.w.mobile.monkey.R.string.city_name;
        public static final int wheel_string_05 = com.b.w.mobile.monkey.R.string.login_pwd;
        public static final int wheelString02 = 2131690425;
        public static final int wheelString03 = 2131690426;
        public static final int wheelString04 = 2131690427;
    }
}
