/*
 * Forwards unhandled key events from a view to the handler held in the public delegate field.
 */
package compat.view;

import android.view.KeyEvent;
import android.view.View;

/*
<p>把未处理的按键事件转交给持有的处理器。
 */
public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public ViewKeyEvents.UnhandledKeyEventHandler delegate;

    public UnhandledKeyListener( ViewKeyEvents.UnhandledKeyEventHandler dispatcher) {
        delegate = dispatcher;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View view,  KeyEvent event) {
        // The handler's boolean result is returned unchanged; a null delegate throws here.
        return this.delegate.onUnhandledKeyEvent(view, event);
    }
}
