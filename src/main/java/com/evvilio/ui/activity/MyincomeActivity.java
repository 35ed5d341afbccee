/*
 * Shows the user's income as four money figures and reloads them from the server on start and
 * whenever the refresh button in the title bar is tapped. onCreate inflates the layout, binds the
 * views, attaches listeners and then calls onRefresh, which runs loadIncome. loadIncome posts the
 * request through NetController with a MyincomeCallback for this activity. handleResponse takes
 * the reply envelope, fills the four views and always closes the loading dialog in its finally
 * block. showLoading and dismissLoading share the single loadingDialog field.
 */
package com.evvilio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.evvilio.R;
import com.evvilio.util.ActivityUtils;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.Logger;
import com.evvilio.util.NetController;
import com.evvilio.util.StringUtils;
import com.evvilio.news.asn1.QuotaStatusResponse;
import com.evvilio.api.response.Envelope;
import com.evvilio.ui.customview.LoadingDialog;

public class MyincomeActivity extends BaseActivity
{
  private LoadingDialog loadingDialog;
  private TextView withdrawalsMoneyView;
  private TextView availableMoneyView;
  private TextView allMoneyView;
  private TextView frozenMoneyView;
  private TextView refreshView;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initLayout(R.layout.activity_myincome, R.string.myinfo_myincome);
    onInitData();
    initListeners();
    onRefresh();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void finish()
  {
    super.finish();
    overridePendingTransition(R.anim.umeng_fb_slide_in_from_left, R.anim.umeng_fb_slide_out_from_right);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public synchronized void onClick(View v)
  {
    try
    {
      // The tapped view is disabled while its action starts, and the finally block turns it back
      // on even if starting the withdrawals screen or the request throws.
      v.setEnabled(false);
      int id = v.getId();
      switch(id)
      {
      case R.id.tvLogin:
        ActivityUtils.startActivity(this, WithdrawalsActivity.class, null, true, true);
        break;

      case R.id.tvRight: // 刷新
        loadIncome();
        break;

      default:
        super.onClick(v);
        break;
      }
    } finally
    {
      v.setEnabled(true);
    }
  }

  @Override
  protected void onThemeChange()
  {
    // Do Nothing
  }

  @Override
  protected void onFontChange()
  {
    // Do Nothing
  }

  @Override
  protected void onInitData()
  {
    allMoneyView = (TextView) findViewById(R.id.tvAllMoney);
    withdrawalsMoneyView = (TextView) findViewById(R.id.tvWithdrawalsMoney);
    frozenMoneyView = (TextView) findViewById(R.id.tvFrozenMoney);
    availableMoneyView = (TextView) findViewById(R.id.tvAvailableMoney);
    refreshView = (TextView) findViewById(R.id.tvRight);
    refreshView.setText(R.string.myinfo_button_refresh);
    refreshView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initListeners()
  {
    // 跳转至提现页面
    findViewById(R.id.tvLogin).setOnClickListener(this);
    refreshView.setOnClickListener(this);
  }

  @Override
  protected void onRefresh()
  {
    loadIncome();
  }

  /**
   * One dialog is created on first use and reused after that; its cancel listener and message are
   * set again on every call.
   */
  final void showLoading()
  {
    if(loadingDialog == null)
      loadingDialog = new LoadingDialog(this, true);
    loadingDialog.setOnCancelListener(new MyincomeCancelListener(this));
    loadingDialog.setMsg(R.string.myinfo_getting);
    loadingDialog.show();
  }

  private synchronized void loadIncome()
  {
    NetController.postForUiThreadSafe(this, new MyincomeCallback(this), ApiUrls.buildUrl(this.getApplicationContext()));
  }

  void handleResponse(Envelope res)
  {
    try
    {
      // If any level of the reply is missing, this return runs before the showTipRes line, so no
      // tip appears; the finally block still closes the dialog.
      if((res == null) || (res.body == null) || (res.body.choice == null) || (res.body.choice.alt086 == null))
        return;
      QuotaStatusResponse data = res.body.choice.alt086;
      int retCode = data.retCode.intValue();
      if(retCode == 0)
      {
        double all, frozen, available, withdrawals;
        // Amounts arrive in hundredths, so dividing by 100 gives the display unit: a total of
        // 12345 becomes 123.45.
        withdrawals = data.total.doubleValue() / 100;
        frozen = data.freeze.doubleValue() / 100;
        available = data.avail.doubleValue() / 100;
        // The "all" figure is computed here rather than read from the reply: 100.00 withdrawn +
        // 5.00 frozen + 20.00 available gives 125.00.
        all = withdrawals + frozen + available;
        allMoneyView.setText(StringUtils.formatMoney(all));
        withdrawalsMoneyView.setText(StringUtils.formatMoney(withdrawals));
        frozenMoneyView.setText(StringUtils.formatMoney(frozen));
        availableMoneyView.setText(StringUtils.formatMoney(available));
      } else
      {
        String msg = NetController.getErrorMessage(resources, retCode, R.string.myinfo_signin_failed_toast);
        super.showTip(msg);
      }
      // This return skips the generic failure tip, so that tip shows only after an exception has
      // been caught and logged.
      return;
    } catch(Exception e)
    {
      Logger.logException(this.getClass(), "LoginActivity#handleResponse", e);
    } finally
    {
      dismissLoading();
    }
    super.showTipRes(R.string.myinfo_signin_failed_toast);
  }

  final void dismissLoading()
  {
    if(loadingDialog != null)
      loadingDialog.dismiss();
  }
}
