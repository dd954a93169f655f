/*
 * Tests the screenshot list and the full-screen viewer over real image files written into "HD
 * Video Player" on Robolectric's external storage. The list must show the .jpg-named files but not
 * c.png, rescan on reload, and pass its path list and the tapped position to the viewer. The
 * viewer titles, shares and deletes the image on its current page. Each image's height encodes the
 * first letter of its name, so assertShows can tell from the drawable's aspect ratio which file a
 * page shows. Deletion also removes the image's row from the MediaIndexProvider stub and keeps the
 * static ScreenShotImageActivity.screenShotPaths equal to the viewer's list.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvano.player.opula.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.media.MediaIndexProvider;

@RunWith(RobolectricTestRunner.class)
public class ScreensScreenshotViewerTest {
    private final File appFolder = new File(Environment.getExternalStorageDirectory(), "HD Video Player");

    /** A picture as many times taller than wide as its name's first letter's place in the alphabet (a 1, b 2, ...). */
    private String shot(String name) throws Exception {
        // The result is ignored because the folder already exists on later calls.
        appFolder.mkdirs();
        File file = new File(appFolder, name);
        // The image is written as PNG data whatever the extension. For "c.jpg", 'c' - 'a' + 1 = 3,
        // which gives a 10 by 30 image. Names must start with a lowercase letter; "clip.v2.jpg"
        // also gives a height factor of 3.
        ImageIO.write(new BufferedImage(10, 10 * (name.charAt(0) - 'a' + 1), BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    /** The picture, title, share and delete of the page shown all name the image at path. */
    private static void assertShows(FullScreenImageViewActivity viewer, String path) throws Exception {
        String name = new File(path).getName();
        // The pager's pages are not ready at once, so the looper is pumped until the page at the
        // current scroll offset has a drawable.
        SplashUpdateCheckTest.waitUntil(() -> shownPicture(viewer) != null);
        Drawable picture = shownPicture(viewer);
        // Rounding absorbs any scaling of the drawable. For "b.jpg", the ratio is 20 / 10 = 2.
        assertEquals(name.charAt(0) - 'a' + 1, Math.round((float) picture.getIntrinsicHeight() / picture.getIntrinsicWidth()));
        // Splitting on dots keeps the part before the first dot, so "a.jpg" must show the title
        // "a".
        assertEquals(name.split("\\.")[0], ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());
        viewer.findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser whose EXTRA_INTENT carries the actual send intent.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        viewer.findViewById(R.id.btnDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) ask.findViewById(R.id.txtFileName)).getText().toString());
        // Cancelling keeps the file and closes the dialog, so the caller's next delete click gets
        // a new dialog.
        ask.findViewById(R.id.cancel).performClick();
    }

    /**
     * Finds the page whose left edge equals the pager's scroll offset, which is the page on
     * screen, and returns its image. It returns null when no child lines up yet.
     */
    private static Drawable shownPicture(FullScreenImageViewActivity viewer) {
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            if (page.getLeft() == viewer.viewPager.getScrollX()) return ((ImageView) page.findViewById(R.id.imageView)).getDrawable();
        }
        return null;
    }

    private static FullScreenImageViewActivity viewer(ArrayList<String> paths, int position) {
        // The static list is set too, because deleting in the viewer updates it and the test
        // compares the two. Copies keep the caller's list from being changed.
        ScreenShotImageActivity.screenShotPaths = new ArrayList<>(paths);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageViewActivity.class)
                .putExtra("imageList", new ArrayList<>(paths)).putExtra("position", position);
        return Robolectric.buildActivity(FullScreenImageViewActivity.class, intent).setup().get();
    }

    @Test
    public void listsJpgFilesReloadRescansAndTapOpensTheViewerThere() throws Exception {
        shot("a.jpg");
        shot("b.jpg");
        shot("c.png");
        ScreenShotImageActivity screen = Robolectric.buildActivity(ScreenShotImageActivity.class).setup().get();
        // a.jpg and b.jpg are listed; c.png is not.
        assertEquals(2, screen.screenShotRecyckerView.getAdapter().getItemCount());

        shot("d.jpg");
        screen.btnReload.performClick();
        // Idling 500 ms of looper time runs the reload's pending work before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, screen.screenShotRecyckerView.getAdapter().getItemCount());

        // Position 1 is the second item in the list.
        screen.screenShotRecyckerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageViewActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the same paths the list screen holds statically.
        assertEquals(ScreenShotImageActivity.screenShotPaths, open.getSerializableExtra("imageList"));
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void viewerTitlesTheNameBeforeTheFirstDotAndSharesTheImage() throws Exception {
        // "clip.v2.jpg" must be titled "clip", the text before the first dot, and not "clip.v2".
        String path = shot("clip.v2.jpg");
        FullScreenImageViewActivity viewer = viewer(new ArrayList<>(Arrays.asList(path)), 0);
        assertEquals("clip", ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());

        viewer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared as a file URI carrying the absolute path.
        assertEquals("file", image.getScheme());
        assertEquals(path, image.getPath());

        viewer.btnBack.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesTheImageShownAndClosesAfterTheLast() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(shot("a.jpg"), shot("b.jpg"), shot("c.jpg"), shot("d.jpg")));
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        // Registers the stub under the "media" authority, so MediaStore image URIs resolve to it.
        Robolectric.buildContentProvider(MediaIndexProvider.class).create(media);
        ContentValues row = new ContentValues();
        row.put("_data", paths.get(0));
        // One index row for a.jpg; deleting that image must leave zero rows.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        FullScreenImageViewActivity viewer = viewer(paths, 0);
        viewer.findViewById(R.id.btnDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("a.jpg", ((TextView) ask.findViewById(R.id.txtFileName)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertTrue(new File(paths.get(0)).exists());

        viewer.findViewById(R.id.btnDelete).performClick();
        // In the delete dialog, the confirming button has the id rename.
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(new File(appFolder, "a.jpg").exists());
        try (Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        // Removing index 0 leaves b, c and d, and the viewer stays open on b.
        assertEquals(paths.subList(1, 4), viewer.imagePaths);
        assertEquals(viewer.imagePaths, ScreenShotImageActivity.screenShotPaths);
        assertFalse(viewer.isFinishing());
        assertShows(viewer, paths.get(1));

        // Jumps to c without animation so the shown page changes at once.
        viewer.viewPager.setCurrentItem(1, false);
        assertShows(viewer, paths.get(2));
        viewer.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(new File(paths.get(2)).exists());
        // After c, at index 1, is removed, d moves into that index and is shown.
        assertShows(viewer, paths.get(3));

        viewer.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(new File(paths.get(3)).exists());
        assertTrue(new File(paths.get(1)).exists());
        // Deleting d, the last entry, finishes the viewer even though b is still on disk.
        assertTrue(viewer.isFinishing());
    }
}
