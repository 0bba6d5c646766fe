/*
 * Contract for sending heart rates to a listener and for stopping them.
 */
package com.calrovia.lshybird.heartrate;

public interface IHrManagerImpl {

    boolean start(IHeartRateListener listener);

    void stop();
}
