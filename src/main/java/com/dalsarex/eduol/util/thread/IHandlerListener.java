/*
 * Callback through which HandlerBcd hands the response string back to its caller.
 */
package com.dalsarex.eduol.util.thread;

public interface IHandlerListener {
    void OnRetryMsg(String message);
}
