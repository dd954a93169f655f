/*
 * Supplies the main screen's three tabs to a ViewPager, handing out the video, folder and recent
 * fragments and their titles by the same index.
 */
package app.ui.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norvano.player.opula.fragment.FolderOfVideoFragment;
import com.norvano.player.opula.fragment.RecentVideoFragment;

import app.ui.listener.LocalVideoFragment;

public class MainTabsPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles = {"VIDEO", "FOLDER", "RECENT"};
    /**
     * Created once with the adapter and returned by index, so titles and fragments must keep the
     * same order and length.
     */
    public final Fragment[] fragments = {new LocalVideoFragment(), new FolderOfVideoFragment(), new RecentVideoFragment()};

    public MainTabsPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

    }

    @Override
    public int getCount() {
        // The count comes from fragments, so a missing title for an index would throw in
        // getPageTitle.
        return fragments.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
