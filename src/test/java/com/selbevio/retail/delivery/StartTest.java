/*
 * Runs the app as a launcher would: it starts the StandInServer, resolves the launch intent from
 * the package manager, builds that activity, prints the texts its views show and draws its decor
 * view into a PNG. collectTexts walks the view tree depth-first, so the printed order follows the
 * view hierarchy. The assertions then check that the launcher is the login screen with its code
 * button, phone hint, agreement line and visible agreement checkbox.
 */
package com.selbevio.retail.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start command: the stand-in server, then the activity the manifest marks MAIN/LAUNCHER,
 * its texts printed and its screen written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void start() throws Exception {
        // The printed address is the app's api_base_url string resource, the base its requests are
        // built on.
        System.out.println("stand-in server on " + RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        AppTestSupport.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the resolved launch intent, not a fixed name, so the test follows
        // whichever activity the manifest marks as the launcher.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher, launch).setup()) {
            View decor = c.get().getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(decor, texts);
            System.out.println("screen " + launcher.getName() + ":");
            texts.forEach(t -> System.out.println("  " + t));

            // Native graphics mode gives the decor view a real width and height after setup;
            // createBitmap needs both to be above zero.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            File out = new File("target/screen.png");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // compress returns false if the PNG could not be written; the quality of 100 has
                // no effect on lossless PNG.
                assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
            }
            System.out.println("screenshot " + out.getAbsolutePath());

            assertEquals("com.selbevio.retail.delivery.ui.login.LoginActivity", launcher.getName());
            assertTrue(texts.contains("获取验证码"));
            assertTrue(texts.contains("[请输入手机号]"));
            assertTrue(texts.contains("我已阅读并同意《注册协议》和《隐私保护协议》"));
            assertTrue(c.get().findViewById(R.id.login_protocol_check).isShown());
        }
    }

    /** Shown texts in screen order; empty fields as [hint]. */
    private static void collectTexts(View v, List<String> out) {
        // A view that is not shown is skipped together with all its children.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A field with text gives that text, an empty field gives its hint in brackets, and an
            // empty field with no hint adds nothing.
            if (t.getText().length() > 0) {
                out.add(t.getText().toString());
            } else if (t.getHint() != null) {
                out.add("[" + t.getHint() + "]");
            }
        }
        // Children are visited in index order, which sets the order of the list.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
