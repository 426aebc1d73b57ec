/*
 * Starts the backend through AppHarness, launches the app to its home screen, and prints every
 * visible non-empty text in view-tree order. It then draws the window into a bitmap and saves it
 * as target/home.png. The backend is stopped in finally, so a failure while launching, drawing or
 * writing still stops it.
 */
package com.ixnevex.cloud.webtv.yunshang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the backend stand-in, then the app from its launcher to the home
 * screen; prints the home screen's texts and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHarness.startBackend();
        try {
            HomeActivity home = LauncherTest.launchToHome();
            // One await pass before the screen is read.
            AppHarness.await(() -> true);
            View root = home.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collect(root, texts);
            System.out.println("Home screen shows:" + texts);
            // The bitmap takes the decor view's laid-out size; GraphicsMode NATIVE makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            // The target directory must already exist, or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the home screen: " + png.getAbsolutePath());
        } finally {
            AppHarness.stopBackend();
        }
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE together with all its
     * children, so texts inside hidden or gone parents are left out.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
