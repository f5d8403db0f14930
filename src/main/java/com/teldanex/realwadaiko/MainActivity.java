/*
 * Turns a screen of drum and gong images into a playable instrument with banner and interstitial
 * ads. onCreate sets the layout, binds the views through deklarasi, builds the SoundPool and
 * queues the clips through Sound, then attaches a touch listener to each image that calls a taikoN
 * method. Each of those methods animates its image and plays its clip, but only once the shared
 * loaded flag has been set by the pool's load callback. The lifecycle methods pause, resume and
 * destroy the banner and release the pool, and onBackPressed shows the interstitial created by
 * iklan before finishing.
 */
package com.teldanex.realwadaiko;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * The field names do not follow the touch mapping: taiko_second triggers taiko5 and taiko_five
     * triggers taiko2.
     */
    ImageView taiko_first, taiko_second;
    ImageView taiko_three, taiko_four, taiko_five, taiko_six, taiko_seven;
    final static int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Caps how many clips the pool mixes at once, so rapid taps across several drums can overlap
     * up to this count.
     */
    static final int MAX_STREAMS = 5;
    SoundPool soundPool;
    AudioManager audioManager;
    /**
     * Sample IDs returned by SoundPool.load; play needs these IDs, not the raw resource IDs.
     */
    int sound1, sound2, sound3, sound4,sound5,sound6,sound7,sound8,sound9,sound10;
    /**
     * Left and right gain for every play call, taken as a 0 to 1 ratio of the music stream's
     * current level when Sound runs.
     */
    float volume;
    /**
     * Gate checked by every taikoN method, so taps made before any clip has finished loading
     * produce neither sound nor animation.
     */
    boolean loaded;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    AdRequest adRequest;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // deklarasi must run after setContentView and before the listeners below, because they
        // dereference the views it looks up.
        deklarasi();
        Sound();
        // Returning false leaves the event unconsumed, and the listener calls taiko1 for every
        // touch event it receives, whatever the action.
        taiko_first.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko1();
                return false;
            }
        });
        taiko_second.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko5();
                return false;
            }
        });
        taiko_three.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko3();
                return false;
            }
        });
        taiko_three.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko3();
                return false;
            }
        });
        taiko_four.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko4();
                return false;
            }
        });
        taiko_five.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko2();
                return false;
            }
        });
        taiko_six.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko6();
                return false;
            }
        });
        taiko_seven.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                taiko7();
                return false;
            }
        });
        // The request marks the emulator as a test device, so ads served there are test ads.
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }


            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });


        iklan();
    }

    @Override
    public void onPause() {
        // The check guards against a layout without the adView id, where findViewById returns
        // null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if ( mAdView != null) {
            mAdView.destroy();
        }
        // Frees the pool's native audio resources; soundPool is created in onCreate by Sound,
        // before any of this can run.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no loaded interstitial, back falls through to the default behaviour.
        if (mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            // The close callback calls finish, so after the ad is dismissed the activity ends just
            // as a normal back press would.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Creates and starts loading the interstitial that onBackPressed depends on; it is called at
     * the end of onCreate, so mInterstitialAd exists before any back press.
     */
    private void iklan() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * The animation is reloaded from R.anim.button on each tap; play uses left and right gain
     * equal to volume, priority 1, loop 0 (play once) and rate 1f (normal speed).
     */
    public void taiko1(){
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_first.startAnimation(anim);
            soundPool.play(sound1,volume,volume,1,0,1f);
        }
    }
    public void taiko2(){
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_five.startAnimation(anim);
            soundPool.play(sound2,volume,volume,1,0,1f);
        }
    }
    public void taiko3(){
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_three.startAnimation(anim);
            soundPool.play(sound3,volume,volume,1,0,1f);
        }
    }
    public void taiko4(){
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_four.startAnimation(anim);
            soundPool.play(sound4,volume,volume,1,0,1f);
        }
    }
    public void taiko5() {
        if (loaded) {
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.button);
            taiko_second.startAnimation(anim);
            soundPool.play(sound5, volume, volume, 1, 0, 1f);
        }
    }
    public void taiko6() {
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_six.startAnimation(anim);
            soundPool.play(sound6,volume,volume,1,0,1f);
        }
    }

    public void taiko7(){
        if(loaded){
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.button);
            taiko_seven.startAnimation(anim);
            soundPool.play(sound7,volume,volume,1,0,1f);
        }
    }
    public void Sound(){
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // The cast happens before the division so it is done in floating point; for example a
        // stream level of 9 with a maximum of 15 gives 0.6 instead of integer 0.
        volume = (float) audioManager.getStreamVolume(streamType)/ audioManager.getStreamMaxVolume(streamType);
        // Lets the hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(streamType);
        // SoundPool.Builder and AudioAttributes need API 21 (Lollipop); older devices use the
        // constructor, where the final 0 is the sample-rate quality argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPool.Builder builder= new SoundPool.Builder();
            builder.setAudioAttributes(audioAttrib).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        }
        else {

            soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        // The callback runs once for each loaded sample, and the first one sets loaded, which
        // opens the gate in every taikoN method.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // Loading is asynchronous: each call returns an ID at once and the decoded sample becomes
        // playable later, which is why loaded exists.
        sound1= soundPool.load(this, R.raw.gong, 1);
        sound2= soundPool.load(this, R.raw.midleft_four, 1);
        sound3= soundPool.load(this, R.raw.midright_second, 1);
        sound4= soundPool.load(this, R.raw.midright, 1);
        sound5= soundPool.load(this, R.raw.gong, 1);
        sound6= soundPool.load(this, R.raw.big_left, 1);
        sound7= soundPool.load(this, R.raw.midleft_three, 1);
        sound8= soundPool.load(this, R.raw.midleft_four, 1);
        sound9= soundPool.load(this, R.raw.midright_second, 1);
        sound10= soundPool.load(this, R.raw.big_right, 1);
    }
    /**
     * Binds the views declared in activity_main to the fields used by the listeners, the taikoN
     * methods and the ad calls.
     */
    public void deklarasi() {
        taiko_first=findViewById(R.id.iv_gong_first);
        taiko_second = findViewById(R.id.iv_gong_second);
        taiko_three = findViewById(R.id.taikosatu);
        taiko_four = findViewById(R.id.taikodua);
        taiko_five = findViewById(R.id.taikotiga);
        taiko_six = findViewById(R.id.taikoempat);
        taiko_seven = findViewById(R.id.taikolima);
        mAdView = findViewById(R.id.adView);
    }
}
