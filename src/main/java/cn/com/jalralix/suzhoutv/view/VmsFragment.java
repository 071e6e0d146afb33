/*
 * Shows either the stream list or the radio list from a single stream-and-radio request, chosen by
 * an integer type passed through newInstance. onCreate reads the type from the arguments, and
 * onViewCreated attaches the matching adapter over its backing list. loadData refreshes only that
 * list and then ends the refresh. Tapping a stream opens TvSelectActivity to play it, and tapping
 * a radio opens TvAudioActivity.
 */
package cn.com.jalralix.suzhoutv.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalralix.BaseListFragment;
import cn.com.jalralix.Interface.OnRecyclerViewOnClickListener;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.CallBack.VmsCallback;
import cn.com.jalralix.net.ServerParams;
import cn.com.jalralix.suzhoutv.bean.VmsBean;
import cn.com.jalralix.suzhoutv.util.VmsRadioAdapter;
import cn.com.jalralix.suzhoutv.util.VmsStreamAdapter;
import cn.com.jalralix.util.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VmsFragment extends BaseListFragment implements OnRecyclerViewOnClickListener{

    /**
     * A given instance uses only the list that matches mType. The adapters hold these lists by
     * reference, so updates are made in place.
     */
    List<VmsBean.DataBean.DatalistBean.RadioBean> radioBeanList = new ArrayList<>();
    List<VmsBean.DataBean.DatalistBean.StreamBean> streamBeanList = new ArrayList<>();

    VmsRadioAdapter radioAdapter;
    VmsStreamAdapter streamAdapter;

    /**
     * 1 selects streams and 2 selects radios. Any other value, including the default 0 when no
     * arguments are set, attaches no adapter, and loadData and clicks then change nothing.
     */
    private int mType;

    RecyclerView recyclerView;
    RefreshLayout mRefreshLayout;

    /**
     * The system recreates fragments through this no-argument constructor, so the type is not
     * passed here.
     */
    public VmsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mType = getArguments().getInt("type");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_channel_fragmet, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.xr_news_channel);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        initView(recyclerView,mRefreshLayout,linearLayoutManager);
        if(mType==1) {
            streamAdapter = new VmsStreamAdapter(getActivity(), streamBeanList, mType);
            recyclerView.setAdapter(streamAdapter);
            streamAdapter.setOnItemClickListener(this);
        }
        if(mType==2) {
            radioAdapter = new VmsRadioAdapter(getActivity(), radioBeanList, mType);
            recyclerView.setAdapter(radioAdapter);
            radioAdapter.setOnItemClickListener(this);
        }

    }
    /**
     * The type is stored in the arguments Bundle so that it survives when the fragment is
     * recreated.
     */
    public static VmsFragment newInstance(int type) {
        VmsFragment fragment = new VmsFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * isLoadMore does not change the request: every call fetches the whole list again and replaces
     * it, and the flag is only passed on to refreshComplete.
     */
    @Override
    public void loadData(final boolean isLoadMore) {
        Map<String, String> params = Utils.getHasmap();
        params.put("modules", "datalist:1");
        ServerParams detailParams = new ServerParams("http://m.api.ahsz.tv/v2/streamradio", params);

       OkHttpUtils.get().url(detailParams.getRequestUrl()).build().execute(new VmsCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {
               // A network failure shows the error state and ends the refresh as unsuccessful.
               showError();
               refreshComplete(isLoadMore, false,"");
           }

           @Override
           public void onResponse(VmsBean response, int id) {
               if (response.isState()) {
                   VmsBean.DataBean.DatalistBean datalist = response.getData().getDatalist();
                   // A null list stops after a toast and ends the refresh.
                   if (datalist == null) {
                       toastShort(R.string.info_null);
                       refreshComplete(isLoadMore, true,"");
                       return;
                   }
                   if(mType == 1) {
                       List<VmsBean.DataBean.DatalistBean.StreamBean> streams = datalist.getStream();
                       // The new list replaces the old one instead of being appended, so repeated
                       // loads do not duplicate entries.
                       streamBeanList.clear();
                       streamBeanList.addAll(streams);
                       streamAdapter.notifyDataSetChanged();
                   }
                   if(mType==2) {
                       List<VmsBean.DataBean.DatalistBean.RadioBean> radios = datalist.getRadio();
                       radioBeanList.clear();
                       radioBeanList.addAll(radios);
                       radioAdapter.notifyDataSetChanged();
                   }
                   // Reached only when state is true; a false state is handled below.
                   refreshComplete(isLoadMore, true,"");
               } else {
                   showError();
                   refreshComplete(isLoadMore, false,"");
               }
           }
       });
    }

    @Override
    public void OnItemClickListener(View v, int position) {
        // Both branches play the first entry of the item's video list; an item with an empty
        // list only shows a toast.
        if(mType==1){
            // position indexes the list that the stream adapter was built on.
            String title = streamBeanList.get(position).getName();
            //取第一集
            if (streamBeanList.get(position).getVideo().isEmpty()) {
                toastShort(R.string.info_null);
                return;
            }
            String enumUrl = streamBeanList.get(position).getVideo().get(0).getUrl();
            String id = String.valueOf(streamBeanList.get(position).getId());
            String source = streamBeanList.get(position).getName();
            String sourceImg = streamBeanList.get(position).getThumb();
            String shareImg  = streamBeanList.get(position).getThumb();
            Intent intent = new Intent(getActivity(),TvSelectActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("path", enumUrl);
            intent.putExtra("shareImg",shareImg);
            // No shareUrl extra is sent, so TvSelectActivity's share button only shows its
            // no-share toast. count is passed empty, so the viewer line shows just its suffix.
            intent.putExtra("count","");
            startActivity(intent);
        }
        if(mType==2) {
            String title = radioBeanList.get(position).getName();
            if (radioBeanList.get(position).getVideo().isEmpty()) {
                toastShort(R.string.info_null);
                return;
            }
            String enumUrl = radioBeanList.get(position).getVideo().get(0).getUrl();
            String id = String.valueOf(radioBeanList.get(position).getId());
            String source = radioBeanList.get(position).getName();
            String sourceImg = radioBeanList.get(position).getThumb();
            String shareImg = radioBeanList.get(position).getThumb();
            // Radios open the audio screen, which also receives the id, the name as source, the
            // thumbnail as source image and an empty like value.
            Intent intent = new Intent(getActivity(),TvAudioActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("path", enumUrl);
            intent.putExtra("id", id);
            intent.putExtra("source", source);
            intent.putExtra("sourceImg", sourceImg);
            intent.putExtra("shareImg", shareImg);
            intent.putExtra("like", "");

            startActivity(intent);
        }
    }
}
