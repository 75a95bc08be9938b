package com.vk.sdk.api;

/**
 * Aggregates references to resources
 *
 */
public final class R {
    private R() {}

    /**
     * Provides references to layouts
     *
     */
    public static final class layout {
        public static final int vk_webview_auth_dialog = 0x7f0d0102;

        private layout() {}
    }

    /**
     * Provides Ids for GUI elements
     *
     */
    public static final class id {
        public static final int progress = 0x7f0a02e1;
        public static final int webView = 0x7f0a03a6;

        private id() {}
    }

    /**
     * Defines default strings
     *
     */
    public static final class string {
        public static final int vk_confirm = 0x7f1201ba;
        public static final int vk_retry = 0x7f1201c0;

        public static final int vk_captcha_hint = 0x7f1201b9;
        public static final int vk_message_login_error = 0x7f1201bc;

        private string() {}
    }

    public static final class style {
        public static final int VK_Transparent = 0x7f1302f7;

        private style() {}
    }

    public static final class bool {
        public static final int com_vk_sdk_init_provider_enabled = 0x7f050003;

        private bool() {}
    }
}
