/*
 * Runs a single background thread that hands queued events, one at a time, to the listener taken
 * from the Builder. enqueue and the Worker share the queue, which doubles as the lock and the
 * wait/notify monitor, and the worker field, which is non-null while a thread is running. A thread
 * is started on demand by enqueue and ends itself once the queue has stayed empty for idleTimeout,
 * so the next enqueue starts a new one.
 */
package app.report.core;

import java.util.LinkedList;
import java.util.Queue;

import app.report.util.InfocLogger;

public final class AsyncQueue<E>
{
    public final Listener<E> listener;

    /**
     * Idle wait in milliseconds: 1000 * 17 = 17000, so a worker with nothing to do exits after
     * about 17 seconds.
     */
    public int idleTimeout = 1000 * 17;
    public boolean firstRun = true;
    public Thread worker = null;
    public final Queue<E> queue = new LinkedList<>();

    public AsyncQueue(Builder<E> builder)
    {
        listener = builder.listener;
    }

    public final void enqueue(E event)
    {
        // Null events are dropped here, so once the worker has seen the queue as non-empty, poll
        // always returns a real event.
        if (event == null)
        {
            return;
        }

        synchronized (queue)
        {
            // Add an event into pending queue.
            queue.offer(event);

            // Start worker to handle async-pending events.
            if (worker == null)
            {
                // Starting the thread while holding the queue lock means a worker cannot clear
                // this field between the null check and the assignment.
                worker = new Worker();
                worker.start();
            }
            queue.notify();
        }
    }

    public final class Worker extends Thread
    {
        @Override
        public final void run()
        {
            InfocLogger.logDebug("创建消费队列线程");
            // firstRun belongs to the queue, not the thread, so only the first worker of this
            // queue waits 3000 ms before draining.
            if (firstRun)
            {
                firstRun = false;
                try
                {
                    Thread.sleep(3000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            do
            {
                E event;
                synchronized (queue)
                {
                    if (queue.isEmpty())
                    {
                        try
                        {
                            // After the timed wait, a queue that is still empty ends the thread;
                            // worker is cleared while the lock is held so the next enqueue sees
                            // null and starts a fresh worker.
                            queue.wait(idleTimeout);
                            // Dying thread when it is idle.
                            if (queue.isEmpty())
                            {
                                worker = null;
                                break;
                            }
                        }
                        catch (InterruptedException ignored)
                        {
                            worker = null;
                            break;
                        }
                    }

                    // Make sure at least one event is in queue.
                    event = queue.poll();
                }

                // The listener runs outside the lock so enqueue is not blocked meanwhile; a null
                // listener drains events without using them, and a RuntimeException is printed
                // without stopping the loop.
                if (listener != null)
                {
                    try
                    {
                        listener.accept(event);
                    }
                    catch (RuntimeException e)
                    {
                        e.printStackTrace();
                    }
                }
            } while (true);
        }
    }

    public static final class Builder<E>
    {
        public Listener<E> listener = null;
    }

    public interface Listener<E>
    {
        void accept(E event);
    }
}
