/*
 * A manual runner rather than a check: it walks the chain of activities the app starts from the
 * splash screen. It prints each screen's visible texts to stdout and asserts nothing.
 */
package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host: launches SplashScreenActivity with the backend
 * stand-in on a loopback port, follows each activity that the app starts, and prints the activity
 * reached and the texts it shows. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Before
    public void prepareHost() {
        AppHost.prepare();
    }

    @Test
    public void start() {
        // A bare ACTION_MAIN intent; buildActivity supplies the component.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        Class<? extends Activity> next = SplashScreenActivity.class;
        // At most five screens are visited, so screens that start each other cannot loop forever.
        for (int step = 0; step < 5 && next != null; step++) {
            Activity activity = Robolectric.buildActivity(next, intent).setup().get();
            // Advances the paused main looper by three seconds so delayed work, such as a splash
            // timer, runs before the next start is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
            // A null intent, no started activity, ends the walk.
            next = intent == null ? null : activityClass(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class not found on the classpath also ends the walk.
            return null;
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
