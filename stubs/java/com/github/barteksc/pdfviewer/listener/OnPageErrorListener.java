/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls. */
package com.github.barteksc.pdfviewer.listener;

/** Called when a page (or, here, the document itself) cannot be opened or rendered. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
