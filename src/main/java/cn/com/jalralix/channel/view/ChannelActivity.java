/*
 * One initGrid routine serves both grids by swapping which list is the source and which is the
 * target. Every tap rebuilds both adapters from the lists, so the two lists are the only source of
 * truth. Preferences supply both lists on create, and finish writes them back.
 */
package cn.com.jalralix.channel.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.bean.ChannelEvent;
import cn.com.jalralix.channel.bean.ChannelItem;
import cn.com.jalralix.util.EventUtil;
import cn.com.jalralix.util.SharePerfenceHlper;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目管理：点击我的栏目移除，点击更多栏目加到末尾；离开时保存并通知首页
 */
public class ChannelActivity extends BaseActivity {

    private ArrayList<ChannelItem> selected;
    private ArrayList<ChannelItem> unselected;
    private ArrayAdapter<String> selectedAdapter;
    private ArrayAdapter<String> unselectedAdapter;
    /**
     * Set by any move; finish skips saving and posting while it stays false.
     */
    private boolean changed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ((TextView) findViewById(R.id.tv_bar_title)).setText("栏目管理");
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selected = SharePerfenceHlper.getDataList(this, "key_channel_selected_list");
        unselected = SharePerfenceHlper.getDataList(this, "key_channel_unselected_list");
        // Both adapters must be assigned before the first tap, because each click listener refills
        // both through these fields.
        selectedAdapter = initGrid(R.id.gv_channel_selected, selected, unselected);
        unselectedAdapter = initGrid(R.id.gv_channel_unselected, unselected, selected);
    }

    private ArrayAdapter<String> initGrid(int id, final List<ChannelItem> from, final List<ChannelItem> to) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        GridView grid = (GridView) findViewById(id);
        grid.setAdapter(adapter);
        fill(adapter, from);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Compares by reference to tell the selected grid from the other. At least one
                // channel always stays selected, so with one left a tap only shows a toast.
                if (from == selected && selected.size() == 1) {
                    toastShort("至少保留一个栏目");
                    return;
                }
                // position indexes from directly, because fill adds names in list order, so grid
                // cell n is list item n. The item goes to the end of the target list: tapping the
                // third of five selected channels leaves four selected and appends it after the
                // last unselected one.
                to.add(from.remove(position));
                changed = true;
                fill(selectedAdapter, selected);
                fill(unselectedAdapter, unselected);
            }
        });
        return adapter;
    }

    /**
     * Clears the adapter, then re-adds every name; ArrayAdapter notifies the grid on each change
     * by default.
     */
    private static void fill(ArrayAdapter<String> adapter, List<ChannelItem> list) {
        adapter.clear();
        for (ChannelItem item : list) {
            adapter.add(item.getName());
        }
    }

    @Override
    public void finish() {
        if (changed) {
            SharePerfenceHlper.setDataList(this, "key_channel_selected_list", selected);
            SharePerfenceHlper.deletePrefernces(this, "key_channel_unselected_list");
            SharePerfenceHlper.setDataList(this, "key_channel_unselected_list", unselected);
            // Posts the same list object the activity holds, after saving, so listeners get the
            // order that was just stored.
            EventUtil.post(new ChannelEvent(selected));
        }
        super.finish();
    }
}
