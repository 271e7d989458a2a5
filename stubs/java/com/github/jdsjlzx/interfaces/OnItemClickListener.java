// Stand-in for the LRecyclerView library's com.github.jdsjlzx.interfaces.OnItemClickListener.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
