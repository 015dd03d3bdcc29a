/*
 * Plays the bundled splash video and, while it runs, starts an app open ad load through the ads
 * SDK when no recent appOpenAd is held. When the video ends, onCompletion reads adReady. If it is
 * set, the ad is shown with a callback that opens HomeActivity. If it is not, HomeActivity opens
 * at once. This class only reads adReady and appOpenAd after their initializers; loadCallback, a
 * SplashTaskListener built with this activity, is handed to the load.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import b.v.z;

import c.f.b.a.a.a0.b.o0;
import com.google.android.gms.ads.AdRequest;
import c.f.b.a.a.l;
import c.f.b.a.c.b_2;
import c.f.b.a.e.a.ik2;
import c.f.b.a.e.a.il2;
import c.f.b.a.e.a.kg2;
import c.f.b.a.e.a.kk2;
import c.f.b.a.e.a.mg2;
import c.f.b.a.e.a.nb;
import c.f.b.a.e.a.pn2;
import c.f.b.a.e.a.tk2;
import c.f.b.a.e.a.uk2;
import c.f.b.a.e.a.vg2;
import c.f.b.a.e.a.yl2;
import c.f.b.a.e.a.zk2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.HomeActivity;
import app.tasks.SplashTaskListener;

import java.util.Date;

public class Splash extends AppCompatActivity implements  LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Null means no ad, and isAdAvailable treats it that way.
     */
    public c.f.b.a.a.u.a_2 appOpenAd = null;
    public c.f.b.a.a.u.a_2.a_3 loadCallback;
    /**
     * Epoch milliseconds, compared against new Date().getTime(); 0 makes any age check fail.
     */
    public long loadTime = 0;
    public boolean adReady;

    public ScalableVideoView videoView ;

    static {
        // Runs once when the class is initialized, before any of the native methods below can be
        // called; if the library cannot be loaded, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public Splash() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        z.a0(this,(status)-> {
          Log.e("Mobile Ads :","Mobile Ads initialize complete!");
        });

        // A load starts only when there is no appOpenAd or the one held is four hours old or
        // older.
        if (!isAdAvailable()) {
            this.loadCallback = new SplashTaskListener(this);
            String adUnitId = getResources().getString(R.string.app_open_id);
            AdRequest request = new AdRequest.Builder().build();
            // The field is copied into a local, and that local is what reaches the kg2 wrapper.
            c.f.b.a.a.u.a_2.a_3 callback = this.loadCallback;
            // Load the app open ad through the ads SDK
            o0.g(this, "Context cannot be null.");
            o0.g(adUnitId, "adUnitId cannot be null.");
            o0.g(request, "AdRequest cannot be null.");
            pn2 requestParcel = request.a;
            nb adapterCreator = new nb();
            // A RemoteException from any loader call is logged through z.u3, and onCreate goes on
            // to the video, so a failed load never blocks the splash.
            try {
                kk2 adSize = kk2.i();
                uk2 clientApi = il2.j.b;
                yl2 adLoader = (yl2) new zk2(clientApi, this, adSize, adUnitId, adapterCreator).b(this, false);
                adLoader.z6(new tk2(1));
                adLoader.U3(new kg2(callback));
                adLoader.T4(ik2.a(this, requestParcel));
            } catch (RemoteException e) {
                z.u3("#007 Could not call remote method.", e);
            }
        }
       // Video setup runs whether or not a load was started.
       videoView =(ScalableVideoView) findViewById(R.id.video_view);
        // The android.resource scheme with the package name and resource ID addresses R.raw.splash
        // inside this app.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();


        // In the shown code, this listener is the only path that leaves the splash.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // adReady is read when the video ends, not when the load starts.
                if(adReady){
                    c.f.b.a.a.u.a_2 ad = appOpenAd;
                    l contentCallback = new l() {
                        // a() and b() go on to HomeActivity; c() leaves the splash open.
                        @Override
                        public void a() {
                            // Continue to the home screen.
                            Intent intent =new Intent(Splash.this, HomeActivity.class);
                            startActivity(intent);
                            // Finishing removes the splash from the back stack, so Back from the
                            // home screen does not return here.
                            Splash.this.finish();
                        }

                        @Override
                        public void b(c.f.b.a.a.a_2 adError) {
                            // The ad could not be shown, so go on as if it had been closed.
                            a();
                        }

                        @Override
                        public void c() {

                        }
                    };
                    // Show the loaded app open ad
                    vg2 openAd = (vg2) ad;
                    try {
                        // The activity is wrapped in b_2 and contentCallback in mg2 before being
                        // passed to d6.
                        openAd.a.d6(new b_2<>(Splash.this), new mg2(contentCallback));
                    } catch (RemoteException e) {
                        z.u3("#007 Could not call remote method.", e);
                        // If the show call fails, this falls back to the same navigation as a
                        // closed ad, so the user still reaches home.
                        contentCallback.a();
                    }

                }else {
                    // Same steps as contentCallback.a(), without an ad.
                    Intent intent =new Intent(Splash.this, HomeActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                }
            }
        });

    }
    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        // The four-hour window is the only age limit applied.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }
    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With loadTime 0, the difference is about the current epoch time, far above 4 × 3600000 =
        // 14400000, so the result is false; an ad loaded one hour ago gives 3600000 < 14400000,
        // which is true.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // The multiplication is done in long, so large hour counts do not overflow int.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }
    /**
     * Bound from native-lib at run time; this class declares these three methods but does not call
     * them.
     */
    public static native String stringShiningJNIFront();

    public static native String stringShiningJNIBack();

    public static native String stringShiningJNIPrivacy();
    /**
     * Nothing in this class registers it for activity lifecycle callbacks, and every callback
     * below is empty.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // no op
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // no op
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // no op
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // no op
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // no op
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // no op
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // no op
    }
}
