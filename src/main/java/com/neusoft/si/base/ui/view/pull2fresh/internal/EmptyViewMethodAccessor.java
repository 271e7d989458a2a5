/*
 * Declares two setters for an empty view, one plain and one internal, for list-style views to
 * implement.
 */
package com.neusoft.si.base.ui.view.pull2fresh.internal;

import android.view.View;

/**
 * 用于适应 AbsListView 等 View 的结构专用类
 *
 */
public interface EmptyViewMethodAccessor {

    public void setEmptyViewInternal(View emptyView);

    public void setEmptyView(View emptyView);

}
