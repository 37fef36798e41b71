/*
 * Shows an indeterminate, non-cancelable spinner dialog whose look is set up when it is first
 * created. The public flags must be set before the first show(), because onCreate reads them to
 * pick a layout, an optional logo and the spinner tint. The spinner colour comes first from the
 * mediation config, then from the activity's theme, then from an intent extra. show() records the
 * start time, and dismiss() waits out minDuration before it closes the dialog.
 */
package app.text;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alsaree3.R;

public class LoadingDialog extends ProgressDialog {
    public final Activity activity;
    /**
     * Minimum visible time in milliseconds; a value of 0 or less skips the wait in dismiss().
     */
    public int minDuration = 0;
    public long shownAt;
    /**
     * isShowing is this class's own guard against showing twice. When enabled is false, show() and
     * dismiss() do nothing.
     */
    public boolean isShowing = false, dimBackground = true, showLogo = false, keepBoxBackground = false, enabled = true;
    public String logoName = null;

    public LoadingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The user cannot cancel the dialog, so dismiss() is the only way it closes.
        this.setCancelable(false);
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setIndeterminate(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A transparent window background leaves only the layout's own views visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER);

        if (!this.dimBackground)
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (this.showLogo) {
            this.setContentView(R.layout.nsoftware_prograss_bar_areq);

            ConstraintLayout whiteBox = this.getWindow().findViewById(R.id.white_box);
            if (!this.keepBoxBackground)
                whiteBox.setBackgroundColor(0x00000000);

            int imageId = 0;
            if(this.logoName != null) {
                // getIdentifier returns 0 when no resource matches, so imageId stays 0 if logoName
                // is null, the context is null, or the name is unknown.
                String imName = StringDecoder.decode("", 472, 14, 23) + this.logoName.toLowerCase();
                Context context = MediationAdapter.INSTANCE.context;
                if(context!=null)
                    imageId = context.getResources().getIdentifier(imName, StringDecoder.decode("", 486, 8, 107), context.getPackageName());
            }

            ImageView dsLogo = this.getWindow().findViewById(R.id.ds_logo);
            // Without a drawable, the logo view is removed rather than left empty.
            if(imageId > 0)
                dsLogo.setImageResource(imageId);
            else whiteBox.removeView(dsLogo);
        } else this.setContentView(R.layout.nsoftware_prograss_bar_creq);

        ProgressBar progressBar = this.findViewById(R.id.progressBar);
        // The null check covers a layout that has no progressBar view.
        if(progressBar!=null) {

            Integer primaryColor = StringDecoder.parseColor(MediationAdapter.INSTANCE.config.primaryColor);
            // A null result falls back to the theme's colorPrimary, defaulting to 0, and an intent
            // extra can override that.
            if(primaryColor == null) {
                TypedValue typedValue = new TypedValue();

                TypedArray arr = this.activity.obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorPrimary});
                primaryColor = arr.getColor(0, 0);
                arr.recycle();

                final Intent intent = this.activity.getIntent();
                if(intent!=null) primaryColor = intent.getIntExtra(StringDecoder.decode("", 533, 12, 60), primaryColor);
            }
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(primaryColor));
        }
    }

    @Override
    public void show() {
        if(this.enabled && !this.isShowing) {
            this.isShowing = true;
            this.shownAt = System.currentTimeMillis();
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if(this.enabled) {
            this.isShowing = false;

            // Keep the dialog visible for at least minDuration milliseconds.
            if (this.minDuration > 0) {
                try {
                    // Checks every 200 ms. With minDuration 1000 and dismiss called 300 ms after
                    // show, it sleeps four times and exits at about 1100 ms. An interrupt ends the
                    // wait early.
                    while (System.currentTimeMillis() - this.shownAt < this.minDuration)
                        Thread.sleep(200);
                } catch (InterruptedException ignored) {
                }
            }

            this.shownAt = 0;
            try {
                // Skips closing for a destroyed activity, and any exception is logged rather than
                // thrown.
                if (!this.activity.isDestroyed())
                    super.dismiss();
            } catch (Exception e) {
                MediationAdapter.INSTANCE.logInfo(StringDecoder.decode("", 494, 35, 104) + e.getMessage());
            }
        }
    }
}
