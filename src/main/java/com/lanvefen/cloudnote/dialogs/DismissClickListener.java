/*
 * Click handler that dismisses the LoginDialog it holds; LoginDialog attaches it to its cancel
 * text.
 */
package com.lanvefen.cloudnote.dialogs;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    DismissClickListener(LoginDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
