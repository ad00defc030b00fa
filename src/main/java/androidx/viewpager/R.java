package androidx.viewpager;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int alpha = 0x7f040036;
        public static final int font = 0x7f040246;
        public static final int fontProviderAuthority = 0x7f040248;
        public static final int fontProviderCerts = 0x7f040249;
        public static final int fontProviderFetchStrategy = 0x7f04024b;
        public static final int fontProviderFetchTimeout = 0x7f04024c;
        public static final int fontProviderPackage = 0x7f04024d;
        public static final int fontProviderQuery = 0x7f04024e;
        public static final int fontStyle = 0x7f040250;
        public static final int fontVariationSettings = 0x7f040251;
        public static final int fontWeight = 0x7f040252;
        public static final int ttcIndex = 0x7f040589;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f060374;
        public static final int notification_icon_bg_color = 0x7f060375;
        public static final int ripple_material_light = 0x7f06039d;
        public static final int secondary_text_default_material_light = 0x7f06039f;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f070069;
        public static final int compat_button_inset_vertical_material = 0x7f07006a;
        public static final int compat_button_padding_horizontal_material = 0x7f07006b;
        public static final int compat_button_padding_vertical_material = 0x7f07006c;
        public static final int compat_control_corner_material = 0x7f07006d;
        public static final int compat_notification_large_icon_max_height = 0x7f07006e;
        public static final int compat_notification_large_icon_max_width = 0x7f07006f;
        public static final int notification_action_icon_size = 0x7f07033c;
        public static final int notification_action_text_size = 0x7f07033d;
        public static final int notification_big_circle_margin = 0x7f07033e;
        public static final int notification_content_margin_start = 0x7f07033f;
        public static final int notification_large_icon_height = 0x7f070340;
        public static final int notification_large_icon_width = 0x7f070341;
        public static final int notification_main_column_padding_top = 0x7f070342;
        public static final int notification_media_narrow_margin = 0x7f070343;
        public static final int notification_right_icon_size = 0x7f070344;
        public static final int notification_right_side_padding_top = 0x7f070345;
        public static final int notification_small_icon_background_padding = 0x7f070346;
        public static final int notification_small_icon_size_as_large = 0x7f070347;
        public static final int notification_subtext_size = 0x7f070348;
        public static final int notification_top_pad = 0x7f070349;
        public static final int notification_top_pad_large_text = 0x7f07034a;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f080175;
        public static final int notification_bg = 0x7f080176;
        public static final int notification_bg_low = 0x7f080177;
        public static final int notification_bg_low_normal = 0x7f080178;
        public static final int notification_bg_low_pressed = 0x7f080179;
        public static final int notification_bg_normal = 0x7f08017a;
        public static final int notification_bg_normal_pressed = 0x7f08017b;
        public static final int notification_icon_background = 0x7f08017d;
        public static final int notification_template_icon_bg = 0x7f08017f;
        public static final int notification_template_icon_low_bg = 0x7f080180;
        public static final int notification_tile_bg = 0x7f080181;
        public static final int notify_panel_notification_icon_bg = 0x7f080182;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 0x7f0a003e;
        public static final int action_divider = 0x7f0a0040;
        public static final int action_image = 0x7f0a0041;
        public static final int action_text = 0x7f0a0047;
        public static final int actions = 0x7f0a0048;
        public static final int async = 0x7f0a005e;
        public static final int blocking = 0x7f0a0079;
        public static final int chronometer = 0x7f0a00ad;
        public static final int forever = 0x7f0a012b;
        public static final int icon = 0x7f0a014e;
        public static final int icon_group = 0x7f0a0150;
        public static final int info = 0x7f0a0163;
        public static final int italic = 0x7f0a017c;
        public static final int line1 = 0x7f0a019d;
        public static final int line3 = 0x7f0a019f;
        public static final int normal = 0x7f0a021d;
        public static final int notification_background = 0x7f0a0220;
        public static final int notification_main_column = 0x7f0a0221;
        public static final int notification_main_column_container = 0x7f0a0222;
        public static final int right_icon = 0x7f0a026f;
        public static final int right_side = 0x7f0a0270;
        public static final int tag_transition_group = 0x7f0a02e9;
        public static final int tag_unhandled_key_event_manager = 0x7f0a02ea;
        public static final int tag_unhandled_key_listeners = 0x7f0a02eb;
        public static final int text = 0x7f0a02ed;
        public static final int text2 = 0x7f0a02ee;
        public static final int time = 0x7f0a0303;
        public static final int title = 0x7f0a0304;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 0x7f0b0046;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f0d00a8;
        public static final int notification_action_tombstone = 0x7f0d00a9;
        public static final int notification_template_custom_big = 0x7f0d00aa;
        public static final int notification_template_icon_group = 0x7f0d00ab;
        public static final int notification_template_part_chronometer = 0x7f0d00ac;
        public static final int notification_template_part_time = 0x7f0d00ad;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f1304dc;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f14023e;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f14023f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f140240;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f140241;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f140242;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1403b9;
        public static final int Widget_Compat_NotificationActionText = 0x7f1403ba;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x01010647,
            0x7f040036, 0x7f0402df };
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_lStar = 4;

        public static final int[] FontFamily = { 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f04024b,
            0x7f04024c, 0x7f04024d, 0x7f04024e, 0x7f04024f };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;

        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f,
            0x0101056f, 0x01010570, 0x7f040246, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040589 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1,
            0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510,
            0x01010511, 0x01010512, 0x01010513 };
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_type = 2;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;

        public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
    }
}
