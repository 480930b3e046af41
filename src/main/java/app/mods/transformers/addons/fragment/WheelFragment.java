/*
 * Runs a nine-segment prize wheel that spends spins and pays out coins, and a rewarded video that
 * grants spins and starts a cooldown. Spin and coin totals are read and written through Wallet.
 * The cooldown end time is stored in the "timer" preferences, so a recreated view resumes the same
 * countdown. A Handler tick every second redraws the countdown and enables the video button when
 * it ends. onDestroyView stops that tick.
 */
package app.mods.transformers.addons.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.Wallet;
import app.mods.transformers.addons.activity.BuyGiftActivity;
import app.mods.transformers.addons.remindme.AlarmReceiver1;
import app.mods.transformers.addons.remindme.NotificationScheduler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class WheelFragment extends Fragment implements RewardedVideoAdListener {

    List<LuckyItem> data = new ArrayList<>();
    /**
     * "mm:ss" has no hour field, so with UTC a remaining 125000 ms shows "02:05", and 3725000 ms
     * also shows "02:05".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    private TextView timer1, spinsCount, balance;
    private CardView btnGiftShop, btnSpin;
    private Button btnTimer1;
    private long deltaTime1, time1End;
    private RewardedVideoAd mRewardedVideoAd;
    private int push;
    private Handler handler;
    private Runnable r;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lucky_weel, container, false);
        LuckyWheelView luckyWheelView = view.findViewById(R.id.luckyWheel);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        btnGiftShop = view.findViewById(R.id.cw1);
        btnGiftShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BuyGiftActivity.class));
            }
        });

        // Defaults to 0 when nothing was saved, which makes deltaTime1 negative and leaves the
        // video button clickable.
        time1End = getContext().getSharedPreferences("timer", Context.MODE_PRIVATE).getLong("time1End", 0);
        btnTimer1 = view.findViewById(R.id.buttonTest3);
        btnTimer1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                    loadRewardedVideoAd();
                } else {
                    Toast.makeText(getContext(), getString(R.string.video_not_loaded), Toast.LENGTH_SHORT).show();
                }
            }
        });
        timer1 = view.findViewById(R.id.text43);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        deltaTime1 = time1End - System.currentTimeMillis();
        // Disables the button at once instead of waiting for the first timer tick a second later.
        if (deltaTime1 > 0) btnTimer1.setClickable(false);

        // Defaults to 1, so reminders are scheduled after a reward unless the "push" preference
        // holds another value.
        push = getContext().getSharedPreferences("push", Context.MODE_PRIVATE).getInt("push", 1);

        spinsCount = view.findViewById(R.id.textView4);
        spinsCount.setText(getString(R.string.spinsCount) + " " + Wallet.getSpinsCount(getContext()));

        btnSpin = view.findViewById(R.id.cw2);

        balance = view.findViewById(R.id.textView2);
        balance.setText(String.valueOf(Wallet.getCoinsBalance(getContext())));

        // data is a field that outlives the view, so without clearing it a recreated view would
        // append a second set of nine segments.
        data.clear();
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.topText = "+1 spin";
        luckyItem1.color = 0xFF25AAE1;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.topText = "20";
        luckyItem2.color = 0xFF0F75BC;
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.topText = "30";
        luckyItem3.color = 0xFF283891;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.topText = "40";
        luckyItem4.color = 0xFF662D91;
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.topText = "50";
        luckyItem5.color = 0xFF9F1F63;
        data.add(luckyItem5);


        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.topText = "60";
        luckyItem6.color = 0xFFBF1E2E;
        data.add(luckyItem6);


        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.topText = "70";
        luckyItem7.color = 0xFFF1592A;
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.topText = "80";
        luckyItem8.color = 0xFFF7941D;
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.topText = "90";
        luckyItem9.color = 0xFFF5EE31;
        data.add(luckyItem9);

        // The order in which items were added defines each segment's index; both the random target
        // and the selected-item callback index into data.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(5);


        btnSpin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int count = Wallet.getSpinsCount(getContext());
                count--;
                // count was decremented first, so this passes only when at least one spin remains;
                // for example 1 becomes 0 and spins, while 0 becomes -1 and shows the message.
                if (count >= 0) {
                    // Each of the nine segments has an equal 1-in-9 chance.
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                } else {
                    Toast.makeText(getContext(), getString(R.string.zakonchilis_popitki), Toast.LENGTH_SHORT).show();
                }

            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // The spin is charged here, when the wheel stops, not when the button is pressed.
                int count = Wallet.getSpinsCount(getContext()) - 1;
                spinsCount.setText(getString(R.string.spinsCount) + " " + count);
                Wallet.setSpinsCount(getContext(), count);
                Toast.makeText(getContext(), data.get(index).topText, Toast.LENGTH_SHORT).show();
                // Any segment text other than "+1 spin" must be a whole number, or parseInt throws
                // NumberFormatException; for example "40" adds 40 coins.
                if (!data.get(index).topText.equals("+1 spin")) {
                    Wallet.setCoinsBalance(getContext(), Wallet.getCoinsBalance(getContext()) +
                            Integer.parseInt(data.get(index).topText));
                    balance.setText(String.valueOf(Wallet.getCoinsBalance(getContext())));
                } else {
                    // Refunds the spin just charged, so with 5 spins the count goes 5 to 4 and
                    // back to 5.
                    count = Wallet.getSpinsCount(getContext()) + 1;
                    Wallet.setSpinsCount(getContext(), count);
                    spinsCount.setText(getString(R.string.spinsCount) + " " + count);
                }
            }
        });


        // Runs every second and reposts itself after each run, refreshing the cooldown label and
        // the button state, until the view is destroyed.
        handler = new Handler();
        r = new Runnable() {
            public void run() {
                try {
                    deltaTime1 = time1End - System.currentTimeMillis();
                    if (deltaTime1 > 0) {
                        timer1.setText(sdf.format(new Date(deltaTime1)));
                        btnTimer1.setClickable(false);
                    } else {
                        timer1.setText(getString(R.string.plus20));
                        btnTimer1.setClickable(true);
                    }

                } catch (Exception e) {
                    Log.e("RUNRUN", e.toString());
                }
                // Reposting outside the try keeps the one-second loop running even when a tick
                // throws.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(r, 1000);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending tick so it cannot touch views of a layout that has been torn down.
        handler.removeCallbacks(r);
    }

    private int getRandomIndex() {
        // Returns a value from 0 to size - 1, so data must not be empty; nextInt(0) throws
        // IllegalArgumentException.
        return new Random().nextInt(data.size());
    }

    private int getRandomRound() {
        // Returns a value from 15 to 24.
        return new Random().nextInt(10) + 15;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // A reminder is scheduled only while the "push" flag read in onCreateView is 1.
        if (push == 1) NotificationScheduler.setReminder(getContext(), AlarmReceiver1.class, 30, 1);
        long time = System.currentTimeMillis();
        // 30-minute cooldown before the next rewarded video
        time1End = time + Constants.TIME_TO_END_WHEEL;
        // Saving the end time lets a later onCreateView restore the countdown from the "timer"
        // preferences.
        SharedPreferences settings = getContext().getSharedPreferences("timer", Context.MODE_PRIVATE);
        settings.edit().putLong("time1Start", time).apply();
        settings.edit().putLong("time1End", time1End).apply();

        // Adds 20 spins per reward, for example 3 becomes 23, and stores the new total in Wallet.
        int count = Wallet.getSpinsCount(getContext()) + 20;
        spinsCount.setText(getString(R.string.spinsCount) + " " + count);
        Wallet.setSpinsCount(getContext(), count);

        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Requests a new ad right after any load failure, with no delay between attempts.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

        loadRewardedVideoAd();
    }

    /**
     * Every load sends a default AdRequest to the same ad unit, and results arrive through this
     * fragment's listener callbacks.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }


}
