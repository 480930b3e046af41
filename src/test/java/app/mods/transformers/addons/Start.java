/*
 * Launches MainActivity under Robolectric with native graphics on a 360x640 dp xhdpi screen,
 * pointed at the stub file server that start() starts first. start() keeps drawing the decor view
 * into a bitmap for three seconds while the main looper runs, then prints each shown text and
 * writes target/screen.png. The static helpers serve other tests: launch waits for a fragment in
 * R.id.container, until polls a condition, and tap clicks the clickable view around a given text.
 */
package app.mods.transformers.addons;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mods.transformers.addons.activity.MainActivity;

import fileserver.StubServer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host: starts the app under Robolectric against the stub file server, prints its first screen
 * and saves target/screen.png. The tests use its steps too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        View screen = launch().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Against until's cap of 1000 rounds of at least 10 ms each, this 3000 ms deadline ends
        // after about 300 rounds, so the assert in until passes.
        long end = System.currentTimeMillis() + 3000;
        // Ion fetches a picture when its view is first drawn, so the host draws frames while it waits.
        until(() -> {
            screen.draw(new Canvas(bitmap));
            return System.currentTimeMillis() > end;
        });
        for (String text : texts(screen)) System.out.println(text);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    // Volley and Ion answer from their own threads.
    static void until(Callable<Boolean> done) throws Exception {
        // Each round runs 10 ms of queued main-looper work, then sleeps 10 ms of real time for
        // worker threads; once the cap is reached, the assert fails the test.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    static ActivityController<MainActivity> launch() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        until(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects depth-first in child order, and isShown drops views hidden by themselves or by
        // an ancestor.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static View find(View view, String text) {
        // Returns the first exact match depth-first, visible or not, and null when none matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void tap(View screen, String text) {
        View view = find(screen, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }
}
