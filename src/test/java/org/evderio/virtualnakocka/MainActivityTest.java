/*
 * Robolectric tests that launch MainActivity, tap its buttons and check the title, die images,
 * video and result text before and after the sound's length has passed. Each test gets a fresh
 * activity from launch, in which the media player is given a one-second sound. The helpers find
 * and tap views, advance the main looper past that second, and turn a shown drawable back into its
 * die number. Faces and text only appear after soundEnds, so a test must call it before reading
 * them.
 */
package org.evderio.virtualnakocka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;

	@Before
	public void launch() {
		// Robolectric's media player reads no file: it is told the sound lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The provider is set before the activity is built, so any player the activity creates
		// sees the one-second length.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	ImageView image(int id) {
		return activity.findViewById(id);
	}

	String text() {
		return ((TextView) activity.findViewById(R.id.textViewRezultat)).getText().toString();
	}

	void tap(int id) {
		activity.findViewById(id).performClick();
	}

	void soundEnds() {
		// 1001 ms is one past the 1000 ms duration given in launch, so work queued for the end of
		// the sound runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
	}

	/** The number that the face shown in the view stands for: its place in strana01 to strana06. */
	int face(int id) {
		// Gets the resource the drawable came from; index n in straneKockeImage means face n + 1,
		// so index 2 gives 3.
		int res = shadowOf(image(id).getDrawable()).getCreatedFromResId();
		for (int n = 0; n < activity.straneKockeImage.length; n++) {
			if (activity.straneKockeImage[n] == res) {
				return n + 1;
			}
		}
		// Reached when the view shows no face image, for example a cleared one.
		throw new AssertionError("no face shown in " + id);
	}

	@Test
	public void launchShowsTitleButtonsAndVideo() {
		assertEquals(R.drawable.naslov, shadowOf(image(R.id.imageViewNaslov).getDrawable()).getCreatedFromResId());
		assertEquals("", text());
		assertEquals("One die", ((Button) activity.findViewById(R.id.button1)).getText().toString());
		assertEquals("Two dice", ((Button) activity.findViewById(R.id.button2)).getText().toString());
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView1));
		assertEquals("android.resource://org.evderio.virtualnakocka/raw/kockaandroidplava", video.getVideoURIString());
	}

	@Test
	public void oneDieShowsItsFaceOnceTheSoundEnds() {
		tap(R.id.button1);
		assertEquals(ShadowVideoView.START, shadowOf((VideoView) activity.findViewById(R.id.videoView1)).getCurrentVideoState());
		// Until the sound ends, the title and die image are cleared and the text stays empty.
		assertNull(image(R.id.imageViewNaslov).getDrawable());
		assertNull(image(R.id.ImageView01).getDrawable());
		assertEquals("", text());
		soundEnds();
		assertEquals("Your number is: " + face(R.id.ImageView01), text());
	}

	@Test
	public void twoDiceShowFacesAndTheirSum() {
		tap(R.id.button2);
		assertNull(image(R.id.imageViewNaslov).getDrawable());
		assertNull(image(R.id.ImageView02).getDrawable());
		soundEnds();
		int a = face(R.id.ImageView02), b = face(R.id.ImageView03);
		// Faces 2 and 5 would give "Numbers are 2 and 5 & Sum = 7".
		assertEquals("Numbers are " + a + " and " + b + " & Sum = " + (a + b), text());
	}

	@Test
	public void eachTapClearsTheOtherRoll() {
		tap(R.id.button2);
		soundEnds();
		tap(R.id.button1);
		// Tapping the other button clears the earlier roll at once, and it stays clear after the
		// new sound ends.
		assertNull(image(R.id.ImageView02).getDrawable());
		assertNull(image(R.id.ImageView03).getDrawable());
		assertEquals("", text());
		soundEnds();
		assertNull(image(R.id.ImageView02).getDrawable());
		// Used as a check: it throws unless ImageView01 shows a face.
		face(R.id.ImageView01);
		tap(R.id.button2);
		assertNull(image(R.id.ImageView01).getDrawable());
		assertEquals("", text());
		soundEnds();
		assertNull(image(R.id.ImageView01).getDrawable());
	}
}
