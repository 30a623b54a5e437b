package SAXHandler;

import ObjectClass.ItemProvider;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the short form of a medical provider for list display: ID, title, category, image, summary
 * and province only.
 */
public class ListDetailProviderSAXHandler extends DefaultHandler {

	private String focusName;
	private String linkText = "";
	private String isSuccess = "";
	private String errorDesc = "";
	private ItemProvider Item = new ItemProvider();

	public ItemProvider getObject() {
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

		// The ID is read only from MedProvider, unlike the detail handler, which also accepts
		// TravelProvider.
		if (attrCount > 0 && localName.equals("MedProvider")) {
			for (int i = 0; i < attrCount; i++) {
				try {
					if (attr.getQName(i).equals("ID")) {
						Item.addList("ID", attr.getValue(i));
					}
				} catch (Exception e) {
				}

			}
		} 

		// Text after each start tag is attributed to that tag until the element ends.
		focusName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qname) {
		// Nothing is done at the end of a MedProvider, so several providers in one document merge
		// into a single item.
		if (localName.equals("MedProvider")) {
		
		}
		// A link is URL-decoded as UTF-8 once its whole text has arrived, keeping the raw text if
		// decoding throws; decoded values of five characters or fewer are not stored.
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
		// Every other element is ignored, so extra detail fields in the XML cost nothing here.
		String localValue = new String(ch, start, length);

		if (focusName.equals("Title")) {
			Item.addList("Title", localValue);
		} else if (focusName.equals("Category")) {
			Item.addList("Category", localValue);
		} else if (focusName.equals("Image")) {
			// The image is kept raw until the element ends, so a path that comes in pieces is
			// decoded whole in endElement.
			linkText += localValue;
		} else if (focusName.equals("MedProviderSummary")) {
			Item.addList("MedProviderSummary", localValue);
		} else if (focusName.equals("Province")) {
			Item.addList("Province", localValue);
		} 
	}

	/**
	 * Returns false unless the status text equals "true" in any case; it starts empty and is not
	 * changed here.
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
