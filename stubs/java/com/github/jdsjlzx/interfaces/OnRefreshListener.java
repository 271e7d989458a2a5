// Stand-in for the LRecyclerView library's com.github.jdsjlzx.interfaces.OnRefreshListener.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
