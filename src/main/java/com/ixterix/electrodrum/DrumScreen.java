/*
 * Runs a two-bank drum pad screen: twelve buttons play sounds from a shared SoundPlayer, and a
 * radio group chooses which bank they use. In onCreate the layout is inflated, the screen width is
 * read, the sound player and banner ad are set up, an interstitial ad may be shown, and then
 * initViews resizes every view relative to a 720px-wide design. The trackSet field is shared
 * state: the radio listener sets it, onTouch reads it to pick a sound and a pressed drawable, and
 * on release onTouch restores that bank's idle drawable. Most actions are reported through
 * MainActivity.trackEvent.
 */
package com.ixterix.electrodrum;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.ixterix.dubstep.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DrumScreen extends Activity implements OnClickListener, OnTouchListener{

	/**
	 * Slot i is bound in initViews to the view whose id name is "button" + (i + 1), so buttons[0]
	 * is button1 and buttons[11] is button12.
	 */
	Button [] buttons = new Button[12];

	
	Animation pressAnimation;

	ImageView musicImage1, musicImage2, musicImage3;
	FrameLayout topFrame;
	LinearLayout musicLayout, buttonMainLayout, upLayout, downLayout, lastLayout;	
	/**
	 * Only 0 or 1 is ever assigned, by the radio listener. With any other value, onTouch would
	 * play nothing and leave backgrounds unchanged.
	 */
	int trackSet = 0;
	private int screenWidth;
	// Scales a length laid out for a 720px-wide screen to the actual screen width.
	private int scale (int px)
	{
		// Multiplying before dividing keeps integer precision: on a 1080px screen scale(790) =
		// 1080*790/720 = 1185, whereas dividing first would give 1080*1 = 1080. If screenWidth was
		// never set it is 0, and every call returns 0.
		return screenWidth * px / 720;
	}
	/**
	 * Needs the content view inflated and screenWidth already set, because every size below goes
	 * through scale(); onCreate calls it last for that reason.
	 */
	private void initViews()
	{		
		pressAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		
		topFrame = (FrameLayout) findViewById(R.id.top_frame);
		musicLayout = (LinearLayout) findViewById(R.id.music_linear);
		musicImage1 = (ImageView) findViewById(R.id.music11_img);
		musicImage2 = (ImageView) findViewById(R.id.music12_img);
		musicImage3 = (ImageView) findViewById(R.id.music13_img);
		
		
		for (int i = 0; i < buttons.length; i++) {
			// Ids are resolved by name at runtime, so the layout must define button1 through
			// button12 or the lookup yields no view.
			buttons[i] = (Button) findViewById(getResources().getIdentifier(
					"button" + (i + 1), "id", getPackageName()));
			buttons[i].setOnTouchListener(this);
			LayoutParams layParam = (LayoutParams) buttons[i].getLayoutParams();
		
			// The margins are written into the params object the button already holds, e.g. 2 *
			// 1080 / 720 = 3px on each side for a 1080px screen.
			layParam.bottomMargin = layParam.rightMargin = layParam.leftMargin = layParam.topMargin = scale(2);
		}

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radioGroup.setPadding(scale(8), scale(5), scale(8), scale(5));
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.radio0:
						
						trackSet = 0;
						String adStatus = "";
						// The interstitial is shown only when MainActivity reports it loaded;
						// either way the outcome is logged with the bank label.
						if (MainActivity.interstitialAd.isLoaded()) {

							MainActivity.interstitialAd.show();
							adStatus = "ADS_SHOW";
						} else
							adStatus = "ADS_NOT_LOADED";
						MainActivity.trackEvent(adStatus, "TRACKS0");
			            
			            // Every pad is repainted with the new bank's idle drawable, so the whole
			            // grid switches look at once.
			            for (int i = 0; i < buttons.length; i++) {
							buttons[i].setBackgroundResource(R.drawable.track1);
						}
					
			            MainActivity.trackEvent("ButtonClick", "RADIO 1");

						break;
					case R.id.radio1:
						trackSet = 1;
						String adStatus1 = "";
						if (MainActivity.interstitialAd.isLoaded()) {

							MainActivity.interstitialAd.show();
							adStatus1 = "ADS_SHOW";
						} else
							adStatus1 = "ADS_NOT_LOADED";
						MainActivity.trackEvent(adStatus1, "TRACKS1");
			         
			            for (int i = 0; i < buttons.length; i++) {
							buttons[i].setBackgroundResource(R.drawable.track2);
						}
			       
			            
			            MainActivity.trackEvent("ButtonClick", "RADIO 3");

						
						break;					
					}
				}
		});
		buttonMainLayout = (LinearLayout) findViewById(R.id.button_main);
		upLayout = (LinearLayout) findViewById(R.id.up_linear);
		downLayout = (LinearLayout) findViewById(R.id.down_linear);
		lastLayout = (LinearLayout) findViewById(R.id.last_linear);
		
		LayoutParams paramMain = (LayoutParams) upLayout.getLayoutParams();
		// All three rows get the same scaled height, e.g. 790 on a 720px screen and 1185 on a
		// 1080px one.
		paramMain.height = scale(790);
		
		paramMain = (LayoutParams) downLayout.getLayoutParams();
		paramMain.height = scale(790);
		downLayout.setLayoutParams(paramMain);
		

		LayoutParams paramLast = (LayoutParams) lastLayout.getLayoutParams();
		paramLast.height = scale(790);
		lastLayout.setLayoutParams(paramLast);

		
		FrameLayout.LayoutParams paramFrame = (FrameLayout.LayoutParams) musicLayout
				.getLayoutParams();
		paramFrame.rightMargin = scale(5);
		paramFrame = (FrameLayout.LayoutParams) topFrame.getLayoutParams();
		paramFrame.height = scale(150);
		
		LayoutParams param = (LayoutParams) musicImage1.getLayoutParams();
		param.height = param.width = scale(85);
		param.rightMargin = scale(15);
		// All three images now hold the same LayoutParams instance, so size and margin changes
		// made through any one of them apply to all three.
		musicImage2.setLayoutParams(param);
		musicImage3.setLayoutParams(param);
		
		
		musicImage1.setOnClickListener(this);
		musicImage2.setOnClickListener(this);
		musicImage3.setOnClickListener(this);
	
		LayoutParams paramRadio = (LayoutParams) findViewById(R.id.radio0)
				.getLayoutParams();
		paramRadio.height = scale(60);
		paramRadio.width = scale(60);
		paramRadio.leftMargin = scale(10);
		// radio1 takes radio0's params object, so both radio buttons share one size and margin.
		findViewById(R.id.radio1).setLayoutParams(paramRadio);
		

		LayoutParams paramText = (LayoutParams) findViewById(R.id.radio_text)
				.getLayoutParams();
		paramText.height = scale(60);
		paramText.width = scale(100);
		TextView textView = (TextView) findViewById(R.id.radio_text);
		// Text size scales with width in sp units: 10sp at 720px and 20sp at 1440px.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale(10));

	}


	RadioGroup radioGroup;

	private AdView adView;
	
	@Override
	public void onClick(View v) {
		// Each of the three images plays its own track and is logged under its own name.
		String imageName = "";
		if (v == musicImage1) {
			 imageName = "music_img1";
			soundPlayer.playSong1();

		} else if (v == musicImage2) {
			imageName = "music_img2";
			soundPlayer.playMusic2();

		} else if (v == musicImage3) {
			imageName = "music_img3";
			soundPlayer.playSong3();
		} else {

			// Any other view returns early, so nothing is played or logged.
			return;

		}
        MainActivity.trackEvent("ButtonClick", imageName);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drum_screen);
		try {
			DisplayMetrics metrics = new DisplayMetrics();
	        // If reading the metrics throws, the exception is only printed and screenWidth stays
	        // 0, which collapses every scaled size to 0.
	        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	     
			screenWidth = metrics.widthPixels ;
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This must be set before the pads can be touched, since onTouch and onClick call it
		// without a null check.
		soundPlayer = SoundPlayer.getInstance(getApplicationContext());
		// Create an ad.
		adView = (AdView) this.findViewById(R.id.adView);

		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device. e.g.
		// "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("E993BBA980BFE8F0ACBCFE0AC190986E").build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);

        MainActivity.trackEvent("ButtonClick", "ONCREATE");
		String adCreateStatus = "";
		// This uses the same show-if-loaded rule as the bank switch, logged under the screen-start
		// label.
		if (MainActivity.interstitialAd.isLoaded()) {

			MainActivity.interstitialAd.show();
			adCreateStatus = "ADS_SHOW";
		} else
			adCreateStatus = "ADS_NOT_LOADED";
		MainActivity.trackEvent(adCreateStatus, "DRUM START");
		
		// Runs after screenWidth is known so that scale() gives real sizes.
		initViews();
	
	}

	@Override
	protected void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes, which
		// keeps the ad's lifecycle inside the activity's.
		adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
		

	SoundPlayer soundPlayer;

	private boolean active = true;

	int touchCount = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
	    // On a press the pad is matched against the array by reference. It logs its index, plays
	    // the sound for the current bank and shows that bank's pressed drawable.
	    if (event.getAction()==MotionEvent.ACTION_DOWN) {
	    	touchCount ++;
	    	
	    	if (v == buttons[0]) {
	    		
	    		MainActivity.trackEvent("ButtonClick", "electrobutton[0]");
	    		
				if (trackSet == 0) {
					soundPlayer.playTrack11();
					buttons[0].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack31();
					buttons[0].setBackgroundResource(R.drawable.track2_pressed);
				}

			} else if (v == buttons[1]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[1]");
	    		
				if (trackSet == 0) {
					soundPlayer.playTrack12();
					buttons[1].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack32();
					buttons[1].setBackgroundResource(R.drawable.track2_pressed);
				}
				
                
				
			} else if (v == buttons[2]) {

	            MainActivity.trackEvent("ButtonClick", "electrobutton[2]");
				if (trackSet == 0) {
					soundPlayer.playTrack13();
					buttons[2].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack33();
					buttons[2].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[3]) {

                MainActivity.trackEvent("ButtonClick", "electrobutton[3]");
				if (trackSet == 0) {
					soundPlayer.playTrack14();
					buttons[3].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack34();
					buttons[3].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[4]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[4]");
				// Only this pad also plays the press animation loaded from R.anim.scale.
				buttons[4].startAnimation(pressAnimation);
				if (trackSet == 0) {
					soundPlayer.playTrack15();
					buttons[4].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack35();
					buttons[4].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[5]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[5]");
				if (trackSet == 0) {
					soundPlayer.playTrack16();
					buttons[5].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack36();
					buttons[5].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[6]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[6]");
				if (trackSet == 0) {
					soundPlayer.playTrack17();
					buttons[6].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack37();
					buttons[6].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[7]) {

                MainActivity.trackEvent("ButtonClick", "electrobutton[7]");
				if (trackSet == 0) {
					soundPlayer.playDrum00();
					buttons[7].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack38();
					buttons[7].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[8]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[8]");
				if (trackSet == 0) {
					soundPlayer.playTrack19();
					buttons[8].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack21();
					buttons[8].setBackgroundResource(R.drawable.track2_pressed);

				}

			} else if (v == buttons[9]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[9]");
				if (trackSet == 0) {
					soundPlayer.playTrack110();
					buttons[9].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack22();
					buttons[9].setBackgroundResource(R.drawable.track2_pressed);

				}
			} else if (v == buttons[10]) {
	            MainActivity.trackEvent("ButtonClick", "electrobutton[10]");
				if (trackSet == 0) {
					soundPlayer.playTrack111();
					buttons[10].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack23();
					buttons[10].setBackgroundResource(R.drawable.track2_pressed);

				}
			} else if (v == buttons[11]) {

                MainActivity.trackEvent("ButtonClick", "electrobutton[11]");
				if (trackSet == 0) {
					soundPlayer.playTrack112();
					buttons[11].setBackgroundResource(R.drawable.track1_pressed);
				} else if (trackSet == 1) {
					soundPlayer.playTrack24();
					buttons[11].setBackgroundResource(R.drawable.track2_pressed);

				}
			}
	    } 
				
	   
	    
	    // On release all twelve pads, not just the touched one, go back to the current bank's idle
	    // drawable.
	    if (event.getAction()==MotionEvent.ACTION_UP) {
           
           for (int i = 0; i < buttons.length; i++) {
        	   if (trackSet == 0)
        		   buttons[i].setBackgroundResource(R.drawable.track1);
        	   else if (trackSet == 1)
        		   buttons[i].setBackgroundResource(R.drawable.track2);
		}
           
	    }
	    
	    // Returning false leaves the event unconsumed, so the button's own touch handling still
	    // runs after this listener.
	    return false;
	}

	
}
