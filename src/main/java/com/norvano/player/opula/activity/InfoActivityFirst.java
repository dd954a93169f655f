/*
 * Runs the first intro screen: a pager of four captioned banner slides with a circle indicator, a
 * page-change listener built on this activity, and a skip text handled by an
 * OpenThirdInfoClickListener. The skip text and pager come from ButterKnife, while the indicator
 * is looked up directly.
 */
package com.norvano.player.opula.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvano.player.opula.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.ui.pager.SliderPagerAdapter;
import app.video.player.common.listener.InfoFirstPageChangeListener;
import app.callbacks.OpenThirdInfoClickListener;
import app.ui.model.SlideItem;

import java.util.ArrayList;
import java.util.List;

public class InfoActivityFirst extends AppCompatActivity {
    public int currentPage;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.txtSkip)
    public TextView txtSkip;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_first);
        ButterKnife.bind(this);
        viewPager.setAdapter(new SliderPagerAdapter(getApplicationContext(), buildSlides()));
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;
        // A radius of 5 dp converted to pixels: on a screen with density 2.0 it is 10 px.
        indicator.setRadius(5 * density);
        // CirclePageIndicator takes over the pager's page-change callback in setViewPager, so the
        // listener is attached to the indicator, which passes page events on.
        indicator.setOnPageChangeListener(new InfoFirstPageChangeListener(this));
        txtSkip.setOnClickListener(new OpenThirdInfoClickListener(this));

    }

    /**
     * The list order is the page order; the \n in each caption splits it onto two lines.
     */
    public final List<SlideItem> buildSlides() {
        List<SlideItem> slidesList = new ArrayList<>();
        slidesList.add(new SlideItem("2020 Latest HD \nVideo Player", R.drawable.banner1));
        slidesList.add(new SlideItem("Whatsapp Status \nDownload", R.drawable.banner2));
        slidesList.add(new SlideItem("Pop-up Window \nPlaying", R.drawable.banner3));
        slidesList.add(new SlideItem("Best Video Player App \nWithout Ads", R.drawable.banner4));

        return slidesList;
    }


}
