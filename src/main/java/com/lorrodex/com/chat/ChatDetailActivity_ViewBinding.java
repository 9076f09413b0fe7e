/*
 * Fills ChatDetailActivity's five @BindView fields from a view tree and clears them again on
 * unbind. Binding throws at once, naming the field, when an id is missing or has the wrong view
 * type.
 */
package com.lorrodex.com.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrodex.com.R;

/**
 * ButterKnife binding for ChatDetailActivity: assigns the title bar, the message list and the
 * message box with its send button from the layout.
 */
public class ChatDetailActivity_ViewBinding implements Unbinder {
  private ChatDetailActivity target;

  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // Searches the whole window when no source is given, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
    this.target = target;

    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.textView_hometitle = Utils.findRequiredViewAsType(source, R.id.textView_hometitle, "field 'textView_hometitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", EditText.class);
    target.img_send = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'img_send'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatDetailActivity target = this.target;
    // A second unbind throws. target is nulled before the fields, so any later call sees the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released together with the activity's layout.
    target.back_img = null;
    target.textView_hometitle = null;
    target.mRecyclerView = null;
    target.edtMsg = null;
    target.img_send = null;
  }
}
