/*
 * Binds a list of hourly entries into RecyclerView rows that show temperature, time and an
 * animated icon, and tracks one selected row. Each bind starts a Lottie load from a raw resource
 * whose id is parsed from the entry's icon text, and CompositionLoadListener applies the result to
 * the holder later. Taps go through SelectOnClickListener, which updates selectedIndex and the
 * optional listener and then rebinds every row, so only the selected row gets the highlighted
 * background.
 */
package app.forecast.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.live.channel.weather.accurate.radar.forecast.R;

import kotlin.jvm.internal.Intrinsics;
import weather.model.Hourly;

import java.util.List;

public final class HourlyAdapter extends RecyclerView.Adapter {

    /**
     * Caches the four child views of an item_hourly row; each lookup fails fast with an exception
     * if its id is absent from the layout.
     */
    public final class HourlyHolder extends RecyclerView.ViewHolder {

        public TextView tempText;
        public TextView timeText;
        public LottieAnimationView iconView;
        public LinearLayout rowLayout;

        public HourlyHolder(View view) {
            super(view);

            View findViewById = view.findViewById(R.id.temp_hour12);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.temp_hour12)");
            this.tempText = (TextView) findViewById;

            View findViewById2 = view.findViewById(R.id.time_hour12);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.time_hour12)");
            this.timeText = (TextView) findViewById2;

            View findViewById3 = view.findViewById(R.id.icon_hour12);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.icon_hour12)");
            this.iconView = (LottieAnimationView) findViewById3;

            View findViewById4 = view.findViewById(R.id.layout);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.layout)");
            this.rowLayout = (LinearLayout) findViewById4;
        }
    }

    /**
     * Callback for a row tap; it receives the adapter position of the tapped row.
     */
    public interface OnItemSelectedListener {
        void onSelected(int index);
    }

    public List<Hourly> items;
    public Context context;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    public int selectedIndex;
    public OnItemSelectedListener listener;
    /**
     * Last composition delivered by CompositionLoadListener; one value is shared by all rows.
     */
    public LottieComposition composition;

    public HourlyAdapter(List<Hourly> list, Context context) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HourlyHolder holder = (HourlyHolder) viewHolder;

        holder.tempText.setText(items.get(position).tempValue);
        holder.timeText.setText(items.get(position).time);

        // icon must hold a decimal resource id, otherwise parseInt throws NumberFormatException;
        // the composition arrives asynchronously through the listener.
        LottieCompositionFactory.fromRawRes(context, Integer.parseInt(items.get(position).icon))
                .addListener(new CompositionLoadListener(this, holder));

        // The listener captures the position as it is at bind time.
        holder.rowLayout.setOnClickListener(new SelectOnClickListener(this, position));

        int textColor;
        if (selectedIndex == position) {
            holder.rowLayout.setBackground(this.context.getResources().getDrawable(R.drawable.selected));
            // Colors are packed ARGB ints: -1 is opaque white for the selected row, and -16777216
            // (0xFF000000) is opaque black otherwise.
            holder.timeText.setTextColor(-1);
            textColor = -1;
        } else {
            holder.rowLayout.setBackground(this.context.getResources().getDrawable(R.drawable.unselected));
            holder.timeText.setTextColor(-16777216);
            textColor = -16777216;
        }
        // Both branches set every color, so a recycled holder does not keep the styling of its
        // previous row.
        holder.tempText.setTextColor(textColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_hourly, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…em_hourly, parent, false)");
        return new HourlyHolder(inflate);
    }
}
