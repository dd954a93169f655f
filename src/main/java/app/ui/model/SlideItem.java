/*
 * Holds one slide's caption and drawable resource id, both fixed at construction.
 */
package app.ui.model;

/**
 * One onboarding slide.
 */
public class SlideItem {
    public final String title;
    public final int imageResId;

    public SlideItem(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }
}
