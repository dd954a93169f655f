package com.norvano.player.opula.activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import app.ui.listener.LocalVideoFragment;
@RunWith(RobolectricTestRunner.class)
public class MainDbgTest extends MainBaseTest {
    @Test
    public void dbg() throws Exception {
        for (String n : new String[]{"a.mp4", "b.mp4", "c.mp4"}) video(movies, n, 10, 1000, 1000);
        MainActivity activity = start();
        touch(LocalVideoFragment.recyclerView, 1, false);
        System.out.println("DBG plain tap started=" + started(activity) + " clickable=" + row(LocalVideoFragment.recyclerView,1).isClickable() + " h=" + row(LocalVideoFragment.recyclerView,1).getHeight());
        touch(LocalVideoFragment.recyclerView, 0, true);
        touch(LocalVideoFragment.recyclerView, 1, false);
        System.out.println("DBG sel tap started=" + started(activity) + " " + MainActivity.titleView.getText());
    }
}
