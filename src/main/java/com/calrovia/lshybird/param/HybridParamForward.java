/*
 * Describes a page jump: target URL, page type, transition animation, whether a navigation bar is
 * shown, and whether the current page is replaced.
 */
package com.calrovia.lshybird.param;

public class HybridParamForward {
    /**
     *跳转页面url,h5或native页面
     */
    public String topage;

    /**
     * 跳转页面类型h5或native
     */
    public HybridParamType type = null;

    public HybridParamAnimation animate = HybridParamAnimation.PUSH;

    public boolean hasnavgation = true;

    public boolean replace = false;

    /**
     * replace is left out of this text.
     */
    @Override
    public String toString() {
        return "HybridParamForward{" +
                "topage='" + topage + '\'' +
                ", type=" + type +
                ", animate=" + animate +
                ", hasnavgation=" + hasnavgation +
                '}';
    }
}
