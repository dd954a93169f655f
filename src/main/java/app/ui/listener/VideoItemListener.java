/*
 * Reacts to taps on the video list. A row tap loads the playback queue from the fragment's static
 * list, starts the player, and on a video's first play records its name, saves the names, and
 * reloads the list back to the same row. A menu tap fills MainActivity's static selection fields
 * and slides its detail panel in.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.activity.VideoExoPlayActivity;
import com.norvano.player.opula.adapter.AllVideoAdapter;

import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

import java.io.File;

public class VideoItemListener implements AllVideoAdapter.VideoActionListener {

    public final LocalVideoFragment fragment;

    public VideoItemListener(LocalVideoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(int position) {
        // The queue now holds the same list object as the fragment, not a copy.
        PlaybackQueue.videos = LocalVideoFragment.videoList;


        // Set before the player starts; tapping the third of ten videos gives count 10 and
        // currentPosition 2.
        PlaybackQueue.count = PlaybackQueue.videos.size();
        PlaybackQueue.currentPosition = position;

        Intent intent = new Intent(fragment.getActivity(), VideoExoPlayActivity.class);
        // startActivity returns at once, so the saving and reloading below run while the player is
        // launching.
        fragment.startActivity(intent);
        Log.e(LocalVideoFragment.TAG, "nameListrrrrrOld : " + LocalVideoFragment.savedNames.size());
        // Remembers the played video once and reloads the list
        if (!LocalVideoFragment.savedNames.contains(new File(LocalVideoFragment.videoList.get(position).path).getName())) {
            // Appended at the end of the list, index savedNames.size().
            LocalVideoFragment.savedNames.add(LocalVideoFragment.savedNames.size(), LocalVideoFragment.videoList.get(position).fileName);
            AppStateUtils.saveNames(fragment.getContext(), LocalVideoFragment.savedNames);
            Log.e(LocalVideoFragment.TAG, "nameListrrrrrNew : " + LocalVideoFragment.savedNames.size());

            // Reads the saved list back, so both savedNames lists point to the same stored copy.
            PlaybackQueue.savedNames = LocalVideoFragment.savedNames = AppStateUtils.getSavedNames(fragment.getActivity());
            // This also clears PlaybackQueue.videos, which is the same list.
            LocalVideoFragment.videoList.clear();
            LocalVideoFragment. loadVideos(fragment.getContext());
            LocalVideoFragment.adapter.notifyDataSetChanged();
            // Brings the tapped index back into view after the adapter was reset.
            LocalVideoFragment.recyclerView.scrollToPosition(position);
        }

    }

    @Override
    public void onMenuClick(int position) {

        // Recorded in MainActivity's static state together with the path below, before the panel
        // opens.
        MainActivity.selectedPosition = position;

        MainActivity.bottomBarLayout.setVisibility(View.VISIBLE);
        MainActivity.videoTitleView.setText(new File(LocalVideoFragment.videoList.get(position).path).getName());
        MainActivity.currentVideoPath = LocalVideoFragment.videoList.get(position).path;
        MainActivity.detailLayout.setVisibility(View.VISIBLE);
        // Moves the panel from its own height below up to its place over 400 ms; fillAfter keeps
        // it at the end position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, MainActivity.detailLayout.getHeight(), 0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        MainActivity.detailLayout.startAnimation(animation);
    }
}
