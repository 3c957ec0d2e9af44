/*
 * Click handler that opens a new RegisterDialog on top of the login dialog, using that dialog's
 * fragment manager; LoginDialog attaches it to its forget-password text.
 */
package com.lanvefen.cloudnote.dialogs;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final LoginDialog dialog;
    OpenDialogClickListener(LoginDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        RegisterDialog registerDialog=new RegisterDialog();
        registerDialog.show(dialog.getFragmentManager(),null);
    }
}
