/*
 * Shows the kit-selection menu along with a banner ad, an optional rate prompt and a remotely
 * configured featured-app image. A tap on one of four layouts stores the chosen kit in
 * selectedDrumSet. The next screen then opens either at once or after an interstitial ad is
 * closed, and mInterstatialDisplayed decides which path is taken. Ads are built only after
 * MobileAds finishes initializing. The featured app is fetched off the main thread by
 * DownloadFeaturedApp, which then fills the image on the UI thread.
 */
package com.belberia.drumset;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.koushikdutta.ion.Ion;
import com.belberia.drumset.data.ApplicationObject;
import com.belberia.drumset.data.FeaturedApp;
import com.belberia.drumset.utils.AppRater;
import com.belberia.drumset.utils.DrumSetTypes;
import com.belberia.drumset.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	private AdView mAdView;
	private ImageView featuredImage;

	/**
	 * Stays null until createAds runs from the MobileAds initialization callback, which is why
	 * displayInterstitial checks it for null.
	 */
	protected InterstitialAd mInterstatial;

	/**
	 * Once true it is never reset, so each MainActivity instance shows the interstitial at most
	 * once and later taps go straight to the kit. It is also set when the ad fails to load or
	 * creating it throws, so a broken ad never blocks navigation.
	 */
	private boolean mInterstatialDisplayed = false;

	/**
	 * Set by onClick before any path reaches displayNextActivity, including the deferred path
	 * through onAdClosed.
	 */
	private DrumSetTypes selectedDrumSet = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mAdView = findViewById(R.id.adView_main);
		featuredImage = findViewById(R.id.featuredImg);
		findViewById(R.id.layout_classic).setOnClickListener(this);
		findViewById(R.id.layout_double_bass).setOnClickListener(this);
		findViewById(R.id.layout_big_concert).setOnClickListener(this);
		findViewById(R.id.layout_electric).setOnClickListener(this);

		initializeMobileAds();
		displayRateDialog();
		fetchFeaturedApp();
	}

	@Override
	public void onPause() {
		// The banner is paused before the superclass call and resumed after it, tracking the
		// activity's own pause and resume.
		mAdView.pause();
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		mAdView.resume();
		Utils.hideStatusBar(this);
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		mAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// A view id outside these four leaves selectedDrumSet as it was.
		switch (v.getId()) {
			case R.id.layout_big_concert:
				selectedDrumSet = DrumSetTypes.BIG_CONCERT;
				break;
			case R.id.layout_classic:
				selectedDrumSet = DrumSetTypes.CLASSIC;
				break;
			case R.id.layout_double_bass:
				selectedDrumSet = DrumSetTypes.DOUBLE_BASS;
				break;
			case R.id.layout_electric:
				selectedDrumSet = DrumSetTypes.ELECTRIC;
				break;

		}
		// Once the interstitial has been shown or has failed, taps navigate immediately. Otherwise
		// displayInterstitial either shows the ad and leaves navigation to onAdClosed, or
		// navigates itself.
		if (mInterstatialDisplayed) {
			displayNextActivity();
		} else {
			displayInterstitial();
		}
	}

	private void displayRateDialog() {
		// The prompt needs both a network connection and AppRater's approval. On the first
		// eligible run AppRater only postpones, and the dialog appears only once it no longer
		// reports never being initialized.
		if (Utils.hasActiveNetworkConnection(this) && AppRater.shouldDisplayRateDialog(this)) {
			if (AppRater.isNeverInitialized(this)) {
				AppRater.postponeRating(this);
			} else {
				AppRater.showRateDialog(this, getString(R.string.rate_dialog_titte),
						getString(R.string.rate_dialog_messsage), getString(R.string.rate_dialog_positive),
						getString(R.string.rate_dialog_neutral), getString(R.string.rate_dialog_negative));
			}
		}
	}

	private void fetchFeaturedApp() {
		String url = getString(R.string.config_url);
		DownloadFeaturedApp downloader = new DownloadFeaturedApp(url);
		downloader.execute();
	}

	void initializeMobileAds() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				// Ad objects are built here rather than in onCreate, so loading starts only after
				// the SDK is ready. Until then mInterstatial is null and taps navigate without an
				// ad.
				createAds();
			}
		});
	}

	protected void createAds() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			mInterstatial = new InterstitialAd(this);
			mInterstatial.setAdListener(new AdListener() {

				// Navigation happens only when the user dismisses the ad, using the kit stored
				// earlier by onClick.
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					displayNextActivity();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// Marks the interstitial as done so later taps skip it and open the kit
					// directly.
					mInterstatialDisplayed = true;
				}

			});
			mInterstatial.setAdUnitId(getString(R.string.default_interstatial_ad));
			final AdRequest interstitialRequest = new AdRequest.Builder().build();
			mInterstatial.loadAd(interstitialRequest);
		} catch (final Exception e) {
			// Any exception while creating ads also sets the flag, so displayInterstitial never
			// waits on an ad that was not built.
			e.printStackTrace();
			mInterstatialDisplayed = true;
		}
	}

	private AdRequest createTestAdRequest() {
		return new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("0F704740A3BB590964D870F849C4A8BF")
				.addTestDevice("7620C59DF5E7737FA2C8256FD2BF6FE3")
				.build();
	}

	protected void displayInterstitial() {
		// All four conditions must hold to show the ad. For example, when the device is offline or
		// the ad is still loading, the kit opens at once and the flag stays false, so a later tap
		// may still get the ad.
		if (Utils.hasActiveNetworkConnection(this) && !mInterstatialDisplayed && mInterstatial != null&& mInterstatial.isLoaded()) {
			mInterstatial.show();
			mInterstatialDisplayed = true;

		}else {
			displayNextActivity();
		}
	}

	private void displayNextActivity() {
		// Starts the activity for the stored kit; the default branch starts nothing.
		switch (selectedDrumSet) {
			case CLASSIC:
				startActivity(new Intent(getApplicationContext(), BasicSetActivity.class));

				break;
			case DOUBLE_BASS:
				startActivity(new Intent(getApplicationContext(), DoubleBassActivity.class));

				break;
			case BIG_CONCERT:
				startActivity(new Intent(getApplicationContext(), BigConcertActivity.class));

				break;
			case ELECTRIC:
				startActivity(new Intent(getApplicationContext(), ElectricActivity.class));

				break;
			default:
				break;
		}

	}

	/**
	 * Does the HTTP fetch and XML parse in doInBackground, off the UI thread, then updates
	 * featuredImage in onPostExecute on the UI thread.
	 */
	class DownloadFeaturedApp extends AsyncTask<Void, Void, ApplicationObject> {
		String url;

		public DownloadFeaturedApp(String url) {
			this.url = url;
		}

		@Override
		protected ApplicationObject doInBackground(Void... params) {
			final OkHttpClient client = new OkHttpClient();
			final Request request = new Request.Builder().url(url).build();
			try {
				// Any failure here, such as a network error or XML that Persister cannot map to
				// ApplicationObject, is caught below and yields null, which onPostExecute treats
				// as nothing to show.
				final String responseBody = client.newCall(request).execute().body().string();
				Serializer serializer = new Persister();
				return serializer.read(ApplicationObject.class, responseBody);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(final ApplicationObject response) {
			super.onPostExecute(response);
			if (response != null && response.getFeaturedApp() != null) {
				FeaturedApp featuredApp = response.getFeaturedApp();
				// Both the image address and the target URL must be non-empty; otherwise
				// featuredImage is left untouched.
				if (featuredApp != null && !TextUtils.isEmpty(featuredApp.getImage())
						&& !TextUtils.isEmpty(featuredApp.getUrl())) {
					// The download can finish after the activity has started closing, and
					// returning early keeps it from touching that activity's views.
					if (isFinishing()) {
						return;
					}
					Ion.with(getApplicationContext()).load(featuredApp.getImage()).intoImageView(featuredImage);
					featuredImage.setVisibility(View.VISIBLE);
					// The URL is stored as the view's tag, so the click listener reads it back
					// from the clicked view instead of capturing featuredApp.
					featuredImage.setTag(featuredApp.getUrl());
					featuredImage.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							String url = (String) v.getTag();
							if (!TextUtils.isEmpty(url)) {
								// Opens the URL with ACTION_VIEW, letting the system choose an app
								// that handles it.
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								startActivity(i);
							}

						}
					});
				}
			}

		}
	}

}
