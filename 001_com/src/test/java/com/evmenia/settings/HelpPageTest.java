/*
 * Drives HelpActivity in Robolectric and counts the WebView goBack calls that the shadow records,
 * to check how the back key and tv_back move through history before the page closes.
 */
package com.evmenia.settings;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.evmenia.settings.views.activitys.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evmenia.settings.VersionUpdateTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help page; back and tv_back walk the WebView's history, then close. */
@RunWith(RobolectricTestRunner.class)
public class HelpPageTest {

    @Test
    public void backWalksHistoryThenCloses() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webview = help.findViewById(R.id.webview);
        assertEquals("https://docs.example/guide", shadowOf(webview).getLastLoadedUrl());

        // Three history entries give two steps back. The back key and the first tv_back each call
        // goBack. The second tv_back finds no earlier entry and finishes the activity.
        shadowOf(webview).pushEntryToHistory("https://docs.example/guide");
        shadowOf(webview).pushEntryToHistory("https://docs.example/guide/a");
        shadowOf(webview).pushEntryToHistory("https://docs.example/guide/b");
        // onKeyDown returns true here, so the activity handled back itself instead of closing.
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webview).getGoBackInvocations());
        click(help.findViewById(R.id.tv_back));
        assertEquals(2, shadowOf(webview).getGoBackInvocations());
        assertFalse(help.isFinishing());
        click(help.findViewById(R.id.tv_back));
        assertTrue(help.isFinishing());
    }
}
