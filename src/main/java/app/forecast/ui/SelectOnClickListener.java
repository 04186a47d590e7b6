/*
 * Handles a tap on an hourly row: it records the row's position as the adapter's selected index,
 * tells the adapter's optional listener, then calls notifyDataSetChanged so every visible row is
 * rebound and picks up the selected or unselected styling.
 */
package app.forecast.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectOnClickListener implements View.OnClickListener {

    public final HourlyAdapter adapter;
    public final int position;

    public SelectOnClickListener(HourlyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HourlyAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        adapter.selectedIndex = position;
        HourlyAdapter.OnItemSelectedListener onItemSelectedListener = adapter.listener;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onSelected(position);
        }
        adapter.notifyDataSetChanged();
    }
}
