// Stand-in for the Pangle (CSJ) ad SDK: the constants the app passes to AdSlot.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    /** AdSlot orientation of a portrait ad. */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
