package fr.norvodor.sdk.cpcutils;

public final class R {
    private R() {}

    public static final class attr {
        public static final int DialogSpotColor = 2130903040;
        public static final int DialogSpotCount = 2130903041;
        public static final int DialogTitleAppearance = 2130903042;
        public static final int DialogTitleText = 2130903043;
        public static final int barColor = 2130903128;
        public static final int barLength = 2130903129;
        public static final int barWidth = 2130903130;
        public static final int circleColor = 2130903234;
        public static final int contourColor = 2130903332;
        public static final int contourSize = 2130903333;
        public static final int delayMillis = 2130903374;
        public static final int max = 2130903743;
        public static final int radius = 2130903867;
        public static final int rimColor = 2130903882;
        public static final int rimWidth = 2130903883;
        public static final int ringColor = 2130903884;
        public static final int ringProgressColor = 2130903885;
        public static final int ringWidth = 2130903886;
        public static final int spinSpeed = 2130903935;
        public static final int style = 2130903967;
        public static final int text = 2130904019;
        public static final int textColor = 2130904063;
        public static final int textIsShow = 2130904076;
        public static final int textSize = 2130904082;

        private attr() {}
    }

    public static final class color {
        public static final int bar_color = 2131034151;
        public static final int blue = 2131034153;
        public static final int cream = 2131034172;
        public static final int darkblue = 2131034173;
        public static final int darkgreen = 2131034174;
        public static final int darkorange = 2131034175;
        public static final int darkpurple = 2131034176;
        public static final int darkred = 2131034177;
        public static final int green = 2131034234;
        public static final int grey = 2131034235;
        public static final int orange = 2131034720;
        public static final int purple = 2131034730;
        public static final int red = 2131034732;
        public static final int rim_color = 2131034737;
        public static final int spots_dialog_color = 2131034745;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131100490;
        public static final int activity_vertical_margin = 2131100491;
        public static final int fragment_horizontal_margin = 2131100602;
        public static final int fragment_vertical_margin = 2131100603;
        public static final int item_margin = 2131100614;
        public static final int item_width = 2131100618;
        public static final int progress_margin = 2131101035;
        public static final int progress_width = 2131101036;
        public static final int spot_size = 2131101047;
        public static final int text_margin = 2131101069;
        public static final int title_margin = 2131101072;
        public static final int tv_margin_horizontal = 2131101081;
        public static final int tv_margin_vertical = 2131101082;

        private dimen() {}
    }

    public static final class drawable {
        public static final int divider = 2131165296;
        public static final int dmax_spots_spot = 2131165297;
        public static final int ic_action_next_item = 2131165298;
        public static final int ic_action_refresh = 2131165299;
        public static final int ic_action_remove = 2131165300;

        private drawable() {}
    }

    public static final class id {
        public static final int FILL = 2131230724;
        public static final int STROKE = 2131230733;
        public static final int alert_btn_cancel = 2131230805;
        public static final int alert_btn_ok = 2131230806;
        public static final int alert_btn_redo = 2131230807;
        public static final int alert_message = 2131230808;
        public static final int div1 = 2131230988;
        public static final int div2 = 2131230989;
        public static final int dmax_spots_progress = 2131230990;
        public static final int dmax_spots_title = 2131230991;
        public static final int fragment_version = 2131231044;
        public static final int number_picker = 2131231278;
        public static final int ring_progress_id = 2131231330;
        public static final int slider_preference_layout = 2131231371;
        public static final int slider_preference_seekbar = 2131231372;
        public static final int tvCopyRight = 2131231501;
        public static final int tvDescription = 2131231502;
        public static final int tvVersion = 2131231514;
        public static final int tvVersionValue = 2131231515;

        private id() {}
    }

    public static final class layout {
        public static final int dialog_continue = 2131427395;
        public static final int dialog_progress = 2131427397;
        public static final int dialog_retry = 2131427398;
        public static final int dialog_retry_2 = 2131427399;
        public static final int dmax_spots_dialog = 2131427400;
        public static final int layout_version = 2131427435;
        public static final int number_picker_dialog = 2131427499;
        public static final int slider_preference_dialog = 2131427506;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131689503;
        public static final int copyright = 2131689530;
        public static final int dlg_continue = 2131689535;
        public static final int dlg_negative = 2131689536;
        public static final int dlg_positive = 2131689537;
        public static final int dlg_retry = 2131689538;
        public static final int dlg_stop = 2131689539;
        public static final int version = 2131689886;
        public static final int version_key = 2131689888;

        private string() {}
    }

    public static final class style {
        public static final int SpotsDialogDefault = 2131755387;

        private style() {}
    }

    public static final class styleable {
        public static final int[] Dialog = new int[]{2130903040, 2130903041, 2130903042, 2130903043};
        public static final int Dialog_DialogSpotColor = 0;
        public static final int Dialog_DialogSpotCount = 1;
        public static final int Dialog_DialogTitleAppearance = 2;
        public static final int Dialog_DialogTitleText = 3;
        public static final int[] Progress = new int[]{2130904063, 2130904082};
        public static final int Progress_textColor = 0;
        public static final int Progress_textSize = 1;
        public static final int[] ProgressWheel = new int[]{2130903128, 2130903129, 2130903130, 2130903234, 2130903332, 2130903333, 2130903374, 2130903867, 2130903882, 2130903883, 2130903935, 2130904019, 2130904063, 2130904082};
        public static final int ProgressWheel_barColor = 0;
        public static final int ProgressWheel_barLength = 1;
        public static final int ProgressWheel_barWidth = 2;
        public static final int ProgressWheel_circleColor = 3;
        public static final int ProgressWheel_contourColor = 4;
        public static final int ProgressWheel_contourSize = 5;
        public static final int ProgressWheel_delayMillis = 6;
        public static final int ProgressWheel_radius = 7;
        public static final int ProgressWheel_rimColor = 8;
        public static final int ProgressWheel_rimWidth = 9;
        public static final int ProgressWheel_spinSpeed = 10;
        public static final int ProgressWheel_text = 11;
        public static final int ProgressWheel_textColor = 12;
        public static final int ProgressWheel_textSize = 13;
        public static final int[] RingProgressBar = new int[]{2130903743, 2130903884, 2130903885, 2130903886, 2130903967, 2130904063, 2130904076, 2130904082};
        public static final int RingProgressBar_max = 0;
        public static final int RingProgressBar_ringColor = 1;
        public static final int RingProgressBar_ringProgressColor = 2;
        public static final int RingProgressBar_ringWidth = 3;
        public static final int RingProgressBar_style = 4;
        public static final int RingProgressBar_textColor = 5;
        public static final int RingProgressBar_textIsShow = 6;
        public static final int RingProgressBar_textSize = 7;
        public static final int[] SliderPreference = new int[]{16843241};
        public static final int SliderPreference_android_summary = 0;

        private styleable() {}
    }
}
