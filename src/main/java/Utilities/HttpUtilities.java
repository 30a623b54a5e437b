/*
 * Fetches remote content over URL connections: text through a plain GET or a POST with a UTF-8
 * body, and images decoded into Bitmaps. Both text methods read the reply in 2000-character chunks
 * and join them into one string. They turn a bad URL or any I/O failure into an empty string, so
 * callers cannot tell an error from an empty body.
 */
package Utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtilities {

	public static String DownloadText(String URL) {
		int BUFFER_SIZE = 2000;
		InputStream in = null;
		String result="";
		try {
			URL url = new URL(URL);
			in = url.openStream();

			// Decodes with the platform default charset.
			InputStreamReader isr = new InputStreamReader(in);

			int charRead;
			String str="";
			char[] inputBuffer = new char[BUFFER_SIZE];        
			// read returns -1 at end of stream, so a 4500-character body arrives as 2000, 2000 and
			// 500 characters.
			while ((charRead = isr.read(inputBuffer))>0)
			{
				//---convert the chars to a String---
				str = String.copyValueOf(inputBuffer, 0, charRead);
				result += str;
				//---clear the buffer---
				inputBuffer = new char[BUFFER_SIZE];
			}
			in.close();

		} catch (MalformedURLException e) {
			return "";
		} catch (IOException e) {
			return "";
		}
		return result;		
	}

	public static Bitmap DownloadImage(String URL)
	{        
		Bitmap bitmap = null;
		InputStream in = null;        
		try {
			URL url = new URL(URL);
			in = url.openStream();
			// Leaves null if the bytes cannot be decoded as an image, and also when the connection
			// fails.
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}        
		return bitmap;                
	}


	public static String DoHttpRequestPost(String address, String content) throws IOException
	{
		int BUFFER_SIZE = 2000;
		InputStream in = null;
		String result="";

		URL url;
		try {
			url = new URL(address);

			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.connect();

			OutputStream out = con.getOutputStream();
			byte buff[] = null;
			// The request body is sent as UTF-8 bytes, while the reply is read with the default
			// charset.
			buff = content.getBytes("UTF8");
			out.write(buff);
			out.flush();
			out.close();

			in = con.getInputStream();

			InputStreamReader isr = new InputStreamReader(in);

			int charRead;
			String str="";
			char[] inputBuffer = new char[BUFFER_SIZE];        
			while ((charRead = isr.read(inputBuffer))>0)
			{
				//---convert the chars to a String---
				str = String.copyValueOf(inputBuffer, 0, charRead);
				result += str;
				//---clear the buffer---
				inputBuffer = new char[BUFFER_SIZE];
			}
			in.close();

		} catch (MalformedURLException e) {
			return "";
		} catch (IOException e) {
			return "";
		}
		return result;		
	}

}
