// A small stand-in written for this project for SmartRefreshLayout v2 (com.scwang.smart.refresh),
// whose served builds still need the pre-AndroidX support library.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
