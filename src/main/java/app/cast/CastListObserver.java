/*
 * Pushes each emitted device list into the fragment's deviceAdapter via setNewData; a null
 * emission is ignored, so the adapter keeps its previous list.
 */
package app.cast;

import androidx.lifecycle.Observer;

import com.zalvora.video.cast.CastDLNAFragment;

import java.util.List;

public final class CastListObserver implements Observer {
    public final CastDLNAFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        if (list != null) {
            fragment.deviceAdapter.setNewData(list);
        }
    }

    public CastListObserver(CastDLNAFragment fragment) {
        this.fragment = fragment;
    }
}
