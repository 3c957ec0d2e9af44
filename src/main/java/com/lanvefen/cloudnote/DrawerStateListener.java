/*
 * Refreshes the drawer's account controls each time the user starts dragging the drawer. With
 * stored credentials it shows the logout button and the user name; otherwise it shows the login
 * and register buttons. NoteConfig is read again on every drag, so a login or logout done
 * elsewhere shows up on the next drag. The other three drawer callbacks do nothing.
 */
package com.lanvefen.cloudnote;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lanvefen.cloudnote.noteutils.NoteConfig;

/**
 * Drawer开/关状态监听器
 */
class DrawerStateListener implements DrawerLayout.DrawerListener{

    final MainActivity activity;

    DrawerStateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(final View view) {
    }

    @Override
    public void onDrawerOpened(final View view) {

    }

    @Override
    public void onDrawerStateChanged(final int state) {
        // Only the dragging state triggers the refresh. Opening or closing that only passes
        // through settling or idle leaves the controls as they were.
        if (DrawerLayout.STATE_DRAGGING == state) {
            final NoteConfig config = NoteConfig.getInstance(activity.context);
            // The user counts as logged in only when the user id is neither empty nor "0" and the
            // password is not empty. If any test fails, the login side is shown.
            if (!"".equals(config.getUserId()) && !"0".equals(config.getUserId())
                    && !"".equals(config.getPassword())) {
                activity.logoutButton.setVisibility(View.VISIBLE);
                activity.userNameView.setVisibility(View.VISIBLE);
                activity.userNameView.setText(config.getUserName());
                activity.loginButton.setVisibility(View.GONE);
                activity.registerButton.setVisibility(View.GONE);
            } else {
                activity.logoutButton.setVisibility(View.GONE);
                activity.userNameView.setVisibility(View.GONE);
                activity.loginButton.setVisibility(View.VISIBLE);
                activity.registerButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
    }
}
