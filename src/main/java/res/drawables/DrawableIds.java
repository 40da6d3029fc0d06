/*
 * Exposes a drawable resource id as a mutable static field.
 */
package res.drawables;

/**
 * 图片资源的id类
 */
public final class DrawableIds {

    public static int abc_vector_test = R.drawable.abc_vector_test;
}
