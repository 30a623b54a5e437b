/*
 * Checks the helper classes against the fixed feed content that the URLs return once
 * Screens.startFeeds() has run before each test. It covers HTTP downloads, text cutting and
 * escaping, entity unescaping, HTML stripping, the two image loaders and link decoding. The image
 * tests poll and idle the main looper, because results reach the UI through it.
 */
package Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.GartaRio.R;
import com.GartaRio.Screens;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
	private static final String FEEDS = "http://www.carefeeds.example/";

	@Before
	public void feeds() throws Exception {
		Screens.startFeeds();
	}

	@Test
	public void httpDownloadsTextImagesAndPosts() throws Exception {
		String list = HttpUtilities.DownloadText(FEEDS + "iPhoneAppTreatment.aspx?itemSkip=10&itemTake=10&categoryId=1");
		assertTrue(list.startsWith("<Treatments allPage=\"2\"><Treatment ID=\"111\""));
		// An unparsable URL comes back as an empty string rather than an exception.
		assertEquals("", HttpUtilities.DownloadText("no url"));

		Bitmap image = HttpUtilities.DownloadImage(FEEDS + "p.png");
		assertEquals(74, image.getWidth());
		// A missing image gives null, not a broken bitmap.
		assertNull(HttpUtilities.DownloadImage(FEEDS + "missing.png"));

		assertTrue(HttpUtilities.DoHttpRequestPost(FEEDS + "iPhoneAppDestination.aspx?articleid=2575", "from=app").contains("<Name>Chiang Mai</Name>"));
	}

	@Test
	public void textIsCutAndEscaped() {
		assertEquals("short", TextUtility.subStr("short", 10));
		// The text is cut to 3 characters and "..." is added, so 6 characters in give 6 out.
		assertEquals("abc...", TextUtility.subStr("abcdef", 3));
		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			longText.append("say \"hi\"\n");
		}
		String post = TextUtility.getFacebookString(longText.toString());
		// Quotes gain a backslash and newlines are dropped, so each line escapes to ten characters
		// and thirty lines to 300.
		assertTrue(post.startsWith("say \\\"hi\\\"say"));
		// The post is 258 characters, not 300, so the text is also shortened.
		assertEquals(258, post.length());
	}

	@Test
	public void entitiesAreUnescaped() {
		assertEquals("Cafe & Bar <3 \u00a9", StringUtils.unescapeHTML("Caf&eacute; &amp; Bar &lt;3 &copy;", 0));
		// After an unknown entity the rest of the string is left as it is, including the later
		// &amp;.
		assertEquals("no &entity; here &amp;", StringUtils.unescapeHTML("no &entity; here &amp;", 0));
		assertEquals("\" <b> &", new stripHtml("").unescapeHTML("&quot; &lt;b&gt; &amp;", 0));
	}

	@Test
	public void htmlIsStrippedKeepingTheNamedTag() {
		stripHtml page = new stripHtml("<p>Tom &amp;   Jerry</p>\r\n<a href=\"x.png\">pic</a>");
		// Tags are removed, entities unescaped, the run of spaces and the line break collapsed,
		// and the quoted value of the named attribute is kept inside double brackets.
		assertEquals("Tom & Jerry[[\"x.png\"]]pic", page.strip("href"));
		assertEquals("a-b-c", stripHtml.replace("a, b, c", ", ", "-"));
		// A lone "<" that opens no tag stays in the text.
		assertEquals("1 < 2", new stripHtml("<b>1</b> < 2").strip("href"));
		// An unquoted attribute value is not kept.
		assertEquals("pic", new stripHtml("<a href=x.png>pic</a>").strip("href"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void imageThreadLoaderLoadsOnceThenServesTheCache() throws Exception {
		File png = new File("stubs/feed/carefeeds/p.png");
		String uri = "file://" + png.getAbsolutePath();
		ImageThreadLoader loader = new ImageThreadLoader(RuntimeEnvironment.getApplication());
		final Drawable[] loaded = new Drawable[1];
		ImageThreadLoader.ImageLoadedListener listener = new ImageThreadLoader.ImageLoadedListener() {
			public void imageLoaded(Drawable image) {
				loaded[0] = image;
			}
		};
		// Cache is private, so the test reaches it by reflection to drop the cached image by hand.
		Field cache = ImageThreadLoader.class.getDeclaredField("Cache");
		cache.setAccessible(true);
		for (int round = 0; round < 2; round++) {
			// On a cache miss loadImage returns null at once and reports the image later through
			// the listener.
			assertNull(loader.loadImage(uri, listener));
			// The wait is capped at 100 polls of 50 ms, about five seconds.
			for (int i = 0; i < 100 && loaded[0] == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(74, loaded[0].getIntrinsicWidth());
			// Once cached, the image is returned at once, so no listener is needed.
			assertEquals(loaded[0], loader.loadImage(uri, null));
			// the system reclaims the cached image under memory pressure; the next request loads it again
			((Map<String, SoftReference<Drawable>>) cache.get(loader)).get(uri).clear();
			loaded[0] = null;
		}
	}

	@Test
	public void imageLoadingViewShowsThePlaceholderThenTheImage() throws Exception {
		ImageLoadingView view = new ImageLoadingView(RuntimeEnvironment.getApplication(), FEEDS + "p.png");
		// Until its thread finishes, the view shows the nophoto_m placeholder.
		assertEquals(R.drawable.nophoto_m, shadowOf(view.getDrawable()).getCreatedFromResId());
		view.thread.join(10000);
		// The downloaded image is posted to the main looper, so it only appears after the looper
		// is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(74, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void feedLinksAreDecoded() throws Exception {
		// Percent escapes are decoded and "+" becomes a space.
		assertEquals("http://a.example/x y.png", URLDecoder.decode("http%3A%2F%2Fa.example%2Fx+y.png", "UTF-8"));
		try {
			URLDecoder.decode("a", "no-such-charset");
			fail();
		} catch (UnsupportedEncodingException expected) {
		}
	}
}
