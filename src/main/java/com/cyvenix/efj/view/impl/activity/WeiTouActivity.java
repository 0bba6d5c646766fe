/*
 * Shows a PDF whose URL comes from the launching intent: onCreate reads the extras,
 * beginDownloadPDF fetches the file with OkHttp into the app's private Download folder, and
 * loadPDFFromFile then hands that file to the PDFView. The download runs on an OkHttp worker
 * thread, and the result goes back to the main thread through mHandler, using the ret flag the two
 * threads share. The same path, mBaseDownloadPath plus mFilename, is used to write and to read the
 * file. When the intent's pageType is 18, a share button is added to the title bar and it shares
 * the extras passed in.
 */
package com.cyvenix.efj.view.impl.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.cyvenix.efj.R;
import com.cyvenix.efj.utils.MyToast;
import com.cyvenix.efj.utils.ShareUtils;
import com.cyvenix.efj.utils.UIUtils;
import com.cyvenix.efj.view.base.activity.BaseTitleActivity;
import com.lorrito.loadingdialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeiTouActivity extends BaseTitleActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private PDFView mPDFView;
    private String mPDFUrl="";
    private String mTitle="";
    private String mBaseDownloadPath = "";
    private String mFilename = "test.pdf";
    private int pageNumber = 0;
    private LoadingDialog mLoadingDialog;
    /**
     * Bound to the main looper so the callbacks from the network thread can dismiss the dialog,
     * show toasts and touch the PDFView on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to 1 by the worker thread only after the whole body has been written, read on the main
     * thread, then set back to 0 so a later download starts from failure.
     */
    private int ret = 0;

    /**
     * 0x12 is 18, the pageType value that the field comment below links to the share button.
     */
    private final int SHOULD_KNOW = 0x12;
    /**
     * 18-应知应会，显示分享按钮
     */
    private int mPageType = 0;
    /**
     * 分享类型
     */
    private String mShareType = "";
    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mShareDes = "";
    private String mSharePic = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String newUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // The title is stored before super.onCreate runs, so getTitleName already returns it
        // during base setup.
        if(title!=null) mTitle = title;
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setLoadingText("数据加载中...");
        mLoadingDialog.setInterceptBack(false);
        mLoadingDialog.setSize(52);

        // Files are stored under the app's internal files directory, so no storage permission is
        // needed.
        mBaseDownloadPath = getFilesDir().getAbsolutePath() + "/Download";

        if (newUrl != null && !"".equals(newUrl)) {
            mPDFUrl = newUrl;
            mFilename = newUrl.substring(newUrl.lastIndexOf("/") + 1);

            beginDownloadPDF();
        } else {
            MyToast.show("PDF链接为空或者格式错误");
        }

        mPageType = getIntent().getIntExtra("pageType",0);
        if(mPageType==SHOULD_KNOW){
            mShareUrl = getIntent().getStringExtra("shareUrl");
            mShareTitle = getIntent().getStringExtra("shareTitle");
            mShareDes = getIntent().getStringExtra("shareDes");
            mSharePic = getIntent().getStringExtra("sharePic");
            setImgRight(true,R.drawable.bt_share);
        }
    }

    /**
     * 通过网络下载文件.
     */
    private void beginDownloadPDF() {
        mLoadingDialog.show();
        OkHttpClient client = new OkHttpClient();
        // enqueue runs the call asynchronously, so this method returns at once while the loading
        // dialog stays up.
        Request request = new Request.Builder().url(mPDFUrl).addHeader("Connection","close").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed on the main thread because onFailure runs on an OkHttp thread.
                        mLoadingDialog.dismiss();

                        MyToast.show(UIUtils.getString(R.string.network_error_text));
                    }
                });
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[8192];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    String savePath = mBaseDownloadPath + "/" + mFilename;

                    File file = new File(savePath);
                    // 判断文件目录是否存在
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    // Any earlier copy with the same name is removed, so a new download with the
                    // same file name replaces the old one instead of being appended to it.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();

                    fos = new FileOutputStream(file);

                    is = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        // A non-2xx status is turned into an exception, so the catch below leaves
                        // ret at 0 and the user sees the failure toast.
                        throw new IOException("HTTP " + response.code());
                    }
                    response.body().contentLength();

                    // Copies the body in 8 KB chunks until read returns -1 at end of stream.
                    while ((len = is.read(buf, 0, buf.length)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();

                    ret = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed whatever the outcome, and close errors are ignored
                    // so the result is still posted below.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e1) {
                        }
                    }

                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e2) {
                        }
                    }
                }
                // Posted after the finally block, so the file is fully written and closed before
                // loadPDFFromFile reads it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingDialog.dismiss();
                        if (ret==1) {
                            loadPDFFromFile();
                            ret = 0;
                        } else {
                            MyToast.show("数据加载失败。");
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过本地文件加载PDF文件
     */
    private void loadPDFFromFile() {
        // Rebuilds the same path that onResponse wrote to, so mFilename must not change between
        // download and load.
        File pdfFile = new File(mBaseDownloadPath + "/" + mFilename);
        // Opens at pageNumber (0, the first page), fits pages to the view width, and sends page
        // changes, load completion and page errors to this activity's listener methods.
        mPDFView.fromFile(pdfFile)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(1) // in dp
                .onPageError(this)
                .pageFitPolicy(FitPolicy.WIDTH)
                .enableSwipe(true)
                .load();
    }

    @Override
    protected void initTitleRight(ImageView mImg) {
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares only when the share type is empty or "1", using the share extras read in
                // onCreate for pageType 18.
                if(TextUtils.isEmpty(mShareType) || "1".equals(mShareType)){//单独分享链接
                    ShareUtils.showShareWeixin(WeiTouActivity.this,"",mShareTitle,mShareDes,mShareUrl,mSharePic,null);
                }
            }
        });
    }

    @Override
    protected String getTitleName() {
        return mTitle;
    }

    @Override
    protected void initBodyView(View view) {
        mPDFView = (PDFView) findViewById(R.id.pdfView);
    }

    @Override
    protected int getBodyViewResLayout() {
        return R.layout.activity_wei_tou;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
