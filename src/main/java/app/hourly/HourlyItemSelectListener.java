package app.hourly;

import com.live.channel.weather.accurate.radar.forecast.activity.HourlyActivity;

import app.forecast.ui.HourlyAdapter;

/**
 * Shows the chosen hour: its animation, summary text and every detail field from the same index.
 */
public final class HourlyItemSelectListener implements HourlyAdapter.OnItemSelectedListener {
    public final HourlyActivity activity;

    public HourlyItemSelectListener(HourlyActivity hourlyActivity) {
        this.activity = hourlyActivity;
    }

    @Override
    public final void onSelected(int i) {
        // Field a must be an integer string, or Integer.parseInt throws NumberFormatException
        // before any text changes.
        j2.d_2.d(this.activity, Integer.parseInt(activity.hourlyItems.get(i).a)).b(new HourlyLottieListener(activity));
        // hourlyItems and hourlyDetails are read in parallel, so both need an entry at index i.
        this.activity.getBinding().e.setText(activity.hourlyItems.get(i).c);
        this.activity.getBinding().q.setText("Time: " + activity.hourlyItems.get(i).b);
        this.activity.getBinding().f.setText(activity.hourlyDetails.get(i).c);
        this.activity.getBinding().g.setText(activity.hourlyDetails.get(i).a);
        this.activity.getBinding().h.setText(activity.hourlyDetails.get(i).d);
        this.activity.getBinding().l.setText(activity.hourlyDetails.get(i).e);
        this.activity.getBinding().k.setText(activity.hourlyDetails.get(i).f);
        this.activity.getBinding().u.setText(activity.hourlyDetails.get(i).g);
        this.activity.getBinding().s.setText(activity.hourlyDetails.get(i).h);
        this.activity.getBinding().t.setText(activity.hourlyDetails.get(i).i);
        this.activity.getBinding().m.setText(activity.hourlyDetails.get(i).j);
        this.activity.getBinding().j.setText(activity.hourlyDetails.get(i).k);
        this.activity.getBinding().p.setText(activity.hourlyDetails.get(i).l);
        this.activity.getBinding().i.setText(activity.hourlyDetails.get(i).m);
        this.activity.getBinding().r.setText(activity.hourlyDetails.get(i).n);
        this.activity.getBinding().n.setText(activity.hourlyDetails.get(i).o);
        this.activity.getBinding().o.setText(activity.hourlyDetails.get(i).p);
        // Called last, once every field shows the new hour.
        this.activity.onHourSelected();
    }
}
