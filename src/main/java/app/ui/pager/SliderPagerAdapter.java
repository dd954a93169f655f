/*
 * Builds one slider_home page per SlideItem, filling its title text and banner image, and uses the
 * page view itself as the key ViewPager tracks.
 */
package app.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.norvano.player.opula.R;

import app.ui.model.SlideItem;

import java.util.List;

public class SliderPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public List<SlideItem> slides;

    public SliderPagerAdapter(Context context, List<SlideItem> slides) {
        this.slides =slides;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from the list each time, so a changed list needs notifyDataSetChanged
        // on this adapter.
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their view, so this identity check matches the group that
        // instantiateItem returns.
        return view ==object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return slides.get(position).title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added to the container by hand below, as
        // PagerAdapter leaves adding the page to the adapter.
        ViewGroup viewGroup= (ViewGroup) inflater.inflate(R.layout.slider_home,container,false);
        TextView titleText=viewGroup.findViewById(R.id.txtTitle);
        titleText.setText(slides.get(position).title);
        ImageView bannerImage=viewGroup.findViewById(R.id.imageView);
        bannerImage.setImageResource(slides.get(position).imageResId);
        container.addView(viewGroup);
        return viewGroup;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached, so a position that comes back is inflated again by instantiateItem.
        container.removeView((View) object);
    }
}
