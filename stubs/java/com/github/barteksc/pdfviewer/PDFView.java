/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls.
 * Pages are rendered with android.graphics.pdf.PdfRenderer, one page at a time; swipe/fling changes the page. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends RelativeLayout {

    private static final String TAG = "PDFView";
    /** 渲染位图单边的最大像素，避免超大页面导致 OOM */
    private static final int MAX_BITMAP_SIDE = 4096;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestureDetector;

    private Configurator config;
    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    private int pageCount;
    private int currentPage;
    private Bitmap pageBitmap;
    /** 页面高于视图时的纵向偏移（像素） */
    private float offsetY;
    private int spacingPx;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return renderer != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (pageBitmap == null || maxOffsetY() <= 0) {
                    return false;
                }
                offsetY = Math.max(0, Math.min(maxOffsetY(), offsetY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Here enableSwipe(false) stops only page flips, and panning inside a tall page
                // through onScroll keeps working; in the library it stops swiping as a whole.
                if (config == null || !config.enableSwipe || renderer == null) {
                    return false;
                }
                if (Math.abs(velocityY) >= Math.abs(velocityX)) {
                    // 上滑到底部翻到下一页，下滑到顶部翻到上一页
                    if (velocityY < 0 && offsetY >= maxOffsetY()) {
                        return showPage(currentPage + 1);
                    } else if (velocityY > 0 && offsetY <= 0) {
                        return showPage(currentPage - 1);
                    }
                    return false;
                }
                return showPage(velocityX < 0 ? currentPage + 1 : currentPage - 1);
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * Loading runs synchronously on the calling thread, so loadComplete and the first page-change
     * callback fire before load() returns, whereas the library opens the document in the
     * background and reports later.
     */
    private void load(Configurator configurator) {
        closeDocument();
        config = configurator;
        spacingPx = (int) (configurator.spacing * getResources().getDisplayMetrics().density);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                throw new UnsupportedOperationException("PdfRenderer needs Android 5.0 or newer");
            }
            fileDescriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            pageCount = renderer.getPageCount();
        } catch (Throwable t) {
            Log.e(TAG, "cannot open " + configurator.file, t);
            closeDocument();
            if (configurator.onPageErrorListener != null) {
                // A failure to open the file goes to onPageError with the requested default page,
                // because this stub has no counterpart of the library's separate onError listener
                // for load failures.
                configurator.onPageErrorListener.onPageError(configurator.defaultPage, t);
            }
            return;
        }
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pageCount - 1));
        offsetY = 0;
        if (configurator.scrollHandle != null) {
            configurator.scrollHandle.setupLayout(this);
        }
        renderCurrentPage();
        if (configurator.onLoadCompleteListener != null) {
            configurator.onLoadCompleteListener.loadComplete(pageCount);
        }
        notifyPageChanged();
    }

    private boolean showPage(int page) {
        if (renderer == null || page < 0 || page >= pageCount || page == currentPage) {
            return false;
        }
        currentPage = page;
        offsetY = 0;
        renderCurrentPage();
        notifyPageChanged();
        return true;
    }

    private void notifyPageChanged() {
        if (config.scrollHandle != null) {
            config.scrollHandle.setPageNum(currentPage + 1);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    /** 按视图宽度（FitPolicy.WIDTH）把当前页渲染进位图 */
    private void renderCurrentPage() {
        if (renderer == null || getWidth() <= 0) {
            return; // 尺寸确定后在 onSizeChanged 中再渲染
        }
        PdfRenderer.Page page = null;
        boolean heightChanged = true;
        try {
            page = renderer.openPage(currentPage);
            int availableWidth = Math.max(1, getWidth() - 2 * spacingPx);
            float scale = (float) availableWidth / page.getWidth();
            int bitmapWidth = Math.min(MAX_BITMAP_SIDE, availableWidth);
            int bitmapHeight = Math.max(1, Math.min(MAX_BITMAP_SIDE, Math.round(page.getHeight() * scale)));
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            // 显示模式下 PdfRenderer 会连同注释一起绘制
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            if (pageBitmap != null) {
                heightChanged = pageBitmap.getHeight() != bitmapHeight;
                pageBitmap.recycle();
            }
            pageBitmap = bitmap;
        } catch (Throwable t) {
            Log.e(TAG, "cannot render page " + currentPage, t);
            if (config.onPageErrorListener != null) {
                config.onPageErrorListener.onPageError(currentPage, t);
            }
        } finally {
            if (page != null) {
                page.close();
            }
        }
        offsetY = Math.max(0, Math.min(maxOffsetY(), offsetY));
        if (heightChanged) {
            requestLayout(); // wrap_content / 不限高时按页面高度重新测量
        }
        invalidate();
    }

    private float maxOffsetY() {
        if (pageBitmap == null) {
            return 0;
        }
        return Math.max(0, pageBitmap.getHeight() + 2 * spacingPx - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = pageBitmap == null ? 0 : pageBitmap.getHeight() + 2 * spacingPx;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            renderCurrentPage();
        } else {
            offsetY = Math.max(0, Math.min(maxOffsetY(), offsetY));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap == null) {
            return;
        }
        float left = (getWidth() - pageBitmap.getWidth()) / 2f;
        float top;
        if (maxOffsetY() > 0) {
            top = spacingPx - offsetY;
        } else {
            top = (getHeight() - pageBitmap.getHeight()) / 2f;
        }
        canvas.drawBitmap(pageBitmap, left, top, bitmapPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling covers only vertical panning and page flips. There is no pinch or
        // double-tap zoom as in the library.
        if (renderer != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        closeDocument();
        super.onDetachedFromWindow();
    }

    private void closeDocument() {
        if (renderer != null) {
            try {
                renderer.close();
            } catch (Throwable ignored) {
            }
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (Throwable ignored) {
            }
            fileDescriptor = null;
        }
        if (pageBitmap != null) {
            pageBitmap.recycle();
            pageBitmap = null;
        }
        pageCount = 0;
        invalidate();
    }

    /** fromFile(...) 返回的配置链，以 load() 结束 */
    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private DefaultScrollHandle scrollHandle;
        private int spacing = 0;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** PdfRenderer 的显示模式总会绘制注释，这里没有可关闭的开关 */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** 页面四周留白，单位 dp */
        public Configurator spacing(int spacing) {
            // In the library this value is the gap between pages. Here it becomes a margin around
            // the single page, so the render width shrinks by twice its pixel value.
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.onPageErrorListener = listener;
            return this;
        }

        /** 目前只有 FitPolicy.WIDTH：页面按视图宽度缩放 */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
