/*
 * Builds request envelopes, maps failures to user-facing strings and dispatches requests through
 * TaskRunner. post hands over a PostThread, which calls the listener directly from its run method,
 * while postForUiThreadSafe hands over a PostUiThreadSafeThread, which routes every callback
 * through the shared uiHandler. Both worker classes read the thread names, codes, message markers
 * and handler kept here, and the UI variant calls recordFailure to count connection failures in
 * ProfileDao, deleting the saved server host and port after repeated failures.
 */
package com.evvilio.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.ibm.asn1.ASN1Exception;
import com.evvilio.MyApplication;
import com.evvilio.R;
import com.evvilio.core2.Listener;
import com.evvilio.core2.ProtocolException;
import com.evvilio.core2.RequestSender;
import com.evvilio.core2.TaskRunner;
import com.evvilio.api.response.Envelope;
import com.evvilio.message.builder.MessageFactory;
import com.evvilio.db.dao.ProfileDao;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class NetController {

    public static final int CODE_NOT_CONNECTED = 10000;
    public static final int CODE_GENERIC_ERROR=10001;
    public static final int CODE_TIMEOUT=10002;
    public static final int CODE_IO_ERROR=10003;
    public static final int CODE_OTHER=10004;
    public static final int CODE_UNKNOWN=9999;

    static final String POST_THREAD_NAME = "NetController#post";
    static final String POST_UI_THREAD_NAME = "NetController#postForUiThreadSafe";
    /**
     * Substrings matched against ConnectException messages in PostUiThreadSafeThread: a "connect
     * failed" message yields an empty-result notice with no failure counted, while "Connection
     * refused" is counted through recordFailure.
     */
    static final String CONNECT_FAILED_MSG = "connect failed";
    static final String CONNECTION_REFUSED_MSG = "Connection refused";
    static final long RETRY_DELAY_MS = 1000;
    static final int MAX_FAILED_TIMES = 3;
    /**
     * A no-argument Handler binds to the looper of the thread that initializes this class, so
     * NetController must first be loaded on a looper thread such as the main thread; otherwise
     * class initialization fails.
     */
    static final Handler uiHandler = new Handler();

    private static final RequestSender<Envelope> requestSender = new MessageFactory();

    public static Envelope request(int event, Object... args) {
        return requestSender.create(event,args);
    }

	public static boolean isNetworkAvailable() {
		return true;
	}

	public static void showNetworkTips(Context context) {
		if (context != null) {
			UiHelper.showPlainToast(context.getApplicationContext(), context.getResources().getString(
					R.string.network_tips));
		}
	}

    /**
     * Known negative server codes pick fixed strings; any other code falls back to failedStrId,
     * where -1 selects myinfo_failed_tips. For example -20014 gives myinfo_failed_wpwd_tips, and
     * -5 with failedStrId -1 gives myinfo_failed_tips.
     */
    public static String getErrorMessage(Resources resources,int errorCode,int failedStrId) {
        String msg;
        switch (errorCode) {
            case -20022:
                msg = resources.getString(R.string.myinfo_failed_code_tips);
                break;
            case -20021:
                msg = resources.getString(R.string.myinfo_failed_nnr_tips);
                break;
            case -20014:
                msg = resources.getString(R.string.myinfo_failed_wpwd_tips);
                break;
            case -20013:
                msg = resources.getString(R.string.myinfo_failed_nnr_tips);
                break;
            case -20012:
                msg = resources.getString(R.string.myinfo_failed_ear_tips);
                break;
            case -20011:
                msg = resources.getString(R.string.myinfo_failed_nar_tips);
                break;
            case -20010:
                msg = resources.getString(R.string.myinfo_failed_par_tips);
                break;
            default:
                if (failedStrId == -1) {
                    msg = resources.getString(R.string.myinfo_failed_tips);
                }else
                msg = resources.getString(failedStrId);

                break;
        }
        return msg;
    }

    public static String describeError(Exception e, Resources resources) {
        // These checks come first because SocketTimeoutException and ConnectException both extend
        // IOException and would otherwise get the generic failure text.
        if (e instanceof SocketTimeoutException|| e instanceof ConnectException) {
            return resources.getString(R.string.network_tips_timeout);
        } else if (e instanceof IOException || e instanceof ASN1Exception) {
            return resources.getString(R.string.network_tips_failed);
        } else if (e instanceof ProtocolException) {
            return resources.getString(R.string.network_tips);
        }else{
            return resources.getString(R.string.network_tips_failed_unknown);
        }
    }

    public static String describeError(Exception e, Context context) {
        return describeError(e, context.getResources());
    }

    /**
     * When the network is reported unavailable, a toast is shown and only onStart reaches the
     * listener, without onStore, onResponse or onError.
     */
    public static void post(Context context, Listener listener, Envelope request) {
		if (!isNetworkAvailable()) {
			showNetworkTips(context);
			if (listener != null) {
				listener.onStart();
			}
		} else {
			TaskRunner.execute(new PostThread(listener, request));
		}
	}

    public static void postForUiThreadSafe(Context context, Listener listener, Envelope request) {
        TaskRunner.execute(new PostUiThreadSafeThread(listener,request));
    }

    // Counts failed connections; once the limit is reached the stored server address is dropped.
    public static void recordFailure() {
        ProfileDao prefs = MyApplication.getInstance().getPrefs();
        if (prefs != null) {
            String failedTimesStr = prefs.getValue("failedTimes");
            int value = StringUtils.parseIntOrDefault(failedTimesStr, 0);
            // Trace from no stored count: the first three calls save 1, 2 and 3, and the fourth,
            // reading 3, deletes serverHost and serverPort, reapplies the server config and saves
            // 0.
            if(value>=MAX_FAILED_TIMES) {
                prefs.deleteProfile("serverHost");
                prefs.deleteProfile("serverPort");
                value=0;
                MyApplication.getInstance().applyServerConfig();
            }else{
                value+=1;
            }
            prefs.saveProfile("failedTimes", String.valueOf(value));

        }
    }
}
