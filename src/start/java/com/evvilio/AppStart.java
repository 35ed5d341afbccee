/*
 * main starts the stub server and hands its port to the Robolectric run through the
 * newsserver.port system property. It runs Run with JUnitCore, prints any failure traces, stops
 * the server, and exits 0 only on success. Run.start sets and applies the app's server address
 * before it creates any activity. It opens the welcome screen and advances the main looper with
 * run(). It then builds the main screen from the intent the welcome screen started and advances
 * the looper again. print walks each screen's view tree.
 */
package com.evvilio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.WelcomeActivity;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the stub news server on this machine: points the
 * app at the server through the app's own setting, launches WelcomeActivity, follows it to
 * NewMainActivity and prints what the screen shows. Run by the README's start command.
 */
public class AppStart {

    public static void main(String[] args) {
        NewsServer server = NewsServer.start(0, 0, "stubs/newsserver-data.txt", System.out);
        // JUnitCore runs Run in this same JVM, so a system property is how the port reaches it;
        // start reads it back with Integer.getInteger.
        System.setProperty("newsserver.port", String.valueOf(server.getPort()));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void start() throws InterruptedException {
            MyApplication app = MyApplication.getInstance();
            app.setServer("127.0.0.1", Integer.getInteger("newsserver.port"));
            app.applyServerConfig();
            WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
            print("WelcomeActivity", welcome);
            run(Duration.ofMillis(1600));
            // The welcome screen is not followed on its own: the intent it started is taken, and
            // the main screen is built from it with setup().
            Intent next = shadowOf(welcome).getNextStartedActivity();
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
            run(Duration.ofSeconds(3));
            print("NewMainActivity", main);
        }

        /** Lets the main thread run its posted work while the network threads answer. */
        private static void run(Duration time) throws InterruptedException {
            // Each step sleeps 50 ms of real time and advances the main looper by 100 ms. So 1600
            // ms means 16 steps: about 0.8 s of waiting while the looper moves on 1.6 s.
            for (long waited = 0; waited < time.toMillis(); waited += 100) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        }

        private static void print(String title, Activity activity) {
            System.out.println("== " + title + " shows:");
            print(activity.getWindow().getDecorView(), "");
        }

        private static void print(View view, String indent) {
            // A hidden view hides its whole subtree, so nothing under it is printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Only non-empty text is printed, indented two spaces more for each level of depth.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
