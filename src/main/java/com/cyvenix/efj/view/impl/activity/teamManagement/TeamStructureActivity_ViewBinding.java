/*
 * Binds the ListView from TeamStructureActivity's layout into its listView field, and unbind
 * clears that field; a second unbind throws because the target is already nulled.
 */
package com.cyvenix.efj.view.impl.activity.teamManagement;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvenix.efj.R;

public class TeamStructureActivity_ViewBinding implements Unbinder {
  private TeamStructureActivity target;

  public TeamStructureActivity_ViewBinding(TeamStructureActivity target) {
    // Looks the view up from the window's decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TeamStructureActivity_ViewBinding(TeamStructureActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TeamStructureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
