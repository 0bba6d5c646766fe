/*
 * Declares a contract exposing two string-to-string maps: parameters and headers.
 */
package com.lorrito.myokhttp;

import java.util.Map;

public interface ParamsAndHeaders {
    Map<String, String> getParams();
    Map<String, String> getHeaders();
}
