package org.evderio.virtualnakocka;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, not a test: launches MainActivity with Robolectric as its host, taps the buttons
 * named in the system property "buttons" (by default button1,button2) in that order, lets the
 * sound finish after each tap and prints the result line that the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() {
		// Robolectric's media player plays nothing: it is told the sound lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String name : System.getProperty("buttons", "button1,button2").split(",")) {
			activity.findViewById(activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName()))
					.performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
			System.out.println(((TextView) activity.findViewById(R.id.textViewRezultat)).getText());
		}
	}
}
