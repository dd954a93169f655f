/*
 * Shows the second intro screen and attaches two click listeners built on this activity: an
 * InfoDoneClickListener on the skip text and an InfoSecondNextListener on the next arrow.
 */
package com.norvano.player.opula.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import app.callbacks.InfoDoneClickListener;
import app.callbacks.InfoSecondNextListener;

public class InfoActivitySecond extends AppCompatActivity {

    @BindView(R.id.btnNext)
    public ImageView btnNext;

    @BindView(R.id.txtSkip)
    public TextView txtSkip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_second);
        // Has to run before the listeners are set, since it is what fills txtSkip and btnNext.
        ButterKnife.bind(this);
        txtSkip.setOnClickListener(new InfoDoneClickListener(this));
        btnNext.setOnClickListener(new InfoSecondNextListener(this));
    }
}
