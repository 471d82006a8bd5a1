// Stand-in for AndroidAutoSize's CancelAdapt marker: a page that keeps the system's own density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
