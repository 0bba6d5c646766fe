/* Stand-in for banner 1.4.x (com.youth.banner, youth5201314), which Maven Central does not serve: only the members this app calls. */
package com.youth.banner.listener;

/**
 * 轮播图点击回调，position 为图片在数据列表中的位置
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
