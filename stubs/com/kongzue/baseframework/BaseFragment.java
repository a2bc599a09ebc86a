// Stand-in for Kongzue BaseFramework (com.kongzue.baseframework): no registry here serves it.
package com.kongzue.baseframework;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kongzue.baseframework.interfaces.Layout;

/**
 * onCreateView inflates the class's @Layout into rootView once, then runs initViews, initDatas and
 * setEvents. me is the hosting BaseActivity (null under any other host).
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity me;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        me = getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
        if (rootView == null) {
            Layout layout = getClass().getAnnotation(Layout.class);
            if (layout == null || layout.value() == -1) {
                throw new IllegalStateException("Annotate " + getClass().getName() + " with @Layout(layout resource id)");
            }
            rootView = inflater.inflate(layout.value(), container, false);
            rootView.setClickable(true);
        }
        initViews();
        initDatas();
        setEvents();
        return rootView;
    }

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setEvents();

    public void toast(final Object obj) {
        if (me != null) {
            me.toast(obj);
        }
    }
}
