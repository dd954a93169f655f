/*
 * Handles taps and menu taps on rows of the folder video list. A tap points the shared
 * PlaybackQueue at the folder's videoList and opens the player. The first time a file name is
 * played, it is appended to the saved-name list, which is then persisted, and the folder is
 * reloaded. A menu tap fills MainActivity's detail panel with the row's title and path and slides
 * the panel into view.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.norvano.player.opula.activity.MainActivity;
import com.norvano.player.opula.activity.VideoExoPlayActivity;
import com.norvano.player.opula.adapter.AllVideoAdapter;
import com.norvano.player.opula.fragment.VideoListFolderViseFragment;

import app.video.player.core.util.PlaybackQueue;
import common.util.AppStateUtils;

public class FolderVideoItemListener implements AllVideoAdapter.VideoActionListener{

    public final VideoListFolderViseFragment fragment;

    public FolderVideoItemListener(VideoListFolderViseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The queue is given the folder's list object itself, not a copy, and the tapped index
        // becomes the start position.
        PlaybackQueue.videos = VideoListFolderViseFragment.videoList;
        PlaybackQueue.count = PlaybackQueue.videos.size();
        PlaybackQueue.currentPosition = position;

        Intent intent = new Intent(fragment.getActivity(), VideoExoPlayActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses a player activity already in the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        Log.e(fragment.tag, "nameListrrrrrOld : " + PlaybackQueue.savedNames.size());

        // Names are matched by file name only, so files with the same name in different folders
        // share one entry.
        if (!PlaybackQueue.savedNames.contains(VideoListFolderViseFragment.videoList.get(position).fileName)) {
            // Inserting at index size() appends, so names stay in the order they were first
            // played.
            PlaybackQueue.savedNames.add(PlaybackQueue.savedNames.size(), VideoListFolderViseFragment.videoList.get(position).fileName);
            AppStateUtils.saveNames(fragment.getActivity(), PlaybackQueue.savedNames);
            Log.e(fragment.tag, "nameListrrrrrNew : " + PlaybackQueue.savedNames.size());
            // The queue shares this list object, so clearing it also empties the queue until
            // loadVideos refills it.
            VideoListFolderViseFragment.videoList.clear();
            VideoListFolderViseFragment.loadVideos(fragment.getContext());
            VideoListFolderViseFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMenuClick(int position) {
        MainActivity.selectedPosition = position;

        // Show Detail Layout
        MainActivity.bottomBarLayout.setVisibility(View.VISIBLE);
        MainActivity.videoTitleView.setText(VideoListFolderViseFragment.videoList.get(position).title);
        MainActivity.currentVideoPath = VideoListFolderViseFragment.videoList.get(position).path;
        View detailLayout = MainActivity.detailLayout;
        detailLayout.setVisibility(View.VISIBLE);
        // Slide the detail layout up from below its own height
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, detailLayout.getHeight(), 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        detailLayout.startAnimation(animation);
    }
}
