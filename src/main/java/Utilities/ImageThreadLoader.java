package Utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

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
     * entry yields null from get(). The cache and the queue are shared by the caller's thread and
     * the worker, so both are synchronized.
     */
    private final Hashtable<String, SoftReference<Drawable>> Cache = new Hashtable<String, SoftReference<Drawable>>();
    private final List<QueueItem> Queue = Collections.synchronizedList(new ArrayList<QueueItem>());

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
     * reclaimed is queued again.
     */
    public Drawable loadImage(String uri, ImageLoadedListener listener){

        /**
         * Return the image and don't create a thread if 
         * it is already in the hash map
         */
        if (Cache.containsKey(uri)){
            SoftReference<Drawable> ref = Cache.get(uri);
            Drawable cached = ref == null ? null : ref.get();
            if (cached != null)
                return cached;
        }

        QueueItem item = new QueueItem();
        item.uri = Uri.parse(uri);
        item.listener = listener;
        // Adding and checking the worker under the queue's lock, which the worker takes before
        // it ends, means that no request is left behind by a worker that is just finishing.
        synchronized (Queue){
            Queue.add(item);

            // A thread can run only once, so a finished worker is replaced by a new one.
            if (thread.getState() == Thread.State.NEW)
                thread.start();
            else if (thread.getState() == Thread.State.TERMINATED){
                thread = new Thread(runner);
                thread.start();
            }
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
                // A request queued after the loop ended gets a new worker at once; otherwise the
                // next request finds a fresh thread to start.
                synchronized (Queue){
                    thread = new Thread(runner);
                    if (Queue.size() > 0)
                        thread.start();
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
            InputStream in = context.getContentResolver().openInputStream(uri);
            drawable = Drawable.createFromStream(in,null);
            in.close();
              
        } catch (Exception e) {              
        }
       

        return drawable;
    }

}
