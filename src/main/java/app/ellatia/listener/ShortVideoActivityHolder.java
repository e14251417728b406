/*
 * Holds a final reference to a ShortVideoActivity and does nothing else.
 */
package app.ellatia.listener;

import cn.zalvora.main.page.ellatia.ShortVideoActivity;

public
final class ShortVideoActivityHolder {
    public final ShortVideoActivity activity;
    public ShortVideoActivityHolder(ShortVideoActivity videoActivity){
        this.activity=videoActivity;
    }}
