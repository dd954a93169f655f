/*
 * Drives a whole app start as a program. main runs the single start method through JUnit so that
 * Robolectric sets up the environment, and start seeds storage and media rows, then moves from
 * screen to screen. show builds each activity from an intent, lets its delayed work run and prints
 * its visible texts, following any activity that a finishing screen hands off to. clickAndFollow
 * clicks a view and returns the intent the click started.
 */
package com.norvano.player.opula;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import stubs.media.MediaIndexProvider;

/**
 * The start example (not a test): runs the app from its launcher inside Robolectric, with storage granted and a
 * few sample videos in the media index, follows it through onboarding to the main screen, and prints each screen
 * it reaches with that screen's texts. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Request.method runs only start, so the Robolectric runner, not main, creates the Android
        // environment.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only when start passed, so a build step can tell success from
        // failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException, ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No network here: the splash routes on after its offline delay.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Registers the media index under the media authority so that the MediaStore inserts below
        // reach it.
        Robolectric.setupContentProvider(MediaIndexProvider.class, "media");
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        String[] names = {"Holiday.mp4", "Concert.mp4", "Birthday.mkv"};
        for (int i = 0; i < names.length; i++) {
            File video = new File(movies, names[i]);
            try (FileOutputStream out = new FileOutputStream(video)) {
                // Files of 1, 2 and 3 KB with durations of 65, 130 and 195 seconds give each video
                // a distinct size and length.
                out.write(new byte[1024 * (i + 1)]);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, video.getAbsolutePath());
            row.put(MediaStore.Video.Media.DURATION, 65000L * (i + 1));
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }

        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(next);
        // Skip and then Get Start are clicked in turn, each time following the activity that the
        // click launches.
        screen = show(clickAndFollow(screen, R.id.txtSkip));
        show(clickAndFollow(screen, R.id.btnGetStart));
    }

    private static Intent clickAndFollow(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Takes the next started intent rather than peeking at it, so the same intent is not seen
        // twice.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of main-looper time lets posted delays, such as the splash's offline
        // delay, run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("== " + type.getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        // A screen that finished after starting another, like the splash, is passed over by
        // recursing into the started one, so the activity returned is the last one reached.
        if (screen.isFinishing() && shadowOf(screen).peekNextStartedActivity() != null) {
            return show(shadowOf(screen).getNextStartedActivity());
        }
        return screen;
    }

    private static void printTexts(View view) {
        // Returning on a hidden view skips its whole subtree as well.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so that each text prints on one line.
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
