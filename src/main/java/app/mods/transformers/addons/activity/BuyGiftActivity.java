/*
 * Sells a random catalog entry that the keyword filters keep out of both catalog tabs. Each tap on
 * buy gathers the maps and mods for which MapsFragment.shown is false and charges
 * Constants.MODS_MAPS_COINS. It then opens one of them in the detail screen through
 * MapsFragment.open. When the charge leaves nothing, it raises ConstTab.MONEY_TAB and finishes
 * instead, so MainActivity's onResume switches to the money tab.
 */
package app.mods.transformers.addons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.transformers.addons.ConstTab;
import app.mods.transformers.addons.Constants;
import app.mods.transformers.addons.R;
import app.mods.transformers.addons.Wallet;
import app.mods.transformers.addons.fragment.MapsFragment;
import app.mods.transformers.addons.model.MapDetails;

import java.util.ArrayList;
import java.util.Random;

public class BuyGiftActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_gift);
        final TextView balance = findViewById(R.id.textView2);
        balance.setText(String.valueOf(Wallet.getCoinsBalance(this)));
        findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MapDetails> gifts = new ArrayList<>();
                // These are MainActivity's static catalog lists, so they stay empty until its
                // catalog request has been parsed.
                for (MapDetails map : MainActivity.maps) if (!MapsFragment.shown(map, MapsFragment.MAPS)) gifts.add(map);
                for (MapDetails map : MainActivity.mods) if (!MapsFragment.shown(map, MapsFragment.MODS)) gifts.add(map);
                if (gifts.isEmpty()) {
                    Toast.makeText(BuyGiftActivity.this, "Подарков пока нет", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new balance is computed and written before the check below. For example, a
                // balance equal to the price gives 0, and the screen then closes without opening a
                // gift.
                int count = Wallet.getCoinsBalance(BuyGiftActivity.this) - Constants.MODS_MAPS_COINS;
                Wallet.setCoinsBalance(BuyGiftActivity.this, count);
                if (count <= 0) {
                    ConstTab.MONEY_TAB = true;
                    finish();
                    return;
                }
                balance.setText(String.valueOf(count));
                MapsFragment.open(BuyGiftActivity.this, gifts.get(new Random().nextInt(gifts.size())));
            }
        });
    }
}
