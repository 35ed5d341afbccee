/*
 * Receives the install-referrer broadcast, URL-decodes its referrer extra as UTF-8 and splits it
 * on "&". It looks for the first parameter that contains utm_source and takes the text after its
 * first "=". A non-empty value is saved through ProfileDao under "newChannel", and then the
 * application reloads its server config. Any exception is printed and swallowed, so the receiver
 * never fails the broadcast.
 */
package com.evvilio.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvilio.MyApplication;
import com.evvilio.util.StringUtils;
import com.evvilio.db.dao.ProfileDao;

import java.net.URLDecoder;

public class ReferralReceiver extends BroadcastReceiver {

    public static final String utmSourceKey = "utm_source";

    public static final String referralParamsFileName = "ReferralParamsFile";


    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.containsKey(null))
            {

            }

            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER"))
            {

                String referrer = intent.getStringExtra("referrer");
                if (referrer != null && referrer.length() != 0)
                {
                    String referrerString = URLDecoder.decode(referrer, "utf-8");
                    String referrerValue = null;

                    String[] params = referrerString.split("&");

                    if (params != null)
                        for (String param : params)
                        {
                            // indexOf matches the key anywhere in the parameter. For
                            // "utm_source=abc&utm_medium=x" the first parameter matches and the
                            // value is "abc". The loop breaks at the first match even when that
                            // match carries no value.
                            if (param != null && param.indexOf(utmSourceKey) != -1)
                            {
                                String[] splitParams = param.split("=");
                                if (splitParams != null)
                                {
                                    // "utm_source=" splits into a single element, so referrerValue
                                    // stays null and nothing is saved. For "utm_source=a=b" only
                                    // "a" is kept.
                                    if (splitParams.length >= 2)
                                        referrerValue = splitParams[1];

                                }
                                break;
                            }
                        }

                    if (!StringUtils.isEmpty(referrerValue))
                    {
                        ProfileDao dao = new ProfileDao(context.getApplicationContext());
                        dao.saveProfile("newChannel", referrerValue);

                        MyApplication.getInstance().loadServerConfig();
                    }
                }
            }
        } catch (Exception ex)
        {
            // A null action or a decoding error ends up here: the stack trace is printed, and no
            // profile is saved and no config reload runs.
            if (ex != null)
                ex.printStackTrace();
        }
    }
}
