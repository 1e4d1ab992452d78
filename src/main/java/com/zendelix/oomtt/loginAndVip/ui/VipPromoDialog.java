/*
 * Offers membership in a dialog that can't be cancelled, unless the session is already VIP.
 * showIfNeeded chooses between onAlreadyVip and showing the dialog. Buying opens VipActivity or
 * the login flow. The showAd button reports onDismissed, and close reports it only when hideAd is
 * false.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.support.UserSession;

/**
 * 会员宣传dialog
 */
public class VipPromoDialog extends Dialog {
    public VipDialogCallback callback;
    private ImageView buyButton, closeButton, showAdButton;
    /**
     * When true, the showAd button is hidden and closing does not call onDismissed.
     */
    private boolean hideAd;

    public VipPromoDialog(Context context, VipDialogCallback callback, boolean hideAd) {
        super(context, R.style.CustomDialog);
        this.callback = callback;
        this.hideAd = hideAd;
    }

    private void bindListeners() {
        showAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null)
                    callback.onDismissed();
                dismiss();
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go to VipActivity, others to LoginMiddleActivity; the dialog
                // then closes without notifying callback.
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getContext(), VipActivity.class);
                    getContext().startActivity(intent);
                } else {
                    LoginMiddleActivity.startLoginMiddle(getContext(), true);
                }
                dismiss();
            }
        });
        closeButton.setOnClickListener((view)-> onCloseClicked(view));
    }

    private void findViews() {
        buyButton = findViewById(R.id.buy);
        showAdButton = findViewById(R.id.showAd);
        closeButton = findViewById(R.id.close);
        showAdButton.setVisibility(hideAd ? View.GONE: View.VISIBLE);
    }
    private void onCloseClicked(View view) {
        if(!hideAd) {
            if(callback != null)
                callback.onDismissed();
        }
        dismiss();
    }

    /**
     * For a VIP session, callback is called directly, so it must not be null in that case.
     */
    public static void showIfNeeded(Context context, VipDialogCallback callback, boolean hideAd) {
        if (UserSession.getInstance().isVip()) {
            callback.onAlreadyVip();
        } else {
            new VipPromoDialog(context, callback, hideAd).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_vip_dialog_layout);
        setCanceledOnTouchOutside(false);
        findViews();
        bindListeners();
    }

    @Override
    public void show() {
        // Dialog.show runs onCreate on the first show, so findViews here comes after it and
        // reapplies the showAd visibility. setCancelable(false) also blocks the back key.
        super.show();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        findViews();
    }
}
