/*
 * Abstract base Fragment with no state that declares a generic setData hook and three init steps
 * for subclasses to supply.
 */
package com.neusoft.si.base.ui.activity.v4;

import android.support.v4.app.Fragment;

/**
 * 基础Fragment：子类自行调用initView/initData/initEvent
 */
public abstract class SiFragment extends Fragment {

    public abstract <T> void setData(T data);

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();
}
