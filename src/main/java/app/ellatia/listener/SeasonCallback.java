/*
 * Single callback reporting which season page index was picked.
 */
package app.ellatia.listener;

public interface SeasonCallback {
        void onSeasonSelected(int season);
    }
