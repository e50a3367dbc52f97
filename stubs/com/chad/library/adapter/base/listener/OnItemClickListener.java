// A small stand-in written for this project for BaseRecyclerViewAdapterHelper 3.x
// (com.chad.library), which isn't served here. Only the members this app uses, under the
// library's own names.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Told of a tap on an item's view; position counts data items, headers excluded. */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
