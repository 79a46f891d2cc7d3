package sg.fendalor.digitalunion;

/**
 * Every name here also appears in cyvavia.me.rongcloud.R$style with the same value, so either class
 * yields one ID.
 */
public final class R$style {
    public static final int TextAppearance_Compat_Notification = 0x7f0f00f2;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00f3;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f5;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00f8;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00fa;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0167;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f0168;

    private R$style() {
    }
}
