/*
 * Inflates fragment_first and, once the view exists, attaches a ClickHandler built with 3 and this
 * fragment to button_first.
 */
package com.BrareLio.RealWhistleSounds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listeners.ClickHandler;

public class FirstFragment extends Fragment {
    @Override
    public final void onViewCreated(View view) {
        // This lookup runs in onViewCreated, after onCreateView has inflated the layout that holds
        // button_first.
        view.findViewById(R.id.button_first).setOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_first, viewGroup, false);
    }
}
