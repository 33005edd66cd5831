/*
 * Drives the Mobile screen under Robolectric through the stubbed component runtime. Launching
 * builds a layout whose first child is the web viewer's WebView on HOME. Back key presses travel
 * through Form.onBackPressed and EventDispatcher to the screen's BackPressed handler, and failing
 * handlers put up an alert dialog. The helpers layout, browse and pressBack reach into the Form
 * stub's LinearLayout and Robolectric's WebView shadow, and each test launches its own screen with
 * LaunchMobile.launch. Some tests also call the screen's generated $Mn-named procedures and
 * MobileFrame's match methods directly.
 */
package com.lanvilio.android.ajaypatel455050.Samagra_ID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MobileTest {
    /**
     * The URL the viewer is expected to show right after launch; browse also pushes it as the
     * first history entry, so stepping back through the pushed pages ends on it.
     */
    static final String HOME = "http://samagra.gov.in/Public/Dashboard/SamagraSearchByMobile.aspx?s=s";

    /**
     * Interns through Kawa's string->symbol, so equal names give the same SimpleSymbol; the
     * assertSame checks on symbolAppend rely on that.
     */
    static SimpleSymbol symbol(String name) {
        return misc.string$To$Symbol(name);
    }

    /** The screen's layout, where components put their views. */
    static ViewGroup layout(Mobile screen) {
        // The content frame's first child is the vertical LinearLayout that the Form stub's
        // onCreate installs; WebViewer's constructor adds its WebView there, so the viewer built
        // at launch is child 0.
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the pages in the viewer, as the user would by following links from its home page. */
    static WebView browse(Mobile screen, String... pages) {
        // Robolectric's WebView shadow keeps a fake back-forward list; pushing HOME and then each
        // page leaves the last page current, e.g. browse(screen, a, b) puts b on top with a and
        // HOME behind it.
        WebView view = (WebView) layout(screen).getChildAt(0);
        shadowOf(view).pushEntryToHistory(HOME);
        for (String page : pages) {
            shadowOf(view).pushEntryToHistory(page);
        }
        return view;
    }

    /**
     * Sends both halves of the key: Activity starts tracking Back on the down event and calls
     * onBackPressed only on the matching up, which in the Form stub hands BackPressed to
     * EventDispatcher and falls back to finishing only when no registration handled it.
     */
    static void pressBack(Mobile screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void launchShowsTheSearchPageWithoutTitleBar() {
        Mobile screen = LaunchMobile.launch().get();
        assertEquals("Mobile", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        assertSame(screen, Mobile.Mobile);
        WebView view = (WebView) layout(screen).getChildAt(0);
        assertEquals(HOME, view.getUrl());
        assertEquals(HOME, screen.Web_Viewer1.CurrentUrl());
    }

    @Test
    public void backStepsTheViewerBackAndClosesTheScreenOnItsHomePage() {
        Mobile screen = LaunchMobile.launch().get();
        browse(screen, "http://a/", "http://b/");
        // With history HOME, a, b, the first press steps to a and must leave the screen open; the
        // second reaches HOME, and the screen is then expected to finish.
        pressBack(screen);
        assertEquals("http://a/", screen.Web_Viewer1.CurrentUrl());
        assertFalse(screen.isFinishing());
        pressBack(screen);
        assertEquals(HOME, screen.Web_Viewer1.CurrentUrl());
        assertTrue(screen.isFinishing());

        // A fresh launch has only the home page, so a single press is expected to close it.
        Mobile onStartPage = LaunchMobile.launch().get();
        pressBack(onStartPage);
        assertTrue(onStartPage.isFinishing());
    }

    @Test
    public void eventsReachOnlyTheComponentBoundToTheirName() throws Throwable {
        Mobile screen = LaunchMobile.launch().get();
        browse(screen, "http://a/", "http://b/", "http://c/");
        // Rebinding the symbol Mobile to an unrelated object means the screen is no longer the
        // component bound to that name, so direct dispatch is expected to report false and leave
        // the viewer on c until the binding is restored.
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Mobile"), new Object());
        assertFalse(screen.dispatchEvent(screen, "Mobile", "BackPressed", new Object[0]));
        assertEquals("http://c/", screen.Web_Viewer1.CurrentUrl());
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Mobile"), screen);

        // EventDispatcher now holds two names for BackPressed and calls the form once per name;
        // with Ghost unbound, the press is expected to step back only once, from c to b.
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "BackPressed");
        pressBack(screen);
        assertEquals("http://b/", screen.Web_Viewer1.CurrentUrl());
        // Even with Ghost bound to the screen and given a handler under its full event name, a
        // press is expected to move just one step, b to a.
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Ghost"), screen);
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Ghost$BackPressed"), screen.Mobile$BackPressed);
        pressBack(screen);
        assertEquals("http://a/", screen.Web_Viewer1.CurrentUrl());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aFailingHandlerPutsUpAnAlertWhoseButtonEndsTheApp() {
        Mobile screen = LaunchMobile.launch().get();
        // Binding Web_Viewer1 to a String makes the handler's GoBack resolve through the
        // GetNamedPart stub on java.lang.String, which has no such method, so its
        // NoSuchMethodException message becomes the alert text checked below.
        screen.addToFormEnvironment(symbol("Web_Viewer1"), "not a viewer");
        pressBack(screen);
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Runtime Error", alert.getTitle().toString());
        assertEquals("no method GoBack with 0 arguments in java.lang.String", alert.getMessage().toString());

        Mobile other = LaunchMobile.launch().get();
        // A YailRuntimeError is expected to give its error type as the title and its message as
        // the body.
        other.processException(new YailRuntimeError("The value cannot be used", "Invalid Input"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Input", shadowOf(dialog).getTitle().toString());
        assertEquals("The value cannot be used", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks as a message on the main looper, so the looper must
        // run before the listener's finish takes effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void sendErrorReportsTheTextAndNullAsNull() {
        Mobile screen = LaunchMobile.launch().get();
        // A StringBuilder spelling null is expected to reach RetValManager as text and be quoted,
        // while a real null comes through bare; the logs keep call order.
        screen.sendError(new StringBuilder("null"));
        screen.sendError(null);
        assertEquals("\"null\"", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
        assertEquals("null", ShadowLog.getLogsForTag("RetValManager").get(1).msg);
    }

    @Test
    public void theCompanionBuildsTheScreenLiveOnTheCurrentForm() {
        Mobile screen = LaunchMobile.launch().get();
        screen.setTitle("Companion");
        screen.getActionBar().show();
        // The REPL flag is a static in the runtime stub and would leak into later tests, hence the
        // finally; with it set, the new Mobile, never started as an activity, is expected to add
        // its components to the launched screen, the active form.
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            new Mobile().run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        // So the layout gains a second WebView on HOME, and the title and the title bar shown just
        // before are reset.
        assertEquals(2, layout(screen).getChildCount());
        assertEquals(HOME, ((WebView) layout(screen).getChildAt(1)).getUrl());
        assertEquals(HOME, screen.Web_Viewer1.CurrentUrl());
        assertEquals("Mobile", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        pressBack(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theFormProceduresReachTheirMethodsBySelector() throws Throwable {
        Mobile screen = LaunchMobile.launch().get();
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("x"), "bound");
        assertEquals("bound", screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("x")));
        assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("unbound"), "default"));
        // Without a default, an unbound symbol is expected to look up as FALSE rather than throw.
        assertSame(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("unbound")));
        assertSame(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("x")));
        assertSame(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("unbound")));
        assertSame(screen.Mobile$BackPressed, screen.lookup$Mnhandler.apply2("Mobile", "BackPressed"));
        // Binding under a plain String instead of a symbol is expected to fail with WrongType.
        assertThrows(WrongType.class, () -> screen.add$Mnto$Mnform$Mnenvironment.apply2("x", "bound"));
        // The frame is expected not to take this selector with two arguments, so the call falls to
        // the ModuleBody stub's apply2 and its IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> screen.android$Mnlog$Mnform.apply2("a", "b"));
        // Called as a procedure, dispatchEvent returns a boxed Boolean; on the home page the
        // BackPressed handler is expected to close the screen.
        assertSame(Boolean.TRUE, screen.dispatchEvent.apply4(screen, "Mobile", "BackPressed", new Object[0]));
        assertTrue(screen.isFinishing());
        MobileFrame frame = new MobileFrame();
        // A match code of 0 means the frame accepts the call; the ModuleBody stub answers
        // NO_MATCH, -1 << 20, for selectors a frame does not know.
        assertEquals(0, frame.match4(screen.dispatchEvent, screen, "Mobile", "BackPressed", new Object[0],
                CallContext.getInstance()));
        assertEquals(0, frame.match1(screen.process$Mnexception, new RuntimeException("x"), CallContext.getInstance()));
    }

    @Test
    public void symbolAppendJoinsSymbolNamesIntoAnInternedSymbol() throws Throwable {
        // The joined name is interned, so the result is the very symbol string->symbol gives for
        // abc; a non-symbol element fails with WrongType.
        assertSame(symbol("abc"), Mobile.symbolAppend(new Object[] {symbol("a"), symbol("b"), symbol("c")}));
        assertEquals("", Mobile.symbolAppend(new Object[0]).getName());
        assertThrows(WrongType.class, () -> Mobile.symbolAppend(new Object[] {symbol("a"), "b"}));
    }
}
