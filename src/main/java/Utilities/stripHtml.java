package Utilities;

public class stripHtml
{
	private static String htmlEscape[][] = 
	{
		{"&lt;",		"<"}, 
		{"&gt;",		">"}, 
		{"&amp;",		"&"},
		{"&quot;",		"\""},
		{"&agrave;",	"\u2021\u03c0\u00c4"},
		{"&Agrave;",	"\u2021\u220f\u2020"},
		{"&acirc;",		"\u2021\u03c0\u00c7"},
		{"&auml;",		"\u2021\u03c0\u00d1"},
		{"&Auml;",		"\u2021\u220f\u00a7"},
		{"&Acirc;",		"\u2021\u220f\u00a2"},
		{"&aring;",		"\u2021\u03c0\u00d6"},
		{"&Aring;",		"\u2021\u220f\u2022"},
		{"&aelig;",		"\u2021\u03c0\u00dc"},
		{"&AElig;",		"\u2021\u220f\u00b6"},
		{"&ccedil;",	"\u2021\u03c0\u00e1"},
		{"&Ccedil;",	"\u2021\u220f\u00df"},
		{"&eacute;",	"\u2021\u03c0\u00e2"},
		{"&Eacute;",	"\u2021\u220f\u00a9"},
		{"&egrave;",	"\u2021\u03c0\u00e0"},
		{"&Egrave;",	"\u2021\u220f\u00ae"},
		{"&ecirc;",		"\u2021\u03c0\u00e4"},
		{"&Ecirc;",		"\u2021\u220f\u2122"},
		{"&euml;",		"\u2021\u03c0\u00e3"},
		{"&Euml;",		"\u2021\u220f\u00b4"},
		{"&iuml;",		"\u2021\u03c0\u00e8"},
		{"&Iuml;",		"\u2021\u220f\u00d8"},
		{"&ocirc;",		"\u2021\u03c0\u00ee"},
		{"&Ocirc;",		"\u2021\u220f\u00a5"},
		{"&ouml;",		"\u2021\u03c0\u00f1"},
		{"&Ouml;",		"\u2021\u220f\u2202"},
		{"&oslash;",	"\u2021\u03c0\u00f2"},
		{"&Oslash;",	"\u2021\u220f\u220f"},
		{"&szlig;",		"\u2021\u220f\u00f8"},
		{"&ugrave;",	"\u2021\u03c0\u00f4"},
		{"&Ugrave;",	"\u2021\u220f\u03c0"},
		{"&ucirc;",		"\u2021\u03c0\u00f5"},
		{"&Ucirc;",		"\u00d4\u00f8\u03a9"},
		{"&uuml;",		"\u00d4\u00f8\u03a9"},
		{"&Uuml;",		"\u00d4\u00f8\u03a9"},
		{"&nbsp;",		" "},
		{"&copy;",		"\u00a9"},
		{"&reg;",		"\u00ae"},
		{"&euro;",		"\u20a0"},
	};
	
	private String html;
	
	public stripHtml( String html )
	{
		String newHTML = html;
		
		newHTML = replace(newHTML, "\n", "");
		newHTML = replace(newHTML, "\r", "");
		newHTML = replace(newHTML, "&nbsp;", "");
		newHTML = replace(newHTML, "&rsquo;", "'");
		newHTML = replace(newHTML, "&bull;", "-");
		
		// Runs until no double space is left, so a run of any length ends as one space. For
		// example, five spaces become three, then two, then one.
		while ( newHTML.indexOf("  ") != -1 )
		{
			newHTML = replace(newHTML, "  ", " ");
		}
		
		newHTML = replace(newHTML, "<br", "\n<br");
		newHTML = replace(newHTML, "<BR", "\n<BR");
		// This runs after the first "<br" pass, so every lower-case tag has already gained one
		// newline. This pass adds a second newline and a trailing space.
		newHTML = replace(newHTML, "<br", "\n<br ");
		
		// Only a single leading newline is removed, which is the one added when the text opens
		// with a break tag.
		this.html = (newHTML.startsWith("\n")?newHTML.substring(1): newHTML );
	}
	
	/**
	 * Decodes one recognised entity, then recurses from just past its replacement, so the
	 * replacement text is not decoded again; an unknown "&...;" is passed over.
	 */
	public String unescapeHTML( String html, int startSearch )
	{
		String rawHTML = html;
		int start = rawHTML.indexOf("&", startSearch)+1;
		if ( start > 0 )
		{
			int end = rawHTML.indexOf(";", start-1);
			// Decoding needs a ';' at or after the '&'. Without one, the text is returned
			// unchanged.
			if ( end > start-1 )
			{
				String temp = rawHTML.substring(start-1, end+1);
				int x = 0;
				for ( ; x < htmlEscape.length; x++ )
				{
					if ( htmlEscape[x][0].equals(temp) )
					{
						break;
					}
				}
				if ( x < htmlEscape.length )
				{
					return unescapeHTML(rawHTML.substring(0,start-1)+htmlEscape[x][1]+rawHTML.substring(end+1), start-1+htmlEscape[x][1].length());
				}
				return unescapeHTML(rawHTML, start);
			}
		}
		return rawHTML;
	}
	
	public String strip( String notremoveTag )
	{
		// Each pass strips the first tag and all identical copies of it. A '<' with no later '>'
		// starts no tag, and neither does any '<' after it, so stripping ends there.
		while ( html.indexOf("<") > -1 )
		{
			int start	= html.indexOf("<");
			int end		= html.indexOf(">", start);
			if ( end == -1 )
				break;
			String remove	= html.substring(start, end+1);
			
			// A tag containing notremoveTag is kept only as its first quoted value, wrapped in [[
			// ]]. Without a '"' it has no such value and is removed like any other tag.
			if ( remove.indexOf(notremoveTag) > -1 && remove.indexOf('"') > -1 )
			{
				start = remove.indexOf('"');
				String _notremoveTag = remove.substring(start, remove.indexOf('"',start+1)+1);
				html = replace(html, remove, "[["+_notremoveTag+"]]");
			}
			else
			{
				html = replace(html, remove, "");
			}
		}
		
		
		// Entities are decoded only after the tags are gone, so a decoded "&lt;" can never start a
		// new tag.
		html = unescapeHTML(html, 0);	
		
		return html;
	}
	
	
	public String getHtml()
	{
		return this.html;
	}

	/**
	 * Replaces every non-overlapping occurrence from left to right. The scan resumes after each
	 * match, so replacement text is never searched again. An empty find string would never advance
	 * and would loop forever.
	 */
	public static String replace (String original, String find, String replace) 
	{
	    StringBuffer sb = new StringBuffer();
	    int searchStringPos = original.indexOf(find);
	    int startPos = 0;
	    int searchStringLength = find.length();
	    while (searchStringPos != -1) 
	    {
	        sb.append(original.substring(startPos, searchStringPos)).append(replace);
	        startPos = searchStringPos + searchStringLength;
	        searchStringPos = original.indexOf(find, startPos);
	    }
	    sb.append(original.substring(startPos, original.length()));
	    return sb.toString();
	}
}
