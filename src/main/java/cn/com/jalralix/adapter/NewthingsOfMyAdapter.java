/*
 * Reuses NewthingsAdapter's rows and changes only the line under the title.
 */
package cn.com.jalralix.adapter;

import android.content.Context;
import android.view.View;

import cn.com.jalralix.model.NewthingsBean;

import java.util.List;

/**
 * The user's own reports, as NewthingsAdapter shows them, with each report's status beside its time.
 */
public class NewthingsOfMyAdapter extends NewthingsAdapter {

	public NewthingsOfMyAdapter(Context pContext, List<NewthingsBean> pTopList,
			List<NewthingsBean> pList, View pListView) {
		super(pContext, pTopList, pList, pListView);
	}

	@Override
	protected String subtitle(NewthingsBean bean) {
		// A report with time "10:00" and no status shows "10:00  " rather than "10:00  null".
		return bean.getTime() + "  " + (bean.getStatus() == null ? "" : bean.getStatus());
	}
}
