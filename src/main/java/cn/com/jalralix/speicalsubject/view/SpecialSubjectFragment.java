/*
 * Loads one special topic from the server and shows it as a top image above a sectioned list.
 * newInstance stores the topic id in the arguments, onCreate reads it back into spId, and
 * onCreateView binds the views, builds an empty SectionedRecyclerViewAdapter and starts loadData.
 * When the response succeeds, the top image is set, one MySection per group is added, and only
 * then is the adapter attached to the list. The host activity must implement
 * OnFragmentInteractionListener or onAttach throws.
 */
package cn.com.jalralix.speicalsubject.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.SpCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.speicalsubject.bean.SpBean;
import cn.com.jalralix.speicalsubject.util.MySection;
import cn.com.jalralix.util.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 专题FRAGMENT
 */
public class SpecialSubjectFragment extends BaseFragment {
	/**
	 * Stays 0 when the fragment was created without arguments.
	 */
	private int spId = 0;
	@BindView(R.id.ry_sp)
	RecyclerView recyclerView;

	@BindView(R.id.iv_sp)
	SimpleDraweeView ivTop;

	Unbinder unbinder;

	private OnFragmentInteractionListener mListener;

	/**
	 * Replaced wholesale by the response's list rather than appended to.
	 */
	private List<SpBean.DataBean.NewcomBean.ListBean> dataList = new ArrayList<>();
	SectionedRecyclerViewAdapter sectionAdapter;
	private SpBean.DataBean.NewcomBean.TopareaBean topList;

	public SpecialSubjectFragment() {
	}

	public static SpecialSubjectFragment newInstance(int id) {
		SpecialSubjectFragment fragment = new SpecialSubjectFragment();
		Bundle args = new Bundle();
		args.putInt("SpId", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {

			spId = getArguments().getInt("SpId");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_speical_subject, container, false);
		unbinder = ButterKnife.bind(this, root);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		sectionAdapter = new SectionedRecyclerViewAdapter();

		loadData();

		return root;
	}

	public void loadData() {
		// Both callbacks dismiss this dialog, so each way the request ends closes it.
		showProgressDialog(R.string.loading, getActivity());
		Map<String, String> map = Utils.getHasmap();
		map.put("modules", "newcom:1");
		// Asks for the newcom module of this topic; without a passed id, spId 0 is sent as is.
		map.put("contentid", String.valueOf(spId));

		ServerParams params = new ServerParams("http://m.api.news-portal.example/v2/special", map);
		OkHttpUtils.get().url(params.getRequestUrl()).build().execute(new SpCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				toastShort(R.string.net_error);
				dismissProgressDialog();
			}

			@Override
			public void onResponse(SpBean spBean, int id) {
				dismissProgressDialog();
				// When state is false nothing is updated and no message is shown, so the list
				// keeps no adapter.
				if (spBean.isState()) {
					dataList = spBean.getData().getNewcom().getList();
					topList = spBean.getData().getNewcom().getToparea();

					// Runs before the list null check; a missing top area or thumbnail is
					// skipped.
					if (topList != null && topList.getThumb() != null) {
						ivTop.setImageURI(Uri.parse(topList.getThumb()));
					}
					if (dataList != null) {
						getSectionTag(dataList);
						// Attached only after every section is added, so the list is built in one
						// go.
						recyclerView.setAdapter(sectionAdapter);
					}
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unbinder = null;
	}

	/**
	 * 获得heading的数据，一次性把sectionAdapter设置好
	 */
	private void getSectionTag(List<SpBean.DataBean.NewcomBean.ListBean> list) {

		// Sections follow the response order: each group's tag becomes the header title and its
		// lists become the rows, and the activity context is what rows use to start screens.
		for (int i = 0; i < list.size(); i++) {
			String title = list.get(i).getTag();
			sectionAdapter.addSection(new MySection(title, list.get(i).getLists(), getActivity()));
		}

	}

	/**
	 * Forwards to the host only while attached; after onDetach the call does nothing.
	 */
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast when the host does not implement the listener, rather than failing later on a
		// click.
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}
}
