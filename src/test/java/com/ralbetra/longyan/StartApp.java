package com.ralbetra.longyan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralbetra.longyan.utils.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command, not one of the tests (`mvn test` leaves it out):
 * {@code mvn -B test -Dtest=StartApp -Dstart=first|guided|session}. It starts the server stand-in,
 * launches the manifest's launcher in its host, lets the app run, prints the screen it reached and
 * writes target/start-&lt;screen&gt;.png. Each run is a fresh install: "first" is the first run,
 * "guided" a later run once the guide was seen, "session" a run with a stored session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        String start = System.getProperty("start", "first");
        TestHost.server();
        if (!start.equals("first")) {
            AppUtils2.setImgGuideShown(true);
        }
        if (start.equals("session")) {
            TestHost.signIn("10001", "张三");
        }
        Activity screen = TestHost.launch();
        TestHost.runFor(3000);

        String name = screen.getClass().getSimpleName();
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start (" + start + ") reached the screen " + screen.getClass().getName()
                + "; picture: " + png.getPath());
    }
}
