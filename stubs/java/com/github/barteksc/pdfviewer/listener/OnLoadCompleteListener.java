/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls. */
package com.github.barteksc.pdfviewer.listener;

/** Called once the document is opened. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
