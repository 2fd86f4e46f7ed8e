package com.lge.gallery.util;

/** A piece of work run by the ImageLoader on one of its threads. */
public interface Job<T> {
    T run(JobContext jc);
}
