/*
 * Walks the three onboarding screens and checks which activity each button starts, that the screen
 * finishes, and whether AppStateUtils records onboarding as done. Skip on the first screen and
 * Next on the second both lead to the third screen and leave the flag unset. Skip on the second
 * screen and Get Started on the third both open MainActivity and set the flag.
 */
package com.norvano.player.opula.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norvano.player.opula.R;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import common.util.AppStateUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreensOnboardingTest {

    /**
     * Pops the next started intent, checks its target class, and checks that the activity that
     * started it is finishing. It returns the intent so callers can check more, such as flags. If
     * nothing was started, the intent is null and the call fails with a NullPointerException
     * instead of an assertion message.
     */
    private static Intent opened(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return intent;
    }

    @Test
    public void firstShowsFourSlidesWithIndicatorAndSkipOpensThird() {
        InfoActivityFirst first = Robolectric.buildActivity(InfoActivityFirst.class).setup().get();
        // The pager's adapter holds four pages.
        assertEquals(4, first.viewPager.getAdapter().getCount());
        assertEquals("2020 Latest HD \nVideo Player", ((TextView) first.viewPager.findViewById(R.id.txtTitle)).getText().toString());
        assertTrue(first.findViewById(R.id.indicator) instanceof CirclePageIndicator);
        // Index 3 is the last of the four pages, and currentPage must follow the pager's
        // selection.
        first.viewPager.setCurrentItem(3);
        assertEquals(3, first.currentPage);

        first.txtSkip.performClick();
        opened(first, InfoActivityThird.class);
        assertFalse(AppStateUtils.isOnboardingDone(first));
    }

    @Test
    public void secondNextOpensThirdAndSkipFinishesOnboardingIntoMain() {
        InfoActivitySecond second = Robolectric.buildActivity(InfoActivitySecond.class).setup().get();
        second.btnNext.performClick();
        opened(second, InfoActivityThird.class);
        assertFalse(AppStateUtils.isOnboardingDone(second));

        // A fresh activity is built because the one that handled Next is already finishing.
        InfoActivitySecond skipped = Robolectric.buildActivity(InfoActivitySecond.class).setup().get();
        skipped.txtSkip.performClick();
        opened(skipped, MainActivity.class);
        assertTrue(AppStateUtils.isOnboardingDone(skipped));
    }

    @Test
    public void thirdGetStartedRecordsOnboardingAndOpensMain() {
        InfoActivityThird third = Robolectric.buildActivity(InfoActivityThird.class).setup().get();
        third.btnGetStart.performClick();
        Intent main = opened(third, MainActivity.class);
        // The flags must equal exactly CLEAR_TOP plus SINGLE_TOP, with no other bits set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        assertTrue(AppStateUtils.isOnboardingDone(third));
    }
}
