/*
 * Start screen with two buttons. One launches another installed app by its package name, or shows
 * a download dialog if that app is missing. The other opens MainActivity in this app. A one-second
 * timer and the ready flag block taps at first and after a launch, and onResume sets ready again
 * when the user comes back from a launch.
 */
package com.lorlelia.animals_qater;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity1 extends AppCompatActivity {

    /**
     * Goes true one second after onCreate. It is cleared by each launch so a second tap cannot
     * start a duplicate activity.
     */
    public boolean ready = false;
    /**
     * Tells onResume that ready was cleared by a launch and must be restored.
     */
    public boolean launchedExternal = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ready = true;
            }
        }.start();
    }

    public void LearnMath(View view) {
        if (ready) {
            try {
                // getLaunchIntentForPackage returns null when the package is not installed, and
                // that null is what leads to the download dialog.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.IdealDream.LearnMath");
                if (launchIntent != null) {
                    launchedExternal = true;
                    ready = false;
                    startActivity(launchIntent);
                } else {
                    // Not installed
                    showDownloadDialog();
                }
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /**
     * Opens this app's level menu. It sets launchedExternal as well, so the tap lock is lifted
     * when the user returns.
     */
    public void LearnReadAndWrite(View view) {
        if (ready) {
            ready = false;
            launchedExternal = true;
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a return from a launch sets ready here. The first onResume after onCreate leaves
        // ready to the one-second timer.
        if (launchedExternal) {
            launchedExternal = false;
            ready = true;
        }
    }

    /**
     * Builds a one-button dialog that cannot be dismissed by touching outside it. The secondary
     * button is hidden, and the primary button opens the store listing. It is skipped when the
     * activity is finishing, and a BadTokenException from a window that can no longer be used is
     * swallowed.
     */
    public final void showDownloadDialog() {
        if (!isFinishing()) {
            try {
                final Dialog dialog = new Dialog(this, R.style.dialogStyle);
                dialog.setContentView(R.layout.dialog2);
                dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                dialog.setCanceledOnTouchOutside(false);
                // Full width and content height; this is set after setContentView so the layout's
                // own size does not override it.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
                final TextView dialogMsg = dialog.findViewById(R.id.dialog_msg);
                Button secondaryButton = dialog.findViewById(R.id.No);
                final Button primaryButton = dialog.findViewById(R.id.Yes);
                primaryButton.setText("تحميل");
                secondaryButton.setVisibility(View.GONE);
                dialogMsg.setText("لم يتم تحميل الحزم بعد قم بتحميل حزم تعليم الحساب للاطفال حت تتمكن من الوصل اليها.");
                primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed only while the activity is alive, and an
                        // IllegalArgumentException from a view already detached is ignored.
                        if (!isFinishing()) {
                            try {
                                dialog.dismiss();
                            } catch (IllegalArgumentException ignored) {
                            }
                        }
                        // First tries the market: URI restricted to the Play Store app, then the
                        // https store page in any browser, and if neither can be handled it shows
                        // a toast.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.IdealDream.LearnMath"))
                                    .setPackage("com.android.vending"));
                        } catch (ActivityNotFoundException anfe) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.IdealDream.LearnMath")));
                            } catch (ActivityNotFoundException anfe2) {
                                Toast.makeText(MainActivity1.this, "يجب تحميل جوجل بلاي اولا.", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                });
                dialog.show();
            } catch (WindowManager.BadTokenException exception) {
            }
        }
    }
}
