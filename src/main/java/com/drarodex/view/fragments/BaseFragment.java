/*
 * Caches the host activity, cast to MainActivity, when the fragment is attached, so subclasses can
 * call into it.
 */
package com.drarodex.view.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.drarodex.view.activitys.MainActivity;

/**
 * The tabs' base: keeps the hosting MainActivity in mainActivity once attached.
 */
public class BaseFragment extends Fragment {

    protected MainActivity mainActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        mainActivity = (MainActivity) context;
    }
}
