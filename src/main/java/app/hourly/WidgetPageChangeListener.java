/*
 * Updates the widget settings screen's tv_text caption when the pager settles on a page, using the
 * widget1 to widget4 strings for pages 0 to 3.
 */
package app.hourly;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.channel.weather.accurate.radar.forecast.R;
import com.live.channel.weather.accurate.radar.forecast.activity.WidgetSettingActivity;

/**
 * Keeps the caption under the widget pager matched to the page index passed to onPageSelected. The other
 * callbacks are ignored.
 */
public final class WidgetPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WidgetSettingActivity activity;

    public WidgetPageChangeListener(WidgetSettingActivity widgetSettingActivity) {
        this.activity = widgetSettingActivity;
    }

    /**
     * The scroll-state and scroll-offset callbacks are required by the interface but need no work
     * here.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Pages outside 0 to 3 match no branch, so the caption keeps the previous text. The view
        // is looked up with findViewById on every selection rather than cached.
        if (i == 0) {
            ((TextView) activity.findViewById(R.id.tv_text)).setText(activity.getResources().getString(R.string.widget1));
        } else if (i == 1) {
            ((TextView) activity.findViewById(R.id.tv_text)).setText(activity.getResources().getString(R.string.widget2));
        } else if (i == 2) {
            ((TextView) activity.findViewById(R.id.tv_text)).setText(activity.getResources().getString(R.string.widget3));
        } else if (i == 3) {
            ((TextView) activity.findViewById(R.id.tv_text)).setText(activity.getResources().getString(R.string.widget4));
        }
    }
}
