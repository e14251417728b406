/*
 * Holds two raw resource IDs, 2131755008 and 2131755009, for Resources.openRawResource.
 */
package cn.zalvora.main;

public final class R$raw {
    public static final int keep = 2131755008;
    public static final int zeus_keep_res_live = 2131755009;
}
