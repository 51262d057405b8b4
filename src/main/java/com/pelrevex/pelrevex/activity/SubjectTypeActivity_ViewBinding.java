/*
 * Looks up SubjectTypeActivity's content RecyclerView inside a source view, assigns it to the
 * activity's field, and sets it back to null on unbind.
 */
package com.pelrevex.pelrevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevex.pelrevex.R;

public class SubjectTypeActivity_ViewBinding implements Unbinder {
  private SubjectTypeActivity target;

  @UiThread
  public SubjectTypeActivity_ViewBinding(SubjectTypeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectTypeActivity_ViewBinding(SubjectTypeActivity target, View source) {
    this.target = target;

    // Throws if rv_content is missing or is not a RecyclerView.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTypeActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
