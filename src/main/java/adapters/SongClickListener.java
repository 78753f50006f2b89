/*
 * Callback that receives the song whose list item was clicked.
 */
package adapters;

import model.SongInfo;

public interface SongClickListener {
    void onItemClick(SongInfo songInfo);
}
