/*
 * Tests the destination list, which is menu row 2, and its detail screen. The list's names, images
 * and subtitles are checked by position. The SAX handlers must return whole values from indented
 * XML with entities. The detail screen fills an HTML template from the feed, and its font buttons
 * run script in the page.
 */
package com.GartaRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Core.Config;

import ObjectClass.ItemDestination;

import SAXHandler.DestinationSAXHandler;
import SAXHandler.DetailDestinationSAXHandler;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DestinationScreensTest {

	@Before
	public void feeds() throws Exception {
		Screens.startFeeds();
	}

	private ListDestinationScreen list() throws Exception {
		return Screens.menu(2, ListDestinationScreen.class);
	}

	@Test
	public void listShowsTheSixBundledDestinations() throws Exception {
		ListDestinationScreen screen = list();
		ListView rows = screen.DestinationListview;
		// The list has six rows, and each row takes its icon from Config.DESTINATIONS_LIST_IMAGE
		// at the same index.
		assertEquals(6, rows.getAdapter().getCount());
		String[] names = {"Bangkok", "Chiang Mai", "Pattaya", "Phuket", "Koh Samui", "Hua Hin"};
		for (int i = 0; i < 6; i++) {
			assertEquals(names[i], Screens.text(Screens.row(rows, i), R.id.head));
			assertEquals((int) Config.DESTINATIONS_LIST_IMAGE[i], Screens.resId(((ImageView) Screens.row(rows, i).findViewById(R.id.picon)).getDrawable()));
		}
		assertEquals("An island in the gulf, known for wellness resorts.", Screens.text(Screens.row(rows, 4), R.id.subhead));

		// Tapping row 3 (Phuket) sends the item as "bookmarkitem" and sets DETAIL_ID and URL_FEED
		// before the detail screen starts.
		rows.performItemClick(null, 3, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(DetailDestinationScreen.class.getName(), detail.getComponent().getClassName());
		assertEquals("Phuket", ((ItemDestination) detail.getSerializableExtra("bookmarkitem")).get_List("Name"));
		assertEquals("2577", Config.DETAIL_ID);
		assertEquals("http://www.carefeeds.example/iPhoneAppDestination.aspx?articleid=2577", Config.URL_FEED);
	}

	@Test
	public void indentedFeedsWithEntitiesAreReadWhole() throws Exception {
		// SAX can deliver one text node in several character callbacks, above all around entities
		// such as &amp;, so the handlers must join the pieces into one value.
		ItemDestination row = Screens.parse(new DestinationSAXHandler(), "<Destinations>\n <Destination ID=\"1\">\n  <Name>Koh Samui</Name>\n"
				+ "  <Image>kohsamui.jpg?w=74&amp;h=55</Image>\n </Destination>\n</Destinations>").getListObject().get_itemList().get(0);
		assertEquals("Koh Samui", row.get_List("Name"));
		assertEquals("kohsamui.jpg?w=74&h=55", row.get_List("Image"));

		ItemDestination detail = Screens.parse(new DetailDestinationSAXHandler(), "<Destination ID=\"2575\">\n <Name>Chiang Mai</Name>\n"
				+ " <LinkToBangkokShopping>http://shopping.example/?a=1&amp;b=2</LinkToBangkokShopping>\n"
				+ " <LinkToTATWebsite>http://tourism.example/?c=3&amp;d=4</LinkToTATWebsite>\n <Photo>chiangmai.jpg?w=1&amp;h=2</Photo>\n</Destination>").getObject();
		assertEquals("Chiang Mai", detail.get_List("Name"));
		assertEquals("http://shopping.example/?a=1&b=2", detail.get_List("LinkToBangkokShopping"));
		assertEquals("http://tourism.example/?c=3&d=4", detail.get_List("LinkToTATWebsite"));
		assertEquals("chiangmai.jpg?w=1&h=2", detail.get_List("Photo"));
	}

	@Test
	public void detailFillsTheTemplateFromTheFeed() throws Exception {
		ListDestinationScreen list = list();
		list.DestinationListview.performItemClick(null, 1, 0);
		// Row 1 is Chiang Mai, whose detail feed supplies the values the page template is checked
		// against.
		DetailDestinationScreen screen = Screens.load(list, DetailDestinationScreen.class);
		assertEquals("Chiang Mai", Screens.text(screen.getWindow().getDecorView(), R.id.titleText));
		String html = shadowOf(screen.wv).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("src=\"chiangmai.jpg\""));
		assertTrue(html.contains("Chiang Mai welcomes medical travellers.") && html.contains("Flights and buses reach Chiang Mai daily."));
		assertTrue(html.contains("Temples and markets of Chiang Mai.") && html.contains("Cooking classes") && html.contains("Night markets"));
		// The shopping link keeps only its address in the href, while the tourism link shows its
		// own address as the link text.
		assertTrue(html.contains("href=\"http://shopping.example/\"") && html.contains("href=\"http://tourism.example/\">http://tourism.example/</a>"));

		screen.btn_bigger_submit.performClick();
		// The font buttons do not reload the page; they call script functions in it through
		// javascript: URLs.
		assertEquals("javascript:increaseFontSize();", shadowOf(screen.wv).getLastLoadedUrl());
		screen.btn_smaller_submit.performClick();
		assertEquals("javascript:decreaseFontSize();", shadowOf(screen.wv).getLastLoadedUrl());
	}
}
