/*
 * Binds the no-data TextView of MyDoctorsFragment and later clears it. ButterKnife.bind in the
 * fragment returns this object as its Unbinder.
 */
package com.elvatia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;

public class MyDoctorsFragment_ViewBinding implements Unbinder {
    private MyDoctorsFragment target;

    @UiThread
    public MyDoctorsFragment_ViewBinding(MyDoctorsFragment target, View source) {
        this.target = target;

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDoctorsFragment target = this.target;
        // A second unbind() throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoData = null;
    }
}
