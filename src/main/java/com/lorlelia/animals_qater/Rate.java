/*
 * Rating screen. Five star views can be tapped once a half-second delay has found them, and each
 * tap sets rating from 1 to 5. Ok saves a "rate" flag in the "Rate" preferences, which
 * MainActivity reads to stop opening this screen on back. A full five-star rating also opens the
 * store page for this app. A rating of zero keeps the screen open with a prompt.
 */
package com.lorlelia.animals_qater;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Rate extends AppCompatActivity {

    /**
     * Kept as a field but taken fresh from getSharedPreferences in each save branch of Ok.
     */
    public SharedPreferences.Editor editor;

    /**
     * Zero means no star has been tapped yet; Star sets values from 1 to 5.
     */
    public int rating = 0;
    /**
     * The star fields stay null until the timer finishes, so Star, Ok and back all wait on this
     * flag.
     */
    public boolean ready = false;
    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        new CountDownTimer(500, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                star1 = findViewById(R.id.star_1);
                star2 = findViewById(R.id.star_2);
                star3 = findViewById(R.id.star_3);
                star4 = findViewById(R.id.star_4);
                star5 = findViewById(R.id.star_5);

                ready = true;
            }
        }.start();
    }

    public void Back(View view) {
        if (ready) {
            finish();
        }
    }

    public void Ok(View view) {
        if (ready) {
            // With 5 the flag is saved first, then the store opens through the market: URI, or
            // through the https page if that fails. The screen finishes on every path, even when
            // no store app is present.
            if (rating == 5) {
                editor = getSharedPreferences("Rate", MODE_PRIVATE).edit();
                editor.putBoolean("rate", true);
                // commit writes synchronously, so the flag is stored before finish and is visible
                // to MainActivity's next loading pass.
                editor.commit();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
                    finish();
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.lorlelia.animals_qater")));
                        finish();
                    } catch (ActivityNotFoundException anfe1) {
                        finish();
                    }
                }
            } else if (rating == 0) { // Entering nothing
                // Nothing is saved and the screen stays open until a star is chosen.
                Toast.makeText(this, "يرجى ادخال تقييم", Toast.LENGTH_SHORT).show();
            } else {
                // Ratings from 1 to 4 save the same flag as 5 but do not open the store.
                editor = getSharedPreferences("Rate", MODE_PRIVATE).edit();
                editor.putBoolean("rate", true);
                editor.commit();
                Toast.makeText(this, "شكرا على تقييمك", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Tapping star N fills stars 1 to N with star1 and resets the rest to star. For example,
     * star_3 gives three filled and two empty stars and sets rating to 3; tapping star_1
     * afterwards lowers it to 1.
     */
    public void Star(View view) {
        if (ready) {
            switch (view.getId()) {
                case R.id.star_1:
                    star1.setImageResource(R.drawable.star1);
                    star2.setImageResource(R.drawable.star);
                    star3.setImageResource(R.drawable.star);
                    star4.setImageResource(R.drawable.star);
                    star5.setImageResource(R.drawable.star);
                    rating = 1;
                    break;
                case R.id.star_2:
                    star1.setImageResource(R.drawable.star1);
                    star2.setImageResource(R.drawable.star1);
                    star3.setImageResource(R.drawable.star);
                    star4.setImageResource(R.drawable.star);
                    star5.setImageResource(R.drawable.star);
                    rating = 2;
                    break;
                case R.id.star_3:
                    star1.setImageResource(R.drawable.star1);
                    star2.setImageResource(R.drawable.star1);
                    star3.setImageResource(R.drawable.star1);
                    star4.setImageResource(R.drawable.star);
                    star5.setImageResource(R.drawable.star);
                    rating = 3;
                    break;
                case R.id.star_4:
                    star1.setImageResource(R.drawable.star1);
                    star2.setImageResource(R.drawable.star1);
                    star3.setImageResource(R.drawable.star1);
                    star4.setImageResource(R.drawable.star1);
                    star5.setImageResource(R.drawable.star);
                    rating = 4;
                    break;
                case R.id.star_5:
                    star1.setImageResource(R.drawable.star1);
                    star2.setImageResource(R.drawable.star1);
                    star3.setImageResource(R.drawable.star1);
                    star4.setImageResource(R.drawable.star1);
                    star5.setImageResource(R.drawable.star1);
                    rating = 5;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the first half second, in the same way as the Back button.
        if (ready) {
            finish();
        }
    }
}
