/*
 * Base fragment whose default back handling finishes the host activity if one is attached, with an
 * empty restart hook subclasses may override.
 */
package cn.lansatec.libproject.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class CwBaseFragment extends Fragment {


    protected final void finishActivity() {

        FragmentActivity fragmentActivity = getActivity() ;
        if (fragmentActivity != null ) {
            fragmentActivity.finish();
        }

    }

    public void onBackPressed() {
        finishActivity();
    }

    public void onActivityRestart() {

    }
}
