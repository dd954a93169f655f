/*
 * Handles taps and menu taps on the recent-videos list, using RecentVideoFragment.filteredVideos.
 * A tap queues that list in PlaybackQueue from the tapped position and opens the player. If the
 * file name is not yet in savedNames, it is appended and persisted, then read back from storage
 * before the adapter redraws. A menu tap fills MainActivity's detail panel with the row's title
 * and path and slides the panel up.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.activity.VideoExoPlayActivity;
import com.norvano.player.opula.adapter.RecentVideoAdapter;
import com.norvano.player.opula.fragment.RecentVideoFragment;

import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

public class RecentItemClickListener implements RecentVideoAdapter.OnItemActionListener{

    public final RecentVideoFragment fragment;

    public RecentItemClickListener(RecentVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The queue and the name lookup both index filteredVideos, so position refers to the same
        // video in each.
        PlaybackQueue.videos = RecentVideoFragment.filteredVideos;
        PlaybackQueue.count = PlaybackQueue.videos.size();
        PlaybackQueue.currentPosition = position;
        Intent intent = new Intent(fragment.getActivity(), VideoExoPlayActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a player activity already in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        if (!RecentVideoFragment.savedNames.contains(RecentVideoFragment.filteredVideos.get(position).fileName)) {
            RecentVideoFragment.savedNames.add(RecentVideoFragment.savedNames.size(), RecentVideoFragment.filteredVideos.get(position).fileName);
            AppStateUtils.saveNames(fragment.getContext(), RecentVideoFragment.savedNames);
            Log.e(RecentVideoFragment.TAG, "nameListrrrrrNew : " + RecentVideoFragment.savedNames.size());
            // After saving, savedNames is reassigned from what AppStateUtils returns rather than
            // kept as the list just edited.
            RecentVideoFragment.savedNames = AppStateUtils.getSavedNames(fragment.getActivity());
            RecentVideoFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMenuClick(int position) {
        MainActivity.selectedPosition = position;

        // Show Detail Layout
        MainActivity.bottomBarLayout.setVisibility(View.VISIBLE);
        MainActivity.videoTitleView.setText(RecentVideoFragment.filteredVideos.get(position).title);
        MainActivity.currentVideoPath = RecentVideoFragment.filteredVideos.get(position).path;
        View detailLayout = MainActivity.detailLayout;
        detailLayout.setVisibility(View.VISIBLE);
        // Slide the detail layout up from below its own height
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, detailLayout.getHeight(), 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        detailLayout.startAnimation(animation);
    }
}
