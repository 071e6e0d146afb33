/* Stand-in for Android-PullToRefresh's PullToRefreshListView (not served here): a ListView whose header and footer rows show "刷新中..." while a pull refreshes; the header is list position 0, as in the library. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView header;
    private TextView footer;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        header = indicator(context);
        footer = indicator(context);
        list.addHeaderView(frame(context, header), null, false);
        list.addFooterView(frame(context, footer), null, false);
        return list;
    }

    private static TextView indicator(Context context) {
        TextView text = new TextView(context);
        // The label is fixed and never changes; the library's loading layout switches between
        // pull, release and refreshing labels beside an image.
        text.setText("刷新中...");
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 24, 0, 24);
        text.setVisibility(View.GONE);
        return text;
    }

    private static FrameLayout frame(Context context, View child) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(child);
        return frame;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView();
        int last = list.getChildCount() - 1;
        return last < 0 || list.getLastVisiblePosition() >= list.getCount() - 1 - list.getFooterViewsCount()
                && list.getChildAt(last).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    protected void showRefreshing(Mode mode, boolean shown) {
        (mode == Mode.PULL_FROM_START ? header : footer).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
