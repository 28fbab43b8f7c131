package com.raldedex.hdtt.yaoling;

import android.util.Log;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays Unity's part under Robolectric (the Android host). Run as
 * mvn test -Dtest=UnityHost -Dcalls=FILE: it starts the app from its manifest, builds MainActivity,
 * then for each line `Method` or `Method argument` of FILE calls that static method of MainActivity,
 * as the game's scripts do, and prints the log and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	private int printedToasts;
	private volatile boolean exited;

	@Test
	public void run() throws Exception {
		// ExitGame ends the process, as on a phone: the calls after it are not read.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exited = true;
				throw new ThreadDeath();
			}
		});
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("VDIWE".charAt(item.type - Log.VERBOSE) + "/" + item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line);
			String[] call = line.trim().split(" ", 2);
			if (call.length == 1) {
				MainActivity.class.getMethod(call[0]).invoke(null);
			} else {
				MainActivity.class.getMethod(call[0], String.class).invoke(null, call[1]);
			}
			Thread.sleep(500);
			for (; printedToasts < ShadowToast.shownToastCount(); printedToasts++) {
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (exited) {
				System.out.println("System.exit: the process ends here; MainActivity finishing: " + activity.isFinishing());
				break;
			}
		}
		System.setSecurityManager(null);
	}
}
