/*
 * Inflates fragment_second and, after the view is created, attaches a ClickHandler built with 5
 * and this fragment to button_second.
 */
package com.BrareLio.RealWhistleSounds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.listeners.ClickHandler;

public class SecondFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_second, container, false);


    }

    @Override
    public final void onViewCreated(View view) {
        // The button is found in the view that onCreateView inflated, which is why the lookup
        // waits for onViewCreated.
        view.findViewById(R.id.button_second).setOnClickListener(new ClickHandler(5, this));
    }
}
