/*
 * Holds a set of Closeable objects and closes them together. The membership methods are
 * synchronized on the pool, and equal objects are stored once. close calls close on every member
 * even when earlier ones throw. It then empties the set and rethrows the first failure, with any
 * later failures attached as suppressed exceptions.
 */
package fr.norvodor.sdk.utils.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class CloseablePool implements Closeable {
    private final Set<Closeable> pool = new HashSet<>();

    public synchronized int size() {
        return pool.size();
    }

    public synchronized boolean isEmpty() {
        return pool.isEmpty();
    }

    public synchronized boolean contains(Closeable o) {
        return pool.contains(o);
    }

    public synchronized boolean add(Closeable closeable) {
        return pool.add(closeable);
    }

    public synchronized boolean remove(Closeable o) {
        return pool.remove(o);
    }

    public synchronized boolean containsAll(Collection<? extends Closeable> c) {
        return pool.containsAll(c);
    }

    public synchronized boolean addAll(Collection<? extends Closeable> c) {
        return pool.addAll(c);
    }

    public synchronized boolean removeAll(Collection<? extends Closeable> c) {
        return pool.removeAll(c);
    }

    public synchronized void clear() {
        pool.clear();
    }

    @Override
    public void close() throws IOException {
        // Only IOException and RuntimeException are caught, so the casts below always match the
        // type of the stored failure.
        Exception failure = null;
        for (Closeable closeable : pool) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException e) {
                if (failure == null) {
                    failure = e;
                } else {
                    failure.addSuppressed(e);
                }
            }
        }

        // The set is emptied even after failures, so a second close does not close the same
        // objects again.
        pool.clear();
        if (failure instanceof IOException) {
            throw (IOException) failure;
        } else if (failure != null) {
            throw (RuntimeException) failure;
        }
    }
}
