/*
 * Holds integer identifiers for the app's mipmap image resources, one public static final int per
 * image name, which Android resource lookups take as handles to reach the actual images. The class
 * holds no state beyond these constants and has no methods, so no call order matters. Each value
 * follows Android's 0xPPTTEEEE layout: the top byte 0x7F marks the app's own package, the next
 * byte is the resource type, and the low 16 bits index the entry within that type.
 */
package com.zalvora.video;

/**
 * Java copies the value of a static final int into each class that reads it, so a changed value
 * here reaches those classes only after they are built again.
 */
public final class R$mipmap {
    /**
     * For example, 2131623937 is 0x7F0E0001 in hex: package byte 0x7F, type byte 0x0E, which every
     * field in this class shares, and entry index 1.
     */
    public static final int app_logo = 2131623937;
    /**
     * 2131623944 is 0x7F0E0008, entry 8, so the indexes jump from 1 to 8; because values are not
     * consecutive, never derive one identifier by adding to another.
     */
    public static final int bg_splash = 2131623944;
    public static final int dislike_icon = 2131623949;
    public static final int ic_av_back = 2131623951;
    /**
     * Suffixed variants such as _off2 are separate entries with their own identifiers, and nothing
     * links them to the unsuffixed name except their place in the sort order.
     */
    public static final int ic_av_danmaku_off = 2131623952;
    public static final int ic_av_danmaku_off2 = 2131623953;
    public static final int ic_av_danmaku_on = 2131623954;
    public static final int ic_av_danmaku_on2 = 2131623955;
    public static final int ic_av_fullscreen = 2131623956;
    public static final int ic_av_ji_paixu = 2131623957;
    public static final int ic_av_ji_paixu2 = 2131623958;
    public static final int ic_av_ji_paixu3 = 2131623959;
    public static final int ic_av_ji_paixu4 = 2131623960;
    public static final int ic_av_last = 2131623961;
    public static final int ic_av_lock_off = 2131623962;
    public static final int ic_av_lock_on = 2131623963;
    public static final int ic_av_miracast = 2131623964;
    public static final int ic_av_more = 2131623965;
    public static final int ic_av_next2 = 2131623966;
    public static final int ic_av_pause = 2131623967;
    public static final int ic_av_pause2 = 2131623968;
    public static final int ic_av_pip = 2131623969;
    public static final int ic_av_play2 = 2131623970;
    public static final int ic_av_replay = 2131623971;
    public static final int ic_av_scale = 2131623972;
    public static final int ic_av_share = 2131623973;
    public static final int ic_av_source = 2131623974;
    public static final int ic_avatar = 2131623975;
    public static final int ic_cache_down = 2131623977;
    public static final int ic_cache_down2 = 2131623978;
    public static final int ic_cast = 2131623979;
    public static final int ic_cast1 = 2131623980;
    public static final int ic_cast2 = 2131623981;
    public static final int ic_cast3 = 2131623982;
    public static final int ic_cast4 = 2131623983;
    public static final int ic_change_source = 2131623984;
    public static final int ic_close = 2131623987;
    public static final int ic_close_black_24dp = 2131623988;
    public static final int ic_collected = 2131623990;
    public static final int ic_default_avator = 2131623991;
    public static final int ic_dialog_bf = 2131623992;
    public static final int ic_download = 2131623995;
    public static final int ic_fav = 2131623997;
    public static final int ic_fav_selected = 2131623998;
    public static final int ic_launcher = 2131624005;
    public static final int ic_launcher_round = 2131624006;
    public static final int ic_loading = 2131624007;
    public static final int ic_msg = 2131624008;
    public static final int ic_pb_loading = 2131624022;
    public static final int ic_play_more1 = 2131624023;
    public static final int ic_play_more2 = 2131624024;
    public static final int ic_play_more3 = 2131624025;
    public static final int ic_play_more4 = 2131624026;
    public static final int ic_play_more5 = 2131624027;
    public static final int ic_play_more6 = 2131624028;
    public static final int ic_point_right = 2131624029;
    public static final int ic_request_update = 2131624031;
    public static final int ic_share = 2131624036;
    public static final int ic_succeed = 2131624037;
    public static final int ic_succeed2 = 2131624038;
    public static final int ic_title_back2 = 2131624039;
    public static final int icon_av_err = 2131624041;
    public static final int icon_av_seek_bar_thumb = 2131624042;
    public static final int icon_back = 2131624043;
    public static final int icon_back_white = 2131624044;
    public static final int icon_back_white2 = 2131624045;
    public static final int icon_cgx_success = 2131624054;
    public static final int icon_comment = 2131624055;
    public static final int icon_comment1 = 2131624056;
    public static final int icon_comment2 = 2131624057;

    public static final int icon_comment3 = 2131624058;
    public static final int icon_comment4 = 2131624059;
    public static final int icon_download_all1 = 2131624060;
    public static final int icon_download_all2 = 2131624061;
    public static final int icon_download_selected = 2131624062;
    public static final int icon_download_unselected = 2131624063;
    public static final int icon_dx = 2131624064;
    public static final int icon_empty_new = 2131624066;
    /**
     * Values rise with the names in character order, so icon_home10 through icon_home12
     * (0x7F0E0084 to 0x7F0E0086) sit between icon_home1 (0x7F0E0083) and icon_home2 (0x7F0E0087)
     * rather than after icon_home9.
     */
    public static final int icon_home1 = 2131624067;
    public static final int icon_home10 = 2131624068;
    public static final int icon_home11 = 2131624069;
    public static final int icon_home12 = 2131624070;
    public static final int icon_home2 = 2131624071;
    public static final int icon_home3 = 2131624072;
    public static final int icon_home4 = 2131624073;
    public static final int icon_home5 = 2131624074;
    public static final int icon_home6 = 2131624075;
    public static final int icon_home7 = 2131624076;
    public static final int icon_home8 = 2131624077;
    public static final int icon_home9 = 2131624078;
    public static final int icon_huanyuan_info = 2131624080;
    public static final int icon_more_xia = 2131624097;
    public static final int icon_no_vod_url = 2131624123;
    public static final int icon_now_play = 2131624124;
    public static final int icon_now_play2 = 2131624125;
    public static final int icon_now_play3 = 2131624126;
    public static final int icon_now_source = 2131624127;
    public static final int icon_play_hint = 2131624128;
    public static final int icon_xia = 2131624175;
    public static final int img_cover = 2131624176;
    public static final int img_cover2 = 2131624177;
    public static final int img_load_end = 2131624179;
    public static final int img_up_app = 2131624183;
    public static final int img_up_app2 = 2131624184;
    public static final int img_up_app_text = 2131624185;
    public static final int iv_cast_quit = 2131624187;
    public static final int iv_cast_thumb = 2131624188;
    public static final int iv_cast_tv = 2131624189;
    public static final int live_loading = 2131624190;
    public static final int live_loading_cancel = 2131624191;
    public static final int loadgif = 2131624192;
    public static final int rl_av_fullscreen = 2131624196;
    public static final int splash_bottom_bg = 2131624199;
    /**
     * 2131624207 is 0x7F0E010F, entry index 271, the highest in this class and well below the
     * 65535 that the 16-bit entry field can hold.
     */
    public static final int tptc_img = 2131624207;
}
