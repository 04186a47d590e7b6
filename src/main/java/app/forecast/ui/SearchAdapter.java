/*
 * Shows a list of city name strings in a RecyclerView, one search_iv_item row each. It attaches a
 * CitySearchClickListener carrying the adapter and the row's name to that row's text view. The
 * activity is kept so that row actions can reach it, as SaveLocationTask does for its preferences
 * and finish call.
 */
package app.forecast.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.channel.weather.accurate.radar.forecast.R;

import app.ads.WeatherUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchAdapter extends RecyclerView.Adapter {

    public WeatherUtils helper;
    public Activity activity;
    /**
     * Backing list, held by reference; getItemCount reads its size on every call.
     */
    public ArrayList<String> courses;

    /**
     * Holds the single text view of a row; the lookup throws when the layout lacks idTVCourseName.
     */
    public static final class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView courseNameText;

        public SearchViewHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.idTVCourseName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.idTVCourseName)");
            this.courseNameText = (TextView) findViewById;
        }
    }

    public SearchAdapter(Activity activity, ArrayList<String> courseModelArrayList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(courseModelArrayList, "courseModelArrayList");
        this.courses = courseModelArrayList;
        this.activity = activity;
        this.helper = new WeatherUtils();
    }

    @Override
    public int getItemCount() {
        return this.courses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SearchViewHolder holder = (SearchViewHolder) viewHolder;
        Object obj = this.courses.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "courseModelArrayList[position]");
        final String model = (String) obj;

        TextView textView = holder.courseNameText;
        // A null view raises Kotlin's UninitializedPropertyAccessException naming courseNameTV,
        // and that call always throws, so the throw null after it is not reached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("courseNameTV");
            throw null;
        } else {
            textView.setText(model);
        }

        // The field is read again and checked the same way before the click listener is set.
        textView = holder.courseNameText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("courseNameTV");
            throw null;
        } else {
            // A new listener is created on every bind and replaces the one left from the row's
            // previous item.
            textView.setOnClickListener(new CitySearchClickListener(this, model));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with the parent's context and attachToRoot false lets RecyclerView add the row
        // itself, while the layout params still come from the parent.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View inflate = from.inflate(R.layout.search_iv_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…h_iv_item, parent, false)");
        return new SearchViewHolder(inflate);
    }
}
