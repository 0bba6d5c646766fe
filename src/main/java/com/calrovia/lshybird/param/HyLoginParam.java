/*
 * Holds the expired flag read from a login request's params.
 */
package com.calrovia.lshybird.param;

public class HyLoginParam {
    /**
     * {"params":{"expired":true,"callback":"appLoginCallback"},"tagname":"appLoginCallback","callback":""}
     */
    public boolean expired;
}
