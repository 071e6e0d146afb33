/*
 * Adds nothing to the parent class; it only lets callers build it from this package with a context
 * and an orientation.
 */
package cn.com.jalralix.util;

import android.content.Context;

/** The support library's list divider (theme's listDivider) under the app's name. */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
