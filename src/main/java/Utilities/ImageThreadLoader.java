package Utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * ImageThread loader for displaying images without 
 * blocking the UI
 * 
 */
public class ImageThreadLoader {


    public final static String LOG_TAG = ImageThreadLoader.class.getCanonicalName();

    /**
     * 
     * Hold the entries of the download queue to 
     * be downloaded
     *
     */
    private final class QueueItem{
        public ImageLoadedListener listener;
        public Uri uri;
    }

    public interface ImageLoadedListener{
        public void imageLoaded(Drawable imageBitmap);
    }   

    /**
     * Soft references let the system reclaim cached drawables under memory pressure; a cleared
     * entry yields null from get().
     */
    private final HashMap<String, SoftReference<Drawable>> Cache = new HashMap<String, SoftReference<Drawable>>();
    private final ArrayList<QueueItem> Queue = new ArrayList<QueueItem>();

    private final Handler handler = new Handler();

    private Context context;

    public ImageThreadLoader(Context context){
        this.context = context;

    }

    private QueueRunner runner = new QueueRunner();
    private Thread thread = new Thread(runner);

    /**
     * Returns the cached drawable immediately if present, else queues the request and returns
     * null; the listener is then called on the handler thread. A cache entry whose drawable was
     * reclaimed also returns null without queuing.
     */
    public Drawable loadImage(String uri, ImageLoadedListener listener){

        /**
         * Return the image and don't create a thread if 
         * it is already in the hash map
         */
        if (Cache.containsKey(uri)){
            SoftReference<Drawable> ref = Cache.get(uri);
            if (ref != null)
                return ref.get();
        }

        QueueItem item = new QueueItem();
        item.uri = Uri.parse(uri);
        item.listener = listener;
        Queue.add(item);

        // A thread can run only once, so a finished worker is replaced by a new one.
        if (thread.getState() == Thread.State.NEW)
            thread.start();
        else if (thread.getState() == Thread.State.TERMINATED){
            thread = new Thread(runner);
            thread.start();
        }

        return null;
    }

    private class QueueRunner implements Runnable{
        public void run() {
            synchronized (this){          
                while (Queue.size() > 0){
                    final QueueItem item = Queue.remove(0);
                    // The cache is keyed by String but this checks with a Uri, so containsKey is
                    // false and every queued item is downloaded again.
                    if (!Cache.containsKey(item.uri) || Cache.get(item.uri) == null){
                        final Drawable img = readBitmapFromUri(item.uri);
                        if (img != null){
                            // Failed loads are not cached, so the same URI will be retried on the
                            // next request.
                            Cache.put(item.uri.toString(), new SoftReference<Drawable>(img));
                            handler.post(new Runnable(){
                                public void run() {
                                    if (item.listener != null)
                                        item.listener.imageLoaded(img);
                                }
                            } );                                                                                                    
                        }                       
                    }else{
                        handler.post(new Runnable(){
                            public void run() {
                                if (item.listener != null){
                                    // Lookup here uses the string form, matching how entries are
                                    // put.
                                    SoftReference<Drawable> ref = Cache.get(item.uri.toString());
                                    if (ref != null)
                                        item.listener.imageLoaded(ref.get());
                                }
                            }
                        } );                                                                                                            

                    }               
                }
            }
        }
    }

    /**
     * Returns null on any failure to open or decode the URI.
     */
    public Drawable readBitmapFromUri(Uri uri){
    Drawable drawable = null;
       try {                        
            drawable = Drawable.createFromStream(context.getContentResolver().openInputStream(uri),null);
              
        } catch (Exception e) {              
        }
       

        return drawable;
    }

}
