/*
 * Fills the four view fields of WhatsAppVideoActivity from the layout by id: the back button, the
 * reload button, the grid RecyclerView and the empty-state text. Each field is set through
 * Utils.findRequiredViewAsType, which throws when a view is absent or has a different type.
 */
package com.norvano.player.opula.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvano.player.opula.R;

public class WhatsAppVideoActivity_ViewBinding implements Unbinder {
  public WhatsAppVideoActivity target;

  @UiThread
  public WhatsAppVideoActivity_ViewBinding(WhatsAppVideoActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", ImageView.class);
    target.whatsappRecyckerView = Utils.findRequiredViewAsType(source, R.id.whatsappRecyckerView, "field 'whatsappRecyckerView'", RecyclerView.class);
    target.txtNoVideo = Utils.findRequiredViewAsType(source, R.id.txtNoVideo, "field 'txtNoVideo'", TextView.class);
  }

  /**
   * Nothing is cleared here, so target and its four view fields keep their references after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
