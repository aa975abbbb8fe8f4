/*
 * Calls AndroidLauncher's phone services directly on an activity that Robolectric built but never
 * created, then reads what Robolectric recorded: started intents, toasts, view parents and
 * visibility. These services are the share, challenge and rate links, toasts, and the MoPub banner
 * and interstitial. The private ad fields are declared on AdAndroidApplication and are read or
 * replaced by reflection. Replacing them with Mockito spies lets the tests verify show, load and
 * destroy while the real ad code still runs. JUnit makes a new test instance for each test, so
 * each test starts from a fresh activity with unset ad fields.
 */
package com.peldanix.zero

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.constraint.ConstraintLayout
import android.view.View
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers.CALLS_REAL_METHODS
import org.mockito.MockMakers
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.never
import org.mockito.Mockito.spy
import org.mockito.Mockito.verify
import org.mockito.Mockito.withSettings
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

/**
 * The launcher's phone services under Robolectric. The activity is built but not created:
 * onCreate stops in libGDX's initializeForView, which needs an OpenGL ES device (EGL).
 */
@RunWith(RobolectricTestRunner::class)
class AndroidLauncherTest {
    private val activity = Robolectric.buildActivity(AndroidLauncher::class.java).get()
    /**
     * Every share, challenge and rate intent ends with this link, compared character for
     * character.
     */
    private val store = "https://play.google.com/store/apps/details?id=com.peldanix.zero"

    /**
     * The lookup runs on AdAndroidApplication because getDeclaredField does not search
     * superclasses, and the ad fields are declared there rather than on AndroidLauncher. Setting
     * isAccessible lets the tests both read and overwrite these private fields.
     */
    private fun field(name: String) =
        AdAndroidApplication::class.java.getDeclaredField(name).apply { isAccessible = true }

    /** Replaces the ad object held in [name] with a Mockito spy of it (a subclass: fast on Views). */
    private fun <T : Any> spyOn(name: String, type: Class<T>): T {
        // spiedInstance copies the state of the object currently in the field into the mock, and
        // CALLS_REAL_METHODS makes every call run the real code. The ad therefore keeps working
        // while Mockito records the calls.
        val wrapped = mock(type, withSettings().spiedInstance(field(name).get(activity))
            .defaultAnswer(CALLS_REAL_METHODS).mockMaker(MockMakers.SUBCLASS))
        // The activity reaches the ad only through this field, so the spy sees its calls only once
        // it replaces the original here.
        field(name).set(activity, wrapped)
        return wrapped
    }

    private fun startedChooser(title: String): Intent {
        // nextStartedActivity removes and returns the oldest intent the activity started, or null
        // when none was started.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the real SEND intent as its EXTRA_INTENT, and the text checks run on
        // that inner intent.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        return send
    }

    @Test
    fun shareApplicationLinkSendsTheInstallMessageThroughAChooser() {
        activity.shareApplicationLink()
        val send = startedChooser("Share Using")
        // The text is the install message, a newline, and then the store link.
        assertEquals("Install ZERO Puzzle Game and enjoy the puzzles that challenge your mind...!!\n$store",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun challengeLinkSendsTheLevelSolvedMessageThroughAChooser() {
        activity.challengeLink(42)
        val send = startedChooser("Challenge Using")
        // The level passed in, 42, appears in the message exactly as given.
        assertEquals("I solved Level 42 in ZERO Puzzle Game perfectly!\nCan you? I challenge you...!!\n$store",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateUsViewsTheStoreLink() {
        activity.rateUs()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Rating opens the store link itself with ACTION_VIEW, not through a chooser.
        assertEquals(Uri.parse(store), view.data)
    }

    @Test
    fun rateUsWithoutAnAppForTheLinkToastsInsteadOfCrashing() {
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // can handle the intent. This is the case rateUs must catch and answer with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        activity.rateUs()
        // Nothing was started, and the toast below is the only trace of the call.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun displayToastFromTheGameThreadShowsOnTheUiThread() {
        // The call is made on a background thread and joined, so it has returned before the count
        // is read. No toast exists yet because it was only posted to the main looper.
        thread { activity.displayToast("Hello") }.join()
        assertEquals(0, ShadowToast.shownToastCount())
        // Idling the main looper runs the posted task, which shows the toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun initBannerAddsTheBannerToTheLayoutAndLoadsIt() {
        val layout = ConstraintLayout(activity)
        activity.setLayout(layout)
        // mockStatic replaces DebugLog's static methods only inside this block, so the load
        // message can be verified. use() closes it and restores the real methods.
        mockStatic(DebugLog::class.java).use { log ->
            activity.initBanner()
            log.verify { DebugLog.displayLog("Mopup Banner :-", "Banner Loaded") }
        }
        // The banner held in the field is the layout's first child, so initBanner attached that
        // same view.
        assertSame(field("moPubBanner").get(activity), layout.getChildAt(0))
    }

    @Test
    fun initBannerWithoutALayoutStillBuildsAndLoadsTheBanner() {
        mockStatic(DebugLog::class.java).use { log ->
            activity.initBanner()
            log.verify { DebugLog.displayLog("Mopup Banner :-", "Banner Loaded") }
        }
        // With no layout set, the banner is still built and loaded but has no parent.
        assertNull((field("moPubBanner").get(activity) as MoPubView).parent)
    }

    @Test
    fun setBannerVisibilityShowsAndHidesTheBanner() {
        activity.setLayout(ConstraintLayout(activity))
        activity.initBanner()
        val banner = field("moPubBanner").get(activity) as MoPubView
        activity.setBannerVisibility(true)
        // Showing and then hiding checks that false leaves the banner GONE whatever its starting
        // visibility, and the next call checks the way back to VISIBLE.
        activity.setBannerVisibility(false)
        assertEquals(View.GONE, banner.visibility)
        activity.setBannerVisibility(true)
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun initInterstitialLoadsTheInterstitial() {
        activity.initInterstitial()
        // Right after initInterstitial the ad must already report it is ready to show.
        assertTrue((field("moPubInterstitial").get(activity) as MoPubInterstitial).isReady)
    }

    @Test
    fun displayFullScreenAdShowsTheReadyAdAndItsDismissalLoadsTheNext() {
        activity.initInterstitial()
        // The spy is taken after initInterstitial, so it copies an already loaded ad, and the
        // first load is not among its recorded calls.
        val ad = spyOn("moPubInterstitial", MoPubInterstitial::class.java)
        activity.displayFullScreenAd()
        verify(ad).show()
        // This load() was recorded by the spy, so it came after show(). The isReady check then
        // shows a new ad is ready again.
        verify(ad).load()
        assertTrue(ad.isReady)
    }

    @Test
    fun displayFullScreenAdBeforeTheAdIsReadyDoesNothing() {
        // This first call comes before initInterstitial, with no loaded ad in the field, and it
        // must return without throwing.
        activity.displayFullScreenAd()
        // A freshly constructed interstitial was never loaded, so it is not ready and show() must
        // not be reached.
        val ad = spy(MoPubInterstitial(activity, "unit"))
        field("moPubInterstitial").set(activity, ad)
        activity.displayFullScreenAd()
        verify(ad, never()).show()
    }

    @Test
    fun onDestroyDestroysTheBannerAndTheInterstitial() {
        activity.initBanner()
        activity.initInterstitial()
        // Both spies are installed after their init calls, so the destroy() calls made by
        // onDestroy land on them.
        val banner = spyOn("moPubBanner", MoPubView::class.java)
        val ad = spyOn("moPubInterstitial", MoPubInterstitial::class.java)
        activity.onDestroy()
        verify(banner).destroy()
        verify(ad).destroy()
    }
}
