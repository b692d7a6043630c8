/*
 * Checks the direct-chat screen and the web client screen under Robolectric. The chat tests fill
 * the country code, number and message fields, press send, and read what the activity started or
 * which error or toast it showed. The web tests read the WebView's loaded URL, settings and back
 * history through its shadow.
 */
package com.pelvonex.whatsweb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.pelvonex.whatsweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {

    /**
     * Fixes the country code at 91, so every number sent gets that prefix; idling runs work posted
     * while the fields were filled.
     */
    private DirectChat openDirectChat(String number, String message) {
        DirectChat activity = Robolectric.buildActivity(DirectChat.class).setup().get();
        ((CountryCodePicker) activity.findViewById(R.id.countryCode)).setCountryForPhoneCode(91);
        ((EditText) activity.findViewById(R.id.whatsappNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.whatsappMessage)).setText(message);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void send(DirectChat activity) {
        activity.findViewById(R.id.send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendOpensWhatsAppWithTheEncodedMessageAndFullNumber() {
        DirectChat activity = openDirectChat("9876543210", "Hi there & bye");

        send(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The phone is the country code followed by the number: 91 + 9876543210 = 919876543210. In
        // the text, spaces become '+' and '&' becomes %26, so the message cannot split the query.
        assertEquals("whatsapp://send/?text=Hi+there+%26+bye&phone=919876543210", started.getData().toString());
        // Decoding the parameter gives back the typed message, so the encoding loses nothing.
        assertEquals("Hi there & bye", started.getData().getQueryParameter("text"));
        // getNextStartedActivity removed the first intent, so null here means send started exactly
        // one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyNumberSetsTheErrorAndMissingWhatsAppShowsTheToast() {
        DirectChat activity = openDirectChat("", "Hello");

        send(activity);

        // An empty number stops before any start and before any toast; the message goes to the
        // number field's error.
        assertEquals("Please enter number", ((EditText) activity.findViewById(R.id.whatsappNumber)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());

        // With checkActivities on, starting an activity that no installed app handles throws
        // ActivityNotFoundException; the asserts below show the screen answers with the toast and
        // stays open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((EditText) activity.findViewById(R.id.whatsappNumber)).setText("9876543210");
        send(activity);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please install latest update for WhatsApp to begin.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void webWhatsappLoadsTheWebClientAsADesktopBrowser() {
        WebWhatsapp activity = Robolectric.buildActivity(WebWhatsapp.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);

        assertEquals(WebWhatsapp.WEB_WHATSAPP_URL, shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        // These two words mark a mobile browser's user agent; without them the string reads as a
        // desktop one.
        assertFalse(settings.getUserAgentString().contains("Android"));
        assertFalse(settings.getUserAgentString().contains("Mobile"));
    }

    @Test
    public void webWhatsappBackGoesBackInHistoryThenLeaves() {
        WebWhatsapp activity = Robolectric.buildActivity(WebWhatsapp.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The shadow keeps no history of its own loads: record the start page and a page the user moved to.
        shadowOf(webView).pushEntryToHistory(WebWhatsapp.WEB_WHATSAPP_URL);
        shadowOf(webView).pushEntryToHistory(WebWhatsapp.WEB_WHATSAPP_URL + "send?phone=1");

        // With two entries in the history, back goes back in the WebView once instead of leaving
        // the screen.
        activity.onBackPressed();

        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(WebWhatsapp.WEB_WHATSAPP_URL, webView.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(activity.isFinishing());

        // Now at the first entry, back makes no further goBack call, so the count stays 1 and the
        // activity finishes.
        activity.onBackPressed();

        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
