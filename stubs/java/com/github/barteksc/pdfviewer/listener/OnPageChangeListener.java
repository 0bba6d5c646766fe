/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls. */
package com.github.barteksc.pdfviewer.listener;

/** Called when the shown page changes (page is 0-based). */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
