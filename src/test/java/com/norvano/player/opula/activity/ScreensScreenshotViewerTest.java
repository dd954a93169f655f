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
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.norvano.player.opula.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.media.MediaIndexProvider;

@RunWith(RobolectricTestRunner.class)
public class ScreensScreenshotViewerTest {
    private final File appFolder = new File(Environment.getExternalStorageDirectory(), "HD Video Player");

    private String shot(String name) throws Exception {
        appFolder.mkdirs();
        File file = new File(appFolder, name);
        Files.write(file.toPath(), new byte[]{1});
        return file.getAbsolutePath();
    }

    private static FullScreenImageViewActivity viewer(ArrayList<String> paths, int position) {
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
        assertEquals(2, screen.screenShotRecyckerView.getAdapter().getItemCount());

        shot("d.jpg");
        screen.btnReload.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(3, screen.screenShotRecyckerView.getAdapter().getItemCount());

        screen.screenShotRecyckerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(FullScreenImageViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ScreenShotImageActivity.screenShotPaths, open.getSerializableExtra("imageList"));
        assertEquals(1, open.getIntExtra("position", -1));
    }

    @Test
    public void viewerTitlesTheNameBeforeTheFirstDotAndSharesTheImage() throws Exception {
        String path = shot("clip.v2.jpg");
        FullScreenImageViewActivity viewer = viewer(new ArrayList<>(Arrays.asList(path)), 0);
        assertEquals("clip", ((TextView) viewer.findViewById(R.id.txtTitle)).getText().toString());

        viewer.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(path), send.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.btnBack.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesFileAndEntryAndClosesAfterTheLast() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(shot("a.jpg"), shot("b.jpg"), shot("c.jpg")));
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(MediaIndexProvider.class).create(media);
        ContentValues row = new ContentValues();
        row.put("_data", paths.get(0));
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        FullScreenImageViewActivity viewer = viewer(paths, 0);
        viewer.findViewById(R.id.btnDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("a.jpg", ((TextView) ask.findViewById(R.id.txtFileName)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertTrue(new File(paths.get(0)).exists());

        viewer.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(new File(appFolder, "a.jpg").exists());
        try (Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, left.getCount());
        }
        assertEquals(Arrays.asList(paths.get(1), paths.get(2)), viewer.imagePaths);
        assertEquals(viewer.imagePaths, ScreenShotImageActivity.screenShotPaths);
        assertFalse(viewer.isFinishing());

        FullScreenImageViewActivity last = viewer(new ArrayList<>(Arrays.asList(paths.get(2))), 0);
        last.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rename).performClick();
        assertFalse(new File(paths.get(2)).exists());
        assertTrue(last.isFinishing());
    }
}
