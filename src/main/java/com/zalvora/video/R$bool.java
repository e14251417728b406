/*
 * Three int constants under the 0x7f05 prefix, numbered 0x0000 to 0x0002 in alphabetical name
 * order, so none equals a value in the 0x7f01, 0x7f02 or 0x7f03 classes.
 */
package com.zalvora.video;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs = 0x7f050000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;

  public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;
}
