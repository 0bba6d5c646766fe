/*
 * Opens the Home search through the host as a visitor and checks the grouped results, the product
 * page a result opens and the history kept in SPUtils under searchHistory. setUp removes that key
 * before each test so history never carries over from one test to the next. The local search
 * helper fires the editor's search action on et_search directly and then waits for the reply.
 */
package com.cyvenix.efj.view.impl.activity.home;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvenix.efj.ServerTest;
import com.cyvenix.efj.Accounts;
import com.cyvenix.efj.AppDriver;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.SPUtils;
import com.cyvenix.efj.view.impl.activity.InsuranceStoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home search (started from outside): the word searched, results grouped and opened, the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class HomePageSearchTest extends ServerTest {

    @Before
    public void setUp() {
        SPUtils.remove("searchHistory");
    }

    /** Types word and presses the keyboard's search key. */
    private static void search(Activity screen, String word) {
        AppDriver.type(screen, R.id.et_search, word);
        ((TextView) AppDriver.view(screen, R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(1000);
    }

    @Test
    public void theWordsProductsShowGroupedAndOpenAndTheWordIsKeptInTheHistory() {
        Activity search = AppDriver.host(Accounts.startAgain(), "@HomePageSearchActivity");
        search(search, "重疾");
        List<String> texts = AppDriver.texts(search);
        assertTrue(texts.contains("产品专题"));
        assertTrue(texts.contains("条款大全"));
        assertTrue(texts.contains("120种重疾保障，轻症豁免保费"));
        assertFalse(texts.contains("晓禾人寿禾丰年年年金保险"));
        // History is one comma-joined string in search order, so after 重疾 and then 年金 it reads
        // 重疾,年金.
        assertEquals("重疾", SPUtils.getString("searchHistory", ""));

        search(search, "年金");
        assertTrue(AppDriver.texts(search).contains("晓禾人寿禾丰年年年金保险"));
        assertEquals("重疾,年金", SPUtils.getString("searchHistory", ""));
        AppDriver.tap(search, "晓禾人寿禾丰年年年金保险");
        Activity page = AppDriver.follow(search, 500);
        assertTrue(page instanceof InsuranceStoreActivity);
        // The product opens in InsuranceStoreActivity with a url ending in its own product code,
        // P4102 here.
        assertTrue(page.getIntent().getStringExtra("url").endsWith("productCode=P4102"));
    }

    @Test
    public void aWordWithNoProductsAnEmptyWordAndClearingTheHistory() {
        Activity search = AppDriver.host(Accounts.startAgain(), "@HomePageSearchActivity");
        search(search, "车险");
        assertEquals("未查询到相关内容！", AppDriver.lastToast());
        search(search, "");
        // An empty word is refused and never stored, so the history still holds only 车险.
        assertEquals("请输入搜索内容", AppDriver.lastToast());
        assertEquals("车险", SPUtils.getString("searchHistory", ""));

        AppDriver.click(search, R.id.et_search);
        assertTrue(AppDriver.texts(search).contains("车险"));
        // Tapping the box shows the history; the delete icon then offers 全部删除, which empties both
        // the stored string and the shown list.
        AppDriver.click(search, R.id.iv_delete);
        AppDriver.tap(search, "全部删除");
        assertEquals("", SPUtils.getString("searchHistory", ""));
        assertFalse(AppDriver.texts(search).contains("车险"));
    }
}
