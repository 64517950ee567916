/*
 * Routes clicks on the login screen to one of two actions chosen by the mode fixed at
 * construction: opening registration or attempting a login. Both branches cast the target to
 * LoginActivity, so any other object fails with a ClassCastException only when clicked. A login
 * attempt reads the loading helper and network utility through the activity's static accessors. It
 * shows the indicator while connectivity is checked, then dismisses it before either
 * LoginActivity.login runs or a long toast reports no network.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.main.core.util.LoadingHelper;
import app.main.core.util.NetworkUtil;

import bralatia.ewhoisw.ingame.LoginActivity;
import bralatia.ewhoisw.ingame.RegistrationActivity;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * Cast on each click rather than in the constructor, so a wrong type is caught only when the
     * view is clicked.
     */
    public final Object target;

    public LoginClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 opens the registration screen, mode 1 attempts to log in
        switch (mode) {
            case 0:
                ((LoginActivity) target).startActivity(new Intent((LoginActivity) target, RegistrationActivity.class));
                return;
            case 1:
                LoadingHelper loadingHelper = LoginActivity.getLoadingHelper((LoginActivity) target);
                // A missing loading helper ends the click with an exception after throwJavaNpe() runs, so
                // nothing is shown.
                if (loadingHelper == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
                loadingHelper.show();
                NetworkUtil networkUtil = LoginActivity.getNetworkUtil((LoginActivity) target);
                if (networkUtil == null) {
                    Intrinsics.throwJavaNpe();
                    throw null;
                } else if (networkUtil.isNetworkAvailable()) {
                    // The helper is fetched again here instead of reusing the earlier value, so
                    // this branch repeats the null check.
                    LoadingHelper loadingHelper2 = LoginActivity.getLoadingHelper((LoginActivity) target);
                    if (loadingHelper2 != null) {
                        // Dismissal comes before login is called, so login starts with the
                        // indicator already hidden.
                        loadingHelper2.dismiss();
                        LoginActivity.login((LoginActivity) target);
                        return;
                    }
                    Intrinsics.throwJavaNpe();
                    throw null;
                } else {
                    LoadingHelper loadingHelper3 = LoginActivity.getLoadingHelper((LoginActivity) target);
                    if (loadingHelper3 != null) {
                        loadingHelper3.dismiss();
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "network is not available", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intrinsics.throwJavaNpe();
                    throw null;
                }
            default:
                // Any mode other than 0 or 1 throws a NullPointerException, since throwing null
                // does so in Java.
                throw null;
        }
    }
}
