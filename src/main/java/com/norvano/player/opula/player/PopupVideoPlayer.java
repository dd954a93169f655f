/*
 * Runs a floating overlay window that plays the shared popup list one entry after another. Each
 * start command creates the window once, then restarts playback from the queue's current position.
 * play builds a fresh MediaPlayer for each entry, onPrepared starts it, and onCompletion moves on
 * to the next entry. The video surface and the player are created independently, so whichever
 * arrives second attaches the surface to the player. onDestroy releases the player and removes the
 * window.
 */
package com.norvano.player.opula.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.norvano.player.opula.R;

import app.video.player.core.util.PlaybackQueue;

/**
 * Plays PlaybackQueue.popupList from PlaybackQueue.currentPosition in a small window over other
 * apps. The window can be dragged, a tap pauses or resumes, and its close button ends the service.
 */
public class PopupVideoPlayer extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "PopupVideoPlayer";

    public MediaPlayer mediaPlayer;
    public View popupView;
    public int position;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private Surface surface;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The window survives repeated start commands; only the playback position is reset and the
        // entry replayed.
        if (popupView == null) {
            showWindow();
        }
        position = PlaybackQueue.currentPosition;
        play();
        // The system does not recreate the service after killing it unless something starts it
        // again.
        return START_NOT_STICKY;
    }

    private void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_video_player, null);
        // Android O and later require the overlay window type; older versions use the phone type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath the popup.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // Top-start gravity makes params.x and params.y offsets from the screen's top-left corner,
        // which the drag code adds to.
        params.gravity = Gravity.TOP | Gravity.START;
        ((TextureView) popupView.findViewById(R.id.popupTexture)).setSurfaceTextureListener(this);
        popupView.findViewById(R.id.popupClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSelf();
            }
        });
        popupView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A drag moves the window by the finger's raw screen travel since ACTION_DOWN:
                // with the finger down at (100, 200) and the window at (0, 0), moving to (150,
                // 260) puts the window at (50, 60).
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    params.x = startX + (int) (event.getRawX() - downX);
                    params.y = startY + (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(popupView, params);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getRawX() - downX) < 10 && Math.abs(event.getRawY() - downY) < 10) {
                    // An up event within 10 pixels of the down point on both axes counts as a tap
                    // rather than a drag, so it pauses or resumes.
                    togglePause();
                }
                // Consuming every event keeps the later move and up events of the same gesture
                // coming to this listener.
                return true;
            }
        });
        windowManager.addView(popupView, params);
    }

    /** Plays the popup list's entry at position. */
    private void play() {
        // Each entry gets a new player, so the previous one is released first and only one is
        // held.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        // Any failure, including a position past the end of the list, is only logged, leaving the
        // new player unprepared and silent.
        try {
            mediaPlayer.setDataSource(PlaybackQueue.popupList.get(position).path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play entry " + position, e);
        }
    }

    private void togglePause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances only while a later entry exists: with three entries, finishing entry 2 does not
        // call play again, and nothing more plays.
        if (position < PlaybackQueue.popupList.size() - 1) {
            position++;
            play();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (popupView != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning true tells the TextureView to release the texture itself; only the Surface
        // wrapped around it is released here.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
