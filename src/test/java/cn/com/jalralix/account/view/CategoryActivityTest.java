/*
 * Opens the category screen with account and category id extras and waits 1500 ms for its list.
 * Category 11 of account 101 holds one article, and tapping it opens AccountArticleActivity with
 * that article's id. An unknown account leaves the list empty and shows the server's error toast.
 */
package cn.com.jalralix.account.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.jalralix.R;
import cn.com.jalralix.TestServer;
import cn.com.jalralix.account.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest extends Steps {
    private CategoryActivity open(String accountId, String categoryId) throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, new Intent()
                .putExtra("accountid", accountId).putExtra("categoryid", categoryId)).setup().get();
        TestServer.settle(1500);
        return activity;
    }

    @Test
    public void listsTheCategorysArticlesAndOpensOne() throws Exception {
        CategoryActivity activity = open("101", "11");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.xr_news_channel);
        assertEquals(1, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("老城区改造方案公示", text(first, R.id.tv_account_main_item_title));
        // Each row also shows the name of the account that owns the article.
        assertEquals("城市观察", text(first, R.id.tv_account_main_item_name));

        first.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountArticleActivity.class.getName(), next.getComponent().getClassName());
        // The article id travels as key_article_id, the extra AccountArticleActivity is opened
        // with in its own tests.
        assertEquals("5002", next.getStringExtra("key_article_id"));
    }

    @Test
    public void anUnknownAccountShowsTheServersError() throws Exception {
        CategoryActivity activity = open("999", "11");
        assertEquals("频道号不存在", ShadowToast.getTextOfLatestToast());
        // The failed request adds no rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.xr_news_channel)).getAdapter().getItemCount());
    }
}
