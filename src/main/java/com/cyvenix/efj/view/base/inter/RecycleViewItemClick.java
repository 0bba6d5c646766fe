/*
 * Callback for a clicked list item, passing its view, its data object and its position.
 */
package com.cyvenix.efj.view.base.inter;

import android.view.View;

public interface RecycleViewItemClick {

  void clickItem(View view, Object data, int position);
}
