/*
 * Pages through a list of image paths full screen and lets the user remove them one by one. mShown
 * holds the original indices still on screen and drives the pager, while mDeleted collects removed
 * original indices in removal order. Every way out goes through the overridden finish(), so the
 * caller always gets RESULT_OK with the removed indices.
 */
package cn.com.jalralix.pickphoto;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalralix.BaseActivity;
import cn.com.jalralix.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 已选图片的大图浏览，可删除；返回时 list 带回被删图片在原列表中的下标
 */
public class ExplodeImageGalleryActivity extends BaseActivity {
    private ArrayList<String> mPaths;
    private final ArrayList<Integer> mShown = new ArrayList<>();
    private final ArrayList<Integer> mDeleted = new ArrayList<>();
    private ViewPager mPager;
    private TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explode_image_gallery);
        // Requires the list extra, since the loop below reads its size.
        mPaths = getIntent().getStringArrayListExtra("list");
        for (int i = 0; i < mPaths.size(); i++) {
            mShown.add(i);
        }
        mTitle = (TextView) findViewById(R.id.tv_bar_title);
        mPager = (ViewPager) findViewById(R.id.vp_gallery);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mShown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
                // a removed image's page never lingers.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView view = new SimpleDraweeView(ExplodeImageGalleryActivity.this);
                view.setImageURI(Uri.parse("file://" + mPaths.get(mShown.get(position))));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Starts at the pg extra, page 0 by default. showTitle is also called directly, because
        // selecting page 0, which is already current, fires no page change.
        mPager.setCurrentItem(getIntent().getIntExtra("pg", 0));
        showTitle();
        findViewById(R.id.btn_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View delete = findViewById(R.id.btn_bar_right);
        delete.setVisibility(View.VISIBLE);
        ((TextView) delete).setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) takes the current page's entry and returns its original index; with
                // three paths, deleting page 1 leaves mShown [0, 2] and mDeleted [1].
                mDeleted.add(mShown.remove(mPager.getCurrentItem()));
                // Removing the last image closes the screen at once, still returning the removed
                // indices.
                if (mShown.isEmpty()) {
                    finish();
                    return;
                }
                mPager.getAdapter().notifyDataSetChanged();
                showTitle();
            }
        });
    }

    private void showTitle() {
        // Shows a 1-based position; for example, the second of three pages reads "2/3".
        mTitle.setText((mPager.getCurrentItem() + 1) + "/" + mShown.size());
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putIntegerArrayListExtra("list", mDeleted));
        super.finish();
    }
}
