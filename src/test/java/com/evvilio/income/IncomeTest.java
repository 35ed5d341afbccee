/*
 * Checks the income screens after logging in as 13800000001. It covers the totals on
 * MyincomeActivity and a withdrawal that lowers the balance and shows in the history and as frozen
 * money. It also covers refused amounts, history filtering with scroll paging, and the share
 * history with income from opened links. The list helpers unwrap the pull-to-refresh list and its
 * HeaderViewListAdapter, so counts leave out header and footer rows.
 */
package com.evvilio.income;

import android.app.Activity;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.LoginActivity;
import com.evvilio.ui.activity.MyShareHistoryActivity;
import com.evvilio.ui.activity.MyincomeActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.WithdrawalsActivity;
import com.evvilio.ui.activity.WithdrawalsHistoryActivity;
import com.evvilio.ui.activity.adapters.ShareRecordAdapter;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URL;

import static android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
import static com.evvilio.article.ArticleTest.ask;
import static org.junit.Assert.assertEquals;

public class IncomeTest extends AppTestBase {

    /** Logs in as 13800000001 through the My page and LoginActivity; returns the main screen on its My page. */
    private NewMainActivity loggedIn() {
        NewMainActivity main = startApp();
        main.findViewById(R.id.rbMyPage).performClick();
        // Lets the My page switch run before its login button is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbLoginTopnews).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.tvLogin).performClick();
        assertEventually("logged in", login::isFinishing);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.lvNewsList)).getRefreshableView();
    }

    /** The screen's own adapter inside the list's header/footer wrapper. */
    private static ListAdapter rows(Activity a) {
        // Unlike list(a).getAdapter().getCount(), counts taken here leave out the header and
        // footer views.
        return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
    }

    /**
     * Logs in anew and waits for the 128.50 balance, so each caller starts from that amount.
     */
    private WithdrawalsActivity openWithdrawals() {
        NewMainActivity main = loggedIn();
        main.findViewById(R.id.rlWithdrawals).performClick();
        WithdrawalsActivity withdraw = follow(main, WithdrawalsActivity.class);
        assertEventually("balance", () -> text(withdraw, R.id.tvAvailableMoney).equals("128.50"));
        return withdraw;
    }

    @Test
    public void incomeShowsTotalsAndAWithdrawalChangesBalanceAndHistory() {
        NewMainActivity main = loggedIn();
        main.findViewById(R.id.rlMyincome).performClick();
        MyincomeActivity income = follow(main, MyincomeActivity.class);
        assertEventually("totals", () -> text(income, R.id.tvAvailableMoney).equals("128.50"));
        assertEquals("120.00", text(income, R.id.tvWithdrawalsMoney));
        assertEquals("0.00", text(income, R.id.tvFrozenMoney));
        // 248.50 is 128.50 available plus 120.00 withdrawn plus 0.00 frozen.
        assertEquals("248.50", text(income, R.id.tvAllMoney));

        income.findViewById(R.id.tvLogin).performClick();
        WithdrawalsActivity withdraw = follow(income, WithdrawalsActivity.class);
        assertEventually("balance", () -> text(withdraw, R.id.tvAvailableMoney).equals("128.50"));
        ((EditText) withdraw.findViewById(R.id.etWithdrawalsTotal)).setText("20");
        withdraw.findViewById(R.id.tvLogin).performClick();
        // 128.50 - 20 = 108.50.
        assertEventually("new balance", () -> text(withdraw, R.id.tvAvailableMoney).equals("108.50"));

        // the history shows the withdrawal as the withdrawal screen took it (cents, M18)
        withdraw.findViewById(R.id.tvRight).performClick();
        WithdrawalsHistoryActivity history = follow(withdraw, WithdrawalsHistoryActivity.class);
        // The processing filter lists just this withdrawal, total 20.00.
        history.findViewById(R.id.btnProcessing).performClick();
        history.findViewById(R.id.btnSearch).performClick();
        assertEventually("the withdrawal listed", () -> rows(history).getCount() == 1);
        assertEquals("20.00", text(history, R.id.tvTotal));
        main.findViewById(R.id.rlMyincome).performClick();
        MyincomeActivity again = follow(main, MyincomeActivity.class);
        // The 20.00 now counts as frozen, and the overall 248.50 is unchanged: 108.50 + 120.00 +
        // 20.00.
        assertEventually("being paid out", () -> text(again, R.id.tvFrozenMoney).equals("20.00"));
        assertEquals("248.50", text(again, R.id.tvAllMoney));
    }

    @Test
    public void anEmptyAmountOrOneOverTheBalanceIsRefused() {
        WithdrawalsActivity withdraw = openWithdrawals();
        // An empty amount, and 129, above the 128.50 balance, are each refused with their own tip
        // text, read right after the tap.
        withdraw.findViewById(R.id.tvLogin).performClick();
        assertEquals("提现金额不能少于10元", text(withdraw, R.id.tvTips));
        ((EditText) withdraw.findViewById(R.id.etWithdrawalsTotal)).setText("129");
        withdraw.findViewById(R.id.tvLogin).performClick();
        assertEquals("提现金额不能超过可用余额", text(withdraw, R.id.tvTips));
    }

    @Test
    public void historyFiltersByStatusAndPagesOnScroll() {
        WithdrawalsActivity withdraw = openWithdrawals();
        withdraw.findViewById(R.id.tvRight).performClick();
        WithdrawalsHistoryActivity history = follow(withdraw, WithdrawalsHistoryActivity.class);
        history.findViewById(R.id.btnProcessed).performClick();
        history.findViewById(R.id.btnSearch).performClick();
        // Selecting the last row of the first 15 and sending two idle events must add a 16th row
        // with one request 28 logged.
        assertEventually("first page", () -> rows(history).getCount() == 15);
        ListView list = list(history);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        // Each logged "request 28 " adds one piece to the split, so the counts before and after
        // give the number of page requests.
        int asked = serverLog.toString().split("request 28 ").length;
        history.onScrollStateChanged(list, SCROLL_STATE_IDLE);
        history.onScrollStateChanged(list, SCROLL_STATE_IDLE); // stopped again before the reply
        assertEventually("second page", () -> rows(history).getCount() == 16);
        assertEquals("one page asked", asked + 1, serverLog.toString().split("request 28 ").length);
        // The processed total matches the 120.00 withdrawn on the income screen; the failed filter
        // then lists one record of 15.00.
        assertEquals("120.00", text(history, R.id.tvTotal));

        history.findViewById(R.id.btnProcessFailed).performClick();
        history.findViewById(R.id.btnSearch).performClick();
        assertEventually("failed only", () -> rows(history).getCount() == 1);
        assertEquals("15.00", text(history, R.id.tvTotal));
    }

    @Test
    public void shareHistoryListsTheSharedLinksThatWereOpenedAndTheirIncome() throws IOException {
        NewMainActivity main = loggedIn();
        // request 24 for article 7 returns its share link as the article screen asks for it;
        // article 8 is asked for too, but its link is never opened.
        String link = NewsConverter.getTopicName(ask(NetController.request(24, ApiUrls.uid(), 7))); // as the article screen asks
        ask(NetController.request(24, ApiUrls.uid(), 8)); // an article only read, not shared
        for (int k = 0; k < 2; k++) {
            new URL(link).openStream().close(); // a reader opens the shared link, twice
        }
        main.findViewById(R.id.rlMyShare).performClick();
        MyShareHistoryActivity shares = follow(main, MyShareHistoryActivity.class);
        shares.findViewById(R.id.btnSearch).performClick();
        // Four rows are expected, with a total of 0.70, and row 0 holds article 7's link /share/7
        // on the stub server's port.
        assertEventually("shares listed", () -> rows(shares).getCount() == 4);
        assertEquals("0.70", text(shares, R.id.tvTotal));
        assertEquals("http://127.0.0.1:" + server.getHttpPort() + "/share/7",
                new String(((ShareRecordAdapter) rows(shares)).getItemAt(0).url));
    }
}
