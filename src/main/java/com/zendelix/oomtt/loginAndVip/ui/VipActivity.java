/*
 * Shows the membership purchase screen. It loads three priced plans from the server, lets the user
 * pick one, pays through WeChat, and then records the membership on the server. The selected plan
 * is held in productName, which drives the price lookup in vipGoods, the payment description and
 * the vipType sent to the server. A payment runs in this order: startWechatPay makes an order
 * number, WechatPayCallback hands the result to the UI thread, and updateVipOnServer posts the
 * order. UpdateVipCallback then retries while retryCount allows, and finishes through
 * onVipPurchased either way.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendelix.oomtt.App;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.activty.PrivacyActivity;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.config.AppConfig;
import com.zendelix.oomtt.data.ScoreStats;
import com.zendelix.oomtt.loginAndVip.model.ApiModel;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.model.VipConfigModel;
import com.zendelix.oomtt.loginAndVip.model.VipGoodsModel;
import com.zendelix.oomtt.loginAndVip.wechatpay.OnRequestListener;
import com.zendelix.oomtt.loginAndVip.wechatpay.WechatModel;
import com.zendelix.oomtt.loginAndVip.wechatpay.WechatPayTools;
import com.zendelix.oomtt.support.UserSession;
import com.zendelix.oomtt.support.VipTypeNames;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心，通过微信支付开通会员
 */
public class VipActivity extends BaseActivity {

    QMUITopBarLayout topBar;
    /**
     * The clickable plan layouts, bound by VipActivity_ViewBinding; initViews and viewClick leave
     * exactly one of them selected.
     */
    View vip1, vip2, vip3;

    TextView name1, price1, originalPrice1;
    TextView name2, price2, originalPrice2;
    TextView name3, price3, originalPrice3;
    /**
     * priceDesc2 and priceDesc3 hold per-day prices for the annual and monthly plans; the
     * permanent plan has none.
     */
    TextView payPrice,priceDesc2,priceDesc3;
    TextView vipDes;
    TextView username;

    /**
     * Name of the selected plan. It must equal a product name returned by the server, because
     * getSelectedPrice, startWechatPay and VipTypeNames.getVipCode all match on it.
     */
    String productName;
    /**
     * Filled by loadVipConfig, which appends to it and binds prices only when it then holds
     * exactly three entries.
     */
    private ArrayList<VipGoodsModel> vipGoods = new ArrayList<>();
    /**
     * Server-update attempts left after a failure. It is reset to 3 before each payment, so an
     * order gets one call plus up to three retries.
     */
    int retryCount = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.login_vipactivity;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("会员中心");
        vipDes.setText( getString(R.string.app_name)+"会员");
        // The title is taken as the first child of the top bar's title container so that its
        // colour can be changed.
        QMUIQQFaceView title = (QMUIQQFaceView) topBar.getTopBar().getTitleContainerView().getChildAt(0);
        title.setTextColor(getResources().getColor(R.color.white));
        topBar.addLeftImageButton(R.mipmap.topbar_back_white, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the nickname, falling back to the account username when the nickname is null or
        // empty.
        String nickName = UserSession.getInstance().getUser().getNickName();
        if(nickName!=null&&!nickName.isEmpty()){
            username.setText(nickName);
        }else {
            username.setText(UserSession.getInstance().getUser().getUsername());
        }

        Button btn = topBar.addRightTextButton("购买须知",  R.id.topbar_right_btn);
        btn.setTextColor(Color.parseColor("#5F90FD"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转购买须知
                PrivacyActivity.startPrivacy(VipActivity.this, 2);
            }
        });
        // The default choice is the permanent plan, matching vip1 being selected; bindGoodsPrices
        // later builds the payPrice text from this choice.
        productName ="永久会员";
        vip1.setSelected(true);
        originalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Prices are fetched last because the response writes into the views set up above.
        loadVipConfig();
    }



    /**
     * Choosing a plan sets productName, rewrites payPrice from that plan's label, and updates the
     * selected state and background of all three layouts together.
     */
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.readRule:
                //跳转购买须知
                PrivacyActivity.startPrivacy(this, 2);
                break;
            case R.id.vipLayout1:
                productName = "永久会员";
                payPrice.setText("支付"+price1.getText()+"开通"+productName);
                vip1.setSelected(true);
                vip2.setSelected(false);
                vip3.setSelected(false);
                vip1.setBackgroundResource(R.mipmap.login_vip_price_check);
                vip2.setBackgroundResource(R.mipmap.login_vip_price_normal);
                vip3.setBackgroundResource(R.mipmap.login_vip_price_normal);
                break;
            case R.id.vipLayout2:
                productName = "年度会员";
                payPrice.setText("支付"+price2.getText()+"开通"+productName);
                vip1.setSelected(false);
                vip2.setSelected(true);
                vip3.setSelected(false);
                vip1.setBackgroundResource(R.mipmap.login_vip_price_normal);
                vip2.setBackgroundResource(R.mipmap.login_vip_price_check1);
                vip3.setBackgroundResource(R.mipmap.login_vip_price_normal);
                break;
            case R.id.vipLayout3:
                productName = "月度会员";
                payPrice.setText("支付"+price3.getText()+"开通"+productName);
                vip1.setSelected(false);
                vip2.setSelected(false);
                vip3.setSelected(true);
                vip1.setBackgroundResource(R.mipmap.login_vip_price_normal);
                vip2.setBackgroundResource(R.mipmap.login_vip_price_normal);
                vip3.setBackgroundResource(R.mipmap.login_vip_price_check1);
                break;
            // Submit stops if the session is already VIP. Otherwise it pays using the raw price
            // string from vipGoods rather than the label text, which carries a "¥" prefix.
            case R.id.submit: {
                if (UserSession.getInstance().isVip()) {
                    showInfoToast(topBar, "您已经是会员了");
                    return;
                }
                String priceText = getSelectedPrice();
                if (!TextUtils.isEmpty(priceText)) {
                    // 价格单位由元转换为分
                    int payPriceInt = 100 * Integer.parseInt(priceText);
                    startWechatPay(payPriceInt);
                } else {
                    // A null price means the plans have not loaded or none matches productName.
                    showFailToast(topBar, "会员数据加载失败");
                }
            }
            break;
        }
    }

    /**
     * Linear search for the vipGoods entry named productName; returns its price, or null when
     * nothing matches, including before loading finishes.
     */
    private String getSelectedPrice() {
        for (int i = 0; i < vipGoods.size(); i++) {
            VipGoodsModel vipGoodsModel = vipGoods.get(i);
            if (productName.equals(vipGoodsModel.getProductName())) {
                return vipGoodsModel.getProductPrice();
            }
        }
        return null;
    }

    /**
     * Shows loading and posts the price query; RxLife delivers the result on the main thread, tied
     * to the activity's lifecycle. An error, an empty list or a count other than three opens the
     * retry dialog.
     */
    private void loadVipConfig() {
        showLoading("请稍后...");
        RxHttpFormParam request = RxHttp.postForm("api/queryVipPriceByKey");
        request.add("key", "YOUR_WX_APP_ID");
        request.asClass(VipConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<VipConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(VipConfigModel apiModel) {
                // Only code 200 is acted on; any other code leaves the response unused.
                if (apiModel.getCode() == 200) {
                    List<VipGoodsModel> resultGoods = apiModel.getObj();
                    if (!resultGoods.isEmpty()) {
                        vipGoods.addAll(resultGoods);
                        if (vipGoods.size() == 3) {
                            bindGoodsPrices();
                        } else {
                            showLoadFailDialog();
                        }
                    } else {
                        showLoadFailDialog();
                    }
                    dismissLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoading();
                showLoadFailDialog();
            }
        });
    }

    /**
     * Posts the paid order with the session credentials and the plan code for productName.
     * UpdateVipCallback handles the reply and may call this again with the same order number.
     */
    final void updateVipOnServer(String orderNo) {
        RxHttpFormParam request = RxHttp.postForm("api/updateVip");
        request.add("appid", "YOUR_APP_ID");
        request.add("username", UserSession.getInstance().getUser().getUsername());
        request.add("psw", UserSession.getInstance().getUser().getPassword());
        request.add("vipType", VipTypeNames.getVipCode(productName));
        request.add("orderNo", orderNo);
        request.asClass(ApiModel.class).to(RxLife.toMain(this)).subscribe(new UpdateVipCallback(this, orderNo));
    }

    /**
     * A non-cancelable dialog: "退出" closes the activity and "重试" reloads, so the screen never
     * stays open without prices.
     */
    private void showLoadFailDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("会员数据加载失败")
                .setCancelable(false)
                .addAction("退出", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .addAction(0, "重试", 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        loadVipConfig();
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * payPrice is in fen. The model's description is the selected plan's label, then "-", then the
     * app name; for example, "年度会员-" followed by the app name.
     */
    private void startWechatPay(final int payPrice) {
        final String orderNo = generateOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            finish();
            Toast.makeText(VipActivity.this, "请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // model stays null if productName matches none of the three names; the activity then
        // closes with a toast.
        WechatModel model = null;
        if (productName.equals("永久会员")) {
            model = new WechatModel(orderNo, String.valueOf(payPrice),
                    name1.getText().toString() + "-" + getString(R.string.app_name), getAppPackageName(), "https://www.baidu.com/");
        } else if (productName.equals("年度会员")) {
            model = new WechatModel(orderNo, String.valueOf(payPrice),
                    name2.getText().toString() + "-" + getString(R.string.app_name), getAppPackageName(), "https://www.baidu.com/");
        } else if (productName.equals("月度会员")) {
            model = new WechatModel(orderNo, String.valueOf(payPrice),
                    name3.getText().toString() + "-" + getString(R.string.app_name), getAppPackageName(), "https://www.baidu.com/");
        }
        if (null == model) {
            finish();
            Toast.makeText(VipActivity.this, "会员信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading("正在支付，请稍后...");
        retryCount = 3;
        WechatPayTools.wechatPayUnifyOrder(this, "YOUR_WX_APP_ID", "YOUR_WX_MCH_ID", "YOUR_WX_API_KEY", model, new WechatPayCallback(this, orderNo));
    }

    /**
     * Keeps the activity and the order number so that the later server update uses the same order.
     */
    static class WechatPayCallback implements OnRequestListener {
        final VipActivity activity;
        final String orderNo;

        WechatPayCallback(VipActivity activity, String orderNo) {
            this.activity = activity;
            this.orderNo = orderNo;
        }

        @Override
        public void onCallback(int code, String msg) {

            // The handler touches views and loading state, so the result is moved onto the UI
            // thread.
            activity.runOnUiThread(new PayResultRunnable(this, code, msg));
        }

        class PayResultRunnable implements Runnable {
            final WechatPayCallback callback;
            final int code;
            final String msg;

            PayResultRunnable(WechatPayCallback callback, int code, String msg) {
                this.callback = callback;
                this.code = code;
                this.msg = msg;
            }

            @Override
            public void run() {
                // Code 0 counts as paid and moves on to the server update; any other code hides
                // loading and shows msg.
                if (code == 0) {
                    callback.activity.updateVipOnServer(callback.orderNo);
                } else {
                    callback.activity.dismissLoading();
                    callback.activity.showFailToast(callback.activity.topBar, msg);
                }
            }
        }
    }

    /**
     * The result is the time in milliseconds, a random number and the channel string, joined by
     * "_". With Math.random() in [0,1), (r*9+1)*1000 falls in [1000,10000), so the cast gives 1000
     * to 9999; for example, r = 0.5 gives 5500.
     */
    private String generateOrderNo() {
        int number = (int) ((Math.random() * 9 + 1) * 1000);
        String channel = getString(R.string.channel);
        return System.currentTimeMillis() + "_" + number + "_" + channel;
    }

    /**
     * Returns null if the package lookup throws.
     */
    private String getAppPackageName() {
        PackageManager pm = App.getContext().getPackageManager();
        String pkName = null;
        try {
            pkName = pm.getPackageInfo(App.getContext().getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkName;
    }

    /**
     * The last step for both a confirmed purchase and a locally assumed one: it saves the user,
     * clears AppConfig.needRefreshVip and returns RESULT_OK to the caller.
     */
    final void onVipPurchased(User user) {
        Toast.makeText(VipActivity.this, "会员开通成功", Toast.LENGTH_SHORT).show();
        UserSession.getInstance().saveUser(user);
        AppConfig.needRefreshVip = false;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Handles one order's update reply; both failure paths share the activity's retryCount.
     */
    static class UpdateVipCallback extends DefaultObserver<ApiModel> {
        final VipActivity activity;
        final String orderNo;

        UpdateVipCallback(VipActivity activity, String orderNo) {
            this.activity = activity;
            this.orderNo = orderNo;
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(ApiModel apiModel) {
            activity.dismissLoading();
            User user;
            if (apiModel.getCode() == 200) {
                user = apiModel.getObj();
                // The stored password is copied onto the returned user so that the session saved
                // in onVipPurchased keeps it.
                user.setPassword(UserSession.getInstance().getUser().getPassword());
            } else {
                // 更新失败时重试，重试次数用完后在本地标记为会员
                if (activity.retryCount > 0) {
                    // Retries after one second. With retryCount at 3, failures at 3, 2 and 1
                    // retry, and the fourth failure reaches the local fallback below.
                    activity.retryCount--;
                    activity.topBar.postDelayed(new RetryUpdateVipRunnable(this), 1000);
                    return;
                } else {
                    activity.dismissLoading();
                    // The fallback marks the session user as VIP locally with the plan code and
                    // order number, and sets setOpenVipFaild(true) as a record that the server
                    // update did not succeed.
                    user = UserSession.getInstance().getUser();
                    user.setIsVip(1);
                    user.setVipType(VipTypeNames.getVipCode(activity.productName));
                    user.setOrderNo(orderNo);
                    user.setOpenVipFaild(true);
                }
            }
            activity.onVipPurchased(user);
        }

        @Override
        public void onError(Throwable e) {
            activity.dismissLoading();
            // Network errors follow the same retry count and fallback as a non-200 reply.
            if (activity.retryCount > 0) {
                activity.retryCount--;
                activity.topBar.postDelayed(new RetryUpdateVipOnErrorRunnable(this), 1000);
            } else {
                activity.dismissLoading();
                User user = UserSession.getInstance().getUser();
                user.setIsVip(1);
                user.setVipType(VipTypeNames.getVipCode(activity.productName));
                user.setOrderNo(orderNo);
                user.setOpenVipFaild(true);
                activity.onVipPurchased(user);
            }
        }

        /**
         * Both runnables re-send the same order number, so every retry targets one order.
         */
        class RetryUpdateVipRunnable implements Runnable {
            final UpdateVipCallback callback;

            RetryUpdateVipRunnable(UpdateVipCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.activity.updateVipOnServer(callback.orderNo);
            }
        }

        class RetryUpdateVipOnErrorRunnable implements Runnable {
            final UpdateVipCallback callback;

            RetryUpdateVipOnErrorRunnable(UpdateVipCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.activity.updateVipOnServer(callback.orderNo);
            }
        }
    }

    //显示会员商品价格
    private void bindGoodsPrices() {
        // Each entry is placed into the plan slot whose name it matches, and entries with other
        // names are ignored. The per-day text passes the price with 365 (annual) or 30 (monthly)
        // and scale 2 to ScoreStats.divideWithScale.
        for (int i = 0; i < vipGoods.size(); i++) {
            VipGoodsModel vipGoodsModel = vipGoods.get(i);
            if (vipGoodsModel.getProductName().equals("永久会员")) {
                name1.setText(vipGoodsModel.getProductName());
                price1.setText("¥"+vipGoodsModel.getProductPrice());
                originalPrice1.setText("¥"+vipGoodsModel.getProductOriginalPrice());
            } else if (vipGoodsModel.getProductName().equals("年度会员")) {
                name2.setText(vipGoodsModel.getProductName());
                price2.setText("¥"+vipGoodsModel.getProductPrice());
                originalPrice2.setText("¥"+vipGoodsModel.getProductOriginalPrice());
                priceDesc2.setText(ScoreStats.divideWithScale(Double.parseDouble(vipGoodsModel.getProductPrice()),365,2)+"/天");
            } else if (vipGoodsModel.getProductName().equals("月度会员")) {
                name3.setText(vipGoodsModel.getProductName());
                price3.setText("¥"+vipGoodsModel.getProductPrice());
                originalPrice3.setText("¥"+vipGoodsModel.getProductOriginalPrice());
                priceDesc3.setText(ScoreStats.divideWithScale(Double.parseDouble(vipGoodsModel.getProductPrice()),30,2)+"/天");
            }
        }
        // payPrice was first set before any prices existed, so it is rebuilt here for the current
        // choice.
        if(productName.equals("永久会员")){
            payPrice.setText("支付"+price1.getText()+"开通"+"永久会员");
        }else  if(productName.equals("年度会员")){
            payPrice.setText("支付"+price2.getText()+"开通"+"年度会员");
        }else  if(productName.equals("月度会员")){
            payPrice.setText("支付"+price3.getText()+"开通"+"月度会员");
        }
    }
}
