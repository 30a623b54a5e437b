package SAXHandler;

import Core.Config;

import ObjectClass.ItemProvider;
import ObjectClass.ListProvider;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects one ItemProvider per MedProvider element into a ListProvider; the list is complete only
 * after parsing ends.
 */
public class ProviderSAXHandler extends DefaultHandler {
	
	private String isSuccess="";
	private String errorDesc="";
	
	private ListProvider ObjectItem= new ListProvider();
	private ItemProvider Item = new ItemProvider(); 
	
	public  ListProvider getListObject(){
		return ObjectItem;
	}
	  
	public void startDocument () {
	        System.out.println("Start document: " );
	    }

	    public void endDocument () {
	        System.out.println("End document: ");
	    }
	    
	    public void startElement (String uri, String localName, String qname, 
	        Attributes attr) {
	    	
	    	int attrCount = attr.getLength();
	        if ((attrCount > 0) && (localName.equals("MedProviders"))) {
	            for (int i = 0; i < attrCount; i++){
	                try {
	                  if(attr.getQName(i).equals("allPage")){
	                	  // Writes a shared static page count; a missing or non-numeric allPage
	                	  // leaves the previous value in place because the exception is swallowed.
	                	  Config.ALL_PAGE=Integer.parseInt(attr.getValue(i));
	                  }
	                }
	                catch (Exception e){
	                    
	                }
	            }
	        }else if ((attrCount > 0) && (localName.equals("MedProvider"))) {
	            for (int i = 0; i < attrCount; i++){
	                try {
	                  if(attr.getQName(i).equals("ID")){
	                	  // Only the ID attribute is kept; other attributes on MedProvider are
	                	  // ignored.
	                	  Item.addList("ID", attr.getValue(i));
	                  }
	                }
	                catch (Exception e){
	                    
	                }
	            }
	        }
	         
			// Remembers the latest start tag so characters() knows which field the text belongs
			// to; endElement resets it, so text after a closing tag belongs to no field.
			focusName=localName;
	    }
	    
	    private String focusName;
	    private String linkText="";
	    
	    public void endElement (String uri, String localName, String qname) {
	    	// The image link is URL-decoded once its whole text has arrived; decoded links of five
	    	// characters or fewer are dropped.
	    	if(linkText.length()>0){
	    		String linkTmp=linkText;
	    		try {
					linkTmp = URLDecoder.decode(linkText, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	    		if(linkTmp.length()>5)
	    			Item.addList(localName, linkTmp);
	    		linkText="";
	    	}
	    	if(localName.equals("MedProvider")){
	    		// Closing a MedProvider hands the current item to the list and starts a fresh one,
	    		// so fields never leak into the next provider.
	    		addItem();
	    	}
	    	focusName="";
	    }
	    
	    private void addItem(){
	    	ObjectItem.add_itemList(Item);
	    	Item = new ItemProvider(); 
	    }
 
	    public void characters (char ch[], int start, int length) {
	    	String localValue= new String(ch, start, length);
	    	
	    	// Throws NullPointerException if text arrives before any start tag, since focusName is
	    	// still null. A parser may split one text node into several calls; addList joins the
	    	// pieces of a field.
	    	if(focusName.equals("SectionID"))
	    		Item.addList("SectionID", localValue);
	    	else if(focusName.equals("Category"))
	    		Item.addList("Category", localValue);
	    	else if(focusName.equals("Destination"))
	    		Item.addList("Destination", localValue); 
	    	else if(focusName.equals("Title"))
	    		Item.addList("Title", localValue);
	    	else if((focusName.equals("Image"))){
	    		// Kept raw until the element ends, so a link that comes in pieces is decoded whole.
	    		linkText+=localValue;
	    	}
	    	else if(focusName.equals("Description"))
	    		Item.addList("Description", localValue);
	    	else if(focusName.equals("Accreditation"))
	    		Item.addList("Accreditation", localValue);
	    }

	    public boolean isSuccess(){
	    	boolean result=false;
	    	// isSuccess is never assigned here, so this returns false unless the field is set
	    	// elsewhere.
	    	if(isSuccess.toLowerCase().equals("true"))
	    		result=true;
	    	return result;
	    }
	    
	    public String getError(){
	    	return errorDesc;
	    }
	    
	    
	    /**
	     * Receive notification of ignorable whitespace in element content.
	     */
	    public void ignorableWhitespace (char ch[], int start, int length) {
	        
	    }

	    public void startPrefixMapping (String prefix, String uri) {
	        
	    }

	    
	    /**
	     * End the scope of a prefix-URI mapping.
	     */
	    public void endPrefixMapping (String prefix) {
	    	System.out.println("End \"" + prefix + "\" namespace scope.");
	    }

	    public void warning(SAXParseException spe) {
	        
	    }

	    public void fatalError (SAXParseException spe) throws SAXException {
	        // we just fling this out again, for it to be handled by an error 
	        // handler, or the code that parses the document
	        throw spe; 
	    }
}
