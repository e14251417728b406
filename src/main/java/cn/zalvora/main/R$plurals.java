/*
 * Holds three plurals resource IDs, consecutive from 2131689472, for Resources.getQuantityString.
 */
package cn.zalvora.main;

public final class R$plurals {
    public static final int exo_controls_fastforward_by_amount_description = 2131689472;
    public static final int exo_controls_rewind_by_amount_description = 2131689473;
    public static final int mtrl_badge_content_description = 2131689474;
}
