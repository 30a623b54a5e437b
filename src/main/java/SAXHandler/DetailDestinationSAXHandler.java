package SAXHandler;

import ObjectClass.ItemDestination;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fills one ItemDestination from a single-destination detail document; every matching element in
 * the document adds to the same item.
 */
public class DetailDestinationSAXHandler extends DefaultHandler {

	private String focusName;
	private String linkText = "";
	private String isSuccess = "";
	private String errorDesc = "";
	private ItemDestination Item = new ItemDestination();

	public ItemDestination getObject() {
		return this.Item;
	}
	@Override
	public void startDocument() {
		System.out.println("Start document: ");
	}

	@Override
	public void endDocument() {
		System.out.println("End document: ");
	}

	@Override
	public void startElement(String uri, String localName, String qname,
			Attributes attr) {

		int attrCount = attr.getLength();

		// Only the ID attribute of a Destination element is read; exceptions while reading it are
		// ignored.
		if (attrCount > 0 && localName.equals("Destination")) {
			for (int i = 0; i < attrCount; i++) {
				try {
					if (attr.getQName(i).equals("ID")) {
						Item.addList("ID", attr.getValue(i));
					}
				} catch (Exception e) {
				}

			}
		}

		// The most recent start tag decides where following text goes, until its element ends.
		focusName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qname) {
		// Nothing happens at the end of a Destination, so a document with several Destinations
		// merges them all into one item.
		if (localName.equals("Destination")) {
		
		}
		// A link is URL-decoded as UTF-8 once its whole text has arrived; if decoding throws, the
		// raw text is kept. Values of five characters or fewer are not stored.
		if (linkText.length() > 0) {
			String linkTmp = linkText;
			try {
				linkTmp = URLDecoder.decode(linkText, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (linkTmp.length()>5)
				Item.addList(localName, linkTmp);
			linkText = "";
		}
		// Text after a closing tag, such as the layout between elements, belongs to no field.
		focusName = "";
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// A parser may deliver one text node in several pieces; addList joins them under the key.
		String localValue = new String(ch, start, length);

		if (focusName.equals("Name")) {
			Item.addList("Name", localValue);
		} else if (focusName.equals("Detail")) {
			Item.addList("Detail", localValue);
		} else if (focusName.equals("Transportation")) {
			Item.addList("Transportation", localValue);
		} else if (focusName.equals("Attractions")) {
			Item.addList("Attractions", localValue);
		} else if (focusName.equals("Activities")) {
			Item.addList("Activities", localValue);
		} else if (focusName.equals("Shopping")) {
			Item.addList("Shopping", localValue);
		} 
		else if (focusName.equals("LinkToBangkokShopping")) {
			// Link text is kept raw until its element ends, so that a link that comes in several
			// pieces is decoded whole in endElement.
			linkText += localValue;
		} 
		else if (focusName.equals("LinkToTATWebsite")) {
			linkText += localValue;
		} 
		else if (focusName.equals("Photo")) {
			linkText += localValue;
		} 
	}

	/**
	 * True only if the status text equals "true" in any case; it stays empty here, so the result
	 * is false.
	 */
	public boolean isSuccess() {
		boolean _isSuccess = false;
		if (isSuccess.toLowerCase().equals("true")) {
			_isSuccess = true;
		}
		return _isSuccess;
	}

	public String getError() {
		return errorDesc;
	}

	@Override
	public void ignorableWhitespace(char ch[], int start, int length) {
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) {
	}

	@Override
	public void endPrefixMapping(String prefix) {
		System.out.println("End \"" + prefix + "\" namespace scope.");
	}

	@Override
	public void warning(SAXParseException spe) {
	}

	@Override
	public void fatalError(SAXParseException spe) throws SAXException {
		throw spe;
	}
}
