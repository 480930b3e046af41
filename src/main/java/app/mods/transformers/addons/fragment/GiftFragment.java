/*
 * Drives the money tab's two buttons with a shared cooldown scheme. Each button reads its end time
 * from the "timer" preferences through waiting, which blocks the button while that time lies in
 * the future. The gift button credits the wallet at once. The video button only shows the rewarded
 * ad; the credit and the reward cooldown come later, in onRewarded. Each closed ad triggers the
 * next load.
 */
package app.mods.transformers.addons.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.Wallet;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The money tab: a gift of GIFT_COINS every TIME_TO_END_GIFT and REWARD_COINS for a rewarded
 * video every TIME_TO_END_REWARD. The end times are kept in the "timer" preferences.
 */
public class GiftFragment extends Fragment implements RewardedVideoAdListener {

    private TextView balance;
    private SharedPreferences timer;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        // Assigned before the handlers are attached, because both handlers and onRewarded read or
        // write it.
        timer = getContext().getSharedPreferences("timer", Context.MODE_PRIVATE);
        balance = view.findViewById(R.id.textView2);
        balance.setText(String.valueOf(Wallet.getCoinsBalance(getContext())));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        view.findViewById(R.id.btnGift).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (waiting("giftEnd")) return;
                // The balance is read again from the wallet rather than from the label, so coins
                // earned elsewhere are kept.
                Wallet.setCoinsBalance(getContext(), Wallet.getCoinsBalance(getContext()) + Constants.GIFT_COINS);
                // The cooldown starts at the tap; a second tap within TIME_TO_END_GIFT is refused
                // by waiting.
                timer.edit().putLong("giftEnd", System.currentTimeMillis() + Constants.TIME_TO_END_GIFT).apply();
                balance.setText(String.valueOf(Wallet.getCoinsBalance(getContext())));
            }
        });
        view.findViewById(R.id.btnVideo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (waiting("rewardEnd")) return;
                // Tapping before the video has loaded only shows a toast, and no cooldown starts.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.video_not_loaded), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private boolean waiting(String key) {
        // A missing key reads as 0, which gives a large negative value, so a button that was never
        // used is never blocked.
        long left = timer.getLong(key, 0) - System.currentTimeMillis();
        if (left > 0) {
            // Minutes are the whole minutes left and are not capped at 59. For example, 125000 ms
            // gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, shown as 02:05.
            Toast.makeText(getContext(), String.format("Ещё рано, подождите %02d:%02d", left / 60000, left / 1000 % 60),
                    Toast.LENGTH_SHORT).show();
        }
        return left > 0;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Wallet.watchRewardAddCoins();
        // The reward cooldown is stamped only when a reward is granted.
        timer.edit().putLong("rewardEnd", System.currentTimeMillis() + Constants.TIME_TO_END_REWARD).apply();
        balance.setText(String.valueOf(Wallet.getCoinsBalance(getContext())));
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video as soon as one closes, so an ad is ready once the cooldown ends.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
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
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }
}
