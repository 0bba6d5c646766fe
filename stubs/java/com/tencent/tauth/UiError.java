/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth, open_sdk jar), which Maven Central does not serve: only the members this app calls. */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
