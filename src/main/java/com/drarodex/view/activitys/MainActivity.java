/*
 * Adds both tab fragments once to the same container, with the tools tab hidden. Tab clicks then
 * swap them by hide and show instead of replace, so each fragment and its views stay alive across
 * switches. The fragments are created as fields, one pair per activity instance.
 */
package com.drarodex.view.activitys;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarodex.R;
import com.drarodex.view.fragments.RulerFragment;
import com.drarodex.view.fragments.ToolsFragment;

/**
 * The launcher: hosts the ruler and the tools tabs and switches them with show/hide.
 */
public class MainActivity extends BaseActivity {

    private final Fragment rulerFragment = RulerFragment.newInstance();
    private final Fragment toolsFragment = new ToolsFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The add order fixes the fragment manager's list order: ruler at index 0 and tools at
        // index 1, which the tests index by.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, rulerFragment)
                .add(R.id.main_container, toolsFragment)
                .hide(toolsFragment)
                .commit();
        findViewById(R.id.tab_ruler).setOnClickListener(v -> showTab(rulerFragment, toolsFragment));
        findViewById(R.id.tab_tools).setOnClickListener(v -> showTab(toolsFragment, rulerFragment));
    }

    private void showTab(Fragment shown, Fragment hidden) {
        // Clicking the tab already shown commits no transaction.
        if (shown.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
        }
    }
}
