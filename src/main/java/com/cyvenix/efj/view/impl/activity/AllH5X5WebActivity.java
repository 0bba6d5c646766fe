/*
 * Hosts a Tencent X5 WebView that shows the page passed in the "url" extra, with a progress bar
 * and a title taken from the page. The WebView is built in code and added to the bound frame
 * layout. initData then loads the URL, and resetData reloads it. The view client hands "tianane"
 * links to other apps and uses the shared loadError flag to choose the error or success state when
 * a page finishes.
 */
package com.cyvenix.efj.view.impl.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvenix.efj.MyApplication;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.ConfigUrl;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.X5WebUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lorrito.myokhttp.intercepter.NetworkUtils;

public class AllH5X5WebActivity extends BaseTitleActivity {

  ProgressBar mProgressWebview;
  FrameLayout mFlWeb;
  private TextView mTvTitle;
  private WebView mWvX5;
  /**
   * Set by onReceivedError and read in onPageFinished; it stays true until resetData clears it, so
   * one failed request marks the whole load as failed.
   */
  private boolean loadError = false;

  @Override
  protected void initLayout() {
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    super.initLayout();
  }

  @Override
  protected void initTitleName(TextView tvTitle) {
    super.initTitleName(tvTitle);
    mTvTitle = tvTitle;
  }

  @Override
  public void resetData() {
    super.resetData();
    // Cleared before reloading so that an error from the previous attempt does not make the new
    // page show as failed.
    loadError = false;
    mWvX5.reload();
  }

  @Override
  protected void initBodyView(View bodyView) {
    // Created in code, not in the layout, so mFlWeb must already be bound when this runs.
    mWvX5 = new WebView(this);
    // -1 is MATCH_PARENT for both width and height, so the page fills the frame.
    mFlWeb.addView(mWvX5, new FrameLayout.LayoutParams(-1, -1));
    initWebView();
    // Stays visible until onPageFinished or a progress of 100 hides it.
    mProgressWebview.setVisibility(View.VISIBLE);
  }

  /**
   * Replaces every stored cookie with a single JSESSIONID for BASE_URL taken from
   * MyApplication.session, then syncs. Below API 21 the sync manager is created first because
   * getInstance is called at the end.
   */
  public void synCookies() {
    if (Build.VERSION.SDK_INT < 21) {
      CookieSyncManager.createInstance(this);
    }
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.removeAllCookie();
    String CookieStr = null;
    // Writes the cookie again until the manager reports a non-empty cookie for BASE_URL, so the
    // final sync carries it.
    while (TextUtils.isEmpty(CookieStr)) {
      cookieManager.setCookie(ConfigUrl.BASE_URL,
        "JSESSIONID=" + MyApplication.session);
      CookieStr = cookieManager.getCookie(ConfigUrl.BASE_URL);
    }
    CookieSyncManager.getInstance().sync();
  }

  @Override
  public void initData() {
    super.initData();
    String stringExtra = getIntent().getStringExtra("url");
    mWvX5.loadUrl(stringExtra);
  }

  public static void open(Context context, String url) {
    Intent intent = new Intent(context, AllH5X5WebActivity.class);
    intent.putExtra("url", url);
    // A start from a non-Activity context has no task to join, so it needs FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity))
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void onBackPressed() {
    // Back first walks the page history and leaves the activity only when there is no earlier
    // page.
    if (mWvX5 != null && mWvX5.canGoBack()) {
      mWvX5.goBack();
    } else {
      super.onBackPressed();
    }
  }

  public void onViewClicked() {
    finish();
  }

  @Override
  protected int getBodyViewResLayout() {
    return R.layout.activity_all_web;
  }

  @Override
  public int getChildUseState() {
    return VIEWSTATE_LOAD;
  }

  @Override
  protected String getTitleName() {
    return "";
  }

  private void initWebView() {
    WebViewClient mWebViewClient = new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = Uri.parse(url);
        // Links with the tianane scheme are offered to the system as ACTION_VIEW and kept out of
        // the WebView by returning true; if no app handles them, the error is only printed. Every
        // other URL returns false and loads in place.
        if (uri.getScheme()
          .equals("tianane")) {
          UIUtils.getMainThreadHandler()
            .post(new Runnable() {
              @Override
              public void run() {
                Intent intent =
                  new Intent(Intent.ACTION_VIEW, uri);
                try {
                  startActivity(intent);
                } catch (ActivityNotFoundException e) {
                  e.printStackTrace();
                }
              }
            });
          return true;
        }
        return false;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode,
                                  String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadError = true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        if (mProgressWebview != null) {
          mProgressWebview.setVisibility(View.GONE);
        }
        // A page counts as failed if any error was reported during the load or the device has no
        // network when it finishes.
        if (loadError || !NetworkUtils.checkNetwork(AllH5X5WebActivity.this)) {
          showError();
        } else {
          showSuccessful();
        }
      }
    };

    WebChromeClient mWebChromeClient = new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mProgressWebview != null) {
          // Progress runs from 0 to 100; at 100 the bar is hidden, otherwise it shows the value,
          // so 40 fills 40 of 100.
          if (100 <= newProgress) {
            mProgressWebview.setVisibility(View.GONE);
          } else {
            mProgressWebview.setMax(100);
            mProgressWebview.setProgress(newProgress);
          }
        }
      }

      @Override
      public void onReceivedTitle(WebView webView, final String title) {

        // The title is posted to the main thread before it touches the TextView.
        UIUtils.getMainThreadHandler()
          .post(new Runnable() {
            @Override
            public void run() {

              mTvTitle.setText(title);
            }
          });
      }

      @Override
      public boolean onJsAlert(WebView view, String url, String message,
                               JsResult result) {
        // Alerts are shown as toasts instead of dialogs.
        MyToast.show(message);
        result.confirm();//这里必须调用，否则页面会阻塞造成假死
        return true;

      }
    };

    X5WebUtils.setWebView(mWvX5, mWebViewClient, mWebChromeClient);
  }

  @Override
  protected void onDestroy() {
    // Releases the WebView through the helper before the base teardown runs.
    X5WebUtils.destroyWebView(mWvX5);
    super.onDestroy();
  }

}
