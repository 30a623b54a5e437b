package SAXHandler;

import ObjectClass.ItemDestination;
import ObjectClass.ListDestination;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects every Destination element of a list document into one ListDestination, one
 * ItemDestination per element.
 */
public class DestinationSAXHandler extends DefaultHandler {

	private String focusName;
	private String isSuccess = "";
	private String errorDesc = "";
	private ListDestination ObjectItem = new ListDestination();
	private ItemDestination Item = new ItemDestination();

	public ListDestination getListObject() {
		return this.ObjectItem;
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

		// Only the ID attribute of a Destination element is kept; any exception while reading an
		// attribute is swallowed, so a bad attribute just leaves that item without it.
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

		// Every start tag moves the focus; endElement clears it, so text after a closing tag is
		// filed under no name.
		focusName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qname) {
		if (localName.equals("Destination")) {
			addItem();
		}
		focusName = "";
	}

	/**
	 * Hands the filled item to the list and starts a fresh one, so fields of the next Destination
	 * never land in the item already stored.
	 */
	private void addItem() {
		ObjectItem.add_itemList(Item);
		Item = new ItemDestination();
	}

	@Override
	public void characters(char ch[], int start, int length) {
		String localValue = new String(ch, start, length);

		// A focus name only exists after the first start tag, so text before the root element
		// would fail here. A parser may split one text node into several calls; addList joins the
		// pieces.
		if (focusName.equals("Name")) {
			Item.addList("Name", localValue);
		} else if (focusName.equals("Detail")) {
			Item.addList("Detail", localValue);
		} else if (focusName.equals("Image")) {
			Item.addList("Image", localValue);
		}
	}

	/**
	 * Compares the stored text to "true" ignoring case; the field starts empty, so this returns
	 * false unless something sets it.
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
