/*
 * Lets the user pick up to a set number of images from the device. On creation it reads every
 * image path from the media store, newest first, into mPaths, then shows them in a multiple-choice
 * grid whose checked positions are the selection. Taps beyond the limit are undone and checked
 * thumbnails are drawn faded. The done button returns the checked paths with result code 30, while
 * the back button just finishes.
 */
package cn.com.jalralix.pickphoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;
import cn.com.jalralix.explode.view.photoAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 相册：列出手机里的图片，最多选 explode_image_count 张，完成后以结果码 30 交回所选路径 list
 */
public class AlbumActivity extends BaseActivity {
    /**
     * Filled once in onCreate and never changed afterwards, so grid positions stay valid as
     * indices into it.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();
    private GridView mGrid;
    private BaseAdapter mAdapter;
    private int mMax;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // The limit comes from the explode_image_count extra and is 3 when the extra is missing.
        mMax = getIntent().getIntExtra("explode_image_count", 3);
        ((TextView) findViewById(R.id.tv_bar_title)).setText("相册");
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, and the grid then shows tv_album_empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        mGrid = (GridView) findViewById(R.id.gv_album);
        mGrid.setEmptyView(findViewById(R.id.tv_album_empty));
        mGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.view_photo_layout, parent, false);
                // The reused or inflated row is cast to SimpleDraweeView, so view_photo_layout's
                // root must be one.
                photoAdapter.showThumb(Uri.parse("file://" + mPaths.get(position)), (SimpleDraweeView) view);
                // Alpha is set on every bind, so a recycled view never keeps a stale faded look.
                view.setAlpha(mGrid.isItemChecked(position) ? 0.4f : 1f);
                return view;
            }
        };
        mGrid.setAdapter(mAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has already toggled this item's check before the listener runs. With
                // mMax 3 and three items checked, a fourth tap makes the count 4, so that item is
                // unchecked again and the limit is shown in a toast.
                if (mGrid.getCheckedItemCount() > mMax) {
                    mGrid.setItemChecked(position, false);
                    toastShort(String.format(getString(R.string.select_photo_max_count), mMax));
                }
                // Redraws all items so the faded alpha follows the new check states.
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View done = findViewById(R.id.btn_bar_right);
        done.setVisibility(View.VISIBLE);
        ((TextView) done).setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> picked = new ArrayList<>();
                SparseBooleanArray checked = mGrid.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    // The sparse array can keep entries for items that were later unchecked, so
                    // only true values are taken.
                    if (checked.valueAt(i)) {
                        picked.add(mPaths.get(checked.keyAt(i)));
                    }
                }
                setResult(30, new Intent().putStringArrayListExtra("list", picked));
                finish();
            }
        });
    }
}
