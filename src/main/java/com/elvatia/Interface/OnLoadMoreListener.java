/*
 * Declares one no-argument callback, onLoadMore, for implementers to call.
 */
package com.elvatia.Interface;

public interface OnLoadMoreListener {
    void onLoadMore();
}
