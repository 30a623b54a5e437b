/*
 * Builds one ItemProvider from a provider-detail XML document as a SAX parser streams it.
 * startElement records the opening element's name in focusName and copies an ID attribute from a
 * MedProvider or TravelProvider element. characters then routes text to Item under a key equal to
 * that element name, for the names it recognizes. Image and WebSite text goes instead to linkText,
 * which endElement decodes and stores; endElement also clears focusName, so text between elements
 * is dropped. The caller reads the result through getObject after parsing ends, and a fatal parse
 * error is rethrown to the caller.
 */
package SAXHandler;

import ObjectClass.ItemProvider;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * One instance holds state for one document: Item is created once when the handler is built and
 * never replaced, so parsing a second document with the same handler adds its values to the same
 * object.
 */
public class DetailProviderSAXHandler extends DefaultHandler {

	/**
	 * Name of the element whose text is being read, or empty after an element closes; it is null
	 * until the first startElement runs.
	 */
	private String focusName;
	/**
	 * Raw text of the current Image or WebSite element, collected across characters calls and
	 * emptied in endElement once it is handled.
	 */
	private String linkText = "";
	/**
	 * Read only by isSuccess, which treats it as a case-insensitive "true" flag.
	 */
	private String isSuccess = "";
	private String errorDesc = "";
	private ItemProvider Item = new ItemProvider();

	/**
	 * Returns the object the handler fills, not a copy, so it is complete only after the parser
	 * has delivered the end of the document.
	 */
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

		// Only an attribute whose qualified name is exactly "ID" is taken, so a prefixed name such
		// as "p:ID" does not match. Any exception while reading an attribute is swallowed and the
		// loop moves on to the next one.
		if (attrCount > 0 && localName.equals("MedProvider")) {
			for (int i = 0; i < attrCount; i++) {
				try {
					if (attr.getQName(i).equals("ID")) {
						Item.addList("ID", attr.getValue(i));
					}
				} catch (Exception e) {
				}

			}
		} else if (attrCount > 0 && localName.equals("TravelProvider")) {
			// Same ID capture for a TravelProvider root; both branches write the same "ID" key, so
			// the stored item does not show which kind of provider it came from.
			for (int i = 0; i < attrCount; i++) {
				try {
					if (attr.getQName(i).equals("ID")) {
						Item.addList("ID", attr.getValue(i));
					}
				} catch (Exception e) {
				}

			}
		}

		// Text after any start tag is filed under that tag's name until the element ends.
		focusName = localName;
	}

	/**
	 * Runs for every closing tag, not only for link elements.
	 */
	@Override
	public void endElement(String uri, String localName, String qname) {
		if (localName.equals("MedProvider")) {
		
		}
		// A link is URL-decoded as UTF-8 once its whole text has arrived, keeping the raw text if
		// decoding throws; decoded values of five characters or fewer are not stored.
		if (linkText.length() > 0) {
			// Starts from the raw text so that a failed decode still leaves a value to store.
			String linkTmp = linkText;
			try {
				linkTmp = URLDecoder.decode(linkText, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Length is measured after decoding: "a.jpg" has five characters and is dropped, while
			// "ab.jpg" has six and is stored. The key is the name of the element being closed,
			// which is Image or WebSite when they filled linkText.
			if (linkTmp.length()>5)
				Item.addList(localName, linkTmp);
			// Cleared whether or not the value was stored, so one link's text never runs into the
			// next.
			linkText = "";
		}
		// Text after a closing tag, such as the layout between elements, belongs to no field.
		focusName = "";
	}

	/**
	 * Text is matched by exact, case-sensitive element name; an element not listed here, including
	 * the root and container elements, contributes nothing, and text between child elements is
	 * skipped because focusName is empty then.
	 */
	@Override
	public void characters(char ch[], int start, int length) {
		// One text node may come in several calls; addList joins the pieces under the key.
		String localValue = new String(ch, start, length);

		// Each recognized name is also the storage key, so renaming an element in the XML means
		// changing both the test and the key here.
		if (focusName.equals("Title")) {
			Item.addList("Title", localValue);
		} else if (focusName.equals("Category")) {
			Item.addList("Category", localValue);
		} else if (focusName.equals("Image")) {
			// Image text is kept raw until the element ends, so a link that comes in pieces is
			// decoded whole in endElement.
			linkText += localValue;
		} else if (focusName.equals("Province")) {
			Item.addList("Province", localValue);
		} else if (focusName.equals("Accreditation")) {
			Item.addList("Accreditation", localValue);
		} else if (focusName.equals("MedProviderSummary")) {
			Item.addList("MedProviderSummary", localValue);
		} else if (focusName.equals("HighlightTreatment")) {
			Item.addList("HighlightTreatment", localValue);
		} else if (focusName.equals("TreatmentCategory")) {
			Item.addList("TreatmentCategory", localValue);
		} else if (focusName.equals("Language")) {
			Item.addList("Language", localValue);
		} else if (focusName.equals("HospitalClinicType")) {
			Item.addList("HospitalClinicType", localValue);
		} else if (focusName.equals("NumberOfICU")) {
			Item.addList("NumberOfICU", localValue);
		} else if (focusName.equals("TotalRooms")) {
			Item.addList("TotalRooms", localValue);
		} else if (focusName.equals("TotalBeds")) {
			Item.addList("TotalBeds", localValue);
		} else if (focusName.equals("NumberOfDoctors")) {
			Item.addList("NumberOfDoctors", localValue);
		} else if (focusName.equals("NumberOfStaff")) {
			Item.addList("NumberOfStaff", localValue);
		} else if (focusName.equals("WeHaveOfficeIn")) {
			Item.addList("WeHaveOfficeIn", localValue);
		} else if (focusName.equals("MajorPatientsComeFromCountry")) {
			Item.addList("MajorPatientsComeFromCountry", localValue);
		} else if (focusName.equals("RoomTypesFacilities")) {
			Item.addList("RoomTypesFacilities", localValue);
		} else if (focusName.equals("HospitalFacilities")) {
			Item.addList("HospitalFacilities", localValue);
		} else if (focusName.equals("DiningRestaurant")) {
			Item.addList("DiningRestaurant", localValue);
		} else if (focusName.equals("InternationalPatientService")) {
			Item.addList("InternationalPatientService", localValue);
		} else if (focusName.equals("AdditionalService")) {
			Item.addList("AdditionalService", localValue);
		} else if (focusName.equals("NameOfDepartmentCentres")) {
			Item.addList("NameOfDepartmentCentres", localValue);
		} else if (focusName.equals("Certification")) {
			Item.addList("Certification", localValue);
		} else if (focusName.equals("Membership")) {
			Item.addList("Membership", localValue);
		} else if (focusName.equals("HonorsAwards")) {
			Item.addList("HonorsAwards", localValue);
		} else if (focusName.equals("Affiliations")) {
			Item.addList("Affiliations", localValue);
		} else if (focusName.equals("PaymentOption")) {
			Item.addList("PaymentOption", localValue);
		} else if (focusName.equals("PaymentOptionOther")) {
			Item.addList("PaymentOptionOther", localValue);
		} else if (focusName.equals("InsuranceManagedCare")) {
			Item.addList("InsuranceManagedCare", localValue);
		} else if (focusName.equals("CAddress")) {
			Item.addList("CAddress", localValue);
		} else if (focusName.equals("CTel1")) {
			Item.addList("CTel1", localValue);
		} else if (focusName.equals("CTel1Ex")) {
			Item.addList("CTel1Ex", localValue);
		} else if (focusName.equals("CTel2")) {
			Item.addList("CTel2", localValue);
		} else if (focusName.equals("CTel2Ex")) {
			Item.addList("CTel2Ex", localValue);
		} else if (focusName.equals("CTel3")) {
			Item.addList("CTel3", localValue);
		} else if (focusName.equals("CTel3Ex")) {
			Item.addList("CTel3Ex", localValue);
		} else if (focusName.equals("CTel4")) {
			Item.addList("CTel4", localValue);
		} else if (focusName.equals("CTel4Ex")) {
			Item.addList("CTel4Ex", localValue);
		} else if (focusName.equals("CTel5")) {
			Item.addList("CTel5", localValue);
		} else if (focusName.equals("CTel5Ex")) {
			Item.addList("CTel5Ex", localValue);
		} else if (focusName.equals("Fax")) {
			Item.addList("Fax", localValue);
		} else if (focusName.equals("Email")) {
			Item.addList("Email", localValue);
		} else if (focusName.equals("WebSite")) {
			// The website value is collected and decoded the same way as the image link.
			linkText += localValue;
			
		} else if (focusName.equals("OfficeHour")) {
			Item.addList("OfficeHour", localValue);
		} else if (focusName.equals("GoogleMapCode")) {
			Item.addList("GoogleMapCode", localValue);
		} else if (focusName.equals("MapPicture")) {
			Item.addList("MapPicture", localValue);
		} else if (focusName.equals("MedicalAchievement")) {
			Item.addList("MedicalAchievement", localValue);
		} else if (focusName.equals("ClinicFacilities")) {
			Item.addList("ClinicFacilities", localValue);
		}else if (focusName.equals("TreatmentOfferedAndRates")) {
			Item.addList("TreatmentOfferedAndRates", localValue);
		}else if (focusName.equals("OtherServicesRates")) {
			Item.addList("OtherServicesRates", localValue);
		}else if (focusName.equals("ActivitiesFacilities")) {
			Item.addList("ActivitiesFacilities", localValue);
		}else if (focusName.equals("OtherServices")) {
			Item.addList("OtherServices", localValue);
		} else if (focusName.equals("BusinessDescription")) {
			Item.addList("BusinessDescription", localValue);
		} else if (focusName.equals("ServicesAndRates")) {
			Item.addList("ServicesAndRates", localValue);
		} else if (focusName.equals("Technology")) {
			Item.addList("Technology", localValue);
		} else if (focusName.equals("ProcedureNamePrice")) {
			Item.addList("ProcedureNamePrice", localValue);
		} else if (focusName.equals("Description")) {
			Item.addList("Description", localValue);
		} else if (focusName.equals("ServicesNamesAndPrices")) {
			Item.addList("ServicesNamesAndPrices", localValue);
		} else if (focusName.equals("URL")) {
			Item.addList("URL", localValue);
		}  else if (focusName.equals("GoogleMapCode")) {
			Item.addList("GoogleMapCode", localValue);
		}
	}

	/**
	 * Lowercases before comparing, so "True" and "TRUE" also count; any other value, including the
	 * initial empty string, gives false.
	 */
	public boolean isSuccess() {
		boolean _isSuccess = false;
		if (isSuccess.toLowerCase().equals("true")) {
			_isSuccess = true;
		}
		return _isSuccess;
	}

	/**
	 * Returns the error text as held, which starts empty.
	 */
	public String getError() {
		return errorDesc;
	}

	/**
	 * Left empty so whitespace the parser reports as ignorable is added to no field.
	 */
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

	/**
	 * Warnings are dropped and parsing continues; recoverable errors go to DefaultHandler's
	 * default, which also ignores them.
	 */
	@Override
	public void warning(SAXParseException spe) {
	}

	/**
	 * Rethrowing stops the parse and hands the exception to the code that started the parser; Item
	 * then holds only what was read before the error.
	 */
	@Override
	public void fatalError(SAXParseException spe) throws SAXException {
		throw spe;
	}
}
