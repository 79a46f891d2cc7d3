package cyvavia.me.rongcloud;

/**
 * Android style resource IDs in 0xPPTTEEEE form: package 0x7f, type 0x0f, then entry, so
 * 0x7f0f00f2 is entry 0x00f2. Names shared with sg.fendalor.digitalunion.R$style carry identical
 * values.
 */
public final class R$style {
    public static final int TextAppearance_Compat_Notification = 0x7f0f00f2;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00f3;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f00f4;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f5;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f00f6;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0f00f7;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00f8;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f00f9;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00fa;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f00fb;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0167;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f0168;
    public static final int upsdkDlDialog = 0x7f0f016b;

    /**
     * Constants only, so construction is blocked.
     */
    private R$style() {
    }
}
