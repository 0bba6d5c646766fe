/*
 * Callback interface with one method that receives an int count.
 */
package com.calrovia.lspushupcounter;

public interface LSPushUpListener {
    void onPushUpCount(int count);
}
