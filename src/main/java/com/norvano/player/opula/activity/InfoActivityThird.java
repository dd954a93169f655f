/*
 * Shows the third intro screen and, once ButterKnife has bound the get-started card, passes that
 * card and an InfoFinishListener built on this activity through a helper call chain.
 */
package com.norvano.player.opula.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;

import app.callbacks.InfoFinishListener;
import e.p.a.e_2;

public class InfoActivityThird extends AppCompatActivity {

    @BindView(R.id.btnGetStart)
    public CardView btnGetStart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_third);
        ButterKnife.bind(this);
        e_2.e(btnGetStart).d(new InfoFinishListener(this));
    }
}
