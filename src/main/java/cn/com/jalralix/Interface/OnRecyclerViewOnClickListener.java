/*
 * Lets list adapters report a clicked row view and its position.
 */
package cn.com.jalralix.Interface;

import android.view.View;

public interface OnRecyclerViewOnClickListener {
    void OnItemClickListener(View view, int position);
}
