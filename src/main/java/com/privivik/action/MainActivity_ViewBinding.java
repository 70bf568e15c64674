/*
 * Butter Knife binding for MainActivity's seventeen fields. The constructor looks each one up in
 * source and throws at once if an id is absent or the view has another type, so the activity never
 * sees a null field after binding. The layout must already be in source when it runs. unbind
 * reverses it, nulling each field and finally target, after which the activity's fields are null
 * and the binding is spent.
 */
package com.privivik.action;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Assigns MainActivity's view fields by id at construction. Ids don't always match field names:
 * tv_sample_image fills tv_sample_images, btn_pencil_main fills btn_pencil, and relative_drawing
 * fills relativeLayout_drawing. Renaming an id or a field therefore means editing the matching
 * line here. The quoted string always names the field, and the given class must match the view in
 * the layout.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_sample_images = finder.findRequiredViewAsType(source, R.id.tv_sample_image, "field 'tv_sample_images'", TextView.class);
    target.tv_saved_images = finder.findRequiredViewAsType(source, R.id.tv_saved_images, "field 'tv_saved_images'", TextView.class);
    target.btn_pencil = finder.findRequiredViewAsType(source, R.id.btn_pencil_main, "field 'btn_pencil'", ImageButton.class);
    target.btn_eraser = finder.findRequiredViewAsType(source, R.id.btn_eraser, "field 'btn_eraser'", ImageButton.class);
    target.btn_save = finder.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", ImageButton.class);
    target.btn_clear = finder.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", ImageButton.class);
    // The colour picker is a plain Button while the other tool controls are ImageButtons; changing
    // either kind in the layout must be mirrored here.
    target.btn_color_picker = finder.findRequiredViewAsType(source, R.id.btn_color_picker, "field 'btn_color_picker'", Button.class);
    // The drawing area's container is bound as a RelativeLayout, so the layout must keep that type
    // for this cast.
    target.relativeLayout_drawing = finder.findRequiredViewAsType(source, R.id.relative_drawing, "field 'relativeLayout_drawing'", RelativeLayout.class);
    target.tv_share_app = finder.findRequiredViewAsType(source, R.id.tv_share_app, "field 'tv_share_app'", TextView.class);
    target.tv_rate_us = finder.findRequiredViewAsType(source, R.id.tv_rate_us, "field 'tv_rate_us'", TextView.class);
    target.tv_selected_color = finder.findRequiredViewAsType(source, R.id.tv_selected_color, "field 'tv_selected_color'", TextView.class);
    target.tv_pencil_size = finder.findRequiredViewAsType(source, R.id.tv_pencil_size, "field 'tv_pencil_size'", TextView.class);
    target.tv_eraser_size = finder.findRequiredViewAsType(source, R.id.tv_eraser_size, "field 'tv_eraser_size'", TextView.class);
    // layout_top is typed as a LinearLayout, so swapping its container type in the layout would
    // fail binding.
    target.layout_top = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.tv_camera = finder.findRequiredViewAsType(source, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    target.tv_gallery = finder.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tv_gallery'", TextView.class);
    target.btn_setting = finder.findRequiredViewAsType(source, R.id.btn_setting, "field 'btn_setting'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Fields are cleared so the activity stops holding views after unbinding; code touching them
    // later sees null.
    target.tv_sample_images = null;
    target.tv_saved_images = null;
    target.btn_pencil = null;
    target.btn_eraser = null;
    target.btn_save = null;
    target.btn_clear = null;
    target.btn_color_picker = null;
    target.relativeLayout_drawing = null;
    target.tv_share_app = null;
    target.tv_rate_us = null;
    target.tv_selected_color = null;
    target.tv_pencil_size = null;
    target.tv_eraser_size = null;
    target.layout_top = null;
    target.tv_camera = null;
    target.tv_gallery = null;
    target.btn_setting = null;
    // target goes last because every line above reads through it.
    target = null;
  }
}
