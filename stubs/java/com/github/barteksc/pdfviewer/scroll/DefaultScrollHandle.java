/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * 页码指示：贴在 PDFView 右侧，显示当前页码（从 1 开始）。
 */
public class DefaultScrollHandle extends TextView {

    public DefaultScrollHandle(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CCEEEEEE"));
        background.setCornerRadius(6 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.BLACK);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setMinWidth((int) (40 * density));
    }

    /** 由 PDFView 在文档加载后调用：把自己放到 PDFView 的右侧中间。 */
    public void setupLayout(PDFView pdfView) {
        // Unlike the library's handle, this one stays fixed at the vertical centre and cannot be
        // dragged to scroll the document.
        if (getParent() == pdfView) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        pdfView.addView(this, lp);
    }

    /** pageNum 从 1 开始 */
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
