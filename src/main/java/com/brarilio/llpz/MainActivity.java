/*
 * Hosts the tab fragments in one container and switches between them by hiding the current
 * fragment and then adding or showing the chosen one, creating each fragment only when its tab is
 * first selected. onCreate registers the screen with AccountSession, wires the four tab views,
 * registers a connectivity receiver and initialises AdSdk with the channel. It then opens the
 * account tab and applies the launch intent, and onNewIntent applies later intents the same way.
 * Other components reach the screen through postMessage and through the back handler and focus
 * listener they install. onDestroy undoes the receiver and the session registration.
 */
package com.brarilio.llpz;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brarilio.llpz.account.AccountFragment;
import com.brarilio.llpz.api.FocusListener;
import com.brarilio.llpz.api.BackHandler;
import com.brarilio.llpz.exchange.NewCashFragment;
import com.brarilio.llpz.my.SettingFragment;
import com.brarilio.llpz.ui.PageDelegate;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.my.NewsDetailActivity;
import com.brarilio.llpz.zuan.RecommendFragment;
import com.selrelin.AdSdk;
import com.umeng.analytics.MobclickAgent;

/**
 * The main screen: four tabs (account, earn, exchange, my), the network bar and the exit dialog.
 * The intent extras "action" and "tag" pick the tab.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * These indices address both fragments and tabs, so the tab view at position i must belong to
     * fragment i.
     */
    static final int TAB_ACCOUNT = 0;
    static final int TAB_EARN = 1;
    static final int TAB_EXCHANGE = 2;
    static final int TAB_MY = 3;

    private final MainActivityHandler handler = new MainActivityHandler(this);
    private NetworkChangeReceiver networkReceiver;
    /**
     * Each slot stays null until its tab is first selected; after that the fragment is kept and
     * only hidden or shown.
     */
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab call has nothing to hide.
     */
    int currentTab = -1;

    View getMoneyNotice;
    TextView getMoneyText;
    View netTitleBar;
    PageDelegate pageDelegate;
    private BackHandler backHandler;
    private FocusListener focusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountSession.register(this);
        setContentView(R.layout.activity_main);
        netTitleBar = findViewById(R.id.net_title_bar);
        getMoneyNotice = findViewById(R.id.get_money_notice);
        getMoneyText = (TextView) findViewById(R.id.tab_earn);
        // The order must match the TAB_ constants, because onClick passes the array position
        // straight to selectTab.
        tabs = new TextView[] {(TextView) findViewById(R.id.tab_account), getMoneyText,
                (TextView) findViewById(R.id.tab_exchange), (TextView) findViewById(R.id.tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        AdSdk.init(this, getPackageName(), DeviceInfo.getChannel(this));
        // The account tab is committed before the intent is read, so an intent with no known
        // action or tag leaves account showing, and any other tab requested there hides it.
        selectTab(TAB_ACCOUNT);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps later getIntent calls returning this one rather than the
        // launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getStringExtra("action");
        String tag = intent.getStringExtra("tag");
        // A push notification (GetuiReceiver) opens its message, or the coupons on the exchange tab.
        if ("goto_msg_detail".equals(intent.getAction())) {
            // Every extra of the incoming intent is copied to the detail screen, and the current
            // tab does not change.
            startActivity(new Intent(this, NewsDetailActivity.class).putExtras(intent));
        } else if ("goto_coupon_detail".equals(intent.getAction()) || "exchange".equals(action)) {
            selectTab(TAB_EXCHANGE);
        } else if ("my".equals(action)) {
            selectTab(TAB_MY);
        } else if ("deeplist".equals(action) || "list".equals(action) || "cooperatelist".equals(action)
                || "deep".equals(tag) || "common".equals(tag)) {
            selectTab(TAB_EARN);
        }
    }

    final void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            // For example, selectTab(2) on first use creates NewCashFragment; the last branch
            // covers TAB_MY.
            fragments[index] = index == TAB_ACCOUNT ? new AccountFragment()
                    : index == TAB_EARN ? new RecommendFragment()
                    : index == TAB_EXCHANGE ? new NewCashFragment() : new SettingFragment();
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch requested after the state was saved, such as from
        // onNewIntent, go through instead of throwing IllegalStateException, though that switch
        // may not be restored.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        // Marks only the chosen tab view as selected and clears the other three.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                selectTab(i);
            }
        }
    }

    /** Posts a message to the main screen's handler (2 no network, 3 network back). */
    public final void postMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    public final void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    public final void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The account tab first closes its own popups; otherwise the exit dialog asks.
            if (currentTab == TAB_ACCOUNT && backHandler != null && backHandler.handleBack()) {
                return true;
            }
            // Back always returns true here, so the default back behaviour never finishes the
            // screen; leaving goes through ExitDialogCallback.
            DialogHelper.showDialog(this, new ExitDialogCallback(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the session forgets this screen.
        unregisterReceiver(networkReceiver);
        AccountSession.unregister(this);
        super.onDestroy();
    }
}
