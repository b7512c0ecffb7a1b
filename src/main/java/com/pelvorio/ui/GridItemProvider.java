/*
 * Supplies the item count and one view per position for GridViewLayout.populate to place in its
 * grid.
 */
package com.pelvorio.ui;

import android.view.View;

public interface GridItemProvider {

	int getCount(GridViewLayout parent);
	View getView(GridViewLayout parent, int position);

}
