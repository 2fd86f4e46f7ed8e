/*
 * Uploads queued render tasks to the GL canvas in bounded batches from an idle callback. onIdle
 * pulls tasks from the shared ItemList, locking the list itself for each take. It holds a separate
 * lock object, private if none is given, while it prepares and attaches each task, then calls the
 * optional Callback. At most count tasks are prepared per call, and hasResult records whether the
 * last call ended holding a task.
 */
package com.lge.gallery.ui;

import com.lge.gallery.texture.GLCanvas;
import java.util.concurrent.atomic.AtomicBoolean;

public class ItemFiller<T extends RenderTask> implements ItemLoader {
    public AtomicBoolean hasResult;
    private final int count;
    private ItemList<T> queue;
    private Object lock;
    private Callback listener;

    public ItemFiller(ItemList<T> itemList, Object object, int size) {
        this.hasResult = new AtomicBoolean(false);

        // Per-call cap on the number of prepared tasks.
        this.count = size;
        this.queue = itemList;
        this.lock = object;
        if (this.lock == null) {
            this.lock = new Object();
        }
    }

    public void setListener(Callback callback) {
        this.listener = callback;
    }

    // Returns true while there may be more items left to upload.
    @Override
    public boolean onIdle(GLCanvas canvas, boolean isLooping) {
        if (!isLooping) {
            int count = 0;
            RenderTask renderItem = null;
            while (count < this.count) {
                // ItemList has no locking of its own, so every take is guarded by the list's
                // monitor.
                synchronized (this.queue) {
                    renderItem = this.queue.take();
                }
                if (renderItem == null) {
                    break;
                }
                // Tasks already ready for the canvas are dropped without counting toward the
                // batch, though the listener is still called.
                if (!renderItem.isReadyFor(canvas)) {
                    synchronized (this.lock) {
                        if (renderItem.isCancelled()) {
                            // A cancelled task ends the batch; renderItem stays non-null, so the
                            // call still reports more work.
                            break;
                        }
                        if (!renderItem.isPending()) {
                            // Tasks that are not pending skip the listener call as well.
                            continue;
                        }
                        boolean wasUploaded = renderItem.isUploaded();
                        renderItem.prepare(canvas);
                        // attach runs only for tasks that were not uploaded before prepare.
                        if (!wasUploaded) {
                            renderItem.attach(canvas, 0, 0);
                        }
                        count++;
                    }
                }
                Callback listener = this.listener;
                if (listener != null) {
                    listener.onUpdate();
                }
            }
            // With count 3 and five pending tasks, three are prepared and true is returned; a
            // queue that runs empty returns false.
            this.hasResult.set(renderItem != null);
            if (renderItem == null) {
                return false;
            }
            return true;
        } else {
            return true;
        }
    }
}
