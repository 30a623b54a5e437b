/*
 * Trims text to a length limit.
 */
package Utilities;

public class TextUtility {

	 public static String subStr(String inputString, int maxLen){
		 String result;
		 // Text of exactly maxLen is still cut: ("abc", 3) gives "abc...".
		 if(inputString.length()<maxLen)
			 result=inputString;
		 else
			 result=inputString.substring(0, maxLen) + "...";
		 return result;
	 }
	 
	 /**
	  * The result can reach 258 characters with the ellipsis.
	  */
	 public static String getFacebookString(String inputStr){
		 inputStr=inputStr.trim().replace("\"", "\\\"").replace("\n", "").replace("\r", "");
		 return subStr(inputStr, 255);
	 }
	 
}
