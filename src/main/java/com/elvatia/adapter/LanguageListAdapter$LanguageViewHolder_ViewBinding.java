/*
 * Binds the language text view of a LanguageListAdapter.LanguageViewHolder by resource id, and
 * clears it again on unbind.
 */
package com.elvatia.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;

public class LanguageListAdapter$LanguageViewHolder_ViewBinding implements Unbinder {
  private LanguageListAdapter.LanguageViewHolder target;

  @UiThread
  public LanguageListAdapter$LanguageViewHolder_ViewBinding(
      LanguageListAdapter.LanguageViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvLangTxt if the row lacks that id or the view there is not a
    // CustomTextView.
    target.tvLangTxt = Utils.findRequiredViewAsType(source, R.id.tv_lang_txt, "field 'tvLangTxt'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageListAdapter.LanguageViewHolder target = this.target;
    // A second unbind throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLangTxt = null;
  }
}
