/*
 * Shows a list of songs in a RecyclerView and reports which song was tapped. onCreateViewHolder
 * inflates one item layout into a Holder, which looks up its three views once. onBindViewHolder
 * then fills those views from the song at that position and sets the click handler. The list is
 * used as given and is not copied, so changes to it show only after the adapter is notified.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BrareLio.RealWhistleSounds.R;

import java.util.List;

import model.SongInfo;

/**
 * One item per song (image, title, artist); a click on an item hands its song to the listener.
 */
public final class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.Holder> {
    public final Context context;
    public final List<SongInfo> songs;
    public final SongClickListener listener;

    public SongListAdapter(Context context, List<SongInfo> songs, SongClickListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the item's layout params are built for it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        final SongInfo song = songs.get(position);
        holder.image.setImageResource(song.imageResource);
        holder.title.setText(song.title);
        holder.artist.setText(song.artist);
        // A new click handler is set on every bind and replaces the previous one, so a recycled
        // view always reports the song it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(song);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return songs.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView artist;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_song_img);
            title = itemView.findViewById(R.id.item_song_title);
            artist = itemView.findViewById(R.id.item_song_artist);
        }
    }
}
