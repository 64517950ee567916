/*
 * Handles two clicks on the registration screen, chosen by the mode fixed at construction, with
 * the target cast to RegistrationActivity. Mode 0 builds an ACTION_VIEW intent from the link URL
 * in the activity's AppPrefs and shows a toast instead if no installed app can take it. Mode 1
 * copies the five form fields into the activity and asks validateFields for a verdict. Only on the
 * string "true" does it show the loading indicator, check connectivity and dismiss the indicator,
 * then either call register or toast that the network is unavailable.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.main.core.util.AppPrefs;
import app.main.core.util.LoadingHelper;
import app.main.core.util.NetworkUtil;
import bralatia.ewhoisw.ingame.R;

import bralatia.ewhoisw.ingame.RegistrationActivity;

public final class RegistrationClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public RegistrationClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // mode 0 opens the configured link, mode 1 submits the registration form
        switch (mode) {
            case 0:
                // Only ActivityNotFoundException is caught, so the NullPointerException thrown for
                // a null AppPrefs leaves this method uncaught.
                try {
                    AppPrefs appPrefs = ((RegistrationActivity) target).getAppPrefs();
                    if (appPrefs == null) {
                        Intrinsics.throwJavaNpe();
                        throw null;
                    }
                    ((RegistrationActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appPrefs.getLinkUrl())));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(((RegistrationActivity) target).getApplicationContext(), "no app found to open this link", Toast.LENGTH_LONG).show();
                    return;
                }
            case 1:
                RegistrationActivity registrationActivity = (RegistrationActivity) target;
                // The fields are copied into the activity before validation, so validateFields
                // sees the current text; a missing view fails in
                // Intrinsics.checkNotNullExpressionValue with the field name.
                EditText editText = (EditText) registrationActivity.findCachedView(R.id.edt_username);
                Intrinsics.checkNotNullExpressionValue(editText, "edt_username");
                // Each value is stored through its setter right after its null check, so a missing
                // later view leaves the earlier setters already applied.
                registrationActivity.setUsername(editText.getText().toString());
                EditText editText2 = (EditText) registrationActivity.findCachedView(R.id.edt_mobile);
                Intrinsics.checkNotNullExpressionValue(editText2, "edt_mobile");
                registrationActivity.setMobile(editText2.getText().toString());
                EditText editText3 = (EditText) registrationActivity.findCachedView(R.id.edt_pass);
                Intrinsics.checkNotNullExpressionValue(editText3, "edt_pass");
                registrationActivity.setPassword(editText3.getText().toString());
                EditText editText4 = (EditText) registrationActivity.findCachedView(R.id.edt_cnfrmpass);
                Intrinsics.checkNotNullExpressionValue(editText4, "edt_cnfrmpass");
                registrationActivity.setConfirmPassword(editText4.getText().toString());
                EditText editText5 = (EditText) registrationActivity.findCachedView(R.id.edt_refrl);
                Intrinsics.checkNotNullExpressionValue(editText5, "edt_refrl");
                registrationActivity.setReferral(editText5.getText().toString());
                // validateFields returns a String, and the comparison is exact and case-sensitive,
                // so only the literal "true" proceeds to the network step.
                if (((RegistrationActivity) target).validateFields().equals("true")) {
                    LoadingHelper loadingHelper = RegistrationActivity.getLoadingHelper((RegistrationActivity) target);
                    if (loadingHelper == null) {
                        Intrinsics.throwJavaNpe();
                        throw null;
                    }
                    // The indicator is shown before the connectivity check and dismissed in both
                    // outcomes below.
                    loadingHelper.show();
                    NetworkUtil networkUtil = ((RegistrationActivity) target).getNetworkUtil();
                    if (networkUtil == null) {
                        Intrinsics.throwJavaNpe();
                        throw null;
                    } else if (networkUtil.isNetworkAvailable()) {
                        LoadingHelper loadingHelper2 = RegistrationActivity.getLoadingHelper((RegistrationActivity) target);
                        if (loadingHelper2 != null) {
                            // Dismissal comes before register is called, so register starts with
                            // the indicator hidden.
                            loadingHelper2.dismiss();
                            ((RegistrationActivity) target).register();
                            return;
                        }
                        Intrinsics.throwJavaNpe();
                        throw null;
                    } else {
                        LoadingHelper loadingHelper3 = RegistrationActivity.getLoadingHelper((RegistrationActivity) target);
                        if (loadingHelper3 != null) {
                            loadingHelper3.dismiss();
                            Toast.makeText(((RegistrationActivity) target).getApplicationContext(), "network not available...!!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Intrinsics.throwJavaNpe();
                        throw null;
                    }
                } else {
                    // Failed validation ends the click with no toast or indicator from this
                    // method.
                    return;
                }
            default:
                // Any mode other than 0 or 1 throws a NullPointerException, as throwing null does
                // in Java.
                throw null;
        }
    }
}
