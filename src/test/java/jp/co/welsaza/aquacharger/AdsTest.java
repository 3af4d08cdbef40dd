/*
 * Robolectric tests of the ad code. They cover cmDougaActivity's static start, startOnce and load
 * helpers, the ad screen's key handling, and the web ad view's URL loading and link handling.
 * Everything is checked through the intents recorded on a plain host activity.
 */
package jp.co.welsaza.aquacharger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.TextView;

import jp.co.velvirex.libYieldMaker.libYieldMaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * A bare activity set up by Robolectric serves as the context whose started intents the tests
     * read back.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private Intent started() {
        // Each call pops the next recorded intent, so reads must follow the starts in order; null
        // means none is left.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void startOpensTheAdScreenStartOnceOnlyOncePerIdAndLoadFillsTheBanner() {
        // start opens the ad screen every time, even for the same id, so two calls give two
        // intents.
        cmDougaActivity.start(host, "video", 0);
        cmDougaActivity.start(host, "video", 0);
        assertEquals(cmDougaActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(cmDougaActivity.class.getName(), started().getComponent().getClassName());

        // startOnce is expected to open the screen only the first time for a given id; the second
        // call records nothing.
        cmDougaActivity.startOnce(host, "once", 0);
        assertEquals(cmDougaActivity.class.getName(), started().getComponent().getClassName());
        cmDougaActivity.startOnce(host, "once", 0);
        assertNull(started());

        // load needs a layout with the adproxy view already set, and the test expects the id's
        // text to show in that TextView.
        host.setContentView(R.layout.aqua_layout);
        cmDougaActivity.load(host, "banner", R.id.adproxy);
        assertEquals("banner", ((TextView) host.findViewById(R.id.adproxy)).getText().toString());
    }

    @Test
    public void adScreenLeavesKeysToTheSdkWhichClosesItOnBack() {
        cmDougaActivity ad = Robolectric.buildActivity(cmDougaActivity.class).setup().get();
        // Keys other than back are expected to go unhandled (false) and to leave the screen open.
        assertFalse(ad.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(ad.isFinishing());
        assertTrue(ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void webAdLoadsItsUrlAndHandsLinksAndLateResourcesToTheBrowser() {
        libYieldMaker view = new libYieldMaker(host);
        view.setBackgroundColor(Color.WHITE);
        view.setActivity(host);
        view.setUrl("https://example.com/ad");
        view.startView();

        ShadowWebView web = shadowOf(view);
        assertEquals("https://example.com/ad", web.getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // White is set before startView and transparent is read after it, which shows that
        // startView replaces the background.
        assertEquals(Color.TRANSPARENT, web.getBackgroundColor());

        WebViewClient client = web.getWebViewClient();
        // A link in the ad is expected to be taken over (true) and opened with an ACTION_VIEW
        // intent for its address.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/link"));
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/link"), link.getData());

        // A resource loaded between onPageStarted and onPageFinished is part of the page itself,
        // so it starts nothing.
        client.onPageStarted(view, "https://example.com/ad", null);
        client.onLoadResource(view, "https://example.com/image.png");
        assertNull(started());
        client.onPageFinished(view, "https://example.com/ad");
        // After onPageFinished, a resource load is treated as a click and opened in the browser.
        client.onLoadResource(view, "https://example.com/click");
        assertEquals(Uri.parse("https://example.com/click"), started().getData());
    }
}
