/*
 * Extends a_2.a_3 for Splash: b stores the given a_2 in splash.appOpenAd, sets adReady and records
 * loadTime in epoch milliseconds, while a ignores its n argument.
 */
package app.tasks;

import c.f.b.a.a.n;
import c.f.b.a.a.u.a_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Splash;

import java.util.Date;

public class SplashTaskListener extends a_2.a_3 {
    public final Splash splash;

    public SplashTaskListener(Splash splash){
        this.splash = splash;
    }

    @Override
    public void b(a_2 ad) {
        splash.adReady = true;
        splash.appOpenAd = ad;
        splash.loadTime = new Date().getTime();
    }

    @Override
    public void a(n loadAdError) {

    }

}
