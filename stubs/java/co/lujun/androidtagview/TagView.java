// Stand-in for the tag-view library's TagView: one tag, a label and a cross, reporting taps to its
// TagContainerLayout's OnTagClickListener with the tag's position.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        /** Never called here: tags cannot be dragged. */
        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, final String text) {
        super(context);
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE0E0E0);
        background.setCornerRadius(pad * 2);
        setBackground(background);
        TextView label = new TextView(context);
        label.setText(text);
        // Every tag here shows a cross, while the library draws one only when the container has
        // the cross enabled.
        TextView cross = new TextView(context);
        cross.setText("  \u00d7");
        addView(label);
        addView(cross);
        label.setOnClickListener(v -> {
            if (listener() != null) {
                listener().onTagClick(position(), text);
            }
        });
        label.setOnLongClickListener(v -> {
            if (listener() != null) {
                listener().onTagLongClick(position(), text);
            }
            return true;
        });
        cross.setOnClickListener(v -> {
            if (listener() != null) {
                listener().onTagCrossClick(position());
            }
        });
    }

    private OnTagClickListener listener() {
        return ((TagContainerLayout) getParent()).listener;
    }

    private int position() {
        return ((TagContainerLayout) getParent()).indexOfChild(this);
    }
}
