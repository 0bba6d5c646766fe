/* Stand-in for AndroidPdfViewer 3.x (com.github.barteksc:android-pdf-viewer), which Maven Central does not serve: only the members this app calls. */
package com.github.barteksc.pdfviewer.util;

/** How a page is scaled into the view: WIDTH fills the view's width (the page may then be panned vertically). */
public enum FitPolicy {
    WIDTH
}
