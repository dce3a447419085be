/*
 * Saves a TopicOperationQueue to its SharedPreferences. Holding the queue's own lock, it writes
 * each item followed by the separator into one string stored at queueKey, so [a, b] is saved as
 * "a,b," and an empty queue as an empty string. commit() finishes writing before run returns.
 */
package app.messaging;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class QueuePersistTask
  implements Runnable
{
  public final TopicOperationQueue queue;
  
  @Override
  public void run()
  {
    synchronized (queue.queue)
    {
      SharedPreferences.Editor editor = queue.preferences.edit();
      String key = queue.queueKey;
      StringBuilder joined = new StringBuilder();
      Iterator iterator = queue.queue.iterator();
      while (iterator.hasNext())
      {
        String item = (String)iterator.next();
        joined.append(item);
        joined.append(queue.separator);
      }
      editor.putString(key, joined.toString()).commit();
    }
  }
  
  public QueuePersistTask(TopicOperationQueue queue)
  {
    this.queue = queue;
  }
}
