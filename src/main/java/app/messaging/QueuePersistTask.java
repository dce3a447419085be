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
    TopicOperationQueue localTopicOperationQueue = this.queue;
    // This locks the same deque that restore fills and that callers add to, so the deque cannot
    // change while it is being iterated.
    synchronized (localTopicOperationQueue.queue)
    {
      SharedPreferences.Editor localEditor = localTopicOperationQueue.preferences.edit();
      String str1 = localTopicOperationQueue.queueKey;
      StringBuilder localStringBuilder = new StringBuilder();
      Iterator localIterator = localTopicOperationQueue.queue.iterator();
      while (localIterator.hasNext())
      {
        String str2 = (String)localIterator.next();
        localStringBuilder.append(str2);
        localStringBuilder.append(localTopicOperationQueue.separator);
      }
      // Every item is followed by the separator, so [a, b] is stored as "a,b,". commit() writes
      // synchronously and blocks until the write is done.
      localEditor.putString(str1, localStringBuilder.toString()).commit();
    }
  }
  
  public QueuePersistTask(TopicOperationQueue param)
  {
    this.queue = param;
  }
}
