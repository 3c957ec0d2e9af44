/*
 * Click handler that starts LoginDialog's validate-and-submit flow; LoginDialog attaches it to its
 * login text.
 */
package com.lanvefen.cloudnote.dialogs;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    LoginClickListener(LoginDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.login();
    }
}
