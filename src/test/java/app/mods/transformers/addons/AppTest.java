/*
 * Robolectric tests that drive the app end to end against StubServer, which each test starts
 * first, using the launch, tap, find, texts and until helpers from Start. They cover the catalog
 * tabs and their store links, a failed catalog load, and the detail screen with favourites and
 * downloads. They also cover the interstitial cadence, the wheel with its reminder, and the coin
 * shop with the money tab. Preferences and static state set in one step are read by later steps,
 * so the order of steps inside each test matters.
 */
package app.mods.transformers.addons;

import static app.mods.transformers.addons.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.mods.transformers.addons.activity.BuyGiftActivity;
import app.mods.transformers.addons.activity.DetailActivity;
import app.mods.transformers.addons.activity.HowToUseActivity;
import app.mods.transformers.addons.activity.InterActivity;
import app.mods.transformers.addons.activity.MainActivity;
import app.mods.transformers.addons.model.MapDetails;
import app.mods.transformers.addons.remindme.AlarmReceiver1;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fileserver.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void tabsShowTheCatalogAndListsOpenStorePages() throws Exception {
        // d3 is made a favourite before launch. The test later expects "Dragons", which is absent
        // from the first page, to appear once the pager reaches page 2.
        App.getAppContext().getSharedPreferences("fav", 0).edit().putInt("d3_fav", 1).commit();
        MainActivity activity = launch().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("Transformers City", "Арена", "Optimus Prime", "Robot pets")));
        assertFalse(texts(screen).contains("Castle") || texts(screen).contains("Dragons"));
        tap(screen, "Transformers City");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The detail intent carries the map nested in a bundle, as MapsFragment.open packs it,
        // along with the catalog's two links.
        assertEquals("m1", ((MapDetails) intent.getBundleExtra("mapDetails").getParcelable("mapDetails")).getId());
        assertEquals(2, intent.getParcelableArrayListExtra("links").size());
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        // Fragment changes commit asynchronously, so the text is awaited rather than asserted at
        // once.
        until(() -> texts(screen).contains("Dragons"));

        BottomNavigationView nav = activity.findViewById(R.id.nav);
        nav.setSelectedItemId(R.id.nav_mods);
        until(() -> find(screen, "Мод: десептиконы") != null);
        tap(screen, "Мод: десептиконы");
        // Rows in the mods and skins tabs are expected to open market links rather than
        // DetailActivity.
        assertEquals("market://details?id=com.example.decepticons", shadowOf(activity).getNextStartedActivity().getDataString());
        nav.setSelectedItemId(R.id.nav_skins);
        until(() -> find(screen, "Скины: Мегатрон") != null);
        tap(screen, "Скины: Мегатрон");
        assertEquals("market://details?id=com.example.megatron", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void deadServerLeavesEmptyLists() throws Exception {
        // Stopping the server before launch makes the catalog request fail, so the error toast and
        // empty lists are expected.
        StubServer.stop();
        MainActivity activity = launch().get();
        assertTrue(MainActivity.maps.isEmpty() && activity.getModsList().isEmpty());
        assertEquals("Не удалось загрузить каталог", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheMapAndDownloadsItsFiles() throws Exception {
        MainActivity main = launch().get();
        tap(main.getWindow().getDecorView(), "Transformers City");
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // DetailActivity is expected to start InterActivity first, so that intent is consumed
        // before the later ones are checked.
        assertEquals(InterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        View screen = activity.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(Arrays.asList("Transformers City", "Город автоботов.")));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpSlider)).getAdapter().getCount());
        SharedPreferences fav = activity.getSharedPreferences("fav", 0);
        activity.findViewById(R.id.ivFavorite).performClick();
        // Two clicks check that the favourite toggles to 1 and then back to 0 under the id plus
        // "_fav", the same key MapsFragment.keep reads.
        assertEquals(1, fav.getInt("m1_fav", 0));
        activity.findViewById(R.id.ivFavorite).performClick();
        assertEquals(0, fav.getInt("m1_fav", 1));
        shadow.clickMenuItem(R.id.how_to);
        assertEquals(HowToUseActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnAds).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://details?id=com.example."));

        // The download view is taken as the second child of the row holding the file name.
        // lost.mcaddon is expected to fail, so no saved flag may be written.
        SharedPreferences saved = activity.getSharedPreferences("saved", 0);
        ((ViewGroup) find(screen, "lost.mcaddon").getParent()).getChildAt(1).performClick();
        until(() -> "Не удалось скачать файл".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saved.getBoolean("m1", false));
        ((ViewGroup) find(screen, "m1.mcaddon").getParent()).getChildAt(1).performClick();
        // A successful download ends with DownloadsAdapter starting an ACTION_VIEW intent after it
        // has written the saved flag, so waiting for that intent is enough.
        until(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        assertTrue(new File(activity.getFilesDir(), "m1.mcaddon").isFile() && saved.getBoolean("m1", false));

        StubServer.stop();
        DetailActivity offline = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // A second detail screen built while the server is down is expected to hide btnAds.
        until(() -> offline.findViewById(R.id.btnAds).getVisibility() == View.GONE);
    }

    @Test
    public void interstitialOnEveryOtherOpen() {
        // Starting from showNext = true, each InterActivity finishes and flips the flag, so the ad
        // appears on every other open.
        Ads.showNext = true;
        assertTrue(Robolectric.buildActivity(InterActivity.class).setup().get().isFinishing());
        assertFalse(Ads.showNext);
        assertTrue(Robolectric.buildActivity(InterActivity.class).setup().get().isFinishing());
        assertTrue(Ads.showNext);
    }

    @Test
    public void spinPaysItsSegmentAndVideoGivesSpinsAndReminder() throws Exception {
        MainActivity main = launch().get();
        BottomNavigationView nav = main.findViewById(R.id.nav);
        nav.setSelectedItemId(R.id.nav_wheel);
        until(() -> main.findViewById(R.id.cw2) != null);
        main.findViewById(R.id.cw2).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        String segment = ShadowToast.getTextOfLatestToast();
        // After one spin the test expects 19 spins, or 20 when the segment was "+1 spin". It also
        // expects a balance of 50 plus the segment value; for example, "30" gives 80.
        boolean bonus = segment.equals("+1 spin");
        assertEquals(bonus ? 20 : 19, Wallet.getSpinsCount(main));
        assertEquals(String.valueOf(bonus ? 50 : 50 + Integer.parseInt(segment)),
                ((TextView) main.findViewById(R.id.textView2)).getText().toString());

        // buttonTest3 is expected to add 20 spins, stamp time1End in the future and schedule an
        // alarm aimed at AlarmReceiver1.
        main.findViewById(R.id.buttonTest3).performClick();
        assertEquals(bonus ? 40 : 39, Wallet.getSpinsCount(main));
        assertTrue(main.getSharedPreferences("timer", 0).getLong("time1End", 0) > System.currentTimeMillis());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AlarmReceiver1.class.getName(), alarm.getComponent().getClassName());
        // The receiver is called directly with the alarm's intent, and the notification it posts
        // must open MainActivity.
        new AlarmReceiver1().onReceive(main, alarm);
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        Wallet.setSpinsCount(main, 1000);
        // Spins are repeated, with 4 seconds of idle time each, until the "90" segment appears,
        // bounded at 150 tries.
        for (int i = 0; i < 150 && !"90".equals(ShadowToast.getTextOfLatestToast()); i++) {
            main.findViewById(R.id.cw2).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        assertEquals("90", ShadowToast.getTextOfLatestToast());
        TextView timer = main.findViewById(R.id.text43);
        nav.setSelectedItemId(R.id.nav_catalog);
        until(() -> main.findViewById(R.id.text43) == null);
        // Once the wheel fragment is gone, its countdown label must stop changing: the text is
        // sampled, real and looper time pass, and the text must still match.
        String left = timer.getText().toString();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, timer.getText().toString());
    }

    @Test
    public void giftShopSpendsCoinsOrSendsToTheMoneyTab() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        Wallet.setCoinsBalance(main, 1000);
        BuyGiftActivity shop = Robolectric.buildActivity(BuyGiftActivity.class).setup().get();
        shop.findViewById(R.id.buy).performClick();
        // Starting from 1000, one purchase is expected to leave 500 here.
        assertEquals(500, Wallet.getCoinsBalance(main));
        MapDetails gift = shadowOf(shop).getNextStartedActivity().getBundleExtra("mapDetails").getParcelable("mapDetails");
        // Only m3 and d3 are expected as gifts, the entries that no keyword matches.
        assertTrue(Arrays.asList("m3", "d3").contains(gift.getId()));
        shop.findViewById(R.id.buy).performClick();
        // The second purchase would bring the balance to 0, so the shop raises MONEY_TAB and
        // finishes; the test expects the balance to still read 500.
        assertEquals(500, Wallet.getCoinsBalance(main));
        assertTrue(ConstTab.MONEY_TAB && shop.isFinishing());

        // Pausing and resuming MainActivity runs onResume, which sees MONEY_TAB and shows the tab
        // that holds btnGift.
        controller.pause().resume();
        until(() -> main.findViewById(R.id.btnGift) != null);
        main.findViewById(R.id.btnGift).performClick();
        // The second gift tap falls inside TIME_TO_END_GIFT, so GIFT_COINS is added only once and
        // the wait toast appears.
        main.findViewById(R.id.btnGift).performClick();
        assertEquals(500 + Constants.GIFT_COINS, Wallet.getCoinsBalance(main));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ещё рано"));
        until(() -> MobileAds.getRewardedVideoAdInstance(main).isLoaded());
        main.findViewById(R.id.btnVideo).performClick();
        // Showing the loaded video is expected to reach onRewarded right away and credit
        // REWARD_COINS.
        assertEquals(500 + Constants.GIFT_COINS + Constants.REWARD_COINS, Wallet.getCoinsBalance(main));
    }
}
