/*
 * Shows one bundled text document chosen by an int extra. startPrivacy puts the type into the
 * intent. initViews reads it back and uses it as one index into both TITLES and FILES. That index
 * sets the top-bar title and picks the asset whose UTF-8 text fills the content view.
 */
package com.zendelix.oomtt.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one of the bundled documents: 0 隐私政策, 1 用户协议, 2 购买须知.
 */
public class PrivacyActivity extends BaseActivity {
    /**
     * TITLES and FILES are parallel arrays: one index picks a title and its asset path, so both
     * must keep the same order and length.
     */
    private static final String[] TITLES = {"隐私政策", "用户协议", "购买须知"};
    private static final String[] FILES = {"privacy/privacy_policy.txt", "privacy/user_agreement.txt",
            "privacy/purchase_notice.txt"};

    public static void startPrivacy(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to 0. Any value must be 0, 1 or 2, because it indexes both
        // arrays directly.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(TITLES[type]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(readAsset(FILES[type]));
    }

    private String readAsset(String path) {
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream. Until then, each chunk of up to 4096 bytes
            // is appended to the byte buffer.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // All bytes are decoded as UTF-8 in one step, so a multi-byte character split across
            // two chunks still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the page stays open and shows an empty text.
            return "";
        }
    }
}
