/*
 * A single Robolectric test that starts a local test server and launches MainActivity with the
 * package's launcher intent plus a bundle that picks the tab from the tab system property. It
 * waits until network calls finish, draws the window into a PNG under target, and prints each
 * visible text. The fixed screen qualifier keeps the image size the same between runs. The server
 * is stopped at the end.
 */
package com.garletix.wuyue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.garletix.wuyue.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.WuyueServer;

/**
 * Starts the app as its launcher icon would, against the backend stand-in: MainActivity on the tab given by
 * -Dtab (0 home .. 4 mine), then writes target/wuyue-tab&lt;N&gt;.png and prints the texts shown.
 * Run: mvn -B test -Dtest=Start -Dtab=0
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1280dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        WuyueServer server = Backend.start();
        // Integer.getInteger reads a system property and falls back to tab 0 when -Dtab is absent.
        int tab = Integer.getInteger("tab", 0);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Bundle bundle = new Bundle();
        bundle.putInt("index", tab);
        launch.putExtra("bundle", bundle);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Settling first lets content fetched from the server appear in the drawing and the
        // printed texts.
        Backend.settle();

        View decor = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out decor view, so the whole window is captured.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String png = "target/wuyue-tab" + tab + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png);
        for (String text : Backend.texts(decor)) {
            System.out.println(text);
        }
        server.stop();
    }
}
