/*
 * Offers six drum-kit image tiles and starts the matching kit screen when one is tapped, after
 * writing that kit's number into the static SampleFiles.kitCode field. onCreate does its setup in
 * order: it asks for external-storage write permission, attaches the tile listeners, passes an e
 * request to the AdView, installs the toolbar as the action bar, and then builds the k instance
 * and calls requestInterstitialAd. The listener given to k calls requestInterstitialAd again from
 * its r callback, so that method runs once at start and again each time r fires. The options menu
 * handles the home button, a plain-text share and two store pages opened with ACTION_VIEW intents.
 */
package com.cyvefen.electrodrumpads.Addmodul;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.c_2;
import c.c.b.a.a.e;
import c.c.b.a.a.k;
import c.c.b.a.e.a.tl2;
import c.c.b.a.e.a.wl2;
import c.c.b.b.SampleFiles;

import com.google.android.gms.ads.AdView;
import com.cyvefen.electrodrumpads.Activity.Electric_Drum_Activity;
import com.cyvefen.electrodrumpads.R;

public class Activity_Choose_Electro_Drum extends AppCompatActivity {
    public ImageView smartDrumView;
    public ImageView electronicDrumView;
    public ImageView acousticDrumView;
    public ImageView kickDrumView;
    public ImageView partyDrumView;
    public ImageView hipHopDrumView;
    /**
     * Assigned near the end of onCreate; the two tile handlers that touch it check it for null
     * first.
     */
    public k interstitialAd;
    public AdView adView;
    /**
     * Used both as the permission request code and as the request code of every
     * startActivityForResult call here, so both carry 0.
     */
    public static final int REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.activity_choose_electro_drum);
        // The kits save recordings under external storage; the answer goes to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);

        smartDrumView = findViewById(R.id.iv_2);
        smartDrumView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tile writes its own code, 41 to 46, to this static field before starting
                // its screen, so the value is already set when that screen is created; this tile
                // is the only one started with plain startActivity rather than for a result.
                SampleFiles.kitCode = 41;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Activity_Smart_Electro_Drum.class);
                startActivity(intent);
            }
        });

        acousticDrumView = findViewById(R.id.iv_3);
        acousticDrumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SampleFiles.kitCode = 42;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Accoustic_Drum_Activity.class);
                // String.valueOf(0) gives the key "0", so the extra is the int 0 stored under "0";
                // the electronic, hip-hop, kick and party tiles pass the same pair.
                intent.putExtra(String.valueOf(0), 0);
                startActivityForResult(intent, REQUEST_CODE);
                // Only this tile and the kick tile make this call, and only after the kit screen
                // has been started; g() runs only when the field is non-null and a() returns true.
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.g();
                }
            }
        });

        electronicDrumView = findViewById(R.id.iv_4);
        electronicDrumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SampleFiles.kitCode = 43;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Electric_Drum_Activity.class);
                intent.putExtra(String.valueOf(0), 0);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        hipHopDrumView = findViewById(R.id.iv_5);
        hipHopDrumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SampleFiles.kitCode = 44;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Hippop_Drum.class);
                intent.putExtra(String.valueOf(0), 0);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        kickDrumView = findViewById(R.id.iv_6);
        kickDrumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SampleFiles.kitCode = 45;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Kick_Drum_Activity.class);
                intent.putExtra(String.valueOf(0), 0);
                startActivityForResult(intent, REQUEST_CODE);
                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.g();
                }
            }
        });

        partyDrumView = findViewById(R.id.iv_7);
        partyDrumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SampleFiles.kitCode = 46;
                Intent intent = new Intent(Activity_Choose_Electro_Drum.this, Party_Drum_Activity.class);
                intent.putExtra(String.valueOf(0), 0);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });


        adView = findViewById(R.id.ad_view);
        e.a_2 adRequestBuilder = new e.a_2();
        final e adRequest = new e(adRequestBuilder);
        adView.a(adRequest);
        // The view is made visible only from D(); s(int) has an empty body, so that callback
        // leaves the view as it is.
        adView.setAdListener(new c_2() {
            @Override
            public void D() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void s(int i) {
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        // This title is cleared through the action bar just below, once the toolbar has been
        // installed as that bar.
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTextView = toolbar.findViewById(R.id.toolbar_title);
        // The toolbar must be set as the action bar before getSupportActionBar() is called, because
        // the next lines configure the bar that it returns.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);

        ActionBar ab = getSupportActionBar();
        // With Up enabled, tapping the home icon reaches onOptionsItemSelected as
        // android.R.id.home, which calls onBackPressed.
        ab.setDisplayHomeAsUpEnabled(true);

        // The 25 passed to setElevation is applied only on API 21 and above; older devices skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ab.setElevation(25.0F);
        }

        // Must be assigned before the requestInterstitialAd call below, which dereferences this
        // field without a null check.
        interstitialAd = new k(this);
        interstitialAd.e(getString(R.string.ad_id_interstitial));
        // Each time this listener's r callback fires, requestInterstitialAd runs again and its own
        // check decides whether a new request is built.
        interstitialAd.d(new c_2() {
            @Override
            public void r() {
                requestInterstitialAd();
            }
        });
        requestInterstitialAd();
    }

    // Loads a new interstitial unless one is already loading or loaded.
    public final void requestInterstitialAd() {
        // A request is built only when b() and a() both return false; any other result leaves the
        // instance untouched.
        if (!interstitialAd.b() && !interstitialAd.a()) {
            wl2 builder = new wl2();
            // The string goes into the builder's d collection before tl2 is constructed from that
            // builder, so it is part of the request handed to a.b.
            builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            final tl2 adRequest = new tl2(builder);
            interstitialAd.a.b(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main, menu);
        // Returning true is what lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        // The home branch returns true at once; the share, more-apps and rate branches fall
        // through to the super call at the end and return its result.
        if (item.getItemId() == android.R.id.home) {
            try {
                // Any exception from onBackPressed is printed and swallowed, and the method still
                // returns true.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            String shareBody = "Hey! Check Out Electric Drum Pad Music;,"
                    + "https://play.google.com/store/apps/details?id=com.example.drumpads";

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The text travels as EXTRA_TEXT with type text/plain, so any app that accepts
            // ACTION_SEND for that type can receive it.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        } else if (item.getItemId() == R.id.moreapp) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            // When no app can view the link, startActivity throws ActivityNotFoundException and a
            // long toast is shown instead; the rate branch below does the same with a different
            // link.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumpads"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
