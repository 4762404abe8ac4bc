package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ScratchIdsTest {
    @Test
    public void ids() throws Exception {
        AppHost.signUp(ScreensHost.newMobile());
        ScreensHost.dismissDialogs();
        Context context = RuntimeEnvironment.getApplication();
        ScreensOpenTest extras = new ScreensOpenTest();
        Pattern p = Pattern.compile("(?<![.\\w])findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");
        for (ActivityInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.startsWith(context.getPackageName()) || info.name.endsWith("SplashScreenActivity")) continue;
            String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (simple.contains("Summary") || simple.contains("Compar")) continue;
            Path src = Paths.get("src/main/java/" + info.name.replace('.', '/') + ".java");
            if (!Files.exists(src)) continue;
            try {
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(type, extras.intentFor(simple).setClass(context, type)).setup().get();
                ScreensHost.idle();
                ScreensHost.dismissDialogs();
                Matcher m = p.matcher(new String(Files.readAllBytes(src)));
                java.util.Set<String> missing = new java.util.TreeSet<>();
                while (m.find()) {
                    int id = context.getResources().getIdentifier(m.group(1), "id", context.getPackageName());
                    if (a.findViewById(id) == null) missing.add(m.group(1));
                }
                System.out.println("IDS " + simple + " missing " + missing);
            } catch (Throwable t) {
                System.out.println("IDS " + simple + " failed " + t);
            }
        }
    }
}
