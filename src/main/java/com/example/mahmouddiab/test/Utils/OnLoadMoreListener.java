package com.example.mahmouddiab.test.Utils;

/**
 * Called by the course adapters when their list is scrolled to its end and the next page may load.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
