/*
 * Dispatcher whose coroutine context joins a name, a fresh job from JobFactory and the shared
 * BackgroundScheduler, then passes it to DelayedTaskDispatcher.
 */
package app.dispatch7;

import coroutines.JobFactory;
import coroutines.NamedContext;

import kotlin.coroutines.CoroutineContext;

import scheduling.BackgroundScheduler;

public final class NetworkTaskManager extends DelayedTaskDispatcher {
   public NetworkTaskManager() {
      super((CoroutineContext)(new NamedContext("NetworkTaskManager")).plus((CoroutineContext)JobFactory.create()).plus((CoroutineContext)BackgroundScheduler.instance));
   }
}
