/*
 * Opens the knowledge screen through AppDriver.host from the activity Accounts.startAgain returns,
 * with no login step. The test checks the default article list and its order, the end of paging,
 * then choosing a top category and a second-level category. Last it opens an article page whose
 * url extra ends with the article's code.
 */
package com.cyvenix.efj.view.impl.activity.operatinginstructions;

import android.app.Activity;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 应知应会 (started from outside): the categories, a category's articles, an article's page. */
@RunWith(RobolectricTestRunner.class)
public class YzyhTest extends ServerTest {


    @Test
    public void aCategorysArticlesShowAndOneOpensItsPage() {
        Activity yzyh = AppDriver.host(Accounts.startAgain(), "@YzyhActivity");
        List<String> all = AppDriver.texts(yzyh);
        assertTrue(all.contains("产品知识"));
        assertTrue(all.contains("合规展业"));
        // With no category chosen, all articles show, newest first.
        assertTrue(all.indexOf("双录操作要点") < all.indexOf("重疾险的等待期是什么")); // newest first
        AppDriver.swipe(yzyh, R.id.rv_content, -3000);
        AppDriver.swipe(yzyh, R.id.rv_content, -600);
        // The pull past the end gets the no-more-data toast because all five articles fit on the
        // first page.
        assertEquals("没有更多数据啦", AppDriver.lastToast()); // 5 articles: one page

        AppDriver.tap(yzyh, "产品知识");
        AppDriver.settle(1000);
        List<String> product = AppDriver.texts(yzyh);
        assertTrue(product.contains("重疾险")); // its second-level categories; the first one chosen
        assertTrue(product.contains("年金险"));
        assertTrue(product.contains("轻症与中症的区别"));
        assertFalse(product.contains("双录操作要点"));
        // Only the first second-level category's articles show; other categories' and siblings'
        // articles do not.
        assertFalse(product.contains("年金险如何领取"));

        AppDriver.tap(yzyh, "年金险");
        AppDriver.settle(1000);
        // Choosing another second-level category replaces the articles rather than adding to them.
        assertFalse(AppDriver.texts(yzyh).contains("轻症与中症的区别"));
        AppDriver.tap(yzyh, "年金险如何领取");
        Activity page = AppDriver.follow(yzyh, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        // The page is given the article's url as an intent extra.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/h5/yzyh/M4503"));
    }
}
