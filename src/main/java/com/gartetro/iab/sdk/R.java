package com.gartetro.iab.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int gartetro_ic_refresh = 0x7f080124;
        public static final int gartetro_popup_background = 0x7f080125;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom_blank_view = 0x7f0a0084;
        public static final int close_button = 0x7f0a00f4;
        public static final int gartetro_overlay = 0x7f0a0214;
        public static final int gartetro_progress = 0x7f0a0215;
        public static final int gartetro_reload = 0x7f0a0216;
        public static final int gartetro_webview = 0x7f0a0217;
        public static final int top_blank_view = 0x7f0a044c;


        private id() {
        }
    }

    public static final class layout {
        public static final int gartetro_cmp_activity_consent = 0x7f0d00a5;

        private layout() {
        }
    }

    public static final class raw {
        public static final int gartetro_javascript = 0x7f130005;

        private raw() {
        }
    }

    public static final class string {
        public static final int close_text = 0x7f1400c5;
        public static final int gartetro_webview_error = 0x7f140212;

        private string() {
        }
    }

    public static final class style {
        public static final int GartetroConsentPopupStyle = 0x7f15013e;


        private style() {
        }
    }
}
