/*
 * Callbacks an item view reports through: a click, a selection with its index, and a state change
 * with an active flag.
 */
package app.ellatia.listener;

import android.view.View;

public interface ItemActionListener {
    void onItemClicked(View viewItem);

    void onItemSelected(boolean isSelected, int selectedIndex, View viewItem);

    void onItemStateChanged(int state, boolean isStateActive, View viewItem);


}
