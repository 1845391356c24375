// Stand-in for the horizontal calendar library's view: a horizontally scrolling strip that
// HorizontalCalendar fills with one cell per date.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A HorizontalScrollView here, while the library's view is a RecyclerView with an adapter and a
 * layout manager.
 */
public class HorizontalCalendarView extends HorizontalScrollView {

    final LinearLayout strip;
    HorizontalCalendar calendar;

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (calendar != null && calendar.listener != null) {
            calendar.listener.onCalendarScroll(this, l - oldl, t - oldt);
        }
    }
}
