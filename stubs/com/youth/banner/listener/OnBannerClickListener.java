/* Stand-in for youth Banner 1.4.x (com.youth.banner, not served here): click on a banner page, positions start at 1. */
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
