/*
 * Holds one generated style resource ID, the same value as the base package's copy.
 */
package com.huawei.android.hms.push;

public final class R$style {
   public static final int upsdkDlDialog = 2131689835;

   private R$style() {
   }
}
