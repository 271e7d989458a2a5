/*
 * Shows the labour tab as just the fragment_labour layout, with no data, views or events wired.
 */
package com.neu.si.ca_haerbin_renshe.main.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neu.si.ca_haerbin_renshe.R;
import com.neusoft.si.base.ui.activity.v4.SiFragment;

public class FragmentPage_Labour extends SiFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new view is inflated on each call, with a null root, so root layout_ attributes are
		// not resolved against the container.
		return inflater.inflate(R.layout.fragment_labour, null);
	}
	@Override
	public <T> void setData(T data) {
		
	}
	@Override
	public void initView() {
		
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void initEvent() {
		
	}

}
