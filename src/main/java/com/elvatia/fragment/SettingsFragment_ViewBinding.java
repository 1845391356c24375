/*
 * Connects a SettingsFragment to its two icons and two text rows. Both text rows get a debouncing
 * click listener that passes the clicked view to onViewClicked. unbind clears the four fields and
 * then detaches those listeners, and it throws if called a second time.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class SettingsFragment_ViewBinding implements Unbinder {
    private SettingsFragment target;

    /**
     * Kept only so unbind can remove the listeners from the two clickable text views.
     */
    private View view2131297111;
    private View view2131297110;

    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        View view;
        target.ivChangepwd = Utils.findRequiredViewAsType(source, R.id.iv_changepwd, "field 'ivChangepwd'", ImageView.class);
        // Each text view is fetched as a plain View first, so the same reference can be kept for
        // unbind and given a listener before it is cast for the fragment's field. A missing or
        // mistyped view throws with the field's description.
        view = Utils.findRequiredView(source, R.id.tv_change_pwd, "field 'tvChangePwd' and method 'onViewClicked'");
        target.tvChangePwd = Utils.castView(view, R.id.tv_change_pwd, "field 'tvChangePwd'", CustomTextView.class);
        view2131297111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivChangeLang = Utils.findRequiredViewAsType(source, R.id.iv_change_lang, "field 'ivChangeLang'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_lang, "field 'tvChangeLang' and method 'onViewClicked'");
        target.tvChangeLang = Utils.castView(view, R.id.tv_change_lang, "field 'tvChangeLang'", CustomTextView.class);
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a repeat call fail; the four fields are cleared through the
        // local copy.
        SettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChangepwd = null;
        target.tvChangePwd = null;
        target.ivChangeLang = null;
        target.tvChangeLang = null;

        view2131297111.setOnClickListener(null);
        view2131297111 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
    }
}
