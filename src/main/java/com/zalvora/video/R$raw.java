/*
 * Identifiers for raw file resources, sharing type byte 0x10.
 */
package com.zalvora.video;

public final class R$raw {
    public static final int keep = 2131755008;
    public static final int zeus_keep_res_live = 2131755009;
}
