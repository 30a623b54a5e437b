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
 * Same parsing scheme as ProviderSAXHandler but for TravelProvider elements under TravelProviders.
 */
public class ProvidersAgenSAXHandler extends DefaultHandler {
	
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
	        if ((attrCount > 0) && (localName.equals("TravelProviders"))) {
	            for (int i = 0; i < attrCount; i++){
	                try {
	                  if(attr.getQName(i).equals("allPage")){
	                	  // Overwrites the shared static page count; parse failures are silently
	                	  // ignored and keep the old value.
	                	  Config.ALL_PAGE=Integer.parseInt(attr.getValue(i));
	                  }
	                }
	                catch (Exception e){
	                    
	                }
	            }
	        }else if ((attrCount > 0) && (localName.equals("TravelProvider"))) {
	            for (int i = 0; i < attrCount; i++){
	                try {
	                  if(attr.getQName(i).equals("ID")){
	                	  Item.addList("ID", attr.getValue(i));
	                  }
	                }
	                catch (Exception e){
	                    
	                }
	            }
	        }
	         
			// Last opened element name; endElement clears it, so text after a closing tag is not
			// routed to it. Null before the first element.
			focusName=localName;
	    }
	    
	    private String focusName;
	    private String linkText="";
	    
	    public void endElement (String uri, String localName, String qname) {
	    	// The image link is URL-decoded once its whole text has arrived, and stored only if
	    	// longer than five characters.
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
	    	// Each closing TravelProvider commits the current item and replaces it with a new
	    	// empty one.
	    	if(localName.equals("TravelProvider")){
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
	    	 
	    	// Text may arrive in several chunks for one element; addList joins them.
	    	if(focusName.equals("Title"))
	    		Item.addList("Title", localValue);
	    	else if((focusName.equals("Image"))){
	    		// Kept raw until the element ends, so a link that comes in pieces is decoded whole.
	    		linkText+=localValue;
	    	}
	    	else if(focusName.equals("DestinationID"))
	    		Item.addList("DestinationID", localValue);
	    	else if(focusName.equals("Destination")){
	    		// Empty chunks are skipped for Destination and Description only; Title and
	    		// DestinationID accept them.
	    		if(localValue.length()>0)
	    			Item.addList("Destination", localValue);
	    	}
	    	else if(focusName.equals("Description")){
	    		if(localValue.length()>0)
	    			Item.addList("Description", localValue);
	    	} 
	    }

	    public boolean isSuccess(){
	    	boolean result=false;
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
