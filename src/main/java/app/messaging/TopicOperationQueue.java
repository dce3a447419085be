/*
 * Keeps topic operations as strings in a deque backed by SharedPreferences. restore builds a queue
 * and, while holding the deque's lock, which QueuePersistTask also takes, reloads the string saved
 * under queueKey by splitting it on the comma separator.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class TopicOperationQueue
{
  public final Executor executor;
  public final ArrayDeque<String> queue = new ArrayDeque();
  public final SharedPreferences preferences;
  public final String queueKey;
  public final String separator;
  
  public static TopicOperationQueue restore(SharedPreferences sharedPrefs, String queueName, Executor executor)
  {
    TopicOperationQueue queue = new TopicOperationQueue(sharedPrefs, "topic_operation_queue", executor);
    synchronized (queue.queue)
    {
      queue.queue.clear();
      String saved = queue.preferences.getString(queue.queueKey, "");
      if (!TextUtils.isEmpty(saved))
      {
        // A saved string with no separator, such as "a", is not split and leaves the queue empty.
        // QueuePersistTask ends each item with the separator, so what it saves for a non-empty
        // queue always contains one.
        if (saved.contains(queue.separator))
        {
          // The limit -1 keeps trailing empty strings, and the empty-item check below drops them,
          // so "a,b," and "a,,b" both load [a, b].
          String[] items = saved.split(queue.separator, -1);
          if (items.length == 0) {
            Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
          }
          Iterator iterator = Arrays.asList(items).iterator();
          while (iterator.hasNext())
          {
            String item = (String)iterator.next();
            if (!TextUtils.isEmpty(item)) {
              queue.queue.add(item);
            }
          }
        }
      }
      return queue;
    }
  }
  
  public TopicOperationQueue(SharedPreferences sharedPrefs, String queueName, Executor executor)
  {
    this.preferences = sharedPrefs;
    this.queueKey = "topic_operation_queue";
    this.separator = ",";
    this.executor = executor;
  }
}
