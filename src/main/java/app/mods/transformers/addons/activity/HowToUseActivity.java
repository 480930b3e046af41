/*
 * Shows the how-to string resource in a single TextView built in code, with 32 px padding on every
 * side, as the whole content view.
 */
package app.mods.transformers.addons.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.mods.transformers.addons.R;

public class HowToUseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.how_to_text);
        setContentView(text);
    }
}
