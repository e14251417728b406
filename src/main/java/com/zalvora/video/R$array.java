/*
 * Holds a single int constant, 0x7f030000, the only entry under the 0x7f03 prefix.
 */
package com.zalvora.video;

public final class R$array {
  public static final int exo_controls_playback_speeds = 0x7f030000;
}
