package com.calrovia.lsplank;

public interface LSPlankListener {
    /**
     * -1 有人
     * -2 没人
     * @param state
     */
    void onPlankStateChange(int state);
    
}
