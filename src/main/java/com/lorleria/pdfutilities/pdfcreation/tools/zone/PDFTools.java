/*
 * An Application that, at process start, creates an m instance in the static adManager, gives it a
 * resource ID and a c_2 listener whose n() builds a new request, then builds the first request.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone;

import android.app.Application;

import c.f.b.a.a.c_2;
import com.google.android.gms.ads.AdRequest;
import c.f.b.a.a.m;

public class PDFTools extends Application {

    public static m adManager;
    /**
     * adManager is set only in onCreate, so calling this before then throws NullPointerException;
     * f() runs only when a() returns true.
     */
    public static void showAdIfReady() {
        if (adManager.a()) {
            adManager.f();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new m(PDFTools.this);
        adManager.d(getString(R.string.app_full_id));
        adManager.c(new c_2() {
            @Override
            public void n() {
                PDFTools.this.requestNewInterstitial();
            }

            @Override
            public void E() {

            }

            @Override
            public void u(int errorCode) {

            }

        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest =new AdRequest.Builder().build();
        adManager.b(adRequest);
    }
}
