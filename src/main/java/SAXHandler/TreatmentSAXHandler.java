package SAXHandler;

import Core.Config;

import ObjectClass.ItemTreatment;
import ObjectClass.ListTreatment;

import Utilities.URLDecoder;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a ListTreatment from Treatment elements; allPage on the Treatments root updates the
 * shared page count.
 */
public class TreatmentSAXHandler extends DefaultHandler {
	
	private String isSuccess="";
	private String errorDesc="";
	
	private ListTreatment ObjectItem= new ListTreatment();
	private ItemTreatment Item = new ItemTreatment(); 
	
	public  ListTreatment getListObject(){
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
	        if ((attrCount > 0) && (localName.equals("Treatments"))) {
	            for (int i = 0; i < attrCount; i++){
	                try {
	                  if(attr.getQName(i).equals("allPage")){
	                	  // Exceptions from a bad number are swallowed, leaving Config.ALL_PAGE
	                	  // unchanged.
	                	  Config.ALL_PAGE=Integer.parseInt(attr.getValue(i));
	                  }
	                }
	                catch (Exception e){
	                    
	                }
	            }
	        }else if ((attrCount > 0) && (localName.equals("Treatment"))) {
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
	         
			// Cleared at element end, so whitespace after a closing tag goes to no field.
			focusName=localName;
	    }
	    
	    private String focusName;
	    private String linkText="";
	    
	    public void endElement (String uri, String localName, String qname) {
	    	// The image link is URL-decoded once its whole text has arrived; decoded values of five
	    	// characters or fewer are discarded.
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
	    	// Closing a Treatment commits the item and starts a new one.
	    	if(localName.equals("Treatment")){
	    		addItem();
	    	}
	    	focusName="";
	    }
	    
	    private void addItem(){
	    	ObjectItem.add_itemList(Item);
	    	Item = new ItemTreatment(); 
	    }
	    
	    public void characters (char ch[], int start, int length) {
	    	String localValue= new String(ch, start, length);
	    	
	    	if(focusName.equals("Title"))
	    		Item.addList("Title", localValue);
	    	else if(focusName.equals("Detail"))
	    		Item.addList("Detail", localValue);
	    	else if((focusName.equals("Image"))){
	    		// Kept raw until the element ends, so a link that comes in pieces is decoded whole.
	    		linkText+=localValue;
	    	}
	    	else if((focusName.equals("TextIntroShort"))
	    			&& (Config.HEADER_TITLE.equals("Lasik") 
	    			|| Config.HEADER_TITLE.equals("Medical Check Up"))){
	    		// TextIntroShort is stored under Detail only when the header title is one of the
	    		// two listed; otherwise it is ignored. An item with both elements gets two Detail
	    		// entries.
	    		Item.addList("Detail", localValue);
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
