/*
 * Base fragment that inflates layoutId() once into rootView, then calls initViews, initDatas and
 * setEvents on every onCreateView.
 */
package com.drasalia.basecommonlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    public Context context;
    public FragmentActivity me;
    /**
     * Kept across view recreation; when it is already set, onCreateView reuses it and the init
     * hooks run again on the same view.
     */
    public View rootView;
    public int layoutResId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        layoutResId = layoutId();
        me = getActivity();
        if (rootView == null) {
            // Inflates against the container for layout params without attaching; the fragment
            // manager attaches the returned view.
            rootView = LayoutInflater.from(getActivity()).inflate(layoutResId, container, false);
        }

        initViews();
        initDatas();
        setEvents();
        return rootView;
    }



    public void toast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    public abstract int layoutId();

    /**
     * 初始化 View
     */
    public void initViews() {
    }

    /**
     * 初始化数据
     */
    public void initDatas() {
    }

    /**
     * 绑定监听
     */
    public void setEvents() {
    }
}
