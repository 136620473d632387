/*
 * Tests the earn tab's offer grid and its detail screen under Robolectric. earnTab logs in,
 * launches MainActivity, sets whether StubServer answers, opens the earn tab, and takes the
 * RecommendFragment out of the grid's click listener. The tests then read the fragment's items,
 * adapter and flags directly. They open the detail screen for a grid position and follow an offer
 * through download, install and open, checking the button text, the offer wall's reports and the
 * earnings screen.
 */
package com.brarilio.llpz.zuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brarilio.llpz.Host;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.my.PayListActivity;
import com.velvatra.DiyOfferAdDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qq.zz.pp.os.ads.ItemInfo;
import stub.server.StubServer;

/** The earn tab's offer wall (E1 to E3), against the offer wall's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
    @Before
    public void server() {
        Host.startServer();
    }

    /**
     * Set by each earnTab call and read by detail, so earnTab has to run before detail.
     */
    private static MainActivity main;

    private static RecommendFragment earnTab(String phone, boolean offline) throws Exception {
        Host.loggedIn(phone, "secret1");
        main = (MainActivity) Host.launch();
        // The flag is set after launch but before the tab opens, so the tab's loading runs under
        // it. The 300 ms pump lets the grid appear before the search.
        StubServer.unreachable = offline;
        Host.click(main, R.id.tab_earn);
        Host.pump(300);
        GridView grid = find(main.getWindow().getDecorView());
        // The grid's listener must be an ItemClickListener, whose fragment field is the tab; any
        // other listener type throws ClassCastException.
        return ((ItemClickListener) grid.getOnItemClickListener()).fragment;
    }

    /**
     * Depth-first search in child order that returns the first GridView, or null when there is
     * none. A view that is not a group ends its branch, because the loop condition fails at once.
     */
    private static GridView find(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the cell at position with a null view and id 0, then waits up to 1000 ms on main for
     * the detail screen. It starts that screen, pumps 2000 ms and calls Host.drain before the
     * caller reads any views.
     */
    private static DiyOfferAdDetailActivity detail(RecommendFragment tab, int position) {
        tab.gridView.performItemClick(null, position, 0);
        DiyOfferAdDetailActivity detail = (DiyOfferAdDetailActivity) Host.start(Host.waitFor(main, DiyOfferAdDetailActivity.class, 1000));
        Host.pump(2000);
        Host.drain(detail);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theGridShowsTheOffersByPointsAndLoadsMore() throws Exception {
        RecommendFragment tab = earnTab("13900000401", false);
        Host.pump(3000);
        // The first page holds 20 offers.
        assertEquals(20, tab.items.size());
        // Each adjacent pair is compared, so totals must never rise down the list; equal totals
        // pass.
        for (int i = 1; i < tab.items.size(); i++) {
            assertTrue(RecommendFragment.getTotalScore(tab.items.get(i - 1)) >= RecommendFragment.getTotalScore(tab.items.get(i)));
        }
        // The map offer: 150 points and two later tasks of 37 and 30.
        assertEquals(217, RecommendFragment.getTotalScore(tab.items.get(0)));
        // getView with a null convertView builds a new cell, and the name and total are read from
        // its views with ids 165232 and 165234.
        View cell = tab.adapter.getView(0, null, tab.gridView);
        assertEquals(tab.items.get(0).getName(), ((TextView) cell.findViewById(165232)).getText().toString());
        assertEquals("217", ((TextView) cell.findViewById(165234)).getText().toString());

        // The last cell is selected, and SCROLL_STATE_IDLE goes to a new LoadMoreScrollListener.
        // This loads four more offers, bringing the list from 20 to 24.
        tab.gridView.setSelection(19);
        Host.pump(300);
        new LoadMoreScrollListener(tab).onScrollStateChanged(tab.gridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.pump(3000);
        assertEquals(24, tab.items.size());
        tab.gridView.setSelection(23);
        Host.pump(300);
        // At the new end the next load finds nothing, so the no-more-data toast shows and
        // canLoadMore becomes false.
        new LoadMoreScrollListener(tab).onScrollStateChanged(tab.gridView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.pump(3000);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertTrue(!tab.canLoadMore);

        // Clicking tv_tab2 must leave a dialog showing; only the latest dialog is checked.
        Host.click(main, R.id.tv_tab2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoNetworkTheRetryViewLoadsOnceTapped() throws Exception {
        RecommendFragment tab = earnTab("13900000402", true);
        Host.pump(3000);
        // With the server unreachable, the first load leaves no items and shows noNetView.
        assertEquals(View.VISIBLE, tab.noNetView.getVisibility());
        assertEquals(0, tab.items.size());
        StubServer.unreachable = false;
        // One tap after restoring the flag loads the 20-offer page and hides noNetView.
        tab.noNetView.performClick();
        Host.pump(3000);
        assertEquals(View.GONE, tab.noNetView.getVisibility());
        assertEquals(20, tab.items.size());
    }

    @Test
    public void theDetailShowsTheOffersFieldsStepsAndPictures() throws Exception {
        RecommendFragment tab = earnTab("13900000403", false);
        Host.pump(3000);
        // The offer is taken before opening the detail so its name can be compared with the
        // screen.
        ItemInfo offer = tab.items.get(0);
        DiyOfferAdDetailActivity detail = detail(tab, 0);
        assertEquals(offer.getName(), text(detail, R.id.tv_detailpage_appname));
        assertEquals("版本号：1.5.0", text(detail, R.id.tv_detailpage_apppvn));
        // The size must be the label, digits and B alone, such as 大小：2048B, with no other unit.
        assertTrue(text(detail, R.id.tv_detailpage_appsize).matches("大小：\\d+B"));
        assertTrue(text(detail, R.id.tv_detailpage_appdesc).startsWith(offer.getName()));
        // The detail's total has to carry the same 217 as the grid cell, followed by MB.
        assertTrue(text(detail, R.id.tv_total).contains("217MB"));
        android.widget.ListView steps = (android.widget.ListView) detail.findViewById(R.id.detailpage_listview);
        assertEquals(3, steps.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((Button) detail.findViewById(R.id.btn_detailpage_open_or_install)).getVisibility());
        assertEquals("下载", ((Button) detail.findViewById(R.id.btn_detailpage_open_or_install)).getText().toString());
        // Tapping brief_pic fills viewGroup with two children within the 1000 ms pump.
        Host.click(detail, R.id.brief_pic);
        Host.pump(1000);
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.viewGroup)).getChildCount());
        // opened without an offer, the detail screen closes itself
        assertTrue(Host.start(new Intent(Host.app(), DiyOfferAdDetailActivity.class)).isFinishing());
    }

    @Test
    public void theOfferIsDownloadedInstalledAndOpenedForItsPoints() throws Exception {
        RecommendFragment tab = earnTab("13900000404", false);
        Host.pump(3000);
        int position = 0;
        // Searches by package name. If no offer matches, get throws once position passes the end
        // of the list.
        while (!tab.items.get(position).getPackageName().equals("com.example.offer.music")) {
            position++;
        }
        DiyOfferAdDetailActivity detail = detail(tab, position);
        Button button = ((Button) detail.findViewById(R.id.btn_detailpage_open_or_install));
        // The first press starts the download; after 3000 ms the button offers install.
        button.performClick();
        Host.pump(3000);
        assertEquals("安装", button.getText().toString());

        button.performClick();
        // The install intent names no activity, so waitFor gets null as the class and any started
        // intent is taken.
        Intent install = Host.waitFor(detail, null, 2000);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Once Host.install makes the package present, the button changes to open, and the offer
        // wall has been sent an install report for it.
        Host.install("com.example.offer.music");
        Host.pump(2000);
        assertEquals("打开", button.getText().toString());
        assertTrue(StubServer.offerWall.reports().contains("install com.example.offer.music"));

        button.performClick();
        // Opening starts a component of the offer's own package. PayListActivity then shows 100 in
        // tv_pay_app_down.
        Intent open = Host.waitFor(detail, null, 3000);
        assertEquals("com.example.offer.music", open.getComponent().getPackageName());
        Activity earnings = Host.start(new Intent(Host.app(), PayListActivity.class));
        Host.pump(2000);
        assertEquals("100", ((TextView) earnings.findViewById(R.id.tv_pay_app_down)).getText().toString());
    }
}
