/*
 * Shows one category of services in a four-column grid. onCreate reads the category tag and starts
 * a network request at once. The response is filtered to entries whose keywords equal that tag and
 * stored in dataList. onCreateView builds the adapter over the same dataList, so data shows
 * whether it arrives before or after the view exists. An empty or failed result shows a short
 * toast.
 */
package cn.com.jalralix.gov;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.LifeServiceCallback;
import cn.com.jalralix.lifeAccount.bean.LifeServicesBean;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.util.Utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GovInfoFragment extends BaseFragment implements OnRecyclerViewOnClickListener {
    private RecyclerView mRecycleView;
    private GovInfoAdapter mAdapter;
    private String mTAG;
    /**
     * Shared with GovInfoAdapter by reference; changData refills it in place so the adapter sees
     * the new entries.
     */
    List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> dataList = new ArrayList<>();

    /**
     * The tag is also the filter value matched against each entry's keywords.
     */
    public static GovInfoFragment newInstance(String tag) {
        GovInfoFragment fragment = new GovInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mTAG stays null; String.equals(null) is false, so then no entry would
        // match.
        if (getArguments() != null) {
            mTAG = getArguments().getString("tag");
        }
        // Starts the request before any view exists; onResponse copes with a missing adapter.
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_life_account, container, false);
        mRecycleView = (RecyclerView) (view.findViewById(R.id.rv_life));
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(manager);
        mAdapter = new GovInfoAdapter(getActivity(), dataList);
        mAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mAdapter);
        return view;
    }


    private void loadData() {
        // Starts from the map returned by Utils.getHasmap and adds the module, page and menu id
        // for this request.
        Map<String, String> hasmap = Utils.getHasmap();
        hasmap.put("modules", "common:1");
        hasmap.put("page", "1");
        hasmap.put("menuid", "34");
        ServerParams params = new ServerParams("http://m.api.example/v2/menudata", hasmap);
        OkHttpUtils.get()
                .url(params.getRequestUrl())
                .build()
                .execute(new LifeServiceCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastShort(R.string.info_null);
                    }

                    @Override
                    public void onResponse(LifeServicesBean bean, int id) {
                        // A response whose state flag is false is ignored without a toast.
                        if (bean.isState()) {

                            LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean ss = bean.getData().getCommon().getMenu().getService().getServices();

                            // A missing services block counts as no data: the toast shows and
                            // dataList is left as it was.
                            if (ss == null) {
                                toastShort(R.string.info_null);
                                return;
                            }

                            List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> service = ss.getService();

                            changData(service);

                            // Checked after filtering, so a response that has services but none in
                            // this category also shows the empty toast.
                            if (dataList == null || dataList.isEmpty()) {
                                toastShort(R.string.info_null);
                                return;
                            }
                            // mAdapter is null if the response arrives before onCreateView; the
                            // filled dataList is then used when the adapter is created.
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });

    }


    /**
     * Replaces dataList with the entries whose keywords equal mTAG. For example, with entries
     * tagged A, B, A and mTAG equal to A, dataList ends up holding the first and third entries.
     */
    private void changData(List<LifeServicesBean.DataBean.CommonBean.MenuBean.ServiceBeanX.ServicesBean.ServiceBean> list) {
        dataList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getKeywords().equals(mTAG)) {
                dataList.add(list.get(i));
            }
        }
    }

    /**
     * Every item click only shows a fixed notice; the position is not used.
     */
    @Override
    public void OnItemClickListener(View view, int position) {
        toastShort("暂未开通，尽情期待");
    }
}
