/*
 * Plays the address passed in the intent's "url" extra in the layout's PlayerView. onCreate builds
 * player, attaches it to the view and hands it a source made from the parsed Uri. onPause,
 * onRestart and onDestroy then act on that same field. Of the listener overrides, u shows its
 * playWhenReady flag as a toast, and every other one passes its arguments, together with this, to
 * a static method of n0.
 */
package com.norvano.player.opula.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.a.b.b.a;

import com.google.android.exoplayer2.ui.PlayerView;
import com.norvano.player.opula.R;

import e.h.b.b.a1.e_2;
import e.h.b.b.e1.h0;
import e.h.b.b.e1.r0;
import e.h.b.b.g1.d_2;
import e.h.b.b.g1.k_2;
import e.h.b.b.i1.s;
import e.h.b.b.i1.v;
import e.h.b.b.k0;
import e.h.b.b.m0;
import e.h.b.b.n0;
import e.h.b.b.t0;
import e.h.b.b.u0;
import e.h.b.b.x;

public class VideoNetworkStreamActivity extends AppCompatActivity implements m0.b {

    @BindView(R.id.video_view)
    public PlayerView playerView;

    public t0 player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_network_stream);
        ButterKnife.bind(this);


        // Throws if the intent has no extras or no "url" entry. That url is the source played.
        String url = getIntent().getExtras().get("url").toString();
        // The object from a.S is both set on playerView and kept in the field, so the view and the
        // lifecycle methods share one instance.
        player = a.S(this,new d_2());
        playerView.setPlayer(player);

        Uri uris = Uri.parse(url);

        s factories = new s(this,"exoplayer-codelab",null);
        e_2 media = new e_2();
        v tracks = new v();
        // h0 combines the parsed Uri with factories, media and tracks. player.i receives the
        // result together with two false flags.
        h0 mediaSource = new h0(uris,factories,media,tracks,null,1048576,null);
        player.Q0(true);
        player.i(mediaSource,false,false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null make a repeated onDestroy do nothing.
        if(player!=null)
        {
            player.j();
            player=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player!=null)
        {
            player.Q0(false);
            player.E0();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // This runs only when the activity returns after being stopped. A pause followed by
        // onResume without a stop does not reach this code.
        if(player!=null)
        {
            player.Q0(true);
            player.E0();
        }
    }

    @Override
    public void x(u0 timeline, @Nullable Object manifest, int reason) {
        n0.i(this, timeline, manifest, reason);
    }

    @Override
    public void F(r0 trackGroups, k_2 trackSelections) {
        n0.j(this, trackGroups, trackSelections);
    }

    @Override
    public void u(boolean playWhenReady, int playbackState) {

        // Shows "true" or "false" each time this callback fires.
        Toast.makeText(this, ""+playWhenReady, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void f(int repeatMode) {
        n0.e(this, repeatMode);
    }

    @Override
    public void q(boolean shuffleModeEnabled) {
        n0.h(this, shuffleModeEnabled);
    }

    @Override
    public void y(int state) {
        n0.f(this, state);
    }

    @Override
    public void e(boolean isLoading) {
        n0.a(this, isLoading);
    }

    @Override
    public void I(k0 error) {
        n0.b(this, error);
    }

    @Override
    public void a() {
        n0.g(this);
    }

    @Override
    public void j(x playbackParameters) {
        n0.c(this, playbackParameters);
    }
}
