package app.detect;

import rb.a_2;

import sb.l_2;

/**
 * Supplies the SceneManager instance that instanceLazy creates on first access.
 */
public final class InstanceFactory extends l_2<SceneManager> implements a_2<SceneManager> {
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
