/*
 * Shows the search clear button while the view has focus and removes it from the layout when focus
 * leaves.
 */
package com.lanvefen.cloudnote;

import android.view.View;
import android.widget.ImageButton;

/**
 * 焦点变化时显示/隐藏清除按钮
 */
class ClearFocusListener implements View.OnFocusChangeListener {

    final MainActivity activity;

    ClearFocusListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View view, final boolean focus) {
        // The button is looked up in the activity on every focus change, so the activity's layout
        // must already contain clearSearchButton.
        final ImageButton clearButton = (ImageButton) activity.findViewById(R.id.clearSearchButton);
        if (focus) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
