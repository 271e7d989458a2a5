/*
 * Binds YcCipResultSuccActivity's tvResult and btnLive to the views with ids tv_result and
 * btn_live, and nulls them again on unbind. Because findRequiredView is used, a layout that lacks
 * either id fails at bind time rather than leaving the field null.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip;

import butterknife.ButterKnife;

import com.neu.si.ca_haerbin_renshe.R;

public class YcCipResultSuccActivity$$ViewBinder<T extends com.neu.si.ca_haerbin_renshe.function.yc.cip.YcCipResultSuccActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvResult = finder.castView(finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'"), R.id.tv_result, "field 'tvResult'");
        target.btnLive = finder.castView(finder.findRequiredView(source, R.id.btn_live, "field 'btnLive'"), R.id.btn_live, "field 'btnLive'");
    }

    @Override
    public void unbind(T target) {
        target.tvResult = null;
        target.btnLive = null;
    }
}
