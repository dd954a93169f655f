/*
 * Shows a splash screen with a ripple animation, loads the saved grid and playback settings, makes
 * the app folder on external storage and asks for read and write storage permission. Once both
 * permissions are granted, checkConnectionAndProceed checks for an active network. Offline, it
 * opens the next screen after 3000 ms. Online, it runs UpdateCheckTask, which reads the version
 * shown on the store page in the background and then, on the main thread, either shows an update
 * dialog or hands off to a delayed runnable. Every path that goes further needs both permissions
 * first, and a denial ends the activity.
 */
package com.norvano.player.opula.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvano.player.opula.R;
import app.callbacks.MarketLinkClickListener;
import app.callbacks.SplashDialogClickListener;
import app.callbacks.SplashHomeRunnable;
import app.callbacks.SplashRouteRunnable;
import app.video.player.core.util.AppSettings;
import app.video.player.core.util.PlaybackQueue;
import com.skyfishjy.library.RippleBackground;

import common.util.AppStateUtils;
import java.io.File;
import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Holds the installed versionName. It stays "" if the package lookup fails, and onPostExecute
     * compares the scraped version against it as a plain string.
     */
    public String str_version = "";
    /**
     * Delay in ms before either follow-up runnable runs after the update check. The offline path
     * in checkConnectionAndProceed uses its own 3000 ms instead.
     */
    public static int SPLASH_TIME_OUT = 1500;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        try {
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager
                    .getPackageInfo(this.getPackageName(), 0);
            str_version = info.versionName;
            Log.e("Current Version","::"+str_version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final RippleBackground rippleBackground=findViewById(R.id.content);
        // Start the ripple animation unless it is already running.
        if (!rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.startRippleAnimation();
        }


        // Copies the stored grid and playback choices into AppSettings statics, so they are set
        // before any later screen opens.
        AppSettings.gridMode = AppStateUtils.isGridMode(this.getApplicationContext());
        AppSettings.playbackMode = AppStateUtils.getPlaybackMode(this.getApplicationContext());

        // The result of mkdirs is ignored. Without storage permission the folder may not be made
        // here, which is why it is made again after the grant.
        File rootPath = Environment.getExternalStorageDirectory();
        File file = new File(rootPath + File.separator + PlaybackQueue.appFolderName);
        if (!file.exists())
        {
            file.mkdirs();
        }


        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // Only when both checks pass does the flow go on directly. Otherwise the request with code
        // 200 is answered in onRequestPermissionsResult.
        if ((readPermission == PackageManager.PERMISSION_GRANTED) && (writePermission == PackageManager.PERMISSION_GRANTED)) {
            checkConnectionAndProceed();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 200 matches the request made in onCreate. Results are read by position in the order
        // they were requested: index 0 is read and index 1 is write.
        if (requestCode == 200 && grantResults.length > 0) {

            boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            // If either permission is refused, the activity finishes without opening any other
            // screen.
            if(readAccepted && writeAccepted) {
                // The app folder could not be made before the grant.
                new File(Environment.getExternalStorageDirectory(), PlaybackQueue.appFolderName).mkdirs();
                checkConnectionAndProceed();
            }
            else {
                finish();
            }
        }
    }

    /**
     * Runs the network fetch off the main thread, and onPostExecute then decides on the main
     * thread which follow-up runs.
     */
    public class UpdateCheckTask extends AsyncTask<Void,Void,String>{
        /**
         * The task itself is passed to the dialog listeners and runnables, and this field is how
         * they can reach the outer activity.
         */
        public final SplashScreenActivity activity = SplashScreenActivity.this;

        @Override
        public String doInBackground(Void[] params) {
            String newVersion = null;
            try {
                // Requests the store details page for this package in English, with a 5000 ms
                // timeout and fixed User-Agent and Referer headers.
                Connection doc= Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
                doc.timeout(5000);
                // Both Validate.notNull calls check string constants, so they always pass.
                Validate.notNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6","User agent must not be null");
                doc.header("User-Agent","Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                Validate.notNull("http://www.google.com","Referrer must not be null");
                doc.header("Referer","http://www.google.com");

                Document document = doc.get();
                // Matches elements whose own text contains "Current Version". Each child's text
                // overwrites newVersion, so the last child of the last match wins, and null
                // remains if nothing matches.
                for (Element ele : Collector.collect(new Evaluator.ContainsOwnText("Current Version"), document)) {
                    if (ele.children() != null) {

                        for (Element ele1 : ele.children()) {
                            newVersion = ele1.text();
                        }
                    }
                }

                // An IOException, such as a timeout, falls through to the second return, which
                // gives whatever value was set before the failure, usually null.
                return newVersion;
            }catch (IOException e){
                e.printStackTrace();
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);

            // Three outcomes follow. Null or empty delays SplashRouteRunnable. A value that
            // differs from str_version opens the dialog, for example "1.3" scraped against "1.2"
            // installed. An equal value delays SplashHomeRunnable. Because the comparison is by
            // string, a scraped value lower than the installed one also opens the dialog.
            if(s!=null&&!s.isEmpty())
            {
                if(!s.equals(str_version)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(SplashScreenActivity.this).create();
                    alertDialog.setTitle("Update");
                    alertDialog.setIcon(R.mipmap.ic_launcher);
                    alertDialog.setMessage("New Update is available");

                    // Both buttons get listeners built from this task rather than from the
                    // activity.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update",new MarketLinkClickListener(this));

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new SplashDialogClickListener(this));
                    alertDialog.show();
                }
                else
                {
                    new Handler().postDelayed(new SplashHomeRunnable(this),SPLASH_TIME_OUT);
                }
            }
            else
            {
                new Handler().postDelayed(new SplashRouteRunnable(this),SPLASH_TIME_OUT);
            }

        }

    }


    /**
     * Runs the update check only with a connected active network. Offline, it waits 3000 ms and
     * opens MainActivity or InfoActivityFirst, chosen by AppStateUtils.isOnboardingDone.
     */
    public final void checkConnectionAndProceed()
    {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so a null result takes the
        // offline branch just as a disconnected network does.
        boolean isConnected = (info != null) && (info.isConnected());

        if(isConnected)
        {
            new UpdateCheckTask().execute();
        }
        else
        {
            // The Handler is created on the main thread, so the runnable later starts the next
            // screen on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Intent onboard =  AppStateUtils.isOnboardingDone(getApplicationContext()) ? new Intent(SplashScreenActivity.this, MainActivity.class):
                            new Intent(SplashScreenActivity.this, InfoActivityFirst.class);

                    startActivity(onboard);
                    // Finishing removes the splash screen from the back stack, so Back from the
                    // next screen does not return here.
                    finish();
                }
            },3000);

        }

    }
}
