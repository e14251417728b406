/*
 * Empty MultiTypeAdapter subclass that adds no behaviour of its own.
 */
package com.zalvora.video.download;

import com.drakeet.multitype.MultiTypeAdapter;

public class DownloadingAdapter extends MultiTypeAdapter {}
