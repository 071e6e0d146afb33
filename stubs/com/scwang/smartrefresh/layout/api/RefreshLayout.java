/* Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here): the refresh layout's API. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    ViewGroup getLayout();

    /**
     * Typed ClassicsHeader here; SmartRefreshLayout declares RefreshHeader, which may be null.
     */
    ClassicsHeader getRefreshHeader();

    boolean autoRefresh();

    boolean autoLoadmore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
