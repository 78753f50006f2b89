/*
 * Shows the song list from SongRepository in a one-column grid and serves as the adapter's click
 * listener. A click is ignored within one second of the previous accepted one. Otherwise the
 * result depends on whether myPlayService is running. If it is not, the click opens
 * SongDetailActivity with the song's details as extras. If it is, the click broadcasts the new
 * song's resource to the service and saves the song details to the "MY_PREFS_NAME" preferences.
 * Either way, a broadcast reports the last open activity.
 */
package ui.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import data.SongRepository;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import compat.ActivityStarter;
import core.LockHolder;

import adapters.SongClickListener;
import adapters.SongListAdapter;
import model.SongInfo;

public class OfflineFragment extends Fragment implements SongClickListener {
    public RecyclerView songList;
    /**
     * Starts at 0, so the first click is compared against the time since boot.
     */
    public long lastClickTime = 0;
    public Intent newAudioIntent;
    /**
     * One intent is reused for every click, so its "lastOpenActivity" extra is overwritten each
     * time.
     */
    public final Intent sendActivityIntent = new Intent("com.BrareLio.RealWhistleSounds.sendactivity");

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_offline, viewGroup, false);
        // Recreated each time the view is built; the running-service path reuses it and overwrites
        // "newSongResource".
        this.newAudioIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnewaudio");
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.Rv_long_category);
        this.songList = (RecyclerView) inflate.findViewById(R.id.Rv_songs);
        Context context = getContext();
        this.songList.setAdapter(new SongListAdapter(context, SongRepository.getSongs(), this));
        RecyclerView recyclerView2 = this.songList;
        getContext();
        // A span count of 1 lays the grid out as a single column.
        recyclerView2.setLayoutManager(new GridLayoutManager(context, 1));
        return inflate;
    }

    @Override
    public final void onItemClick(SongInfo songInfo) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        // Recorded before the service check, so both paths start the one-second window.
        this.lastClickTime = SystemClock.elapsedRealtime();
        Intent intent = this.sendActivityIntent;
        if (!isServiceRunning()) {
            Intent intent2 = new Intent(getActivity(), SongDetailActivity.class);
            intent2.putExtra("title", songInfo.title);
            intent2.putExtra("artist", songInfo.artist);
            intent2.putExtra("category", "Whistle");
            intent2.putExtra("imgURL", songInfo.imageResource);
            intent2.putExtra("resource", songInfo.resource);
            intent2.putExtra("fact", songInfo.fact);
            intent2.putExtra("position", songInfo.position);
            // Starting the activity needs the host's context, so a detached fragment throws here
            // instead.
            FragmentHostCallback host = this.host;
            if (host == null) {
                throw new IllegalStateException("Fragment " + this + " not attached to Activity");
            }
            Object lock = LockHolder.lock;
            ActivityStarter.startActivity(host.context, intent2, null);
            // The slide-up transition replaces the default one for the activity just started.
            getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
            intent.putExtra("lastOpenActivity", "SongDetailActivity");
            getActivity().sendBroadcast(intent);
        } else if (isServiceRunning()) {
            // Sends the song's int resource so the running service can switch tracks without
            // opening the detail screen.
            this.newAudioIntent.putExtra("newSongResource", songInfo.resource);
            getActivity().sendBroadcast(this.newAudioIntent);
            intent.putExtra("lastOpenActivity", "HomeActivity");
            getActivity().sendBroadcast(intent);
            // Each key is removed, then written again with the clicked song's values. Both
            // "bilgiDegis" and "boolMusicPlaying" are stored as true.
            SharedPreferences.Editor edit = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
            edit.remove("songTitlePref");
            edit.putString("songTitlePref", songInfo.title);
            edit.remove("songArtistPref");
            edit.putString("songArtistPref", songInfo.artist);
            edit.remove("songCategoryPref");
            edit.putString("songCategoryPref", "Whistle");
            edit.remove("songResourcePref");
            edit.putInt("songResourcePref", songInfo.resource);
            edit.remove("songFactPref");
            edit.putString("songFactPref", songInfo.fact);
            edit.remove("positionPref");
            edit.putInt("positionPref", songInfo.position);
            edit.remove("imgURLPref");
            // imgURLPref is stored as an int, matching songInfo.imageResource.
            edit.putInt("imgURLPref", songInfo.imageResource);
            edit.remove("bilgiDegis");
            edit.putBoolean("bilgiDegis", true);
            edit.remove("boolMusicPlaying");
            edit.putBoolean("boolMusicPlaying", true);
            edit.apply();
        }
    }

    /**
     * Scans every running service (Integer.MAX_VALUE sets no cap) and matches on myPlayService's
     * class name. getActivity() is used directly, so the fragment must be attached.
     */
    public final boolean isServiceRunning() {
        for (ActivityManager.RunningServiceInfo next : ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (myPlayService.class.getName().equals(next.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
