/*
 * Supplies a ViewPager with one page per drawable in images, each page an inflated
 * slidingimages_layout whose image view shows that drawable. The page view itself is the key
 * object returned from instantiateItem. That is why isViewFromObject compares the view with the
 * object and destroyItem casts the object back to a View.
 */
package app.forecast.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.live.channel.weather.accurate.radar.forecast.R;

import java.util.ArrayList;

public final class SlidingImagesAdapter extends PagerAdapter {

    public ArrayList<Drawable> images;
    public LayoutInflater inflater;

    public SlidingImagesAdapter(Context context, ArrayList<Drawable> images) {
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    // Removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        ((ImageView) viewLayout.findViewById(R.id.image))
                .setImageDrawable(images.get(position));
        // Index 0 places the new page first among the container's children.
        container.addView(viewLayout, 0);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v.equals(obj);
    }

    /**
     * No page state is kept: restoreState ignores its input and saveState returns null.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
