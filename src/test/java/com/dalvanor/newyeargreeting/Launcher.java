/*
 * Resolves the launcher activity from the package manager instead of naming it, then runs it
 * through its full lifecycle under Robolectric with native graphics. The main looper is idled so
 * posted work, such as ad-load callbacks, has run before anything is read. It prints the header
 * and every list row's message, then renders the window's decor view into a PNG.
 */
package com.dalvanor.newyeargreeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way Android does, from the manifest's MAIN/LAUNCHER intent, under Robolectric:
 * prints what the screen shows and writes a picture of it to target/screen.png.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		// Sends android.util.Log output to the console, so the ad classes' load and show lines
		// appear with the printed screen.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println(((TextView) activity.findViewById(R.id.header_text)).getText());
		ListView list = activity.findViewById(R.id.list_data);
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built fresh with no recycled view, so rows outside the visible area are
			// printed too; numbering starts at 1.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.txt_wishes)).getText());
		}

		View screen = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view, so the picture matches the screen that
		// setup produced.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory does not exist; try-with-resources closes
		// the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/screen.png");
	}
}
