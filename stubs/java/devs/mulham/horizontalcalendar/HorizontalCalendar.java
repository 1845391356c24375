// Stand-in for the horizontal calendar library: fills the activity's HorizontalCalendarView with a
// cell per day of the range (top, middle and bottom text lines), highlights the selected day, and
// selects the tapped day and tells the listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HorizontalCalendar {

    public enum Mode {
        DAYS
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar start = Calendar.getInstance();
        private Calendar end = Calendar.getInstance();
        private Calendar selected;
        private int datesOnScreen = 5;
        private String topFormat = "MMM";
        private String middleFormat = "dd";
        private String bottomFormat = "EEE";
        private boolean showBottom = true;
        private float topSize = 14;
        private float middleSize = 24;
        private float bottomSize = 14;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** Only days are shown. */
        public Builder mode(Mode mode) {
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            datesOnScreen = count;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder defaultSelectedDate(Calendar date) {
            selected = date;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    /** Text settings of the date cells; end() returns to the Builder. */
    public static class ConfigBuilder {
        private final Builder builder;

        ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String pattern) {
            builder.topFormat = pattern;
            return this;
        }

        public ConfigBuilder formatMiddleText(String pattern) {
            builder.middleFormat = pattern;
            return this;
        }

        public ConfigBuilder formatBottomText(String pattern) {
            builder.bottomFormat = pattern;
            return this;
        }

        public ConfigBuilder showBottomText(boolean show) {
            builder.showBottom = show;
            return this;
        }

        /** Sizes in sp of the top, middle and bottom lines. */
        public ConfigBuilder textSize(float top, float middle, float bottom) {
            builder.topSize = top;
            builder.middleSize = middle;
            builder.bottomSize = bottom;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }

    private final HorizontalCalendarView view;
    private final List<Calendar> dates = new ArrayList<>();
    HorizontalCalendarListener listener;

    private HorizontalCalendar(Builder b) {
        view = b.activity.findViewById(b.viewId);
        view.calendar = this;
        view.strip.removeAllViews();
        SimpleDateFormat top = new SimpleDateFormat(b.topFormat, Locale.getDefault());
        SimpleDateFormat middle = new SimpleDateFormat(b.middleFormat, Locale.getDefault());
        SimpleDateFormat bottom = new SimpleDateFormat(b.bottomFormat, Locale.getDefault());
        int cellWidth = b.activity.getResources().getDisplayMetrics().widthPixels / Math.max(1, b.datesOnScreen);
        int selected = 0;
        Calendar day = startOfDay(b.start);
        Calendar last = startOfDay(b.end);
        while (!day.after(last)) {
            final Calendar date = (Calendar) day.clone();
            final int position = dates.size();
            if (b.selected != null && sameDay(date, b.selected)) {
                selected = position;
            }
            dates.add(date);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendLine(text, top.format(date.getTime()), b.topSize);
            appendLine(text, middle.format(date.getTime()), b.middleSize);
            if (b.showBottom) {
                appendLine(text, bottom.format(date.getTime()), b.bottomSize);
            }
            TextView cell = new TextView(b.activity);
            cell.setGravity(Gravity.CENTER);
            cell.setText(text);
            cell.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onDateSelected((Calendar) date.clone(), position);
                }
            });
            cell.setOnLongClickListener(v -> listener != null && listener.onDateLongClicked((Calendar) date.clone(), position));
            view.strip.addView(cell, new LinearLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            day.add(Calendar.DATE, 1);
        }
        select(selected);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Only recolours the cells and never scrolls, so the chosen day is not centred as it is in the
     * library, and scrolling the strip selects no day here.
     */
    private void select(int position) {
        for (int i = 0; i < view.strip.getChildCount(); i++) {
            TextView cell = (TextView) view.strip.getChildAt(i);
            cell.setSelected(i == position);
            cell.setBackgroundColor(i == position ? 0xFF1E88E5 : Color.TRANSPARENT);
            cell.setTextColor(i == position ? Color.WHITE : 0xFF555555);
        }
    }

    private static void appendLine(SpannableStringBuilder text, String line, float sizeSp) {
        if (text.length() > 0) {
            text.append('\n');
        }
        int from = text.length();
        text.append(line);
        text.setSpan(new AbsoluteSizeSpan(Math.round(sizeSp), true), from, text.length(), 0);
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
