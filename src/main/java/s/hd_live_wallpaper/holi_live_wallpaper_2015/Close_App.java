/*
 * Shows an exit screen with six swinging image buttons and six text labels; each one opens an app
 * store details page through a market URI. Back starts the settings activity. Exit finishes this
 * screen only when the launching intent carried a true EXIT extra; otherwise the click does
 * nothing. On destroy, it cancels the settings activity's shared countdown timer and resets that
 * activity's completion flag and ad counter.
 */
package s.hd_live_wallpaper.holi_live_wallpaper_2015;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class Close_App extends Activity implements Animation.AnimationListener
{

	 /**
	  * Keeps the default behavior, so the activity finishes and returns to whatever is beneath it.
	  */
	 @Override
	 public void onBackPressed() 
	 {
	  super.onBackPressed();

	 }

	 Animation bounce, shake, shake1, swing, bounce1, bounce2, bounce3;

	 Button back, exit;
	 

	 ImageButton img1, img2, img3, img4, img5, img6;

	/**
	* Called when the activity is first created.
	*/
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
	super.onCreate(savedInstanceState);
	// Must come before the findViewById calls, which look up views in this layout.
	setContentView(R.layout.exitapp);
	back = (Button) findViewById(R.id.back);
	exit = (Button) findViewById(R.id.exit);

	img1 = (ImageButton) findViewById(R.id.img1);
	img2 = (ImageButton) findViewById(R.id.img2);
	img3 = (ImageButton) findViewById(R.id.img3);
	img4 = (ImageButton) findViewById(R.id.img4);
	img5 = (ImageButton) findViewById(R.id.img5);
	img6 = (ImageButton) findViewById(R.id.img6);

	text1 = (TextView) findViewById(R.id.text1);
	text2 = (TextView) findViewById(R.id.text2);
	text3 = (TextView) findViewById(R.id.text3);
	text4 = (TextView) findViewById(R.id.text4);
	text5 = (TextView) findViewById(R.id.text5);
	text6 = (TextView) findViewById(R.id.text6);

	// Loaded once and started on each of the six image buttons below, so all of them share this
	// one Animation object.
	shake = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.swinging);

	 img1.startAnimation(shake);
	 img2.startAnimation(shake);
	 img3.startAnimation(shake);
	 img4.startAnimation(shake);
	 img5.startAnimation(shake);
	 img6.startAnimation(shake);

	back.setOnClickListener(new View.OnClickListener()
	{
	public void onClick(View v)
	{

	// Opens the settings screen on top without finishing this one, so Back from there returns
	// here.
	Intent intent=new Intent(Close_App.this,Holi_Photo_Animated_LaunchSettings.class);
	   startActivity(intent);
	}
	});

	 // img1 through img6 each open a different store page; the listeners differ only in the
	 // package id inside the URI.
	 img1.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v) 
	  {

	   
	   // Each click overwrites the shared uri field and then builds a VIEW intent, which resolves
	   // through whichever app handles market: links.
	   uri = Uri.parse("market://details?id=com.example.location_tracker");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 img2.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v) 
	  {

	   
	   uri = Uri.parse("market://details?id=com.example.photo_frames");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 img3.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v)
	  {

	   
	   uri = Uri.parse("market://details?id=com.example.sim_info");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 img4.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v) 
	  {

	   
	   uri = Uri.parse("market://details?id=com.example.caller_announcer");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 img5.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v) 
	  {

	   
	   uri = Uri.parse("market://details?id=com.example.birthday_cards");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });

	 img6.setOnClickListener(new View.OnClickListener() 
	 {
	  @Override
	  public void onClick(View v) 
	  {

	   uri = Uri.parse("market://details?id=com.example.flashlight");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });

	 // The text labels repeat the image buttons' targets one for one, so text1 and img1 lead to
	 // the same page.
	 text1.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) 
	  {

	   
	   uri = Uri.parse("market://details?id=com.example.location_tracker");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 text2.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {

	   
	   uri = Uri.parse("market://details?id=com.example.photo_frames");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 text3.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {

	   
	   uri = Uri.parse("market://details?id=com.example.sim_info");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 text4.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {

	   uri = Uri.parse("market://details?id=com.example.caller_announcer");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });
	 text5.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {

	   uri = Uri.parse("market://details?id=com.example.birthday_cards");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });

	 text6.setOnClickListener(new View.OnClickListener() {
	  @Override
	  public void onClick(View v) {

	   uri = Uri.parse("market://details?id=com.example.flashlight");
	                Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(uri);
	                startActivity(i);

	  }
	 });

	exit.setOnClickListener(new View.OnClickListener()
	{
	@SuppressLint("NewApi")
	public void onClick(View v)
	{
			// Reads the flag from the intent that started this activity; with no EXIT extra, the
			// default false applies and the activity stays open.
			boolean EXIT = getIntent().getBooleanExtra("EXIT", false);

					if (EXIT) {

						Close_App.this.finish();

					} 
	
					
	}
	});

	}

	/**
	 * Written by every store click handler just before use, so it only ever holds the last page
	 * opened.
	 */
	Uri uri;
	@Override
	public void onAnimationEnd(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	TextView text1, text2, text3, text4, text5, text6;

	@Override
	public void onAnimationStart(Animation animation) {

	}
	@Override
	 protected void onDestroy() 
	 {
	  // Works on static state owned by the settings activity. mCountDownTimer must be non-null by
	  // the time this screen is destroyed, and timeCompleted and adCount go back to false and 0
	  // for whatever reads them next.
	  Holi_Photo_Animated_LaunchSettings.mCountDownTimer.cancel();
	  Holi_Photo_Animated_LaunchSettings.timeCompleted = false;
	  Holi_Photo_Animated_LaunchSettings.adCount = 0;
	  super.onDestroy();
	}
}
