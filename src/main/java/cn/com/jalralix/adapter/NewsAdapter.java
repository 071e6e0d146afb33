/*
 * Adds no behaviour of its own: the constructor hands the top list, the item list and the list
 * view straight to MovieAdapter.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.view.View;

import cn.com.jalralix.model.NewsBean;

import java.util.List;

/**
 * The news lists: the gallery of topList, then one row per item with its picture, title and
 * summary, as MovieAdapter shows them.
 */
public class NewsAdapter extends MovieAdapter {

	public NewsAdapter(Context pContext, List<NewsBean> pTopList,
			List<NewsBean> pList, View pListView) {
		super(pContext, pTopList, pList, pListView);
	}
}
