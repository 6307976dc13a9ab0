/*
 * An Android activity that rolls either one die or two dice. Each of the two buttons clears the
 * result text and images, starts the dice video and plays a rolling sound. When the sound ends,
 * its completion callback picks random faces, shows them and writes the result. The fields i and j
 * carry the last rolled indices from the rolling methods to those callbacks.
 */
package org.evderio.virtualnakocka;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Random;

public class MainActivity extends Activity {

	ImageView mImageSlikaKocki, mImageSlikaKocki2, mImageSlikaKocki3, mImageViewNaslov;
	VideoView mVideoViewKocke;
	TextView rezultat;
	/**
	 * i and j are zero-based face indices from 0 to 5, so every displayed number adds 1; rez holds
	 * the two-dice sum.
	 */
	int i,j,rez;

	/**
	 * The order matters because index k shows the face for number k+1.
	 */
	int[] straneKockeImage = { R.drawable.strana01, R.drawable.strana02, R.drawable.strana03,
			R.drawable.strana04, R.drawable.strana05, R.drawable.strana06 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mImageSlikaKocki = findViewById(R.id.ImageView01);

		mImageSlikaKocki2 = findViewById(R.id.ImageView02);
		mImageSlikaKocki3 = findViewById(R.id.ImageView03);
		
		mImageViewNaslov = findViewById(R.id.imageViewNaslov);

		mVideoViewKocke = findViewById(R.id.videoView1);
		
		rezultat= findViewById(R.id.textViewRezultat);

		// Builds a URI to the raw video resource from this app's own package name.
		String fileName = "android.resource://" + getPackageName() + "/raw/kockaandroidplava";
		mVideoViewKocke.setVideoURI(Uri.parse(fileName));

		Button gumb2 = findViewById(R.id.button2);
		gumb2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rezultat.setText("");					
				mImageViewNaslov.setImageDrawable(null);
				mImageSlikaKocki.setImageResource(0);
				mImageSlikaKocki2.setImageResource(0);
				mImageSlikaKocki3.setImageResource(0);
				mVideoViewKocke.start();
				pustiMuzikuDvijeKocke();

			}
		});

		Button gumb = findViewById(R.id.button1);
		gumb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rezultat.setText("");
				mImageViewNaslov.setImageDrawable(null);
				mImageSlikaKocki.setImageDrawable(null);
				mImageSlikaKocki2.setImageDrawable(null);
				mImageSlikaKocki3.setImageDrawable(null);
				mVideoViewKocke.start();

				pustiMuziku();

			}
		});

	}

	
	// The die is rolled only once the rolling sound has finished playing.
	private void pustiMuziku(){
		
		// A new player is created on every click and released in its own completion callback.
		MediaPlayer set_audio = MediaPlayer.create(this, R.raw.kocka_audio);
		set_audio.start();
		set_audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mp) {
				nasumicnaStranaKocke(mImageSlikaKocki);
				// Release only frees the player; the face has already been set, and the text uses
				// the field i.
				mp.release();
				rezultat.setText("Your number is: "+(i+1));
			}
			
		});
	
		
	}
	
	private void pustiMuzikuDvijeKocke(){
		
		MediaPlayer set_audio = MediaPlayer.create(this, R.raw.kocka_audio);
		set_audio.start();
		set_audio.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(MediaPlayer mp) {
				nasumicnaStranaKocke(mImageSlikaKocki2,mImageSlikaKocki3);
				mp.release();
				// For example, i=2 and j=4 give "Numbers are 3 and 5 & Sum = 8".
				rez=(i+1)+(j+1);
				rezultat.setText("Numbers are " + (i+1) +" and " + (j+1) + " & Sum = " + rez);

			}
			
		});
	
		
	}

	
	private void nasumicnaStranaKocke(ImageView mImageSlika){

		Random ran = new Random();
	    // nextInt(straneKockeImage.length) always gives a valid index into straneKockeImage.
	    i= ran.nextInt(straneKockeImage.length);
	 	mImageSlika.setImageResource(straneKockeImage[i]);	
	}

	/**
	 * Both draws use one Random, and each draw is made on its own, so both dice can show the same
	 * face.
	 */
	private void nasumicnaStranaKocke(ImageView mImageSlika1,
			ImageView mImageSlika2) {
		Random ran = new Random();
	    i= ran.nextInt(straneKockeImage.length);
	 	mImageSlika1.setImageResource(straneKockeImage[i]);  
	 	j= ran.nextInt(straneKockeImage.length);
	 	mImageSlika2.setImageResource(straneKockeImage[j]);
	}

}
