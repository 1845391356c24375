/*
 * Looks up the four views of a chat list row by resource id, assigns them to the holder's fields,
 * and sets those fields back to null on unbind. A view that is missing or of another type makes
 * the lookup fail with the quoted field name. Unbind works only once: the target is cleared first,
 * so a second call throws.
 */
package com.elvatia.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvatia.R;
import com.elvatia.utils.CustomTextView;
import com.elvatia.viewWidgets.CircleImageView;

public class MessagesAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared.
   */
  private MessagesAdapter.ChatViewHolder target;

  public MessagesAdapter$ChatViewHolder_ViewBinding(MessagesAdapter.ChatViewHolder target,
      View source) {
    this.target = target;

    target.ivUserimage = Utils.findRequiredViewAsType(source, R.id.iv_userimage, "field 'ivUserimage'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", CustomTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", CustomTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MessagesAdapter.ChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserimage = null;
    target.tvUsername = null;
    target.tvMessage = null;
    target.tvTime = null;
  }
}
