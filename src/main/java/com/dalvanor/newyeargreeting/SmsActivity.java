/*
 * Shows a fixed list of quote texts in a ListView, a banner ad at the bottom, a small menu toggled
 * by a share icon, and full-screen interstitial ads requested on startup, on item taps, on menu
 * actions and on exit. onCreate calls initView, which fills listArray through addMsg and builds
 * the adapter, and then attaches click listeners to the list, the icon and the two menu entries.
 * Each interstitial request puts a new ad object in the shared interstitial field, and its
 * listener shows that same object once it loads. A static timestamp in onBackPressed makes leaving
 * the screen take two presses in quick succession.
 */
package com.dalvanor.newyeargreeting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SmsActivity extends Activity {

	public static int smsday = 0;
	public static int adscount = 0;
	/**
	 * Initial capacity is only a sizing hint; addMsg appends 49 entries, so the list grows past
	 * 30.
	 */
	ArrayList<ListModel> listArray = new ArrayList<ListModel>(30);
	private ListView listView;
	private ListAdapter listAdapter;
	private TextView headertxt;
	private ListModel listModel;
	ImageView share;
	private LinearLayout menulayout;
	private TextView moreapps;
	private TextView shareapp;
	/**
	 * Copied from the tapped item on each list click; it holds the most recently tapped text.
	 */
	private String wishes = "";
	private AdView adView;
	private InterstitialAd interstitial;
	/**
	 * Every onAdLoaded checks this flag, so a true value suppresses showing while loading still
	 * happens.
	 */
	private boolean interstitialCanceled = false;
	private int addcount = 0;
	String formattedDate = "";
	Calendar calender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView adds content, or the platform
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sms);
		// initView assigns listView, share and the menu views and builds listAdapter, so it must
		// run before any listener or adapter is attached below.
		initView();

	    calender= Calendar.getInstance();
	    System.out.println("Current time => " + calender.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        formattedDate = df.format(calender.getTime());

		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

				// The item comes from the adapter's getItem and is cast to ListModel, so the
				// adapter must hold ListModel objects.
				listModel = (ListModel) adapterView.getItemAtPosition(position);

				 // The ad loads asynchronously, so copying the text on the next line is not
				 // delayed by it.
				 callFulladd_firstlast();
			
				wishes = listModel.getWishes();
			}
		});

		// The share icon both requests an interstitial and flips the menu between shown and
		// hidden.
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				callFulladd();
				setMenuVisibility();
			}
		});

		moreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the store page through any app that handles ACTION_VIEW for the link,
				// after closing the menu.
				Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				setmenuInvisible();
				callFulladd();
				startActivity(mIntent);
			}

		});

		shareapp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				// With this flag, the share target launched into this task is cleared when the
				// task is reset from the launcher.
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

				share.putExtra(
						Intent.EXTRA_SUBJECT,
						"Check out Holi Sms for your smartphone . Download it today from https://play.google.com/store/apps/details?id="
								+ "com.example.newyearsms");
				// Most targets send only the text, so it carries the same message.
				share.putExtra(Intent.EXTRA_TEXT, share.getStringExtra(Intent.EXTRA_SUBJECT));

				setmenuInvisible();
				callFulladd();
				// createChooser makes the system show the picker each time instead of reusing a
				// default share target.
				startActivity(Intent.createChooser(share, "Share App !"));
			}
		});

		// Startup request; if it loads, its listener also chains a second interstitial through
		// callFulladd_.
		callFulladd_firstlast();

		// The banner is built in code and added to the add_layout container, with its unit id read
		// from resources.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.Bannerads_id));
		LinearLayout layout = findViewById(R.id.add_layout);
		layout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	/**
	 * addMsg runs before the adapter is constructed, so the list is already full when it is passed
	 * to ListAdapter.
	 */
	private void initView() {

		listView = findViewById(R.id.list_data);
		share = findViewById(R.id.img_share);
		menulayout = findViewById(R.id.menu);
		moreapps = findViewById(R.id.txt_moreapp);
		headertxt = findViewById(R.id.header_text);
		shareapp = findViewById(R.id.txt_appshare);
		addMsg();
		listAdapter = new ListAdapter(this, listArray);

	}

	/**
	 * isShown is also false when an ancestor is hidden or the view is not attached, and in that
	 * case this branch sets the menu VISIBLE.
	 */
	private void setMenuVisibility() {
		if (menulayout.isShown() == false) {
			menulayout.setVisibility(View.VISIBLE);
		} else {
			menulayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Unlike setMenuVisibility this only closes the menu, so menu actions and onPause never open
	 * it by accident.
	 */
	private void setmenuInvisible() {
		if (menulayout.isShown()) {
			menulayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Appends the entries in display order; it is called once from initView, and a second call
	 * would add duplicates.
	 */
	private void addMsg() {

		listArray.add(new ListModel(
				"Simplicity is not a simple thing.\n - Charles Chaplin"));
		listArray.add(new ListModel(
				"You must be the change you wish to see in the world.\n - Mahatma Gandhi"));
		listArray
				.add(new ListModel(
						"Sometimes it is not enough to do our best; we must do what is required.\n - Winston Churchill"));
		listArray
				.add(new ListModel(
						"To succeed in your mission, you must have single-minded devotion to your goal.\n - A P J Abdul Kalam"));
		listArray
				.add(new ListModel(
						"The greatest mistake you can make in life is to continually be afraid you will make one.\n - Elbert Hubbard"));
		listArray.add(new ListModel(
				"You can't cross the sea merely by standing and staring at the water.\n - Rabindranath Tagore"));
		listArray.add(new ListModel(
				"If you don't go after what you want, you will never have it.\n - Steve Jobs"));
		listArray
				.add(new ListModel(
						"A happy person is not a person in a certain set of circumstances, but rather a person with a certain set of attitudes.\n - Hugh Downs"));
		listArray
				.add(new ListModel(
						"Great minds discuss ideas; average minds discuss events; small minds discuss people.\n - Eleanor Roosevelt"));
		listArray
				.add(new ListModel(
						"Anything I've done that was ultimately worthwhile initially scared me to death.\n - Betty Bender"));
		listArray.add(new ListModel(
				"I have never tried to compare myself to anyone else.\n - Sachin Tendulkar"));
		listArray.add(new ListModel(
				"Happiness is in the heart, not in the circumstances."));
		listArray
				.add(new ListModel(
						"What would life be if we had no courage to attempt anything.\n - Vincent Van Gogh"));
		listArray
				.add(new ListModel(
						"Ignorance is always afraid of change.\n - Jawaharlal Nehru"));
		listArray
				.add(new ListModel(
						"The moment you recognize what is beautiful in this world, you stop being a slave.\n - Aravind Adiga"));
		listArray
				.add(new ListModel(
						"We cannot become what we need to be by remaining what we are.\n - Max De Pree"));
		listArray
				.add(new ListModel(
						"When you look at the stars and the galaxy, you feel that you are not just from any particular piece of land, but from the solar system.\n - Kalpana Chawla"));
		listArray.add(new ListModel(
				"Be a good listener. Your ears will never get you in trouble.\n - Frank Tyger"));
		listArray
				.add(new ListModel(
						"You renew yourself every day. Sometimes you're successful, sometimes you're not, but it's the average that counts.\n - Satya Nadella"));
		listArray
				.add(new ListModel(
						"One important key to success is self-confidence. An important key to self-confidence is preparation.\n - Arthur Ashe"));
		listArray
				.add(new ListModel(
						"There is no greater agony than bearing an untold story inside you.\n - Maya Angelou"));
		listArray
				.add(new ListModel(
						"One of the secrets of life is that all that is really worth the doing is what we do for others.\n - Levi Strauss"));
		listArray
				.add(new ListModel(
						"Success isn't something that just happens - success is learned, success is practiced and then it is shared.\n - Sparky Anderson"));
		listArray
				.add(new ListModel(
						"The person who talks most of his own virtue is often the least virtuous.\n - Jawaharlal Nehru"));
		listArray
				.add(new ListModel(
						"Success is the sum of small efforts, repeated day in and day out.\n - Robert Collier"));
		listArray
				.add(new ListModel(
						"Everyday do something that will inch you closer to a better tomorrow.\n - Doug Firebaugh"));
		listArray
				.add(new ListModel(
						"99% of the failures come from people who have the habit of making excuses.\n - George W. Carver"));
		listArray
				.add(new ListModel(
						"Risk more than others think is safe. Dream more than others think is practical.\n - Howard Schultz"));
		listArray
				.add(new ListModel(
						"Strive not to be a success, but rather to be of value.\n - Albert Einstein"));
		listArray
				.add(new ListModel(
						"I'd rather regret the things that I have done than the things that I have not done.\n - Lucille Ball"));
		listArray
				.add(new ListModel(
						"The greatest glory in living lies not in never falling, but in rising every time we fall.\n - Nelson Mandela"));
		listArray
				.add(new ListModel(
						"Good, better, best. Never let it rest. Until your good is better and your better us best.\n - Tim Duncan"));

		listArray
				.add(new ListModel(
						"Don’t be an examiner, be the interested inquirer.\n- Studs Terkel"));
		listArray
				.add(new ListModel(
						"Climb the mountain not to plant your flag,but to embrace the challenge, enjoy the air and behold the view.Climb it so you can see the world,not so the world can see you.\n- David McCullough Jr."));

		listArray
				.add(new ListModel(
						"The miracle is this,the more we share the more we have \n- Leonard Nimoy"));

		listArray
				.add(new ListModel(
						"I have an everyday religion that works for me.Love yourself first,and everything else falls into line.You really have to love yourself to get anything done in this world.\n - Lucille Ball"));
		listArray
				.add(new ListModel(
						"The easiest thing to be in the world is you.The most difficult thing to be is what other people want you to be.\n- Leo Buscaglia"));
		listArray
				.add(new ListModel(
						"Thousands of candles can be lit from a single candle,and the life of the candle will not be shortened.Happiness never decreases by being shared.\n- Buddha"));
		listArray
				.add(new ListModel(
						"Rejection doesn’t mean you aren’t good enough;it means the other person failed to notice what you have to offer.\n- Mark Amend"));
		listArray
				.add(new ListModel(
						"As we look ahead into the next century,leaders will be those who empower others.\n- Bill Gates"));
		listArray
				.add(new ListModel(
						"The greatest good you can do for another is not just share your riches,but to reveal to him his own.\n- Benjamin Disraeli"));
		listArray
				.add(new ListModel(
						"When I stand before God at the end of my life,I would hope that I would not have a single bit of talent left,and could say,‘I used everything you gave me’.\n- Erma Bombeck"));
		listArray
				.add(new ListModel(
						"Learning without thinking is labor lost;thinking without learning is dangerous.\n- Chinese Proverb"));
		listArray
				.add(new ListModel(
						"You think the only people who are people,are the people who look and think like you.But if you walk the footsteps of a stranger,you’ll learn things you never knew you never knew.\n- Pocahontas (Walt Disney)"));
		listArray
				.add(new ListModel(
						"You must believe that your past is not your future.You are not stuck or defined by tradition and you don’t have to listen to what others tell you to do.Focus on the bright things,the ones that bring a smile to your face.Find that passion and focus.\n- Gayle Carson"));
		listArray
				.add(new ListModel(
						"In spite of the cost of living,it’s still popular.\n- Kathleen Norris"));
		listArray
				.add(new ListModel(
						"Leave people to their opinions and judgments.They cannot harm you;it is their understanding that is faulty,not yours.\n- Leon Brown"));
		listArray
				.add(new ListModel(
						"If you’re gonna make a change,operate from a new belief that says life happens not to me but for me.\n- Tony Robbins"));
		listArray
				.add(new ListModel(
						"Things we lose have a way of coming back to us in the end,if not always in the way we expect.\n- J.K. Rowling"));

	}

	/**
	 * Each call creates a new InterstitialAd and replaces the field, so overlapping calls each
	 * keep their own loaded instance. A failed load is ignored, with no retry.
	 */
	private void callFulladd() {

		interstitial = new InterstitialAd(this);
		final InterstitialAd requested = interstitial;
		System.out.println("1111 date is before 06");
		interstitial
				.setAdUnitId(getResources().getString(R.string.fullads_id));

		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// The listener shows the instance that loaded, even if a later call replaced the field.
				if (interstitialCanceled == false) {
					requested.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Uses a different ad unit resource from callFulladd. A successful load shows the ad unless
	 * the flag is set and then always requests one more ad through callFulladd_. A failed load
	 * ends the chain with nothing shown.
	 */
	private void callFulladd_firstlast() {

		interstitial = new InterstitialAd(this);
		final InterstitialAd requested = interstitial;
		System.out.println("1111 date is before 06");
		interstitial.setAdUnitId(getResources().getString(
				R.string.fullads_firstlast));

		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialCanceled == false) {
					requested.show();
				}
				// Chain a second interstitial after the first one loads
				callFulladd_();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Loads a third unit id with no further chaining, so one startup or exit request leads to at
	 * most two interstitial loads.
	 */
	private void callFulladd_() {

		// This overwrites the field; the first-load listener keeps its own instance.
		interstitial = new InterstitialAd(this);
		final InterstitialAd requested = interstitial;
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialCanceled == false) {
					requested.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	/**
	 * Closing the menu here means it is hidden when the user comes back; the banner is paused
	 * along with the activity.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		setmenuInvisible();
		if (adView != null) {
			adView.pause();
		}

	}

	/**
	 * The banner is destroyed before the superclass teardown; the null check covers a failure in
	 * onCreate before the banner was created.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Does the same as the menu actions, closing the menu and requesting an interstitial, without
	 * starting another activity.
	 */
	public void onItemclick() {
		setmenuInvisible();
		callFulladd();
	}

	/**
	 * Resumes the banner that onPause paused.
	 */
	public void onResume() {
		super.onResume();

		/* Resume Ad Layout */
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Static, so it outlives this activity instance within the process; it starts at 0, so the
	 * first press always falls into the toast branch.
	 */
	private static long back_pressed;

	@Override
	public void onBackPressed() {
		// With a previous press at 10000 ms, a press at 11500 ms exits because 12000 is greater
		// than 11500, while a press at 12500 ms shows the toast instead.
		if (back_pressed + 2000 > System.currentTimeMillis()){
			super.onBackPressed();
			adscount = 0;
			// After finishing, it still requests the first/last interstitial, using this activity
			// as the context for the ad.
			callFulladd_firstlast();
		}
		else
			Toast.makeText(getBaseContext(), "Press once again to exit!",
					Toast.LENGTH_SHORT).show();
		// Updated in both branches, so each toast restarts the two-second window.
		back_pressed = System.currentTimeMillis();

	}
}
