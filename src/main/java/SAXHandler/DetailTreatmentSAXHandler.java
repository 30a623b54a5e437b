/*
 * Builds one ItemTreatment from a treatment-detail XML document as a SAX parser streams it.
 * startElement sets focusName to the opening element and copies an ID attribute from a Treatment
 * element. characters files text for recognized element names under the same name as key, while
 * Image and ImageReferLink text collects in linkText until endElement decodes it and stores it
 * under the closing element's name. endElement then clears focusName, so text outside a recognized
 * element is not stored, and getObject returns the filled item once parsing ends.
 */
package SAXHandler;

import ObjectClass.ItemTreatment;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class DetailTreatmentSAXHandler extends DefaultHandler {

	private String focusName;
	private String linkText = "";
	private String isSuccess = "";
	private String errorDesc = "";
	/**
	 * Created once with the handler and never replaced, so one handler instance serves one
	 * document.
	 */
	private ItemTreatment Item = new ItemTreatment();

	public ItemTreatment getObject() {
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

		// Only an attribute named exactly "ID" on a Treatment element is read; any exception while
		// reading attributes is swallowed.
		if (attrCount > 0 && localName.equals("Treatment")) {
			for (int i = 0; i < attrCount; i++) {
				try {
					if (attr.getQName(i).equals("ID")) {
						Item.addList("ID", attr.getValue(i));
					}
				} catch (Exception e) {
				}

			}
		} 

		// Following text is filed under this tag's name until the element ends.
		focusName = localName;
	}

	@Override
	public void endElement(String uri, String localName, String qname) {
		if (localName.equals("Treatment")) {
		
		}
		// A link is URL-decoded as UTF-8 once its whole text has arrived, keeping the raw text if
		// decoding throws; decoded values of five characters or fewer are not stored.
		if (linkText.length() > 0) {
			// The raw text is the value kept if decoding throws.
			String linkTmp = linkText;
			try {
				linkTmp = URLDecoder.decode(linkText, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Checked after decoding: "x.png" has five characters and is dropped, while "xy.png"
			// has six and is stored.
			if (linkTmp.length()>5)
				Item.addList(localName, linkTmp);
			// Reset after every flush so the next link starts empty.
			linkText = "";
		}
		// Text after a closing tag, such as the layout between elements, belongs to no field.
		focusName = "";
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// Text may arrive in several pieces for one element; addList joins them.
		String localValue = new String(ch, start, length);

		// Each name is compared exactly, case included, and reused as the storage key, so a key
		// can change only together with the element name in the XML.
		if (focusName.equals("Title")) {
			Item.addList("Title", localValue);
		} else if (focusName.equals("Image")) {
			// The image path is kept raw until the element ends, so a link that comes in pieces
			// is decoded whole in endElement.
			linkText += localValue;
		} else if (focusName.equals("Category")) {
			Item.addList("Category", localValue);
		} else if (focusName.equals("IsDCSC")) {
			Item.addList("IsDCSC", localValue);
		} else if (focusName.equals("TextIntroShort")) {
			// This check only drops zero-length pieces.
			if (localValue.length()>0)
				Item.addList("TextIntroShort", localValue);
		} else if (focusName.equals("Synonyms")) {
			Item.addList("Synonyms", localValue);
		} else if (focusName.equals("AboutTheProcedure")) {
			Item.addList("AboutTheProcedure", localValue);
		} else if (focusName.equals("TypesOptiontions")) {
			Item.addList("TypesOptiontions", localValue);
		} else if (focusName.equals("Lenght")) {
			// As with TextIntroShort, only zero-length pieces are skipped; whitespace-only text is
			// still stored.
			if (localValue.length()>0)
				Item.addList("Lenght", localValue);
		} else if (focusName.equals("Benefits")) {
			if (localValue.length()>0)
				Item.addList("Benefits", localValue);
		} else if (focusName.equals("WhoIsAnIdealCandidate")) {
			Item.addList("WhoIsAnIdealCandidate", localValue);
		} else if (focusName.equals("WhoIsNotAnIdealCandidate")) {
			Item.addList("WhoIsNotAnIdealCandidate", localValue);
		} else if (focusName.equals("PlanningYourSurgery")) {
			Item.addList("PlanningYourSurgery", localValue);
		} else if (focusName.equals("PreparingForYourSurgery")) {
			Item.addList("PreparingForYourSurgery", localValue);
		} else if (focusName.equals("Anesthasia")) {
			Item.addList("Anesthasia", localValue);
		} else if (focusName.equals("RisksComplicationsSideEffects")) {
			Item.addList("RisksComplicationsSideEffects", localValue);
		} else if (focusName.equals("Recovery")) {
			Item.addList("Recovery", localValue);
		} else if (focusName.equals("AfterYourSurgery")) {
			Item.addList("AfterYourSurgery", localValue);
		} else if (focusName.equals("PostOperativeCare")) {
			Item.addList("PostOperativeCare", localValue);
		} else if (focusName.equals("Decision")) {
			Item.addList("Decision", localValue);
		} else if (focusName.equals("Remark")) {
			if (localValue.length()>0)
				Item.addList("Remark", localValue);
		} else if (focusName.equals("PriceRange")) {
			if (localValue.length()>0)
				Item.addList("PriceRange", localValue);
		} else if (focusName.equals("ImageRefer")) {
			Item.addList("ImageRefer", localValue);
		} else if (focusName.equals("ImageReferLink")) {
			// Decoded in endElement by the same length rule as Image and stored under
			// "ImageReferLink".
			linkText += localValue;
			
		} else if (focusName.equals("FeatureProvider")) {
			Item.addList("FeatureProvider", localValue);
		}
	}

	/**
	 * True only for "true" in any letter case; the initial empty string gives false.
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

	/**
	 * Rethrown so the parse stops; the item keeps whatever was read before the error.
	 */
	@Override
	public void fatalError(SAXParseException spe) throws SAXException {
		throw spe;
	}
}
