/*
 * A zero-argument function that SceneManager's lazy holder calls to build its instance; each
 * invoke returns a new SceneManager, so the lazy holder decides how often it runs.
 */
package app.detect;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InstanceFactory extends Lambda<SceneManager> implements Function0<SceneManager> {
    public static final InstanceFactory instance;

    static {
        instance = new InstanceFactory();
    }

    public InstanceFactory() {
        super(0);
    }

    @Override
    public final SceneManager invoke() {
        return new SceneManager();
    }
}
