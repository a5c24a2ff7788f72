/*
 * Runs the game activity in Robolectric and replays a script of calls against it. Each non-blank
 * line not starting with # is echoed with "> ", split into a command and its argument text, and
 * dispatched by call. Errors are printed rather than stopping the run. After every line the main
 * looper is idled, so work posted with runOnMainThread finishes, and report prints what appeared.
 */
package com.cy.xngame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: runs the activity under Robolectric, streams the log to standard output, and does each
 * line of the file that -Dcalls names as the game's scripts and the phone would (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
	/** The dialog buttons by name; BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE are -3, -2 and -1. */
	private static final List<String> BUTTONS = Arrays.asList("neutral", "negative", "positive");

	private ActivityController<XNGameNativeActivity> controller;
	private XNGameNativeActivity activity;
	/**
	 * The latest activity started for a result; answer replies to it. It stays null until one is
	 * started, so an answer before that fails.
	 */
	private ShadowActivity.IntentForResult forResult;
	/**
	 * The dialog last printed by report; click acts on it.
	 */
	private Dialog dialog;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		controller = Robolectric.buildActivity(XNGameNativeActivity.class).setup();
		activity = controller.get();
		report();
		for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			try {
				String[] parts = line.split(" ", 2);
				call(parts[0], parts.length > 1 ? parts[1] : "");
			} catch (Exception e) {
				// Printing the cause shows the activity's own exception when a reflective invoke
				// wraps it.
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
			shadowOf(Looper.getMainLooper()).idle();
			report();
		}
	}

	private void call(String name, String arg) throws Exception {
		String[] args = arg.split(" ");
		switch (name) {
		case "click":
			// Digits pick a list item. A name becomes its BUTTONS index minus 3, so "positive"
			// gives 2 - 3 = -1, the positive button.
			if (arg.matches("\\d+"))
				shadowOf((AlertDialog) dialog).clickOnItem(Integer.parseInt(arg));
			else
				((AlertDialog) dialog).getButton(BUTTONS.indexOf(arg) - 3).performClick();
			return;
		case "answer":
			Intent data = null;
			// With a file, its bytes are written to the EXTRA_OUTPUT uri when the request carried
			// one, and data stays null; otherwise the file's uri becomes the result data.
			if (args.length > 1) {
				File file = new File(args[1]);
				Uri output = forResult.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				if (output != null) {
					try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
						out.write(Files.readAllBytes(file.toPath()));
					}
				} else {
					data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
				}
			}
			shadowOf(activity).callOnActivityResult(forResult.requestCode, Integer.parseInt(args[0]), data);
			return;
		case "battery":
			activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", Integer.parseInt(args[0]))
					.putExtra("scale", Integer.parseInt(args[1])));
			return;
		case "pause":
			controller.pause();
			return;
		case "resume":
			controller.resume();
			return;
		case "destroy":
			// Destroy passes through pause and stop first, keeping the lifecycle order.
			controller.pause().stop().destroy();
			return;
		}
		// The first public method with this name is used; among overloads, which one getMethods
		// lists first is not specified.
		for (Method method : XNGameNativeActivity.class.getMethods()) {
			if (!method.getName().equals(name))
				continue;
			Class<?>[] types = method.getParameterTypes();
			// The split limit keeps spaces in the last parameter: two parameters and "a b c" give
			// "a" and "b c". Too few words throw, and the error is printed.
			String[] parts = types.length == 0 ? new String[0] : arg.split(" ", types.length);
			Object[] values = new Object[types.length];
			// Only boolean and long are parsed; every other parameter gets the raw String.
			for (int i = 0; i < types.length; i++)
				values[i] = types[i] == boolean.class ? Boolean.parseBoolean(parts[i])
						: types[i] == long.class ? Long.parseLong(parts[i]) : parts[i];
			Object result = method.invoke(activity, values);
			// A byte[] result prints as text in the default charset.
			if (method.getReturnType() != void.class)
				System.out.println("= " + (result instanceof byte[] ? new String((byte[]) result) : result));
			return;
		}
		System.out.println("error: unknown call " + name);
	}

	/** Prints a dialog that opened and the activities started since the last line. */
	private void report() {
		Dialog latest = ShadowDialog.getLatestDialog();
		// Comparing with the stored dialog prints each dialog once.
		if (latest != dialog && latest != null && latest.isShowing()) {
			dialog = latest;
			AlertDialog alert = (AlertDialog) latest;
			System.out.println("dialog: " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage() + " | items "
					+ (alert.getListView() == null ? "[]" : Arrays.toString(shadowOf(alert).getItems())));
			// Counting down from 2 gives which -1, -2 and -3: positive, then negative, then
			// neutral.
			for (int i = BUTTONS.size() - 1; i >= 0; i--) {
				Button button = alert.getButton(i - 3);
				if (button != null && button.getText().length() > 0)
					System.out.println("  button " + BUTTONS.get(i) + ": " + button.getText());
			}
		}
		// Drains the queue and keeps only the last request, so answer replies to the newest.
		for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null;)
			forResult = next;
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;)
			System.out.println("started: " + started.getAction() + " data=" + started.getData() + " type=" + started.getType()
					+ " extras=" + (started.getExtras() == null || started.getExtras().isEmpty() ? "{}" : started.getExtras()));
	}
}
